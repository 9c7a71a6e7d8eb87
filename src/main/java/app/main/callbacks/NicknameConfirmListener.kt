/*
 * Confirm handler for the nickname dialog: copies the typed text into the fragment's userName and
 * into the profile popup.
 */
package app.main.callbacks

import android.content.DialogInterface
import android.widget.EditText

/**
 * @param provider 昵称弹窗
 * @param input 输入框
 */
class NicknameConfirmListener(private val provider: NicknameDialogFactory, private val input : EditText) :
    DialogInterface.OnClickListener {
    /**
     * 设置新的用户昵称
     */
    override fun onClick(di: DialogInterface, i: Int) {
        with(provider.fragment) {
            // The text is read at click time and taken as it is, so an empty box sets an empty
            // name.
            userName = input.text.toString()
            personInfoPopup.setNickname(userName)
        }
    }
}
