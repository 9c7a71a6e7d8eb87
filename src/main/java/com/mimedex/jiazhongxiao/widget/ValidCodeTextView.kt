/*
 * A centered text view for requesting verification codes. startTimer begins a 60-second countdown
 * that shows "重新获取(n)" each second and keeps the view unclickable. When it ends, the label resets,
 * the view becomes clickable again and its selected state clears. cancelTimer stops the countdown
 * without running onFinish, so the view keeps its last tick's text and stays unclickable.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity

class ValidCodeTextView : AppCompatTextView {

    var timer: CodeCountDownTimer

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, android.R.attr.textViewStyle) {
        gravity = Gravity.CENTER
        // 60 * 1000 gives 60000 ms in total, ticking every 1000 ms. One timer is reused for every
        // start.
        timer = CodeCountDownTimer(60 * 1000, 1000)
    }

    fun startTimer() {
        timer.start()
    }

    fun cancelTimer() {
        timer.cancel()
    }

    //内部类实现倒计时方法
    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59500 ms remaining shows 59.
            text = String.format("重新获取(%s)", millisUntilFinished / 1000)
            isClickable = false
        }

        override fun onFinish() {
            text = "重新获取"
            isClickable = true
            // Clears any selected state so the view returns to its normal look.
            isSelected = false
        }
    }
}
