/*
 * Covers list screens that fill from the server or fall back to an empty view. The companion
 * helpers are shared with other screen tests. rows reads the text of the RecyclerView's attached
 * children only, so it counts visible rows, not adapter items. logIn stores the user returned by
 * login, sent with an MD5 of the password, in App.instance.userInfo.
 */
package com.mimedex.jiazhongxiao

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.api.repo.ApiRepository
import app.core.Md5Util
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.my.MessgeListActivity
import com.mimedex.jiazhongxiao.ui.my.PersonalHonorActivity
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ListScreensTest : AppTest() {
    companion object {
        fun rows(screen: android.app.Activity, id: Int = R.id.list, text: Int = R.id.title): List<String> {
            val list = screen.findViewById<RecyclerView>(id)
            // Each child must contain a TextView with the given id, or findViewById returns null
            // and reading its text fails.
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(text).text.toString() }
        }

        fun emptyShown(screen: android.app.Activity) = screen.findViewById<RYEmptyView>(R.id.emptyview).visibility == View.VISIBLE

        fun logIn(tel: String = "13800000001", password: String = "123456") {
            App.instance.userInfo = result<UserInfo> { ok, err -> ApiRepository().login(tel, Md5Util.getMD5(password), ok, err) }.obj
        }
    }

    @Test
    fun messagesFillTheListFromTheServer() {
        logIn()
        val screen = Robolectric.buildActivity(MessgeListActivity::class.java).setup().get()
        // Waiting for two rows, and not for the first one, keeps the order check below from seeing
        // a half-bound list.
        waitFor { rows(screen).size == 2 }
        assertEquals(listOf("寒假课表", "作业提醒"), rows(screen))
        assertEquals(false, emptyShown(screen))
    }

    @Test
    fun honorsShowTheEmptyViewWhenThereAreNone() {
        newStudent()
        // A new student has no honors, so the empty view shows and the adapter has zero items.
        val none = Robolectric.buildActivity(PersonalHonorActivity::class.java).setup().get()
        waitFor { emptyShown(none) }
        assertEquals(0, none.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)

        logIn()
        val some = Robolectric.buildActivity(PersonalHonorActivity::class.java).setup().get()
        // The honor rows put their text in R.id.textView rather than the default R.id.title.
        waitFor { rows(some, text = R.id.textView).isNotEmpty() }
        assertEquals(listOf("阅读之星"), rows(some, text = R.id.textView))
    }
}
