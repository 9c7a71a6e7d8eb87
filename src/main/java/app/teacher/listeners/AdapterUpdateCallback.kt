package app.teacher.listeners

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class AdapterUpdateCallback(private val activity: SelectClassTimeActivity) : ResultConsumer<ResultBase<*>>() {

    override fun onSuccess(result: ResultBase<*>?) {
        // Does nothing when the adapter is null. A null obj is still passed on to setData.
        activity.listAdapter?.setData(result?.obj as List<*>?)
    }

}
