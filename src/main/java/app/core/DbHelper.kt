/*
 * Lazy singleton whose construction calls NetworkManager.initDatabase with the application
 * instance; later getInstance calls return the same object without initialising again.
 */
package app.core

import app.net.NetworkManager
import com.mimedex.jiazhongxiao.App

/**
 * Opens the local database once, on first use.
 */
class DbHelper private constructor() {
    init {
        NetworkManager.initDatabase(App.instance)
    }

    companion object {
        private val helper by lazy { DbHelper() }

        @JvmStatic
        fun getInstance() = helper
    }
}
