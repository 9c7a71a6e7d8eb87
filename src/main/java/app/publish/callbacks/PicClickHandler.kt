/*
 * Opens the large-image screen for one picture, using the adapter's context and the item converted
 * to an image URL. The item must not be null, because !! throws when the view is clicked.
 */
package app.publish.callbacks

import android.view.View
import app.util.toImageUrl
import com.mimedex.jiazhongxiao.ui.ShowBigImageActivity
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class PicClickHandler(private val delegate: PicAddDelegate, private val picItem: String?) : ((View) -> Unit) {
    override fun invoke(view: View) {
        ShowBigImageActivity.start((delegate.adapter as MultiItemTypeAdapter<*>).mContext, picItem!!.toImageUrl())
    }
}
