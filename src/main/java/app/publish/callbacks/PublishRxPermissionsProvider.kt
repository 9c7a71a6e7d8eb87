/*
 * A function object that holds the publish activity; each invoke wraps that same activity in a
 * fresh RxPermissions.
 */
package app.publish.callbacks

import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * A factory for the publish screen's RxPermissions.
 */
class PublishRxPermissionsProvider(private val activity: PublishActivity) : () -> RxPermissions {
    /**
     * Builds a new RxPermissions bound to this activity on every call.
     */
    override fun invoke(): RxPermissions {
        // Callers that need one shared instance must keep the result themselves.
        return RxPermissions(activity)
    }
}
