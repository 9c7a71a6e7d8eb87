/*
 * Click handler that opens the exchange popup, anchored to the clicked text view through
 * showAtParent.
 */
package app.course.order

import android.widget.TextView
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class MyAccountTextClickHandler(val activity: MyAccountActivity) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        onTextClick(view)
    }

    fun onTextClick(view: TextView) {
        val popup = activity.exchangePopupWindow
        popup.showAtParent(view)
    }

}
