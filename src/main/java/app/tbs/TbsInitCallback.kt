/*
 * Receives the Tencent QbSdk pre-init callbacks for core and view startup and only logs each at
 * debug level, including the boolean view result.
 */
package app.tbs

import app.core.Logger
import com.mimedex.jiazhongxiao.App
import com.tencent.smtt.sdk.QbSdk

class TbsInitCallback(val app: App) : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        Logger.debug(app.getClassName(), "onCoreInitFinished() called")
    }

    override fun onViewInitFinished(p0: Boolean) {
        Logger.debug(app.getClassName(), "onViewInitFinished() called with: p0 = [" + p0 + "]")
    }
}
