/*
 * Helpers for screen metrics and a login gate for fragments.
 */
package app.util

import android.content.Context
import android.support.v4.app.Fragment
import android.util.TypedValue
import app.core.CourseRepository

/**
 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, density 2.75 × 10 dp =
 * 27.5, plus 0.5 gives 28 px.
 */
fun Context.dp2Px(dp: Float) = (resources.displayMetrics.density * dp + 0.5f).toInt()

/**
 * Unlike dp2Px, this truncates without rounding and follows the user's font scale through
 * applyDimension.
 */
fun Context.sp2Px(dp: Float) = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        dp,
        resources.displayMetrics
).toInt())

/**
 * When the user is not logged in, it shows a toast (only if the fragment has an activity) and
 * block is not run.
 */
fun Fragment.checkLogin(block: () -> Unit) {
    if (!CourseRepository.getInstance().isLoggedIn) {
        activity?.let { showToast(it, "请先登录") }
    } else {
        block()
    }
}

fun screenWidth(context: Context) = context.resources.displayMetrics.widthPixels

fun screenHeight(context: Context) = context.resources.displayMetrics.heightPixels
