/*
 * Receives the Tencent TBS SDK's download, progress and install callbacks and only logs each at
 * debug level, tagged with the app's class name. The integer argument is written out raw and never
 * interpreted.
 */
package app.tbs

import app.core.Logger
import com.mimedex.jiazhongxiao.App
import com.tencent.smtt.sdk.TbsListener

class TbsDownloadListener(val app: App) : TbsListener {
    override fun onDownloadFinish(p0: Int) {
        Logger.debug(app.getClassName(), "onDownloadFinish() called with: p0 = [" + p0 + "]")
    }

    override fun onDownloadProgress(p0: Int) {
        Logger.debug(app.getClassName(), "onDownloadProgress() called with: p0 = [" + p0 + "]")
    }

    override fun onInstallFinish(p0: Int) {
        Logger.debug(app.getClassName(), "onInstallFinish() called with: p0 = [" + p0 + "]")
    }
}
