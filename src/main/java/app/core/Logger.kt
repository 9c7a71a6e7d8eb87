/*
 * Thin wrapper over android.util.Log with a single switch that gates every level.
 */
package app.core

import android.util.Log

object Logger {
    /**
     * On by default; setEnabled(false) silences info, debug and error alike.
     */
    private var mEnabled = true

    fun setEnabled(key: Boolean) {
        mEnabled = key
    }
    // 打印 Information
    @JvmStatic
    fun info(tag: String, msg: String) {
        if (mEnabled) {
            Log.i(tag, msg)
        }
    }

    // 打印 Debug 日志
    @JvmStatic
    fun debug(tag: String, msg: String?) {
        if (mEnabled) {
            // A null msg is logged as the text "null" instead of failing.
            Log.d(tag, msg.toString())
        }
    }



    // 打印错误信息和异常
    @JvmStatic
    fun error(tag: String, msg: String, tr: Throwable) {
        if (mEnabled) {
            Log.e(tag, msg, tr)
        }
    }
}
