/*
 * Mirrors the exchange hours input into the window's tvMoney label as the user types, adding the
 * 小时 unit.
 */
package app.popup.listener

import android.text.Editable
import android.text.TextWatcher
import com.mimedex.jiazhongxiao.widget.ExchangePopupWindow

/**
 * 文件：ExchangeHoursWatcher
 * 类型：Watcher
 * 功能：监听兑换学时输入的改变。
 */
class ExchangeHoursWatcher(private val exchangeWindow: ExchangePopupWindow) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val hoursStr = s?.toString()
        // A cleared field, or a null Editable, blanks the label instead of showing a bare unit.
        if (hoursStr.isNullOrEmpty()) {
            exchangeWindow.tvMoney.text = ""
            return
        }
        // Text is echoed unvalidated, e.g. "12" shows 12小时.
        exchangeWindow.tvMoney.text = "${hoursStr}小时"
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
