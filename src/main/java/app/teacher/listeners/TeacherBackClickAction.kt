/*
 * As a (ImageView) -> Unit it can go straight to a helper such as setOnDebouncedClickListener;
 * each call runs TeacherActivity.onBackPressed.
 */
package app.teacher.listeners

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

/**
 * Click action for an ImageView that acts like the system back button.
 */
class TeacherBackClickAction(private val activity: TeacherActivity) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        onBackClicked(it)
    }

    private fun onBackClicked(it: ImageView) {
        activity.onBackPressed()
    }

}
