/*
 * Item delegate for the publish picture list. It claims items whose type is non-zero, or that are
 * null, loads picUrl into the image view, and hooks the delete button to a click listener built
 * from this delegate, the item and its position.
 */
package app.publish.callbacks

import android.widget.ImageView
import app.util.loadImage
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class PublishPicDelegate(val listener: PublishActivity.SelectPicAdapter) :
        ItemViewDelegate<Any?> {
    override fun getItemViewLayoutId(): Int {
        return com.mimedex.jiazhongxiao.R.layout.item_publish_pic
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        // A null item returns true through the elvis; type 0 returns false, and any other type,
        // such as 1, returns true.
        return (item as PublishActivity.SelectPicItem?)?.let {
            it.type != 0
        } ?: true
    }

    override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
        val t = item as PublishActivity.SelectPicItem?
        holder?.let {
            it.getView<ImageView>(R.id.add).loadImage(t?.picUrl)
            // The item must be non-null here, because t!! throws on a null item.
            it.getView<ImageView>(com.mimedex.jiazhongxiao.R.id.delete).setOnClickListener(PublishDeleteClickListener(this, t!!, position))
        }
    }
}
