/*
 * Fills the profile popup with the app's current user info and shows it anchored at the clicked
 * view.
 */
package app.main.callbacks

import android.view.View

/**
 * @param fragment 所在fragment
 * @param view 点击的当前视图
 */
class PopupShowAction(val fragment: MineFragment, private val view: View?) :
    Function0<Unit> {
    override fun invoke() {
        showPopupWindow()
    }

    private fun showPopupWindow() {
        fragment.personInfoPopup.setUserInfo(fragment.app.userInfo)
        // The view must not be null, or this throws.
        fragment.personInfoPopup.showAtParent(view!!)
    }
}
