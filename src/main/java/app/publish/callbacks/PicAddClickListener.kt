/*
 * Opens the photo picker from the adapter's activity, passing 10, when the add tile is clicked.
 */
package app.publish.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity

class PicAddClickListener(private val delegate: PublishAddDelegate) : View.OnClickListener {
    override fun onClick(v: View?) {
        PublishActivity.openPhotoPicker(delegate.adapter.activity, 10)
    }
}
