/*
 * Builds a new comment popup for the exhibit detail screen on each call and attaches a callback
 * that points back to this factory.
 */
package app.publish.callbacks

import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity
import com.mimedex.jiazhongxiao.widget.CommentPopupWindow

class CommentPopupFactory(val activity: ExhibitDetailActivity) : (() -> CommentPopupWindow) {
    override fun invoke(): CommentPopupWindow {
        val popupWindow = CommentPopupWindow(activity)
        popupWindow.listener = CommentPopupCallback(this)
        return popupWindow
    }
}
