/*
 * Click listener that runs the exhibit activity's back-press handling.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class MyExhibitBackListener(private val activity: MyExhibitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
