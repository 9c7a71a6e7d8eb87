/*
 * Wraps a click handler so that it runs only when enough time has passed since the last click on
 * the view. The last click time and the minimum gap are both kept in tags on the wrapped view.
 */
package app.util

import android.view.View

/**
 * 防止按钮多次点击，只响应第一次的防抖点击事件
 */
class ClickThrottleListener(
        private val view: View,
        private val listener: (View) -> (Unit)
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTimestamp = System.currentTimeMillis()
        // 上次点击的时间戳
        val lastTimestamp = if (view.getTag(1123460103) != null) view.getTag(1123460103) as Long else 0L
        val deltaTimestamp = nowTimestamp - lastTimestamp
        // 两次点击的最小间隔，未设置时不限制
        val delayTimestamp = if (view.getTag(1123461123) != null) view.getTag(1123461123) as Long else -1L
        // With no gap set, the limit is -1 and every click passes. On the first click the last
        // time is 0, so the delta is the full current time and the click passes.
        val canClick = deltaTimestamp >= delayTimestamp
        // 更新点击的时间
        view.setTag(1123460103, nowTimestamp)
        if (canClick) {
            listener(v as View)
        }
    }
}
