/*
 * Shows the current user's account. The activity fetches account data through the repository,
 * sends results to MyAccountDataCallback and failures to MyAccountToastCallback, and renders two
 * lists: one through scholarshipAdapter and one through balanceAdapter. Clicks on exchange, back
 * and recharge go to handler objects that receive the activity, and the recharge and exchange
 * popups get listener objects the same way. MyAccountObserver watches accountLiveData for the
 * activity's lifecycle. The companion object lets those outside objects reload the account or
 * react to a finished payment, and it also opens the screen.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter

import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.core.Logger
import app.course.order.AccountAdapterFactory
import app.course.order.ExchangeListener
import app.course.order.MyAccountApiRepositoryProvider
import app.course.order.MyAccountAdapterProvider
import app.course.order.MyAccountBackClickHandler
import app.course.order.MyAccountDataCallback
import app.course.order.MyAccountObserver
import app.course.order.MyAccountTextClickHandler
import app.course.order.MyAccountToastCallback
import app.course.order.RechargeClickHandler
import app.course.order.RechargeListener
import app.net.ErrorConsumer
import app.pay.PayManager
import app.util.setOnDebouncedClickListener

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.AccountRecord
import com.mimedex.jiazhongxiao.data.MyAcountResponse
import com.mimedex.jiazhongxiao.widget.ExchangePopupWindow
import com.mimedex.jiazhongxiao.widget.RechargePopupWindow
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlinx.android.synthetic.main.activity_my_account.*

class MyAccountActivity : BaseActivity() {
    // Assigned in initView with a RechargeListener that holds this activity; onPaySuccess later
    // dismisses it.
    lateinit var rechargePopupWindow: RechargePopupWindow
    lateinit var exchangePopupWindow: ExchangePopupWindow
    // Built on first access by MyAccountApiRepositoryProvider, so the first loadAccount call
    // creates it.
    val apiRepository: ApiRepository by lazy(MyAccountApiRepositoryProvider)
    val scholarshipAdapter by lazy(MyAccountAdapterProvider(this))
    val balanceAdapter by lazy(AccountAdapterFactory(this))
    val paymentTracker = PayManager()
    val accountObserver: Observer<MyAcountResponse> = MyAccountObserver(this)
    // Holds the latest account response; because it is observed with this activity as lifecycle
    // owner, the observer is only called while the activity is started or resumed.
    val accountLiveData = MutableLiveData<MyAcountResponse>()
    // One error consumer shared by every getMyAccount request, so each reload reports failures
    // through the same object.
    val requestCallback: ErrorConsumer = MyAccountToastCallback(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_my_account
    }

    // Creates both popups before wiring the click handlers, gives both lists vertical linear
    // layouts, then starts the first load and registers the observer.
    override fun initView() {
        rechargePopupWindow = RechargePopupWindow(activityContext)
        rechargePopupWindow.listener = RechargeListener(this)
        exchangePopupWindow = ExchangePopupWindow(activityContext)
        exchangePopupWindow.listener = ExchangeListener(this)
        //兑换
        exchange?.setOnDebouncedClickListener(block = MyAccountTextClickHandler(this))
        back?.setOnDebouncedClickListener(block = MyAccountBackClickHandler(this))
        //充值
        recharge?.setOnDebouncedClickListener(block = RechargeClickHandler(this))
        //奖学金
        scholarshipDetailsList.layoutManager = LinearLayoutManager(activityContext)
        scholarshipDetailsList.adapter = scholarshipAdapter

        balanceDetailsList.layoutManager = LinearLayoutManager(activityContext)
        balanceDetailsList.adapter = balanceAdapter
        // The request starts before observe is called; if a callback sets accountLiveData in
        // between, LiveData still delivers the latest value once the observer becomes active.
        loadAccount()
        accountLiveData.observe(this, accountObserver)
    }


    // Requests the account for app.userOid; each call sends a new request, and refreshAccount and
    // onPaySuccess call it again to reload.
    fun loadAccount() {
        apiRepository.getMyAccount(
            app.userOid, MyAccountDataCallback(this), requestCallback
        )
    }

    // Binds one AccountRecord row: the title comes from getUseMethodStr, while the remark's sign,
    // unit and color depend on useMethod.
    class ScholarshipAdapter(context: Context, datas: MutableList<out Any>) :
        ListAdapter<Any>(context, R.layout.item_account_record, datas) {
        override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
            val record = item as AccountRecord?
            holder?.run {
                // The return leaves convert itself, so a null record leaves the row as the holder
                // already had it.
                if (record == null)
                    return
                getView<TextView>(R.id.title)?.text = record.getUseMethodStr()
                // Example: useMethod 2 with classHour 3 shows "-3课时" in textError, and useMethod 4
                // with burse 50 shows "+50奖学金" in theme_color. Any value other than 1 to 5 leaves
                // the remark text and color as they were.
                when (record.useMethod) {
                    2
                    -> {
                        getView<TextView>(R.id.remark)?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.textError
                            )
                        )
                        getView<TextView>(R.id.remark)?.text = "-${record.classHour}课时"
                    }
                    // 1 and 3 share the same positive class-hour display.
                    3, 1
                    -> {
                        getView<TextView>(R.id.remark)?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.theme_color
                            )
                        )
                        getView<TextView>(R.id.remark)?.text = "+${record.classHour}课时"
                    }
                    4
                    -> {
                        getView<TextView>(R.id.remark)?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.theme_color
                            )
                        )
                        getView<TextView>(R.id.remark)?.text = "+${record.burse}奖学金"
                    }
                    5
                    -> {
                        getView<TextView>(R.id.remark)?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.textError
                            )
                        )
                        getView<TextView>(R.id.remark)?.text = "-${record.burse}奖学金"
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reloads the account for callers that hold only the activity reference.
         */
        fun refreshAccount(activity: MyAccountActivity) {
            activity.loadAccount()
        }

        /**
         * Depends on initView having set rechargePopupWindow. Before that, the lateinit access
         * throws. The popup is dismissed first, then the account is reloaded.
         */
        @JvmStatic
        fun onPaySuccess(activity: MyAccountActivity) {
            Logger.debug(activity.TAG, "paySuccess() called   支付成功  ")
            activity.rechargePopupWindow.dismiss()
            activity.loadAccount()
        }

        /**
         * Starts the screen with no extras; everything it shows is fetched in initView.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAccountActivity::class.java))
        }
    }


}
