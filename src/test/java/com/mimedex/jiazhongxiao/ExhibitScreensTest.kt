/*
 * Exercises the exhibit screens under Robolectric against the API from NetworkManager.getApi().
 * The screens covered are the own-exhibit list with its edit-mode delete, the detail screen with
 * pictures, paged comments and a comment popup, the path for a missing exhibit, and the publish
 * screen from the permission request through the picker result to the upload. Each test first
 * seeds data through ApiRepository calls wrapped in result, then builds the activity. It then
 * polls the views with waitFor, because loads finish on later turns of the main looper. Backend
 * state is checked afterwards through PageTest.load on page sources, so each test covers both the
 * screen and what the server holds.
 */
package com.mimedex.jiazhongxiao

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.api.repo.ApiRepository
import app.net.NetworkManager
import app.page.ExhibitPageSource
import app.page.ExhibitShowPageSource
import com.mimedex.jiazhongxiao.ListScreensTest.Companion.emptyShown
import com.mimedex.jiazhongxiao.ListScreensTest.Companion.rows
import com.mimedex.jiazhongxiao.base.refresh.impl.HeaderWrapperAdapter
import com.mimedex.jiazhongxiao.ui.ShowBigImageActivity
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity
import com.mimedex.jiazhongxiao.util.Token2UrlFunc
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity
import java.io.File
import java.time.Duration

class ExhibitScreensTest : AppTest() {
    private val repo = ApiRepository()

    /**
     * Each picture is passed as a Token2UrlFunc.InputInfo built from its path and file, and the
     * content is always "内容". The listing is loaded only after result returns, and its first entry
     * is taken as the exhibit just published, so callers get that exhibit's producteOid.
     */
    private fun publish(oid: String?, title: String, pictures: List<File> = emptyList()): String {
        result<Any> { ok, err -> repo.publishExhibit(oid, title, "内容", pictures.map { Token2UrlFunc.InputInfo(it.path, it) }, ok, err) }
        return PageTest.load(ExhibitPageSource(NetworkManager.getApi())).datas[0].producteOid
    }

    @Test
    fun myExhibitsShowDeleteButtonsInEditModeAndDeleteOnTheServer() {
        // The screen is expected to list exactly this one exhibit, published under the new
        // student's userOid.
        publish(newStudent().userOid, "我的画")
        val screen = Robolectric.buildActivity(MyExhibitActivity::class.java).setup().get()
        waitFor { rows(screen) == listOf("我的画") }
        val delete = screen.findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.delete)
        // Outside edit mode the delete button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, delete.visibility)
        screen.findViewById<View>(R.id.rightImage).performClick()
        waitFor { delete.visibility == View.VISIBLE }
        delete.performClick()
        // Both the empty view and an empty row list are awaited, so the screen has reloaded after
        // the delete; the next line then confirms the server side.
        waitFor { emptyShown(screen) && rows(screen).isEmpty() }
        assertEquals(0, PageTest.load(ExhibitPageSource(NetworkManager.getApi())).datas.size)
    }

    @Test
    fun anExhibitShowsItsDetailsAndPicturesPagesItsCommentsAndTakesANewOne() {
        val user = newStudent()
        val picture = File.createTempFile("tree", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val oid = publish(user.userOid, "树", listOf(picture))
        // Eleven comments are one more than the first page of ten awaited below, so the eleventh
        // can only appear once scrolling loads the next page.
        repeat(11) { n -> result<Any> { ok, err -> repo.commentExhibit(oid, user.userOid, "评论$n", ok, err) } }
        val screen = Robolectric.buildActivity(ExhibitDetailActivity::class.java, Intent(App.instance, ExhibitDetailActivity::class.java).putExtra("", oid)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // The innerAdapter count leaves out the rows the HeaderWrapperAdapter adds, so itemCount
        // counts comments only.
        val comments = (list.adapter as HeaderWrapperAdapter).innerAdapter
        // The wait covers both the first comment page and the single picture cell bound in the
        // header view holder.
        waitFor { comments.itemCount == 10 && screen.viewHolder.getView<RecyclerView>(R.id.picList).childCount == 1 }
        assertEquals("内容", screen.viewHolder.getView<TextView>(R.id.tvComment).text)

        // Clicking the picture cell starts ShowBigImageActivity and passes the exhibit's imgeUrl,
        // which the listing confirms.
        screen.viewHolder.getView<RecyclerView>(R.id.picList).getChildAt(0).findViewById<ImageView>(R.id.add).performClick()
        val big = shadowOf(screen).nextStartedActivity
        assertEquals(ShowBigImageActivity::class.java.name, big.component!!.className)
        assertEquals(PageTest.load(ExhibitPageSource(NetworkManager.getApi())).datas[0].imgeUrl, big.getStringExtra(""))

        // Reaching the end of the first ten comments asks for the next page, which brings the
        // count to 11.
        list.scrollToPosition(10)
        waitFor { comments.itemCount == 11 }

        screen.findViewById<View>(R.id.rightImage).performClick()
        val popup = screen.commentPop.contentView
        // With an empty comment field, submitting only shows the "请输入评论" toast, and the popup
        // stays open for the second try.
        popup.findViewById<View>(R.id.submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入评论" }
        popup.findViewById<EditText>(R.id.comment).setText("好看")
        popup.findViewById<View>(R.id.submit).performClick()
        // A successful submit closes the popup and reloads the comments from the first page, so
        // the count drops back to 10. Scrolling to the end again gives 12: the eleven seeded
        // comments plus the new one.
        waitFor { !screen.commentPop.isShowing && comments.itemCount == 10 }
        list.scrollToPosition(0)
        // The wait makes sure the list is back at its top before the next scroll to the end asks
        // for the second page.
        waitFor { !list.canScrollVertically(-1) }
        list.scrollToPosition(10)
        waitFor { comments.itemCount == 12 }
    }

    @Test
    fun anExhibitThatIsGoneIsToldAndClosesTheLoadingView() {
        // No exhibit has the oid "P404", so the screen must show the "作品不存在" toast and also
        // dismiss its loading dialog.
        val screen = Robolectric.buildActivity(ExhibitDetailActivity::class.java, Intent(App.instance, ExhibitDetailActivity::class.java).putExtra("", "P404")).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() == "作品不存在" }
        assertEquals(false, screen.loadingDialog.isShowing)
    }

    @Test
    fun publishingAsksForThePicturePermissionThenUploadsThePicturesAndIssuesTheExhibit() {
        newStudent()
        val screen = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        // With nothing selected yet, the first cell of selectPic is the add cell.
        val add = { screen.findViewById<RecyclerView>(R.id.selectPic).getChildAt(0).performClick() }
        // Without the permission, the click only requests READ_EXTERNAL_STORAGE; the picker starts
        // on the second click, after the grant.
        add()
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        add()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(LPhotoPickerActivity::class.java.name, picker.intent.component!!.className)
        val picture = File.createTempFile("sun", ".png").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        // Nine pictures leave no add cell; deleting one tells the list that the add cell is back.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, ArrayList(List(9) { picture.path })))
        val cells = screen.findViewById<RecyclerView>(R.id.selectPic)
        // The main looper runs for 50 ms before the observer is registered, so any insertion
        // posted while the nine-picture result is handled stays out of the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        var inserted = 0
        cells.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += count }
        })
        // After this delete, itemCount stays 9: eight pictures plus the add cell, which is the one
        // inserted item.
        cells.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        assertEquals(listOf(9, 1), listOf(cells.adapter!!.itemCount, inserted))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, arrayListOf(picture.path)))
        assertEquals(2, screen.selectedPics.size)

        screen.findViewById<EditText>(R.id.eidtTitle).setText("太阳")
        screen.findViewById<View>(R.id.publish).performClick()
        waitFor { screen.isFinishing }
        // The newest exhibit in the listing is expected to be the one just published from the
        // screen.
        val mine = PageTest.load(ExhibitPageSource(NetworkManager.getApi())).datas[0]
        assertEquals("太阳", mine.title)
        // The bytes read back from imgeUrl must equal the temp file's bytes, which shows the file
        // itself was uploaded.
        assertEquals(listOf(9, 8, 7), java.net.URL(mine.imgeUrl as String).readBytes().map { it.toInt() })
        assertEquals("太阳", PageTest.load(ExhibitShowPageSource(NetworkManager.getApi())).datas[0].title)
    }
}
