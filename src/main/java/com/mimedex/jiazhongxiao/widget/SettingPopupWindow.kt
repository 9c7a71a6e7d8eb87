/*
 * Shows a settings popup titled "设置" with four text rows: version update, user agreement, about us
 * and sign out. inflateContent inflates the layout and attaches to each row a listener object
 * built with this popup. SettingListener declares one callback per row. The public listener field
 * can hold an implementation of it.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.popup.listener.SettingAboutUsClickListener
import app.popup.listener.SettingUserAgreementClickListener
import app.popup.listener.SettingSignOutClickListener
import app.popup.listener.SettingVersionUpdateClickListener

import com.mimedex.jiazhongxiao.R
import com.zhy.adapter.recyclerview.base.ViewHolder

class SettingPopupWindow : ComBasePopupWindow {

    constructor(context: Context) : super(context)

    var listener : SettingListener ? = null
    override fun inflateContent(layout: FrameLayout?) {
        title?.text = "设置"
        val itemview = View.inflate(context, R.layout.layout_setting_view,layout)
        // The ViewHolder is used only for this wiring and is not stored, since no other method
        // here reads these views.
        ViewHolder(context, itemview).apply {
            // Inside apply, this is the ViewHolder, so the popup is named explicitly.
            getView<TextView>(R.id.newVersionUpdate).setOnClickListener(SettingVersionUpdateClickListener(this@SettingPopupWindow))
            getView<TextView>(R.id.userAgreement).setOnClickListener(SettingUserAgreementClickListener(this@SettingPopupWindow))
            getView<TextView>(R.id.aboutUs).setOnClickListener(SettingAboutUsClickListener(this@SettingPopupWindow))
            getView<TextView>(R.id.signOut).setOnClickListener(SettingSignOutClickListener(this@SettingPopupWindow))
        }
    }

    /**
     * The four callbacks match the four rows wired in inflateContent, in the same order.
     */
    interface SettingListener {
        // 新版本升级
        fun onVersionUpdate()

        // 用户协议
        fun onUserAgreement()

        // 关于我们
        fun onAboutUs()

        // 退出登录
        fun onSignOut()
    }
}
