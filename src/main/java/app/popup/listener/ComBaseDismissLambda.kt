/*
 * Function object that dismisses the wrapped popup window whenever it is invoked; the ImageView
 * argument is ignored.
 */
package app.popup.listener

import android.widget.ImageView
import com.mimedex.jiazhongxiao.widget.ComBasePopupWindow

/**
 * 文件：ComBaseDismissLambda
 * 类型：Lambda
 * 功能：消除对话框点击事件监听器。
 */
class ComBaseDismissLambda(private val popupWindow: ComBasePopupWindow) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        popupWindow.dismiss()
    }
}
