/*
 * Applies a fresh account response to the screen: it stores the account info on the app's user,
 * announces the change through EventBus, then fills the two amount labels and both record lists.
 */
package app.course.order

import android.arch.lifecycle.Observer
import android.widget.TextView
import app.core.EventKeys
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.MyAcountResponse
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity
import org.greenrobot.eventbus.EventBus

class MyAccountObserver(val activity: MyAccountActivity) : Observer<MyAcountResponse> {

    override fun onChanged(response: MyAcountResponse?) {
        val accountInfo = response?.accountInfo
        val balance = response?.balanceAccountRecordList
        val scholarship = response?.burseAccountRecordList
        
        // With no logged-in user the also block is skipped and userInfo stays null, so the next
        // line writes null back.
        val userInfo = activity.app.userInfo?.also { it.accountInfo = accountInfo }
        activity.app.userInfo = userInfo
        
        // Posted after the user update, so subscribers read the new account info.
        EventBus.getDefault().post(EventKeys.loginAutoEvent)

        val scholarshipView = activity.findViewById<TextView>(R.id.tvScholarship)
        // A null response or a missing amount leaves the label empty rather than showing "null".
        scholarshipView.text = accountInfo?.burse?.toString() ?: ""
        
        val balanceView = activity.findViewById<TextView>(R.id.tvRemainingClassHours)
        balanceView.text = accountInfo?.money?.toString() ?: ""
        
        // Either list may be null here; each adapter is notified right after its data is replaced.
        activity.scholarshipAdapter.mDatas = scholarship
        activity.scholarshipAdapter.notifyDataSetChanged()
        activity.balanceAdapter.mDatas = balance
        activity.balanceAdapter.notifyDataSetChanged()
    }

}
