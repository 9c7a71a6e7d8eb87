/*
 * Item delegate that draws each string of an exhibit's image list with the add-picture layout and
 * opens a large view of that picture on click.
 */
package app.publish.callbacks

import android.widget.ImageView
import app.util.loadImage
import app.util.setOnDebouncedClickListener
import app.util.toImageUrl
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class PicAddDelegate(val adapter: ExhibitDetailActivity.ExhibitStringAdapter) : ItemViewDelegate<String> {

    override fun isForViewType(item: String?, position: Int): Boolean {
        return true
    }

    override fun getItemViewLayoutId(): Int {
        return com.mimedex.jiazhongxiao.R.layout.item_publish_pic_add
    }

    override fun convert(holder: ViewHolder?, picItem: String?, position: Int) {
        if (holder != null) {
            // A null item passes null to the image loader instead of a converted URL.
            holder.getView<ImageView>(R.id.add).loadImage(picItem?.let { picItem.toImageUrl() })
            // The handler captures this row's item, so a recycled holder gets a fresh handler
            // bound to its current item.
            holder.getView<ImageView>(R.id.add).setOnDebouncedClickListener(block = 
                PicClickHandler(this, picItem)
            )
        }
    }


}
