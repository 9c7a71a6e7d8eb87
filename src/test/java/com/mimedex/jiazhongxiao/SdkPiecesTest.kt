/*
 * Exercises the pieces that sit between the app and the live-class SDK, the RxJava callbacks and
 * the notification cache, each one called directly rather than through a screen. The first test
 * feeds document and page messages as JSON strings to one DocMessageFilter and checks the
 * presenter's document model. It then pushes a page change through ReceiveMessageConsumer and the
 * main looper into the view's loaded URL, and runs the page-change runnables with and without a
 * listener. The other tests cover row clicks, how the response forwarders handle errors, the
 * deploy-type mapping, screenshot filtering, ticks, notification ordering, and how the video-info
 * URL is built and requested.
 */
package com.mimedex.jiazhongxiao

import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.events.DeployTypeSwitchMap
import app.events.ScreenshotPredicate
import app.events.TickConsumer
import app.misc.callbacks.FlowableResponseForwarder
import app.misc.callbacks.ObservableResponseForwarder
import app.network.VideoInfoCallback
import app.network.VideoInfoClient
import app.notification.NotificationCache
import app.welvelia.receive.DocMessageFilter
import app.welvelia.receive.PageChangeFinishRunnable
import app.welvelia.receive.PageChangeStartRunnable
import app.welvelia.receive.ReceiveMessageConsumer
import com.baijiahulian.common.networkv2.BJResponse
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LPConstants.LPDeployType
import com.baijiayun.livecore.models.LPUploadScreenshotResult
import com.baijiayun.livecore.network.IntervalTask
import com.baijiayun.livecore.network.LPWebServer
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTReceivePresenter
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView
import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.sun.net.httpserver.HttpServer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.InetSocketAddress

class SdkPiecesTest : AppTest() {
    @Test
    fun pptMessagesKeepTheRoomDocumentsAndReachThePage() {
        val view = LPAnimPPTView(App.instance)
        val presenter = LPAnimPPTReceivePresenter(view, "")
        // The filter is built over the presenter, so what it accepts shows up in
        // presenter.docAllModel, which the assertions below read.
        val filter = DocMessageFilter(presenter)
        fun pass(json: String) = filter.test(json)
        // The full document list answers false, while the single add, delete and page messages
        // below answer true. Document "0" starts with pages 1 and 2; "d1" has no page info.
        assertFalse(pass("""{"message_type":"doc_all_res","doc_list":[{"id":"0","page_info":{"page_ids":[1,2]}},{"id":"d1"}]}"""))
        assertTrue(pass("""{"message_type":"doc_add","doc":{"id":"d2"}}"""))
        assertTrue(pass("""{"message_type":"doc_del","doc_id":"d1"}"""))
        // Page messages carry no doc_id and act on document "0". Its pages go from 1,2 to 1,2,7
        // and then to 2,7.
        assertTrue(pass("""{"message_type":"page_add","page_id":7}"""))
        assertTrue(pass("""{"message_type":"page_del","page_id":1}"""))
        // "d1" is deleted after "d2" is added, so the list keeps "0" followed by the added "d2".
        assertEquals(listOf("0", "d2"), presenter.docAllModel.docList.map { it.id })
        assertArrayEquals(intArrayOf(2, 7), presenter.docAllModel.docList[0].pageInfoModel.pageIds)
        // Deleting the last pages leaves no page ids, and a page delete after that changes nothing.
        listOf(2, 7, 7).forEach { assertTrue(pass("""{"message_type":"page_del","page_id":$it}""")) }
        assertArrayEquals(intArrayOf(), presenter.docAllModel.docList[0].pageInfoModel.pageIds)
        presenter.docId = "d2"
        // With presenter.docId set to "d2", a page_change for document "0" answers false, unlike
        // the messages above.
        assertFalse(pass("""{"message_type":"page_change","doc_id":"0"}"""))

        // The model takes page, doc id and page id at once. The view's URL is only checked after
        // the main looper has run its queued work.
        ReceiveMessageConsumer(presenter).accept("""{"message_type":"page_change","page":3,"doc_id":"0","page_id":7}""")
        assertEquals(listOf(3, "0", 7), presenter.docAllModel.run { listOf(page, docId, pageId) })
        shadowOf(Looper.getMainLooper()).idle()
        // The message's JSON goes unchanged as the data of an rs_receive call to the page's
        // bridge.receive.
        assertEquals("javascript:bridge.receive({\"name\":\"rs_receive\",\"data\":{\"message_type\":\"page_change\",\"page\":3,\"doc_id\":\"0\",\"page_id\":7}})",
            shadowOf(view).lastLoadedUrl)

        val seen = mutableListOf<String>()
        // This runs while view.listener is still unset, so it must complete without throwing, and
        // it adds nothing to seen.
        PageChangeStartRunnable(view, true).run()
        view.listener = object : LPAnimPPTView.AnimPPTListener {
            override fun onAnimPageChangeStart(visible: Boolean) {
                seen += "start $visible"
            }

            override fun onAnimPageChangeFinish(pageIndex: Int, pageCount: Int, stepCount: Int, hasPrev: Boolean, hasNext: Boolean,
                                                isFlipping: Boolean, isReverse: Boolean, isFinal: Boolean) {
                seen += "finish $pageIndex/$pageCount $stepCount $hasPrev $hasNext $isFlipping $isReverse $isFinal"
            }
        }
        PageChangeStartRunnable(view, true).run()
        // The arguments map in order to pageIndex 2, pageCount 5, stepCount 1, hasPrev true,
        // hasNext false, isFlipping true, isReverse false and isFinal true, which gives the
        // expected finish string.
        PageChangeFinishRunnable(view, 2, 5, 1, true, false, true, false, true).run()
        assertEquals(listOf("start true", "finish 2/5 1 true false true false true"), seen)
    }

    @Test
    fun rowClicksReachTheItemListenersAndServerResponsesTheStream() {
        val list = RecyclerView(App.instance)
        list.layoutManager = LinearLayoutManager(App.instance)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).also { it.text = "row" }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val seen = mutableListOf<String>()
        val support = LPRecyclerItemClickSupport(list)
        support.mOnItemClickListener = LPRecyclerItemClickSupport.OnItemClickListener { _, position, _ -> seen += "click $position" }
        // Only the long click on position 2 answers true, and performLongClick passes that back,
        // hence assertTrue on row 2.
        support.mOnItemLongClickListener = LPRecyclerItemClickSupport.OnItemLongClickListener { _, position, _ -> seen += "long $position"; position == 2 }
        // The list has no child views until a layout pass, so it is measured and laid out at 400
        // by 400 before getChildAt is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 400)
        list.getChildAt(1).performClick()
        assertTrue(list.getChildAt(2).performLongClick())
        assertEquals(listOf("click 1", "long 2"), seen)

        // The error ends the stream, so the "late" value emitted after it never reaches the
        // subscriber; only "a" arrives.
        Observable.create<Any> { ObservableResponseForwarder(null, it).run { onResponseModel("a"); onError(IOException("gone")); onResponseModel("late") } }
            .test().assertValues("a").assertError(IOException::class.java)
        Flowable.create<Any>({ FlowableResponseForwarder(null, it).run { onResponseModel("b"); onError(IOException("gone")) } }, BackpressureStrategy.BUFFER)
            .test().assertValues("b").assertError(IOException::class.java)
    }

    @Test
    fun eventsMapDeployTypesPassScreenshotResultsAndTick() {
        // Each LPDeployType ordinal maps to a case number, in declaration order starting at 1.
        assertEquals(listOf(1, 2, 3), LPDeployType.values().map { DeployTypeSwitchMap.caseByOrdinal[it.ordinal] })
        val result = LPUploadScreenshotResult()
        // The predicate lets the result through and also stores it as
        // LPWebServer.lastScreenshotResult, which the next assertSame checks.
        Observable.just<Any>(result).filter(ScreenshotPredicate.INSTANCE).test().assertValue(result)
        assertSame(result, LPWebServer.lastScreenshotResult)
        var ticks = 0
        // The task runs once for each value received, so three longs give three ticks.
        Observable.just<Any>(1L, 2L, 3L).subscribe(TickConsumer(IntervalTask { ticks++ }))
        assertEquals(3, ticks)

        val cache = NotificationCache.SingletonHolder.instance
        val first = CustomNotification()
        val second = CustomNotification()
        // The object first is added twice and null once. The repeat moves first behind second
        // instead of adding a copy, and null is dropped.
        listOf(first, second, first, null).forEach { cache.addNotification(it) }
        assertEquals(listOf(second, first), cache.notifications.toList())
    }

    @Test
    fun videoInfoUrlFollowsTheDeployTypeAndTheRequestGoesToTheSetHost() {
        // Sets the SDK-wide prefix and deploy type, then reads the URL from a fresh client.
        fun url(prefix: String, type: LPDeployType): String {
            LiveSDK.customAPIPrefix = prefix
            LiveSDK.deployType = type
            return VideoInfoClient().videoInfoUrl
        }
        val paths = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back later through
        // http.address.port.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            // The length given to sendResponseHeaders must equal the bytes written, which is two
            // for {}.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        http.start()
        try {
            // The three cases are www with Test giving test-click, school-www with Product giving
            // school-click, and api with Beta giving plain click.
            assertEquals("https://test-click.videocloud.example/video/info", url("www", LPDeployType.Test))
            assertEquals("https://school-click.videocloud.example/video/info", url("school-www", LPDeployType.Product))
            assertEquals("https://click.videocloud.example/video/info", url("api", LPDeployType.Beta))

            // The property sends the client to the local server, while the path /video/info stays
            // as built.
            System.setProperty("video.info.base.url", "http://127.0.0.1:${http.address.port}")
            val client = VideoInfoClient()
            var answer: BJResponse? = null
            // Overriding onResponse captures the response, and the test waits until it arrives.
            client.manager.get(client.videoInfoUrl, object : VideoInfoCallback(client) {
                override fun onResponse(response: BJResponse) {
                    answer = response
                }
            })
            waitFor { answer != null }
            assertEquals(listOf("/video/info"), paths)
            assertEquals("{}", answer!!.body)
        } finally {
            System.clearProperty("video.info.base.url")
            LiveSDK.customAPIPrefix = "www"
            LiveSDK.deployType = LPDeployType.Product
            http.stop(0)
        }
    }
}
