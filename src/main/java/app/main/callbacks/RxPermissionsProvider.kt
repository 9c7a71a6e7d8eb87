/*
 * Factory for RxPermissions bound to the fragment's host activity; calling it while detached
 * throws NullPointerException from the !! check.
 */
package app.main.callbacks

import com.tbruyelle.rxpermissions2.RxPermissions

class RxPermissionsProvider(private val fragment: MineFragment) : (() -> RxPermissions) {
    override fun invoke(): RxPermissions {
        // Creates a new RxPermissions on each call and needs an attached activity.
        return RxPermissions(fragment.activity!!)
    }
}
