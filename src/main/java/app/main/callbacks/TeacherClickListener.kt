/*
 * Opens the teacher detail screen when a user card in the home pager is tapped, but only for users
 * marked as teachers.
 */
package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.data.IUser
import com.mimedex.jiazhongxiao.ui.main.HomeFragment
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

// 教师点击事件
class TeacherClickListener(
    private val owner: HomeFragment.UserPagerAdapter,
    private val user: IUser
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (user.isTeacher) {
            val context = owner.homeFragment.context!!
            val userOid = user.userOid
            // A missing user ID is passed as an empty string; getting the context requires the
            // home fragment to be attached.
            TeacherDetailActivity.start(context, userOid.orEmpty())
        }
    }
}
