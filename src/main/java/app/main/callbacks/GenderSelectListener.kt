/*
 * Maps the chosen gender dialog row to the code stored on the fragment and to the label shown in
 * the profile popup.
 */
package app.main.callbacks

import android.content.DialogInterface

// 选择性别事件
class GenderSelectListener(private val fragment: MineFragment) : DialogInterface.OnClickListener {
    /**
     * 选择性别
     * 1:男
     * 2:女
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            // Row 0 stores code 1 and row 1 stores code 2; any other row changes nothing.
            0 -> {
                fragment.userSex = "1"
                fragment.personInfoPopup.setGender("男")
            }
            1 -> {
                fragment.userSex = "2"
                fragment.personInfoPopup.setGender("女")
            }
        }
    }
}
