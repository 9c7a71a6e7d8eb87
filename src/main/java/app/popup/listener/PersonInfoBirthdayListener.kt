/*
 * On click, opens a date picker preset to today and hands the chosen date to a
 * BirthdayPickerListener bound to the fragment.
 */
package app.popup.listener

import android.app.DatePickerDialog
import android.view.View
import app.main.callbacks.BirthdayPickerListener
import app.main.callbacks.MineFragment
import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow
import java.util.Calendar

/**
 * 文件：PersonInfoBirthdayListener
 * 类型：Listener
 * 功能：选择生日事件监听，以当天日期打开日期选择框。
 */
class PersonInfoBirthdayListener(private val personInfoWindow: PersonInfoPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        personInfoWindow.listener?.let {
            (it as MineFragment).let {
                val calendar: Calendar = Calendar.getInstance()
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is
                // needed.
                DatePickerDialog(it.activity, BirthdayPickerListener(it), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }
}
