/*
 * Reports home-screen request errors by showing the message as a HomeFragment toast.
 */
package app.main.callbacks

import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.main.HomeFragment

class HomeToastCallback(private val fragment: HomeFragment) : ErrorConsumer() {
    override fun showError(message: String) {
        fragment.showToast(message)
    }
}
