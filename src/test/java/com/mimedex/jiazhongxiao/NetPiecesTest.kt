/*
 * Tests small networking, cache and gesture pieces one at a time under Robolectric. Progress
 * interceptors look up callbacks in the request manager by the request's tag, wrapping upload
 * bodies and reporting download bytes. The cookie jar stores cookies in the client's disk cache
 * under the host. The hostname verifier and logger hand off to the platform defaults, and the
 * journal trim task chooses between trimming and rebuilding a disk cache. Each test builds its
 * objects directly, with no server involved.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import android.widget.ImageView
import app.cache.disk.JournalTrimTask
import app.cache.disk.NullOutputStream
import app.cache.disk.StrictLineOutputStream
import com.baijiahulian.common.cache.disk.DiskCacheV2
import com.baijiahulian.common.cache.disk.DiskLruCache
import com.baijiahulian.common.cache.disk.StrictLineReader
import com.baijiahulian.common.cropperv2.uikit.zoonview.PhotoViewAttacher
import com.baijiahulian.common.networkv2.BJDownloadCallback
import com.baijiahulian.common.networkv2.BJNetRequestManager
import com.baijiahulian.common.networkv2.BJNetworkClient
import com.baijiahulian.common.networkv2.BJProgressCallback
import com.baijiahulian.common.networkv2.BJProgressRequestBody
import net.garrobex.PersistentCookieJar
import net.garrobex.PlatformLogger
import net.garrobex.ProgressRequestInterceptor
import net.garrobex.ProgressResponseInterceptor
import net.garrobex.DefaultHostnameVerifier
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetPiecesTest {
    /**
     * A fresh folder for each test, used as the root of the cookie cache.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun progressIsReportedForDownloadsByTagAndUploadsGetTheirBodyWrapped() {
        val manager = BJNetRequestManager()
        val progress = mutableListOf<String>()
        manager.mProgressCallbacks["down"] = object : BJDownloadCallback {
            override fun onProgress(progress0: Long, total: Long) { progress += "$progress0/$total" }
        }
        manager.mProgressCallbacks["up"] = object : BJProgressCallback {}
        val sentBodies = mutableListOf<RequestBody?>()
        // The last interceptor answers every call itself with 10000 bytes. Placing it after the
        // progress interceptors lets it record the body they pass on.
        val client = OkHttpClient.Builder()
            .addInterceptor(ProgressRequestInterceptor(manager))
            .addInterceptor(ProgressResponseInterceptor(manager))
            .addInterceptor { chain ->
                sentBodies += chain.request().body()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("text/plain"), "x".repeat(10000))).build()
            }.build()
        fun call(tag: String?, body: RequestBody?) = client.newCall(Request.Builder().url("http://127.0.0.1/").tag(tag)
            .method(if (body == null) "GET" else "POST", body).build()).execute().body()!!.string()
        val upload = RequestBody.create(MediaType.get("text/plain"), "data")
        // A "down" tag maps to a download callback, so the upload body goes out unwrapped. The
        // response is reported in several steps, each against the 10000-byte total, ending at
        // 10000/10000.
        assertEquals(10000, call("down", upload).length)
        assertEquals(listOf("10000/10000"), progress.takeLast(1))
        assertTrue(progress.size > 1 && progress.all { it.endsWith("/10000") })
        call("up", upload)
        call("up", null)
        call(null, upload)
        // Only the "up" tag with a body gets that body wrapped. A GET has no body, and an untagged
        // request is left alone.
        assertEquals(listOf(upload, "BJProgressRequestBody", null, upload),
            sentBodies.map { if (it is BJProgressRequestBody && it.body == upload) "BJProgressRequestBody" else it })
    }

    @Test
    fun cookiesAreKeptPerHostInTheClientsDiskCache() {
        val client = BJNetworkClient()
        val jar = PersistentCookieJar(client)
        val url = HttpUrl.get("http://127.0.0.1/a?b=1")
        val cookie = Cookie.parse(url, "sid=42; Path=/; HttpOnly")!!
        jar.saveFromResponse(url, listOf(cookie))
        // With no disk cache on the client, saved cookies are dropped and loading gives an empty
        // list.
        assertEquals(emptyList<Cookie>(), jar.loadForRequest(url))
        client.mCookieCache = DiskCacheV2(folder.newFolder())
        jar.saveFromResponse(url, listOf(cookie))
        // Saving an empty list leaves the stored cookies in place.
        jar.saveFromResponse(url, emptyList())
        assertEquals(listOf(cookie), jar.loadForRequest(url))
        // The session cookie goes to every path of its host, a cookie of one path only there, and
        // a later cookie of the same name and path takes the old one's place.
        val other = HttpUrl.get("http://127.0.0.1/b")
        val lang = Cookie.parse(other, "lang=zh; Path=/b")!!
        jar.saveFromResponse(other, listOf(lang))
        assertEquals(listOf(cookie), jar.loadForRequest(HttpUrl.get("http://127.0.0.1/a")))
        assertEquals(listOf(cookie, lang), jar.loadForRequest(other))
        val renewed = Cookie.parse(other, "sid=43; Path=/")!!
        jar.saveFromResponse(other, listOf(renewed))
        // The renewed sid is listed after lang, not where the old one stood.
        assertEquals(listOf(lang, renewed), jar.loadForRequest(other))
        // Stored data that does not parse as cookies loads as an empty list instead of failing.
        client.mCookieCache.put(url.host(), "not a cookie list".byteInputStream())
        assertEquals(emptyList<Cookie>(), jar.loadForRequest(url))
    }

    @Test
    fun hostnameCheckIsTheDefaultVerifiersAndLogLinesGoToThePlatformLog() {
        val default = HttpsURLConnection.getDefaultHostnameVerifier()
        // Swaps the global default verifier for one that accepts only 127.0.0.1. The finally block
        // puts the old one back so other tests see it unchanged.
        HttpsURLConnection.setDefaultHostnameVerifier { host, _ -> host == "127.0.0.1" }
        try {
            val verifier = DefaultHostnameVerifier(BJNetworkClient())
            // The verifier answers as the current default verifier does, and a null session is
            // accepted.
            assertEquals(listOf(true, false), listOf("127.0.0.1", "other").map { verifier.verify(it, null) })
        } finally {
            HttpsURLConnection.setDefaultHostnameVerifier(default)
        }
        val logged = mutableListOf<String>()
        // PlatformLogger writes at INFO through the java.util.logging logger named after
        // OkHttpClient.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += "${record.level} ${record.message}" }
            override fun flush() {}
            override fun close() {}
        })
        PlatformLogger().log("--> GET /a")
        assertEquals(listOf("INFO --> GET /a"), logged)
    }

    @Test
    fun journalTrimRebuildsOnlyWhenNeededAndLineBufferDropsOneCarriageReturn() {
        val calls = mutableListOf<String>()
        val cache = object : DiskLruCache() {
            override fun trimToSize() { calls += "trim" }
            override fun rebuildJournal() { calls += "rebuild" }
        }
        // With no journal writer the task calls nothing, even at 2500 redundant operations.
        cache.redundantOpCount = 2500
        JournalTrimTask(cache).call()
        cache.journalWriter = StringWriter()
        // Once a writer is set, 2500 redundant operations cause a trim and then a rebuild, and the
        // count resets to 0. At 10, only the trim runs and the count is kept.
        JournalTrimTask(cache).call()
        assertEquals(0, cache.redundantOpCount)
        cache.redundantOpCount = 10
        JournalTrimTask(cache).call()
        assertEquals(listOf("trim", "rebuild", "trim"), calls)
        assertEquals(10, cache.redundantOpCount)

        val line = StrictLineOutputStream(StrictLineReader(StandardCharsets.UTF_8), 8)
        // The two characters take 6 bytes in UTF-8, and with two carriage returns that makes 8,
        // the size passed in. The text keeps one carriage return.
        line.write("课表\r\r".toByteArray())
        assertEquals("课表\r", line.toString())
        // Writing three bytes does not throw.
        NullOutputStream().write(ByteArray(3))
    }

    @Test
    fun longPressReachesTheAttachersListenerWithItsImage() {
        val attacher = PhotoViewAttacher(ImageView(RuntimeEnvironment.getApplication()))
        val pressed = mutableListOf<Any>()
        // Without a long-click listener, a long press calls nothing. Once a listener is set, it
        // receives the attacher's image view, and the motion event may be null.
        ui.gesture.PhotoGestureListener(attacher).onLongPress(null)
        attacher.mLongClickListener = android.view.View.OnLongClickListener { pressed += it; true }
        ui.gesture.PhotoGestureListener(attacher).onLongPress(null)
        assertEquals(listOf<Any>(attacher.imageView), pressed)
    }
}
