/*
 * Opens MyExhibitActivity from MineFragment's host activity, and throws if there is no activity.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class MyExhibitAction(private val fragment: MineFragment) : (() -> Unit) {
    override fun invoke() {
        MyExhibitActivity.start(fragment.activity!!)
    }
}
