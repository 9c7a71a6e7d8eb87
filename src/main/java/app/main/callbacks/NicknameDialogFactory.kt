/*
 * Builds a new nickname dialog on each call and wires up confirm, cancel and dismiss handlers; the
 * confirm and cancel handlers share one new text box.
 */
package app.main.callbacks

import android.support.v7.app.AlertDialog
import android.widget.EditText

class NicknameDialogFactory(val fragment: MineFragment) : Function0<AlertDialog> {

    /**
     * 创建修改昵称弹窗
     */
    override fun invoke(): AlertDialog {
        val input = EditText(fragment.activity)
        // The fragment must be attached to an activity; otherwise this throws before the dialog is
        // built.
        val context = fragment.activity!!
        return AlertDialog.Builder(context)
            .setView(input)
            .setTitle("修改昵称")
            .setOnDismissListener(DismissRefreshListener(this))
            .setPositiveButton("确定", NicknameConfirmListener(this, input))
            .setNegativeButton("取消", NicknameClearListener(input))
            .create()
    }
}
