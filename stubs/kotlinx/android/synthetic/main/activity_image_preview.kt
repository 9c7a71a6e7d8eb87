// Stands in for the Kotlin Android Extensions' synthetic views of layout activity_image_preview.
package kotlinx.android.synthetic.main.activity_image_preview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.mimedex.jiazhongxiao.R

/**
 * Not cached, unlike Kotlin synthetic properties.
 */
val Activity.imgbtnBack: View get() = findViewById(R.id.imgbtnBack)
val Activity.photoView: ImageView get() = findViewById(R.id.photoView)
