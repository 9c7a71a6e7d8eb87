/*
 * Click handler that moves TeacherDetailActivity's ViewPager to index 1, finding the pager by id
 * at each click rather than keeping it.
 */
package app.teacher.listeners

import android.support.v4.view.ViewPager
import android.view.View
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class CommentTabClickListener(private val activity: TeacherDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Switches the pager to the second page. Does nothing if the view is absent.
        activity.findViewById<ViewPager>(R.id.viewPager)?.currentItem = 1
    }

}
