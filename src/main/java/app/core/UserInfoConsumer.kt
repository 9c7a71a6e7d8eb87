/*
 * Stores the response's user payload in App, then posts the account event on the default EventBus
 * so listeners can refresh.
 */
package app.core

import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import org.greenrobot.eventbus.EventBus
import io.reactivex.functions.Consumer

class UserInfoConsumer(private val repo: CourseRepository) : Consumer<Any> {

    override fun accept(result: Any?) {
            val base = result as ResultBase<*>?
            Logger.debug(repo.TAG, "获取用户信息  getUserInfo() called with: list = [$base]")
            // A null result stores null; a payload of another type throws here, before the event
            // is posted.
            App.getInstance().userInfo = base?.obj as UserInfo?
            EventBus.getDefault().post(EventKeys.getAccountEvent())
        }
}
