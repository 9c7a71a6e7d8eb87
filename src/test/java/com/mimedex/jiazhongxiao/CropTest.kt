package com.mimedex.jiazhongxiao

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.view.View
import android.widget.ImageButton
import app.crop.handler.CenterMoveHandler
import app.crop.handler.CornerMoveHandler
import app.crop.handler.HorizontalEdgeHandler
import app.crop.handler.VerticalEdgeHandler
import app.cropper.ui.CameraClickListener
import app.cropper.ui.CheckboxClickListener
import app.cropper.ui.EditResultRunnable
import app.cropper.ui.GalleryFinishHandler
import app.cropper.ui.PhotoItemClickListener
import app.cropper.ui.ToggleTitleRunnable
import app.cropper.ui.ViewTapToggler
import com.baijiahulian.common.cropper.cropwindow.edge.Edge
import com.baijiahulian.common.cropperv2.FunctionConfig
import com.baijiahulian.common.cropperv2.ImageCropProxy
import com.baijiahulian.common.cropperv2.PhotoEditActivity
import com.baijiahulian.common.cropperv2.PhotoPreviewActivity
import com.baijiahulian.common.cropperv2.PhotoSelectActivity
import com.baijiahulian.common.cropperv2.PhotoSelectViewModel
import com.baijiahulian.common.cropperv2.model.PhotoFolderInfo
import com.baijiahulian.common.cropperv2.model.PhotoInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Tests the image cropper: the crop-window edge handlers, and the photo picker, preview and edit
 * screens built on ImageCropProxy.mFunctionConfig. The edge cases set the four static Edge
 * coordinates, move one handler and read them back. All four are reset before each move because
 * they are shared. Before every test the picker opens with a fresh config and waits for its 0/9
 * title. The tests call the click listeners and runnables directly, then read the selected list,
 * the title and the started intents.
 */
class CropTest : AppTest() {
    private fun edges(left: Int, top: Int, right: Int, bottom: Int) {
        Edge.LEFT.coordinate = left.toFloat()
        Edge.TOP.coordinate = top.toFloat()
        Edge.RIGHT.coordinate = right.toFloat()
        Edge.BOTTOM.coordinate = bottom.toFloat()
    }

    /**
     * Coordinates in Edge.values() order, which the assertions read as left, top, right, bottom.
     */
    private fun edges() = Edge.values().map { it.coordinate.toInt() }

    @Test
    fun edgeHandlersKeepTheRatioAndTheImageBounds() {
        val image = Rect(0, 0, 400, 400)
        edges(100, 100, 300, 300)
        // Centering at x 350 would put the right side at 450, past the image's 400, so the window
        // stops at 200 to 400; y 200 is already its center.
        CenterMoveHandler().moveBy(350f, 200f, 1f, image, 10f)
        assertEquals(listOf(200, 100, 400, 300), edges())

        edges(100, 100, 300, 300)
        HorizontalEdgeHandler(Edge.TOP).moveBy(0f, 50f, 1f, image, 10f)
        // Top to 50 makes the window 250 high; with the 1f ratio the width becomes 250 too, grown
        // equally on both sides to 75 and 325.
        assertEquals(listOf(75, 50, 325, 300), edges())
        edges(0, 100, 200, 300)
        HorizontalEdgeHandler(Edge.TOP).moveBy(0f, 50f, 1f, image, 10f)
        // Here the left edge already sits on the image's left bound, so the needed widening cannot
        // happen and every edge stays put.
        assertEquals(listOf(0, 100, 200, 300), edges())

        edges(100, 100, 300, 300)
        VerticalEdgeHandler(Edge.RIGHT).moveBy(350f, 0f, 1f, image, 10f)
        // Right to 350 widens by 50, so top and bottom each move 25 to keep the window square: 75
        // and 325.
        assertEquals(listOf(100, 75, 350, 325), edges())

        edges(100, 100, 300, 300)
        CornerMoveHandler(Edge.TOP, Edge.LEFT).moveBy(50f, 80f, 1f, image, 10f)
        // The top-left corner at (50, 80) would give 250 by 220; the window is kept square at 250,
        // so top follows left to 50.
        assertEquals(listOf(50, 50, 300, 300), edges())
    }

    private val photos = (0..11).map { PhotoInfo("/sdcard/p$it.jpg") }
    private lateinit var select: PhotoSelectActivity
    private lateinit var adapter: PhotoSelectViewModel.PhotoAdapter

    @Before
    fun openPicker() {
        // A fresh config per test, since selections and mode flags live on this static field.
        ImageCropProxy.mFunctionConfig = FunctionConfig()
        select = Robolectric.buildActivity(PhotoSelectActivity::class.java).create().get()
        waitFor { select.title == "0/9" }
        // Built over the activity's view model, so listeners given this adapter act on this
        // picker.
        adapter = PhotoSelectViewModel.PhotoAdapter(select.mViewModel)
    }

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    private fun previewed(activity: Activity) = started(activity).let {
        (it.getSerializableExtra("photos") as List<PhotoInfo>)[it.getIntExtra("position", -1)].photoPath
    }

    @Test
    fun folderAndPhotoClicksShowAndPreviewThePhotos() {
        assertEquals("all", select.mSelectFolder.folderName)
        select.mAllPhotoFolders += PhotoFolderInfo("camera").also { it.photoList += photos }
        // Position 1 is the added camera folder after the all folder; clicking it shows its photos
        // and sets the panel flag.
        select.mFoldersAdapter.getView(1, null, null).performClick()
        assertEquals(photos, select.mViewModel.mCurPhotos)
        assertTrue(select.mViewModel.folderPanelShown)

        ImageCropProxy.mFunctionConfig.multiModel = true
        // Positions run one ahead of photo indexes: 3 for p2, 8 for p7, 1 for p0.
        PhotoItemClickListener(adapter, 3, photos[2]).onClick(null)
        assertEquals("/sdcard/p2.jpg", previewed(select))

        ImageCropProxy.mFunctionConfig.multiModel = false
        PhotoItemClickListener(adapter, 8, photos[7]).onClick(null)
        assertEquals("/sdcard/p7.jpg", previewed(select))
        // In single mode the click also selects the photo, and p7 must be the only key.
        assertEquals(listOf("/sdcard/p7.jpg"), ImageCropProxy.mFunctionConfig.selectedList.keys.toList())

        ImageCropProxy.mFunctionConfig.enableCrop = true
        PhotoItemClickListener(adapter, 1, photos[0]).onClick(null)
        // With cropping enabled, the single-mode click opens the edit screen instead of the
        // preview.
        assertEquals(PhotoEditActivity::class.java.name, started(select).component!!.className)
    }

    @Test
    fun checkboxSelectsUpToTheMaximumAndCameraAsksForItsPermission() {
        ImageCropProxy.mFunctionConfig.maxSize = 1
        val box = ImageButton(select)
        fun icon() = shadowOf(box.drawable).createdFromResId
        // With a maximum of 1, this check takes the slot and the title shows 1/1. A second photo
        // is refused with a toast and the selection is unchanged. Checking the first again
        // unselects it.
        CheckboxClickListener(adapter, photos[0], box).onClick(box)
        assertEquals(R.drawable.common_crop_ic_checkbox_checked, icon())
        assertEquals("1/1", select.title)
        CheckboxClickListener(adapter, photos[1], box).onClick(box)
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("/sdcard/p0.jpg"), ImageCropProxy.mFunctionConfig.selectedList.keys)
        CheckboxClickListener(adapter, photos[0], box).onClick(box)
        assertEquals(R.drawable.common_crop_ic_checkbox_unchecked, icon())
        assertEquals("0/1", select.title)

        CameraClickListener(adapter).onClick(null)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(select).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun tapsToggleThePreviewTitleAndTheEditedPhotoIsTheResult() {
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java).create().get()
        // A tap hides the title bar, the runnable shows it again, and the finish handler closes
        // the preview whatever the message.
        ViewTapToggler(preview).onViewTap(preview.mTitleBar, 1f, 2f)
        assertEquals(View.GONE, preview.mTitleBar.visibility)
        ToggleTitleRunnable(preview).run()
        assertEquals(View.VISIBLE, preview.mTitleBar.visibility)
        GalleryFinishHandler(preview).handleMessage(Message.obtain())
        assertTrue(preview.isFinishing)

        photos.take(2).forEach { ImageCropProxy.mFunctionConfig.selectedList[it.photoPath] = it }
        val edit = Robolectric.buildActivity(PhotoEditActivity::class.java).create().get()
        edit.mPhotoInfo = photos[5]
        edit.mCropView.setImageBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // Applying the edit replaces the two preselected entries with the edited photo alone,
        // clears the crop view's bitmap and finishes with RESULT_OK.
        EditResultRunnable(edit).run()
        assertEquals(listOf(photos[5]), ImageCropProxy.mFunctionConfig.selectedList.values.toList())
        assertNull((edit.mCropView.drawable as BitmapDrawable).bitmap)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(edit.isFinishing)
    }
}
