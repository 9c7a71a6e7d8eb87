/*
 * Lets the LImageEngine photo picker draw with Glide: load fetches a path at a fixed size with a
 * placeholder, and pause and resume stop and restart the requests tied to the given context.
 */
package com.mimedex.jiazhongxiao.ui.main

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import top.limuyang2.photolibrary.engine.LImageEngine

/**
 * Draws the photo picker's thumbnails with Glide.
 */
class GlideImageEngine : LImageEngine {
    override fun load(context: Context, imageView: ImageView, path: String, placeholderRes: Int, resizeX: Int, resizeY: Int) {
        Glide.with(context).load(path).apply(RequestOptions().placeholder(placeholderRes).override(resizeX, resizeY)).into(imageView)
    }

    override fun pause(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resume(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
