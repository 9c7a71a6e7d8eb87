/*
 * Borderless loading dialog that shows a message, leaves the screen behind it undimmed, and closes
 * when touched outside.
 */
package app.popup.listener

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.mimedex.jiazhongxiao.R

/**
 * 文件：LoadingDialog
 * 类型：对话框
 * 功能：显示加载数据时的对话框。
 */
class LoadingDialog(context: Context, themeResId: Int = R.style.loadingdialog) :
        Dialog(context, themeResId) {

    lateinit var messageView: TextView
    /**
     * Read only in onCreate, so set it before the first show; later changes must go through
     * messageView, which exists only after onCreate.
     */
    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, null))
        messageView = findViewById(R.id.tv_message)
        messageView.text = message
        val attributes = window!!.attributes
        attributes.dimAmount = 0f
        window!!.attributes = attributes
        setCanceledOnTouchOutside(true)
    }
}
