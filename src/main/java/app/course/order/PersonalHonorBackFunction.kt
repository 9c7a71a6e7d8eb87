/*
 * Image click handler for the personal honor screen that runs the activity's back-press handling
 * on invoke.
 */
package app.course.order

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.my.PersonalHonorActivity

class PersonalHonorBackFunction(private val activity: PersonalHonorActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        activity.onBackPressed()
    }
}
