/*
 * A function object, usable wherever a (View) -> Unit click handler is expected. It finishes the
 * big-image activity and ignores the view passed in.
 */
package app.ui.image

import android.view.View
import com.mimedex.jiazhongxiao.ui.ShowBigImageActivity

class CloseActivityAction(
        val activity: ShowBigImageActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        closeActivity(view)
    }

    fun closeActivity(view: View) {
        activity.finish()
    }
}
