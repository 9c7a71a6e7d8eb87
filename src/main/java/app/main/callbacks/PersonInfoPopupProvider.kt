/*
 * Creates a new PersonInfoPopupWindow on each call, tied to MineFragment's activity, which must be
 * non-null.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow

class PersonInfoPopupProvider(private val fragment: MineFragment) : (() -> PersonInfoPopupWindow) {
    override fun invoke(): PersonInfoPopupWindow {
        return PersonInfoPopupWindow(fragment.activity!!)
    }
}
