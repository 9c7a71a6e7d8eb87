/*
 * Final subscriber of the school chain; every item is dropped here.
 */
package app.core

import com.mimedex.jiazhongxiao.base.ResultBase
import io.reactivex.functions.Consumer

object IgnoreResultConsumer : Consumer<ResultBase<*>> {
    override fun accept(o: ResultBase<*>?) {
       // 结果已在 doOnNext 中处理
    }
}
