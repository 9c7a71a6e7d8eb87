// Stand-in for the Kotlin synthetic views of activity_confirm_order: the views ConfirmOrderActivity uses.
package kotlinx.android.synthetic.main.activity_confirm_order

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mimedex.jiazhongxiao.R

/**
 * Each read calls findViewById again; the plugin's synthetic properties cache the view per
 * activity after the first lookup.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.pay: TextView get() = findViewById(R.id.pay)
val Activity.togglecurriculum: TextView get() = findViewById(R.id.togglecurriculum)
val Activity.imageCourse: ImageView get() = findViewById(R.id.imageCourse)
val Activity.courseName: TextView get() = findViewById(R.id.courseName)
val Activity.courseType: TextView get() = findViewById(R.id.courseType)
val Activity.tvTime: TextView get() = findViewById(R.id.tvTime)
val Activity.orderInfo: TextView get() = findViewById(R.id.orderInfo)
val Activity.tvPayingClassHours: TextView get() = findViewById(R.id.tvPayingClassHours)
val Activity.tvInsufficientBalance: TextView get() = findViewById(R.id.tvInsufficientBalance)
val Activity.llcurriculum: View get() = findViewById(R.id.llcurriculum)
val Activity.subjectGrade: TextView get() = findViewById(R.id.subjectGrade)
val Activity.classTime: TextView get() = findViewById(R.id.classTime)
val Activity.theNumberOfHoursRequired: TextView get() = findViewById(R.id.theNumberOfHoursRequired)
val Activity.curriculumRecycleView: RecyclerView get() = findViewById(R.id.curriculumRecycleView)
