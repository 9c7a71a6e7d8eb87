package com.mimedex.jiazhongxiao

import android.os.Looper
import io.reactivex.functions.Consumer
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ManageServer

/**
 * Runs the App from the manifest against the server stand-in, which starts before the first App.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: ManageServer by lazy {
            ManageServer.start(0).also {
                System.setProperty("api.base.url", it.url())
                System.setProperty("upload.base.url", it.url())
            }
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server
        }

        /** Lets the main looper run what the background threads post, until [done] holds. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /** Makes a request with success and error consumers and answers what reached either. */
        fun <T> answer(request: (Consumer<T>, Consumer<Throwable>) -> Any?): Any? {
            var result: Any? = null
            var done = false
            request(Consumer { result = it; done = true }, Consumer { result = it; done = true })
            waitFor { done }
            return result
        }
    }
}
