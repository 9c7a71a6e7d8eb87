/*
 * Checks the PPT pager adapter, the page manager, the laser receiver, whiteboard taps and
 * blackboard page changes on the AppTest base, whose server and waitFor are used for image loads
 * and timers. The pager test loads page images from a host under the reserved .invalid domain,
 * which cannot resolve, and expects the adapter to fall back to the backup server, record the
 * failed URL and ask ShapeVM for the page's shapes. It then reuses the same WhiteboardView at
 * another position. The remaining tests drive the arrows, edit mode, laser timer and tap and page
 * callbacks directly and check the state they leave.
 */
package com.mimedex.jiazhongxiao

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ppt.PPTPageManager
import app.ppt.PPTPagerAdapter
import blackboard.pager.BlackboardPageListener
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPShapeModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.livecore.ppt.smallblackboard.IWhiteboardViewCallback
import com.baijiayun.livecore.ppt.smallblackboard.SmallBlackboardView
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer
import com.baijiayun.livecore.ppt.whiteboard.Whiteboard
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel.DocModel
import com.baijiayun.livecore.viewmodels.impl.ShapeVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import whiteboard.laser.LaserShapeReceiver
import whiteboard.laser.WhiteboardTapListener

/** The live-class SDK's static PPT pager and page manager, laser pointer, whiteboard taps and blackboard pages. */
class LivePptTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun page(docId: String, index: Int, pageId: Int, url: String) = DocModel().also {
        it.docId = docId; it.index = index; it.pageId = pageId; it.url = url
    }

    @Test
    fun pagerLoadsPagesThroughTheBackupHostAndRecyclesWhiteboards() {
        val shapes = mutableListOf<String>()
        val docs = LPDocListViewModel()
        val pptView = PPTView(app).apply { shapeVM = ShapeVM { docId, page -> shapes += "$docId $page" }; docListVM = docs }
        val adapter = PPTPagerAdapter(pptView)
        val container = FrameLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(container)
        // Before any docs are added, the adapter still counts one page and shows it as a plain
        // ImageView.
        assertEquals(1, adapter.count)
        assertTrue(adapter.instantiateItem(container, 0) is ImageView)
        assertFalse(pptView.shapeDispatcher.welveLiaEnabled)
        assertEquals(3072, PPTPagerAdapter.maxBitmapSize)

        // server.url() has an http prefix; it is cut so the backup is a bare host, like host.
        val backup = server.url().removePrefix("http://")
        adapter.host = "unreachable.invalid"
        adapter.backupHosts = listOf(backup)
        // A page with pageId -1 asks for shapes by docId and index, giving "A 1". Page 0 has
        // pageId 3, so it later asks as "0 3".
        adapter.docList.addAll(listOf(page("0", 0, 3, "http://unreachable.invalid/files/course1.png"),
                page("A", 1, -1, "http://unreachable.invalid/files/course2.png")))
        val board = adapter.instantiateItem(container, 1) as WhiteboardView
        waitFor { shapes.size == 1 }
        assertEquals(listOf("A 1"), shapes)
        // Index 0 means the first backup host served the image after the primary failed.
        assertEquals(0, board.backupPicHostIndex)
        assertTrue(board.displayWidth > 0 && !board.loading)
        // The normal load appends a resize query bounded at 2048 to the path. The failed primary
        // URL is recorded once, and currentCDNUrl holds the backup URL prefixed with "pptView:".
        val scaled = "/files/course2.png?x-oss-process=image/resize,m_lfit,w_2048,h_2048"
        assertEquals(listOf("http://unreachable.invalid$scaled"), docs.pptLoadFailedRecords)
        assertEquals("pptView:http://$backup$scaled", docs.currentCDNUrl)

        // Zooming to scale 2 switches the board to the large picture. It is fetched again at
        // maxBitmapSize, 3072, and a second shape request follows.
        board.onScaleChangedListener.onScaleChange(2f, 1f, 1f)
        assertTrue(board.isLoadLargePic)
        waitFor { shapes.size == 2 }
        assertTrue(docs.currentCDNUrl.endsWith("w_3072,h_3072"))

        adapter.setEditMode(LPConstants.PPTEditMode.ShapeMode)
        assertEquals(LPConstants.PPTEditMode.ShapeMode, board.editMode)
        // Destroying an item marks the board destroyed and removes it from the dispatcher. The
        // next instantiateItem reuses the same view and rebinds it to page 0's docId and pageId.
        adapter.destroyItem(container, 1, board)
        assertTrue(board.destroyed && pptView.shapeDispatcher.whiteboards.isEmpty())
        assertSame(board, adapter.instantiateItem(container, 0))
        assertEquals("0 3", "${board.docId} ${board.pageId}")
        adapter.requestShapes(0)
        assertEquals("0 3", shapes.last())
        // A URL on another host is returned unchanged. So is a primary-host URL when index 1 is
        // past the end of the one-entry backup list.
        assertEquals("http://x.example/a.png", adapter.rewriteHost("http://x.example/a.png", 0))
        assertEquals("http://unreachable.invalid/a.png", adapter.rewriteHost("http://unreachable.invalid/a.png", 1))
    }

    @Test
    fun pageManagerFadesArrowsSetsEditModeAndJumps() {
        val pptView = PPTView(app).apply { maxPage = 1 }
        val manager = PPTPageManager(pptView).apply {
            leftImage = ImageView(app)
            rightImage = ImageView(app)
            whiteboard = WhiteboardView(app)
            welveLiaView = LPAnimPPTView(app)
            docList.addAll(listOf(page("A", 0, -1, "a"), page("A", 1, -1, "b")))
        }
        // On the first page the left arrow stays at full alpha 255 and the right takes 120. After
        // moving to page 1 the left takes 90, while the right keeps 120 rather than 80.
        manager.onBoardTouch(true, 100, false)
        manager.onBoardTouch(false, 120, false)
        assertEquals(255 to 120, manager.leftImage.imageAlpha to manager.rightImage.imageAlpha)
        manager.showPage(false, 1)
        manager.onBoardTouch(true, 90, false)
        manager.onBoardTouch(false, 80, false)
        assertEquals(90 to 120, manager.leftImage.imageAlpha to manager.rightImage.imageAlpha)
        // onTouchEnd sets both arrows' alpha to 0, and the whiteboard keeps the index 1 set by
        // showPage.
        manager.onTouchEnd()
        assertEquals(0 to 0, manager.leftImage.imageAlpha to manager.rightImage.imageAlpha)
        assertEquals(1, manager.whiteboard.index)

        manager.showPage(true, 0)
        assertEquals(0 to 0, manager.currentPage to manager.welveLiaView.page)
        // When the view is editable, applyEditMode selects shape mode with the doodle shape; when
        // it is not, it returns to normal.
        pptView.isEditable = true
        manager.applyEditMode()
        assertEquals(LPConstants.PPTEditMode.ShapeMode to LPConstants.ShapeType.Doodle, manager.whiteboard.editMode to manager.whiteboard.customShapeType)
        pptView.isEditable = false
        manager.applyEditMode()
        assertEquals(LPConstants.PPTEditMode.Normal, manager.whiteboard.editMode)
        manager.setImagesVisible(false)
        assertEquals(View.GONE, manager.rightImage.visibility)

        // The views are kept before release because release destroys them and sets the manager's
        // references to null.
        val board = manager.whiteboard
        val anim = manager.welveLiaView
        manager.release()
        assertTrue(board.destroyed && anim.destroyed && manager.leftImage == null)
    }

    @Test
    fun laserTapsAndBlackboardPages() {
        val layer = LaserShapeLayer(app)
        val receiver = LaserShapeReceiver(layer)
        // Only a shape whose id is "laser" is taken; a "pen" shape leaves laserShape null.
        receiver.updateShapeInfo(LPResRoomShapeSingleModel().also { it.shape = LPShapeModel().apply { id = "pen" } })
        assertEquals(null, layer.laserShape)
        val laser = LPResRoomShapeSingleModel().also { it.shape = LPShapeModel().apply { id = "laser" } }
        receiver.updateShapeInfo(laser)
        // The second update disposes the first timer and starts another, and the shape stays
        // valid.
        val first = layer.timer
        receiver.updateShapeInfo(laser)
        assertTrue(layer.laserShape.valid && first.isDisposed && !layer.timer.isDisposed)
        // The timer hides the laser 3 seconds after its last update.
        waitFor { !layer.laserShape.valid }

        val board = WhiteboardView(app)
        val taps = WhiteboardTapListener(board)
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12f, 34f, 0)
        // With no listeners set, both tap handlers still return true.
        assertTrue(taps.onSingleTapConfirmed(tap) && taps.onDoubleTap(tap))
        val seen = mutableListOf<String>()
        // The single-tap handler passes the board's root view and the event's x and y, 12 and 34.
        board.onViewTapListener = com.baijiayun.livecore.ppt.photoview.OnViewTapListener { v, x, y -> seen += "tap ${v === board.rootView} $x $y" }
        board.onDoubleTapListener = com.baijiayun.livecore.ppt.photoview.OnDoubleTapListener { seen += "double" }
        taps.onSingleTapConfirmed(tap)
        taps.onDoubleTap(tap)
        assertEquals(listOf("tap true 12.0 34.0", "double"), seen)

        val blackboard = SmallBlackboardView()
        blackboard.layerList.addAll(listOf(Whiteboard(app), Whiteboard(app)))
        val pages: ViewPager.OnPageChangeListener = BlackboardPageListener(blackboard)
        // A page selected before whiteboardViewCallback is set reports nothing. After that, page 1
        // passes layerList[1], and page 2, past the two layers, adds nothing, so seen grows by
        // one.
        pages.onPageSelected(1)
        blackboard.whiteboardViewCallback = IWhiteboardViewCallback { position, layer1 -> seen += "page $position ${layer1 === blackboard.layerList[1]}" }
        pages.onPageSelected(1)
        pages.onPageSelected(2)
        assertEquals("page 1 true", seen.last())
        assertEquals(3, seen.size)
    }
}
