/*
 * A shared provider that returns new Glide RequestOptions set to center-crop on each call.
 */
package app.main.callbacks

import com.bumptech.glide.request.RequestOptions

object CenterCropOptionsProvider : (() -> RequestOptions) {
    override fun invoke(): RequestOptions {
        return RequestOptions().centerCrop()
    }
}
