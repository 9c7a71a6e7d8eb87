/*
 * On a successful exhibit request, shows the server message as a toast, then calls refresh on the
 * activity's delegate. The delegate must be a DataDelegateImpl, or the cast throws.
 */
package app.course.order

import app.util.showToast
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class MyExhibitDataCallback(val activity: MyExhibitActivity) : ResultConsumer<ResultBase<Any>>() {

    override fun onSuccess(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        (activity.delegate as DataDelegateImpl).refresh()
    }

}
