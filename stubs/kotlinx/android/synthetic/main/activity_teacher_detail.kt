// Stand-in for the Kotlin synthetic views of activity_teacher_detail: the views TeacherDetailActivity uses.
package kotlinx.android.synthetic.main.activity_teacher_detail

import android.app.Activity
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.mimedex.jiazhongxiao.R

/**
 * Looked up each read; Kotlin synthetic properties cache views.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.onlineConsultation: TextView get() = findViewById(R.id.onlineConsultation)
val Activity.courseitem: TextView get() = findViewById(R.id.courseitem)
val Activity.commentitem: TextView get() = findViewById(R.id.commentitem)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
