/*
 * App-wide helpers for toasts, logs, Glide loading, image URLs and throttled clicks, each a thin
 * wrapper over the platform or library call.
 */
package app.util

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.net.NetworkManager
import com.bumptech.glide.Glide
import com.mimedex.jiazhongxiao.App

fun showToast(context: Context, msg: String?) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Using App.instance as the context allows calls where no activity is at hand.
 */
fun toast(msg: String?) = showToast(App.instance, msg)

fun log(priority: Int, tag: String, msg: String) {
    Log.println(priority, tag, msg)
}

fun log(tag: String, msg: String, tr: Throwable) {
    Log.e(tag, msg, tr)
}

fun ImageView.loadImage(url: Any?) {
    Glide.with(this).load(url).into(this)
}

/**
 * The first of a comma-separated list of pictures, as a full URL: a path the server gave without
 * a host is taken from the server's own address.
 */
fun String?.toImageUrl(): String {
    val path = orEmpty().substringBefore(',').trim()
    // Example: "a.png, b.png" gives BASE_URL without its trailing '/', then "/a.png"; null or
    // blank input gives "", and a value containing "://" is kept as is.
    return if (path.isEmpty() || path.contains("://")) path else NetworkManager.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
}

/**
 * Clicks closer together than [time] milliseconds are dropped.
 */
fun <T : View> T.setOnDebouncedClickListener(time: Long = 600, block: (T) -> Unit) {
    setTag(1123461123, time)
    // block receives the view itself, typed as T, so callers need no cast.
    setOnClickListener(ClickThrottleListener(this) { block(this) })
}
