/*
 * Shared base for Robolectric tests that drive the app against a local test server. The server
 * starts lazily, and it publishes its URL through system properties before the first request is
 * built. The helpers turn callback-style repository calls into blocking results. A request gets
 * two consumers, and either one stores what arrived and sets a done flag. waitFor keeps idling the
 * main looper until that flag holds, so results posted back to the main thread are delivered.
 * newStudent chains these helpers and installs the logged-in user on App.instance.
 */
package com.mimedex.jiazhongxiao

import android.os.Looper
import app.api.repo.ApiRepository
import app.core.Md5Util
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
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
                // Both base URLs are set inside also, before the lazy value is first returned, so
                // code that reads them afterwards targets this server.
                System.setProperty("api.base.url", it.url())
                System.setProperty("upload.base.url", it.url())
            }
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Touching the lazy property here forces the server to start before any test in a
            // subclass runs.
            server
        }

        /** Lets the main looper run what the background threads post, until [done] holds. */
        fun waitFor(done: () -> Boolean) {
            // Ten-second deadline; once it passes, check throws IllegalStateException with "timed
            // out".
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                // The short sleep gives background threads time to post their callbacks before
                // each idle.
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /**
         * Offset by the clock so numbers differ between runs: a nanoTime ending in 123456 gives
         * 13900000000 + 123456 * 100 = 13912345600, and each newStudent takes the next number.
         */
        private var phones = 13900000000L + (System.nanoTime() % 1000000) * 100

        /** Registers a new student with the code that the server texted, logs in and makes it the App's user. */
        fun newStudent(password: String = "secret1"): UserInfo {
            val tel = (phones++).toString()
            val repo = ApiRepository()
            result<String> { ok, err -> repo.getValidateCode(tel, 1, ok, err) }
            // The code is read back from the server's record for tel, so it exists only after the
            // validation-code request above has finished.
            result<String> { ok, err -> repo.registerStudent(tel, server.smsCode(tel), Md5Util.getMD5(password), ok, err) }
            val user = result<UserInfo> { ok, err -> repo.login(tel, Md5Util.getMD5(password), ok, err) }.obj
            App.instance.userInfo = user
            return user
        }

        /** The envelope that a request's success consumer got; an error fails the test. */
        @Suppress("UNCHECKED_CAST")
        fun <T> result(request: (Consumer<ResultBase<T>>, Consumer<Throwable>) -> Any?): ResultBase<T> {
            val answer = answer(request)
            // A Throwable means the error consumer ran, so it is wrapped as the cause of an
            // AssertionError.
            if (answer is Throwable) throw AssertionError("request failed", answer)
            return answer as ResultBase<T>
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
