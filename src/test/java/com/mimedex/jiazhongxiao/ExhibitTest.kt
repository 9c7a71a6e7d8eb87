/*
 * Runs the exhibit flow through ApiRepository alone, with no screen. It publishes with one
 * picture, checks the listing, the uploaded bytes and the show listing, then adds a comment and
 * deletes the exhibit. Each step is confirmed by loading a page source from
 * NetworkManager.getApi().
 */
package com.mimedex.jiazhongxiao

import app.api.repo.ApiRepository
import app.net.NetworkManager
import app.page.CommentPageSource
import app.page.ExhibitPageSource
import app.page.ExhibitShowPageSource
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.util.Token2UrlFunc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.io.File
import java.net.URL

class ExhibitTest : AppTest() {
    private val repo = ApiRepository()

    @Test
    fun publishUploadsThePicturesThenCommentAndDelete() {
        val user = newStudent()
        val picture = File.createTempFile("flower", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        result<Any> { ok, err -> repo.publishExhibit(user.userOid, "花", "我画的花", listOf(Token2UrlFunc.InputInfo(picture.path, picture)), ok, err) }

        val mine = PageTest.load(ExhibitPageSource(NetworkManager.getApi())).datas
        assertEquals(listOf("花"), mine.map { it.title })
        val exhibit = mine[0]
        // The URL is fetched and its bytes compared with the four bytes written to the temp file.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), URL(exhibit.imgeUrl as String).readBytes())
        assertEquals("花", PageTest.load(ExhibitShowPageSource(NetworkManager.getApi())).datas[0].title)

        result<Any> { ok, err -> repo.commentExhibit(exhibit.producteOid, user.userOid, "好看", ok, err) }
        // Setting keyword to the exhibit's producteOid restricts the loaded comments to this
        // exhibit.
        val comments = PageTest.load(CommentPageSource(NetworkManager.getApi()).apply { keyword = exhibit.producteOid }).datas
        assertEquals(listOf("好看"), comments.map { it.content })

        // Deleting goes through answer typed as ResultBase, not result, and the listing must be
        // empty afterwards.
        answer<ResultBase<*>> { ok, err -> repo.deleteExhibits(user.userOid, exhibit.producteOid, ok, err) }
        assertEquals(0, PageTest.load(ExhibitPageSource(NetworkManager.getApi())).datas.size)
    }
}
