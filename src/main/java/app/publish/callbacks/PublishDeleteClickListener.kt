/*
 * On click, removes one picture from the publish adapter and renumbers the rows after it.
 * Afterwards it appends the add tile again if it is missing.
 */
package app.publish.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity

class PublishDeleteClickListener(
    private val owner: PublishPicDelegate,
    private val item: PublishActivity.SelectPicItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener.getDatas().remove(item)
        owner.listener.notifyItemRemoved(position)
        // Rebinds the rows that moved up. For example, removing position 1 of 5 leaves 4 items, so
        // 3 rows starting at 1 are refreshed.
        owner.listener.notifyItemRangeChanged(position, owner.listener.mDatas.size - position)
        if (!owner.listener.mDatas.contains(owner.listener.activity.addPicItem)) {
            owner.listener.mDatas.add(owner.listener.activity.addPicItem)
            owner.listener.notifyItemInserted(owner.listener.mDatas.size - 1)
        }
    }
}
