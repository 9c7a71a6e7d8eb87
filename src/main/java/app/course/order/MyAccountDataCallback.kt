/*
 * Receives the account request result: success posts the response body to the activity's LiveData,
 * and failure shows the server message as a toast.
 */
package app.course.order

import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.MyAcountResponse
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class MyAccountDataCallback(val activity: MyAccountActivity) : ResultConsumer<ResultBase<MyAcountResponse>>() {

    override fun onSuccess(result: ResultBase<MyAcountResponse>?) {
        // postValue may be called from any thread; a null result posts null to the observers.
        activity.accountLiveData.postValue(result?.obj)
    }

    override fun onFailure(code: String, msg: String) {
        showToast(activity, msg)
    }

}
