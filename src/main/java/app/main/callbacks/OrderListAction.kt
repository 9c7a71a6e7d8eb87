/*
 * Opens OrderListActivity from MineFragment's host activity, and throws if there is no activity.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListAction(private val fragment: MineFragment) : (() -> Unit) {
    override fun invoke() {
        OrderListActivity.start(fragment.activity!!)
    }
}
