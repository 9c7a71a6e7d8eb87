/*
 * Lets a click on an image view act as the back key by passing it to the message list activity's
 * onBackPressed.
 */
package app.course.order

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.my.MessgeListActivity
import kotlin.jvm.internal.Lambda

class MessageBackHandler(private val activity: MessgeListActivity) : Lambda<Unit>(1), (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        activity.onBackPressed()
    }
}
