/*
 * Builds the floating label for remaining class hours: small white text centred on the float
 * background. It starts with a "--" placeholder in place of the hour count.
 */
package app.main.callbacks

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class TipTextViewProvider(private val activity: MainActivity) : () -> TextView {
    override fun invoke(): TextView {
        val result = TextView(activity.activityContext)
        result.text = "剩余课时\n--小时"
        // The float form of setTextSize uses scaled pixels, so this is 8sp.
        result.textSize = 8.0f
        result.setTextColor(Color.WHITE)
        result.gravity = Gravity.CENTER
        result.background = ContextCompat.getDrawable(result.context, R.drawable.shape_float_bg)
        return result
    }
}
