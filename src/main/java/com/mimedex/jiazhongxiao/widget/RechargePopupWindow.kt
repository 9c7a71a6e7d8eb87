/*
 * Shows a popup for recharging lesson hours. The user picks a preset amount from a grid or types a
 * custom one, chooses Alipay or WeChat, and submits. inflateContent builds the two fixed packages,
 * binds them to the four-column grid through the inner adapter, and wires each control to a
 * listener object. Those listeners receive the popup, the adapter or the payment views. payType is
 * public state on the popup, starting at 1, and listeners that hold the popup can reach it.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter

import app.popup.listener.RechargeAlipaySelectListener
import app.popup.listener.RechargePackageListener
import app.popup.listener.RechargeSubmitListener
import app.popup.listener.RechargeWechatSelectListener

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.RechargePackageInfo
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.math.BigDecimal

/**
 * 充值页面
 */

class RechargePopupWindow: ComBasePopupWindow {

    constructor(context: Context): super(context)

    lateinit var viewHolder: ViewHolder
    private lateinit var rechargePackageAdapter: RechargePackageAdapter
    var listener : RechargeListener ? = null
    var payType: Int = 1

    override fun inflateContent(layout: FrameLayout?) {
        title?.text = "充值课时"
        val itemview = View.inflate(context, R.layout.layout_recharge_view, layout)
        viewHolder = ViewHolder(context, itemview)
        // Only the amount is meaningful. "2000" becomes BigDecimal 2000, and the other fields are
        // filled with 0, null or empty strings.
        val packages = listOf("2000","10000").map { RechargePackageInfo(0,null, BigDecimal(it),null,null,"","") }

        rechargePackageAdapter = RechargePackageAdapter(context, packages)
        viewHolder.getView<RecyclerView>(R.id.packageList).apply {
            // With four columns, both packages sit in the first row, leaving two cells empty.
            layoutManager = GridLayoutManager(context, 4)
            adapter = rechargePackageAdapter
        }
        //自定义金额
        val editMoney = viewHolder.getView<EditText>(R.id.editMoney)
        val alipay = viewHolder.getView<TextView>(R.id.tvzfb)
        val wechat = viewHolder.getView<TextView>(R.id.weixin)
        // Each selection listener gets the other option first and its own view second. The WeChat
        // listener below takes the same pair in swapped order.
        alipay.setOnClickListener(RechargeAlipaySelectListener(this,wechat, alipay))
        // This must come after the listener is set on alipay, or the click does nothing; Alipay is
        // selected when the popup opens.
        alipay.performClick()
        wechat.setOnClickListener(RechargeWechatSelectListener(this,alipay, wechat))
        //确定
        viewHolder.getView<TextView>(R.id.submit).setOnClickListener(RechargeSubmitListener(this,editMoney))
    }

    inner class RechargePackageAdapter(context: Context, datas: List<RechargePackageInfo>) :
            ListAdapter<RechargePackageInfo>(context, R.layout.item_recharge_package, datas) {
        /**
         * Gives the package listener, which receives the adapter, a way to reach the enclosing
         * popup.
         */
        val popupWindow get() = this@RechargePopupWindow

        /**
         * A null holder or null data leaves the row unbound.
         */
        override fun convert(holder: ViewHolder?, data: RechargePackageInfo?, position: Int) {
            data?.also { pkg->
                holder?.also {
                    // toPlainString never uses exponent notation. An amount stored as 1E+4 still
                    // shows as "10000".
                    val moneyStr = pkg.money.toPlainString()

                    it.getView<TextView>(R.id.tvMoney)?.text = moneyStr
                    // The whole row is clickable, and the listener gets both the adapter and the
                    // package it was bound with.
                    it.convertView.setOnClickListener(RechargePackageListener(this,pkg))
                }
            }
        }
    }

    interface RechargeListener {
    }
}
