/*
 * Shows one image full-screen. start() puts the URL into the intent under ExtraKeys.emptyValue,
 * and initView() reads it back from that same key. Glide then loads it into a ProgressImageTarget
 * that wraps photoView, with nim_default_img set as the error drawable.
 */
package com.mimedex.jiazhongxiao.ui

import android.content.Context
import android.content.Intent
import app.base.BaseActivity
import app.core.ExtraKeys
import app.ui.image.CloseActivityAction
import app.ui.image.ProgressImageTarget
import app.util.setOnDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mimedex.jiazhongxiao.R
import kotlinx.android.synthetic.main.activity_image_preview.*

class ShowBigImageActivity : BaseActivity() {
    companion object {
        fun start(
                context: Context?,
                url:String){
            var intent = Intent(context,ShowBigImageActivity::class.java)
            intent.putExtra(ExtraKeys.emptyValue,url)
            context?.startActivity(intent)
        }

    }
    override fun getLayoutId(): Int = R.layout.activity_image_preview

    override fun initView() {
        // The back button uses a debounced listener, so quick repeated taps do not each run
        // CloseActivityAction.
        imgbtnBack.setOnDebouncedClickListener(block = CloseActivityAction(this)) // 返回

        val options = RequestOptions().error(R.drawable.nim_default_img)

        Glide.with(this)
                .load(intent.getStringExtra(ExtraKeys.emptyValue))
                .apply(options)
                .into(ProgressImageTarget(this, photoView))
    }

}
