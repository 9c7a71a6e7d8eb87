/*
 * Item delegate for the publish screen's picture list that draws items of type 0 as the add tile
 * and opens the photo picker when that tile is tapped.
 */
package app.publish.callbacks

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class PublishAddDelegate(val adapter: PublishActivity.SelectPicAdapter) :
    ItemViewDelegate<PublishActivity.SelectPicItem> {

    override fun isForViewType(item: PublishActivity.SelectPicItem?, position: Int): Boolean {
        // A null item gives a null type, which never equals 0, so null items never match here.
        return item?.type == 0
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_publish_pic_add
    }

    override fun convert(holder: ViewHolder?, picItem: PublishActivity.SelectPicItem?, position: Int) {
        if (holder != null) {
            holder.convertView?.setOnClickListener(
                PicAddClickListener(
                    this
                )
            )
        }

    }


}
