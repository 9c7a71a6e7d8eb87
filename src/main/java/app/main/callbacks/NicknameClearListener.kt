/*
 * Cancel handler for the nickname dialog: empties the text box and closes the dialog without
 * saving.
 */
package app.main.callbacks

import android.content.DialogInterface
import android.widget.EditText

/**
 * @param input 输入框
 */
class NicknameClearListener(private val input: EditText) : DialogInterface.OnClickListener {
    /**
     * 清空输入框
     */
    override fun onClick(di: DialogInterface, i: Int) {
        input.setText("")
        di.dismiss()
    }
}
