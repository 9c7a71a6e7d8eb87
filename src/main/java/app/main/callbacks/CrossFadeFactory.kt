/*
 * Gives Glide transition options so loaded drawables cross-fade in; callers invoke the object like
 * a function.
 */
package app.main.callbacks

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object CrossFadeFactory : () -> DrawableTransitionOptions {

    override fun invoke(): DrawableTransitionOptions {
        return DrawableTransitionOptions.withCrossFade()
    }

}
