/*
 * On a successful request, switches the main activity's login popup to mode 1; the result body is
 * ignored.
 */
package app.main.callbacks

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class RefreshCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<String>>() {

    override fun onSuccess(result: ResultBase<String>?) {
        activity.loginPop.switchMode(1)
    }
}
