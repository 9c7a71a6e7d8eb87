/*
 * Drives the handlers around the live-class SDK's view models directly, with stub models and no
 * room. DocListUpdater and UserListManager handle their offers on worker threads. The tests wait
 * on their subjects with AppTest.waitFor and interrupt each workerThread at the end. The document
 * consumers and functions keep LPDocListViewModel and its updater's page list in step. Other tests
 * cover the chat task-queue listener, the speak, survey and PPT mappers, and MediaEventHandler.
 * That handler maps volume levels, reports lag and switches to the hubble manager, and posts room
 * errors through the main looper.
 */
package com.mimedex.jiazhongxiao

import android.os.Looper
import app.live.handlers.ChatTaskQueueListener
import app.live.handlers.DocAddConsumer
import app.live.handlers.DocAddModelToDocFunction
import app.live.handlers.DocDeleteConsumer
import app.live.handlers.DocIdFunction
import app.live.handlers.DocListUpdater
import app.live.handlers.MediaEventHandler
import app.live.handlers.PictureDocUploadFunction
import app.live.handlers.PptPageChangeConsumer
import app.live.handlers.SpeakApplyTimeoutAction
import app.live.handlers.SpeakQueueCloseFunction
import app.live.handlers.SpeakQueueMediaControlFunction
import app.live.handlers.SpeakQueueOpenFunction
import app.live.handlers.SurveyStatisticMapper
import app.live.handlers.UserListManager
import com.baijiayun.livecore.context.LPConstants.LPLinkType
import com.baijiayun.livecore.context.LPConstants.LPMediaType
import com.baijiayun.livecore.context.LPConstants.LPUserType
import com.baijiayun.livecore.context.LPConstants.VolumeLevel
import com.baijiayun.livecore.context.LPSDKContext
import com.baijiayun.livecore.context.OnLiveRoomListener
import com.baijiayun.livecore.models.LPDocumentModel
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPUploadDocModel
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.livecore.models.roomresponse.*
import com.baijiayun.livecore.utils.LPKVOSubject
import com.baijiayun.livecore.utils.LPSDKTaskQueue
import com.baijiayun.livecore.viewmodels.impl.LPChatViewModel
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel.DocModel
import com.baijiayun.livecore.viewmodels.impl.LPMediaViewModel
import com.baijiayun.livecore.viewmodels.impl.LPPPTViewModel
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel
import com.baijiayun.livecore.viewmodels.impl.LPSurveyViewModel
import com.baijiayun.livecore.wrapper.LPPlayer
import com.baijiayun.livecore.wrapper.impl.LPAVManagerImpl
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl
import com.baijiayun.livecore.wrapper.model.LPAVMediaModel
import com.ixtavan.baijiashilian.liveplayer.LivePlayer
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/** The live-class SDK's handlers: documents, users, chat queue, speak/survey/page mappers, media events. */
@RunWith(RobolectricTestRunner::class)
class LiveHandlersTest {
    /**
     * Builds a stub document; isDoc chooses between pages counted by totalPages and pages named by
     * pageIds.
     */
    private fun doc(id: String, isDoc: Boolean, pages: Int = 0, pageIds: IntArray? = null) = LPDocumentModel().also {
        it.id = id
        it.name = "doc $id"
        it.pageInfoModel = LPDocumentModel.LPDocPageInfoModel().apply {
            this.isDoc = isDoc
            totalPages = pages
            urlPrefix = "http://h/$id"
            url = "http://h/$id.png"
            this.pageIds = pageIds
        }
    }

    private fun updater() = DocListUpdater(LPSDKContext(), LPKVOSubject(listOf()), LPKVOSubject(0), LPKVOSubject())

    /**
     * Each page renders as docId/pageId/index@page, where page is its position in the whole list.
     */
    private fun DocListUpdater.pages() = docListSubject.parameter.map { "${it.docId}/${it.pageId}/${it.index}@${it.page}" }

    /** Offers an update of doc "0" behind what was offered and waits until the worker reaches it. */
    private fun DocListUpdater.settle() {
        // Clearing first means the wait can only end once this update sets the value again. The
        // test relies on offers being handled in the order they are made, so every earlier offer
        // is done by then.
        currentDocSubject.parameter = null
        offerUpdate(LPResRoomDocUpdateModel().also { it.docId = "0" })
        AppTest.waitFor { currentDocSubject.parameter != null }
    }

    @Test
    fun docListUpdaterBuildsPagesAndKeepsTheCurrentPage() {
        val updater = updater()
        updater.offerAll(LPResRoomDocAllModel().apply {
            docList = listOf(doc("0", false, pageIds = intArrayOf(5, 9)), doc("A", true, pages = 2))
            docId = "A"
            page = 1
        })
        updater.settle()
        // Doc "0" takes its page ids 5 and 9 with indexes 0 and 1. Doc "A" gives two pages with
        // pageId -1. The two documents together fill positions 0 to 3.
        assertEquals(listOf("0/5/0@0", "0/9/1@1", "A/-1/0@2", "A/-1/1@3"), updater.pages())
        // URLs of a page-counted document are built from urlPrefix, an underscore and the
        // one-based page number.
        assertEquals(listOf("http://h/A_1.png", "http://h/A_2.png"), updater.docListSubject.parameter.drop(2).map { it.url })
        // Doc A's page 1 sits after doc 0's two pages, at position 2 + 1 = 3.
        assertEquals(3, updater.pageIndexSubject.parameter)

        // The change selects page id 9 at position 1. The inserted page 7 follows it in doc 0 with
        // index 2, and A's pages shift to positions 3 and 4.
        updater.offerPageChange(LPResRoomPageChangeModel().also { it.docId = "0"; it.pageId = 9 })
        updater.offerPageInsert(LPRoomDocPageModel().also { it.docId = "0"; it.pageId = 7 })
        updater.settle()
        assertEquals(listOf("0/5/0@0", "0/9/1@1", "0/7/2@2", "A/-1/0@3", "A/-1/1@4"), updater.pages())
        assertEquals(1, updater.pageIndexSubject.parameter)

        // Removing the page before the current one moves the index with it.
        updater.offerPageRemove(LPRoomDocPageModel().also { it.docId = "0"; it.pageId = 5 })
        updater.settle()
        // The remaining pages of doc 0 keep their indexes 1 and 2, and only their positions move
        // up.
        assertEquals(listOf("0/9/1@0", "0/7/2@1", "A/-1/0@2", "A/-1/1@3"), updater.pages())
        assertEquals(0, updater.pageIndexSubject.parameter)
        // After A's page is selected and then A is deleted, only doc 0's pages remain and the
        // index is expected at 0.
        updater.offerPageChange(LPResRoomPageChangeModel().also { it.docId = "A"; it.page = 1 })
        updater.offerDelete(LPResRoomDocDelModel().also { it.docId = "A" })
        updater.settle()
        assertEquals(listOf("0/9/1@0", "0/7/2@1"), updater.pages())
        assertEquals(0, updater.pageIndexSubject.parameter)

        // Deleting a document before the shown page keeps that page shown.
        updater.offerAll(LPResRoomDocAllModel().apply { docList = listOf(doc("B", false, pageIds = intArrayOf(5)), doc("0", true, pages = 2)); docId = "0"; page = 1 })
        updater.offerDelete(LPResRoomDocDelModel().also { it.docId = "B" })
        updater.settle()
        assertEquals(listOf("0/-1/0@0", "0/-1/1@1"), updater.pages())
        assertEquals(1, updater.pageIndexSubject.parameter)

        // Document "0" added without page ids still gets its one entry, and later events are handled.
        updater.offerAdd(LPResRoomDocAddModel().also { it.doc = doc("0", false) })
        updater.settle()
        // The entry has page id 0 and index 0 at position 2, after the two pages already listed.
        assertEquals("0/0/0@2", updater.pages().last())
        // Interrupting ends the updater's worker thread so it does not outlive the test.
        updater.workerThread.interrupt()
    }

    @Test
    fun docConsumersKeepTheViewModelAndItsPageListInStep() {
        val vm = LPDocListViewModel()
        // The view model gets a fresh updater, so its page list starts empty.
        vm.docListUpdater = updater()
        val added = vm.docAddSubject.test()
        val deleted = vm.docDeleteSubject.test()
        val b = LPDocumentModel().apply {
            id = "B"
            pageList = Array(2) { i -> LPDocumentModel.LPDocPageModel().also { it.url = "b$i.png"; it.width = 10 } }
        }
        val add = LPResRoomDocAddModel().also { it.doc = b }
        DocAddConsumer(vm).accept(add)
        // The added document's two pageList entries become the updater's two pages, with their
        // URLs in order.
        AppTest.waitFor { vm.docListUpdater.docListSubject.parameter.size == 2 }
        assertEquals(listOf(b), vm.documents)
        assertEquals(listOf("b0.png", "b1.png"), vm.docListUpdater.docListSubject.parameter.map { it.url })
        added.assertValue(add)
        // The mapping function returns the same document instance carried by the add model.
        assertSame(b, DocAddModelToDocFunction.INSTANCE.apply(add))

        val del = LPResRoomDocDelModel().also { it.docId = "B" }
        assertEquals("B", DocIdFunction(vm).apply(del))
        DocDeleteConsumer(vm).accept(del)
        // Deleting B removes both its pages from the updater and the document from vm.documents.
        AppTest.waitFor { vm.docListUpdater.docListSubject.parameter.isEmpty() }
        assertTrue(vm.documents.isEmpty())
        deleted.assertValue(del)

        val upload = LPUploadDocModel().apply { fileId = 12; url = "http://h/p.jpg"; name = "p"; fext = ".jpg"; width = 3; height = 4 }
        assertEquals(true, PictureDocUploadFunction(vm).apply(upload))
        // An upload with fileId -1 is rejected and adds nothing, so only the upload with fileId 12
        // is listed.
        assertEquals(false, PictureDocUploadFunction(vm).apply(LPUploadDocModel().also { it.fileId = -1; it.url = "u" }))
        assertEquals(listOf("12 http://h/p.jpg"), vm.documents.map { it.id + " " + it.pageInfoModel.url })
        vm.docListUpdater.workerThread.interrupt()
    }

    @Test
    fun userListPutsTeacherAssistantsSelfThenAudience() {
        fun lists(self: LPUserModel, vararg users: LPUserModel): List<String> {
            val context = LPSDKContext().apply { teacherUser = LPUserModel("t", LPUserType.Teacher); currentUser = self }
            val subject = PublishSubject.create<List<IUserModel>>()
            val seen = subject.test()
            val manager = UserListManager(context, subject)
            users.forEach { manager.addUser(it) }
            manager.removeUser(LPUserModel("s1", LPUserType.Student))
            // Each add and the final removal emit one list, so the wait expects users.size + 1
            // emissions.
            AppTest.waitFor { seen.valueCount() == users.size + 1 }
            manager.workerThread.interrupt()
            return seen.values().map { list -> list.joinToString(",") { it.userId } }
        }
        val me = LPUserModel("me", LPUserType.Student)
        // The teacher comes from the context and leads every list, even before being added. Adding
        // self or the teacher again emits an unchanged list, and the assistant goes after the
        // teacher and before self.
        assertEquals(listOf("t,me,s1", "t,me,s1", "t,as,me,s1", "t,as,me,s1", "t,as,me"),
                lists(me, LPUserModel("s1", LPUserType.Student), me, LPUserModel("as", LPUserType.Assistant),
                        LPUserModel("t", LPUserType.Teacher)))
        // A teacher sees neither the teacher nor itself; an assistant with the own id is not listed.
        assertEquals(listOf("s1", ""), lists(LPUserModel("t", LPUserType.Teacher), LPUserModel("s1", LPUserType.Student)))
        // Removing s1, who was never added, still emits a list.
        assertEquals(listOf("t,as", "t,as"), lists(LPUserModel("as", LPUserType.Assistant), LPUserModel("as", LPUserType.Assistant)))
    }

    @Test
    fun chatQueueRetriesAfterASecondAndReplaysLoginMessagesNewestFirst() {
        val context = LPSDKContext()
        val vm = LPChatViewModel(context).also { it.emojiSet = "emoji" }
        val listener = ChatTaskQueueListener(vm)
        val queue = LPSDKTaskQueue()
        val item = object : LPSDKTaskQueue.TaskItem<String>() { override fun run() {} }
        // An item without an error does not pause the queue.
        assertFalse(listener.areYouNeedPauseTheTaskQueue(queue, item))
        item.error = IllegalStateException("offline")
        val start = System.currentTimeMillis()
        assertTrue(listener.areYouNeedPauseTheTaskQueue(queue, item))
        AppTest.waitFor { queue.retries == 1 }
        // Once the item carries an error, the queue pauses, and the retry is expected no sooner
        // than 1000 ms later.
        assertTrue(System.currentTimeMillis() - start >= 1000)

        val messages = List(2) { i -> LPMessageModel().also { it.content = "m$i" } }
        context.chatLoginModel.messageList.addAll(messages)
        val emitted = vm.messagesSubject.test()
        // Finishing the queue emits the login messages once, newest first, each parsed with the
        // view model's emojiSet.
        listener.onTaskQueueFinished(queue)
        emitted.assertValueCount(1)
        assertEquals(listOf("m1", "m0"), emitted.values()[0].map { it.content })
        assertTrue(messages.all { it.parsedWith == "emoji" })
    }

    @Test
    fun speakSurveyAndPageMappersPassTheirModelsOn() {
        val open = LPResRoomMediaControlModel()
        // Each speak-queue function sets its own speakAction on the model: "open", "close" or
        // "control". The open function returns the model it was given.
        assertSame(open, SpeakQueueOpenFunction.INSTANCE.apply(open))
        assertEquals("open", open.speakAction)
        assertEquals("close", (SpeakQueueCloseFunction.INSTANCE.apply(LPResRoomMediaControlModel()) as LPResRoomMediaControlModel).speakAction)
        assertEquals("control", SpeakQueueMediaControlFunction.INSTANCE.apply(LPResRoomMediaControlModel()).speakAction)

        val speak = LPSpeakQueueViewModel().also { it.applying = true }
        var timeouts = 0
        SpeakApplyTimeoutAction(speak, { timeouts++ }).run()
        // The timeout clears applying and calls the callback once.
        assertEquals(false to 1, speak.applying to timeouts)
        speak.applying = true
        // A null callback is allowed, and applying is still cleared.
        SpeakApplyTimeoutAction(speak, null).run()
        assertFalse(speak.applying)

        val statistic = Any()
        assertSame(statistic, SurveyStatisticMapper<Any, Any>(LPSurveyViewModel()).apply(LPResRoomSurveyStatisticWrapModel().also { it.statisticModel = statistic }))

        val ppt = LPPPTViewModel()
        val change = LPResRoomPageChangeModel()
        // With no listener set, the consumer must accept the change without throwing.
        PptPageChangeConsumer(ppt).accept(change)
        val pages = mutableListOf<String>()
        ppt.mListener = com.baijiayun.livecore.viewmodels.impl.PPTVM.LPPPTFragmentInterface { m, self -> pages += "${m === change} $self" }
        PptPageChangeConsumer(ppt).accept(change)
        // With a listener, the same change model is passed on, along with false for the self flag.
        assertEquals(listOf("true false"), pages)
    }

    @Test
    fun mediaEventHandlerMapsLevelsAndReportsErrorsAndBlocks() {
        val errors = mutableListOf<String>()
        val context = LPSDKContext().apply {
            teacherUser = LPUserModel("t", LPUserType.Teacher)
            roomErrorListener = OnLiveRoomListener { errors += "${it.code} ${it.message}" }
        }
        val stream = LPAVMediaModel().apply { mediaType = LPMediaType.Audio; userIpAddr = "10.0.0.1"; userPort = 8000; userLinkType = LPLinkType.UDP }
        val vm = LPMediaViewModel(context)
        vm.avManager = LPAVManagerImpl(context).apply {
            player = object : LPPlayer {
                override fun getChmUserStream() = ConcurrentHashMap(mapOf("t" to stream, "s" to LPAVMediaModel().also { it.userIpAddr = "h" }))
            }
            livePlayer = LivePlayer()
            recorder = LPRecorderImpl(livePlayer)
        }
        val handler = MediaEventHandler(vm)
        val levels = listOf(7, 4, 1, -1, 0).map { handler.onAVSpeechLevelReport(it); vm.volumeLevel.parameter }
        // Levels 7, 4 and 1 map to HIGH, MIDDLE and LOW, -1 also maps to LOW, and 0 maps to NONE.
        assertEquals(listOf(VolumeLevel.HIGH, VolumeLevel.MIDDLE, VolumeLevel.LOW, VolumeLevel.LOW, VolumeLevel.NONE), levels)

        handler.onPlayLag("t", 300)
        handler.onPlayLag("s", 300)
        // A lag for a user without a stream produces neither an error nor a report.
        handler.onPlayLag("nobody", 300)
        context.globalVM.networkConnected = false
        // While the network is marked disconnected, this lag adds no error, so only two lag errors
        // appear below.
        handler.onPlayLag("t", 300)
        handler.onPlaySwitch("t", LPLinkType.TCP, null, 5)
        handler.onAVConnectFailed("x")
        handler.onAVPlayFailed("x")
        handler.onOpenCameraFailed(false)
        handler.onOpenCameraFailed(true)
        handler.onOpenAudioRecordFailed(true)
        handler.onOpenAudioRecordFailed(false)
        // Errors are posted to the main looper, so none arrive until it is drained.
        assertEquals(emptyList<String>(), errors)
        shadowOf(Looper.getMainLooper()).idle()
        // The four camera and microphone failure calls yield one camera error and one microphone
        // error between them.
        assertEquals(listOf("-33 t", "-33 s", "-16 音视频服务器连接错误", "-17 音视频播放失败", "-9 打开摄像头失败", "-8 打开麦克风失败"), errors)
        // Only the teacher's stream gets a block report, carrying its address, lag and link type.
        // The switch report pairs the old and new addresses with the new link type.
        assertEquals(listOf("block true 10.0.0.1:8000 t 300 UDP", "change 1 false 10.0.0.1:8000 10.0.0.1:8000 5 TCP"), context.hubbleManager.reports)
        assertTrue(vm.avManager.livePlayer.isAudioAttached)

        val data = byteArrayOf(1, 2)
        handler.onAVAudioData(data)
        // The audio data is handed to the recorder as the same array, not a copy.
        assertSame(data, vm.avManager.recorder.audioData.parameter)
    }
}
