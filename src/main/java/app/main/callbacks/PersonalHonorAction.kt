/*
 * Opens PersonalHonorActivity from MineFragment's host activity, and throws if the fragment has no
 * activity.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.my.PersonalHonorActivity

class PersonalHonorAction(private val fragment: MineFragment) : (() -> Unit) {
    override fun invoke() {
        PersonalHonorActivity.start(fragment.activity!!)
    }
}
