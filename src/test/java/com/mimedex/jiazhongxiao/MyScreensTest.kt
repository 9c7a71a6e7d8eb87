package com.mimedex.jiazhongxiao

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MyScreensTest : AppTest() {
    @After
    fun unpaid() {
        PayTask.paid = false
    }

    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Row [position] of a list, bound by its adapter as the list binds a row it shows. */
    private fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as ListAdapter<*>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    @Test
    fun rechargeRefusesAnEmptyAmountStaysUnpaidUntilTheWalletPaysThenReloads() {
        val user = newStudent()
        server.credit(user.userOid, 2, 5)
        val screen = open(MyAccountActivity::class.java)
        waitFor { text(screen, R.id.tvRemainingClassHours) == "2" }
        assertEquals("5", text(screen, R.id.tvScholarship))

        click(screen.window.decorView, R.id.recharge)
        val popup = screen.rechargePopupWindow
        assertTrue(popup.isShowing)
        click(popup.contentView, R.id.submit)
        assertEquals("请输入充值数额", ShadowToast.getTextOfLatestToast())
        assertNull(screen.paymentTracker.wxApi)

        row(popup.contentView.findViewById(R.id.packageList), 0).performClick()
        assertEquals("2000", popup.contentView.findViewById<EditText>(R.id.editMoney).text.toString())
        click(popup.contentView, R.id.weixin)
        click(popup.contentView, R.id.submit)
        waitFor { screen.paymentTracker.wxApi != null }
        assertTrue(popup.isShowing)

        PayTask.paid = true
        server.credit(user.userOid, 100, 0)
        click(popup.contentView, R.id.tvzfb)
        click(popup.contentView, R.id.submit)
        waitFor { !popup.isShowing }
        waitFor { text(screen, R.id.tvRemainingClassHours) == "102" }
    }

    @Test
    fun exchangeTurnsScholarshipIntoHoursAndTheAccountReloads() {
        val user = newStudent()
        server.credit(user.userOid, 2, 5)
        val screen = open(MyAccountActivity::class.java)
        waitFor { text(screen, R.id.tvScholarship) == "5" }

        click(screen.window.decorView, R.id.exchange)
        val content = screen.exchangePopupWindow.contentView
        content.findViewById<EditText>(R.id.editMoney).setText("9")
        assertEquals("9小时", content.findViewById<TextView>(R.id.tvMoney).text.toString())
        click(content, R.id.submit)
        assertEquals("您的奖学金不足", ShadowToast.getTextOfLatestToast())

        content.findViewById<EditText>(R.id.editMoney).setText("3")
        click(content, R.id.submit)
        waitFor { text(screen, R.id.tvRemainingClassHours) == "5" }
        assertEquals("2", text(screen, R.id.tvScholarship))
        assertFalse(screen.exchangePopupWindow.isShowing)
        val records = screen.scholarshipAdapter.mDatas.size to screen.balanceAdapter.mDatas.size
        assertEquals(1 to 0, records)
    }
}
