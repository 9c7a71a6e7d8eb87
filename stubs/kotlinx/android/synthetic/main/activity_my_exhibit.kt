// Stands in for the Kotlin Android Extensions' synthetic views of layout activity_my_exhibit.
package kotlinx.android.synthetic.main.activity_my_exhibit

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.widget.RYEmptyView

/**
 * Not cached on read, unlike Kotlin synthetic properties.
 */
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.rightImage: ImageView get() = findViewById(R.id.rightImage)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
val Activity.emptyview: RYEmptyView get() = findViewById(R.id.emptyview)
