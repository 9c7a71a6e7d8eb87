/*
 * Handles a successful account-info request for the main screen. It stores the returned account on
 * the app's shared user info and shows its money value as the remaining class hours label.
 */
package app.main.callbacks

import app.core.Logger
import app.net.ResultConsumer
import app.util.helper.StringLogUtils
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.AccountInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity

/**
 * A callback for getting account info.
 */
class AccountCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<AccountInfo>>() {

    override fun onSuccess(result: ResultBase<AccountInfo>?) {

        Logger.debug(activity.TAG, "onSuccess() called with: result = [$result]")

        val accountInfo = result?.obj

        val userInfo = activity.app.userInfo
        // When the app holds no user info, the safe call skips the store, so the account is
        // dropped but the label is still updated.
        userInfo?.accountInfo = accountInfo
        activity.app.userInfo = userInfo
        activity.textView.text = StringLogUtils
                .newBuilderWithString("剩余课时\n")
                .append(accountInfo?.money)
                .append("小时")
                .toString()
    }
}
