// Stand-in for the Kotlin synthetic views of activity_course: the views CourseActivity uses.
package kotlinx.android.synthetic.main.activity_course

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import org.angmarch.views.NiceSpinner
import com.mimedex.jiazhongxiao.R

/**
 * Looked up on every read; synthetic properties cache the view.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.edit_query: EditText get() = findViewById(R.id.edit_query)
val Activity.recycleView: RecyclerView get() = findViewById(R.id.recycleView)
val Activity.grade: NiceSpinner get() = findViewById(R.id.grade)
val Activity.subject: NiceSpinner get() = findViewById(R.id.subject)
