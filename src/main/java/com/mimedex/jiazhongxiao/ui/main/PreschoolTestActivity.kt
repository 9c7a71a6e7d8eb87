/*
 * Shows the preschool assessment layout, and initView sets up nothing further.
 */
package com.mimedex.jiazhongxiao.ui.main

import app.base.BaseActivity

import com.mimedex.jiazhongxiao.R

/**
 * 学前测评
 */
class PreschoolTestActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_preschool_test
    }

    override fun initView() {

    }
}
