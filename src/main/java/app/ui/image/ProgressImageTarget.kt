/*
 * Glide target for the big-image screen that keeps the activity's progress bar in step with the
 * load. Glide shows the bar when the load starts and hides it on either failure or success.
 */
package app.ui.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.ShowBigImageActivity

class ProgressImageTarget(
    private val activity: ShowBigImageActivity,
    view: ImageView
) : DrawableImageViewTarget(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The bar is looked up by id on each callback, so the activity's layout must contain
        // R.id.progressBar.
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // super is still called so the ImageView shows the error drawable.
        super.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // super is still called so the ImageView shows the placeholder while loading.
        super.onLoadStarted(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // super is still called so the ImageView shows the loaded image.
        super.onResourceReady(resource, transition)
    }
}
