// Stand-in for the Kotlin synthetic views of activity_order_detail: the views OrderDetailActivity uses.
package kotlinx.android.synthetic.main.activity_order_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.mimedex.jiazhongxiao.R

/**
 * Not cached, unlike Kotlin synthetic properties.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.togglecurriculum: TextView get() = findViewById(R.id.togglecurriculum)
val Activity.curriculumRecycleView: RecyclerView get() = findViewById(R.id.curriculumRecycleView)
