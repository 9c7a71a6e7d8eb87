/*
 * Opens MyAccountActivity from MineFragment's host activity, and throws if there is no activity.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class MyAccountAction(private val fragment: MineFragment) : (() -> Unit) {
    override fun invoke() {
        MyAccountActivity.start(fragment.activity!!)
    }
}
