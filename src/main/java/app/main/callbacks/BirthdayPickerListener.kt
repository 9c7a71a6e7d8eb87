/*
 * Turns the date picked in the dialog into a yyyy-MM-dd string, stores it on the fragment, logs it
 * and shows it in the profile popup.
 */
package app.main.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.core.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * @param fragment MineFragment
 */
class BirthdayPickerListener( private val fragment: MineFragment) : DatePickerDialog.OnDateSetListener {

    /**
     * 生日确定事件
     */
    override fun onDateSet(picker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        val calendar = Calendar.getInstance()
        // Calendar months start at zero, as the picker's do, so monthOfYear passes through
        // unchanged: month 0 with day 5 formats as yyyy-01-05.
        calendar.set(year, monthOfYear, dayOfMonth)

        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        fragment.userBirthday = dateFormat.format(calendar.time)

        val src = fragment.logTag()
        val msg = "birthday = ${fragment.userBirthday}"
        Logger.debug(src, msg)

        // 更新弹窗中的字段值
        fragment.personInfoPopup.setDateOfBirth(fragment.userBirthday)
    }
}
