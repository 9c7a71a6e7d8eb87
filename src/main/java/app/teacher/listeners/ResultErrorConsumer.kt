/*
 * Shows the server's message as a toast for any result whose result code is not 0; results with
 * code 0 pass silently.
 */
package app.teacher.listeners

import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import io.reactivex.functions.Consumer

class ResultErrorConsumer(
        private val activity: SelectClassTimeActivity
) : Consumer<ResultBase<*>>{
    override fun accept(result: ResultBase<*>) {
        if (result.result != 0){
            activity.showToast(result.msg)
        }
    }
}
