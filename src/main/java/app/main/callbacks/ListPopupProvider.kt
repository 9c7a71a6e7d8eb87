/*
 * Factory function that builds a new ListPopupWindow on the main activity each time it is invoked.
 */
package app.main.callbacks

import android.support.v7.widget.ListPopupWindow
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class ListPopupProvider(private val activity: MainActivity) : () -> ListPopupWindow {
    override fun invoke(): ListPopupWindow {
        return ListPopupWindow(activity)
    }
}
