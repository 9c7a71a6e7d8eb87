/*
 * Runs the student account flows end to end through ApiRepository against the test server:
 * registration by texted code, login, password reset, profile save with an avatar, scholarship
 * exchange and recharge orders. Each call goes through result, which gives the repository its
 * success and error callbacks and returns what came back. A result of 0 means success, and 1 means
 * a refusal with a message. Passwords always pass through Md5Util before they reach the
 * repository.
 */
package com.mimedex.jiazhongxiao

import app.api.repo.ApiRepository
import app.core.CourseRepository
import app.core.Md5Util
import com.mimedex.jiazhongxiao.data.AccountInfo
import com.mimedex.jiazhongxiao.data.MyAcountResponse
import com.mimedex.jiazhongxiao.data.RechargeOrderResponse
import com.mimedex.jiazhongxiao.data.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.net.URL

class AccountTest : AppTest() {
    private val repo = ApiRepository()

    /**
     * Collects every String posted on the default EventBus while registered; with the default
     * thread mode, each one arrives on the posting thread.
     */
    class Events {
        val posted = mutableListOf<String>()

        @Subscribe
        fun on(event: String) {
            posted += event
        }
    }

    @Test
    fun registerTakesOnlyTheTextedCodeAndOnlyOnce() {
        val tel = "13712345678"
        // The code is requested first, so the server has one to hand back by phone number.
        result<String> { ok, err -> repo.getValidateCode(tel, 1, ok, err) }
        val code = server.smsCode(tel)
        // Prefixing an x makes the code wrong while leaving the real one unused, so the next
        // attempt with it can still succeed.
        val wrong = result<String> { ok, err -> repo.registerStudent(tel, "x$code", Md5Util.getMD5("pw"), ok, err) }
        assertEquals(1 to "验证码错误", wrong.result to wrong.msg)
        assertEquals(0, result<String> { ok, err -> repo.registerStudent(tel, code, Md5Util.getMD5("pw"), ok, err) }.result)
        // Once the phone is registered, a second request for a code of the same type is refused.
        val again = result<String> { ok, err -> repo.getValidateCode(tel, 1, ok, err) }
        assertEquals(1 to "该手机号已注册", again.result to again.msg)
    }

    @Test
    fun loginChecksThePasswordAndTheAppKeepsTheUser() {
        val user = newStudent("right")
        val tel = user.userName!!
        val wrong = result<UserInfo> { ok, err -> repo.login(tel, Md5Util.getMD5("wrong"), ok, err) }
        assertEquals(1 to "账号或密码错误", wrong.result to wrong.msg)

        // The wrong password did not change the current user: it still has the userOid that
        // newStudent created.
        assertTrue(CourseRepository.instance.isLoggedIn)
        assertEquals(user.userOid, CourseRepository.instance.userInfo!!.userOid)
        // Clearing App.instance.userInfo is enough for CourseRepository to report a logout, and
        // App.instance.userOid follows to null.
        App.instance.userInfo = null
        assertFalse(CourseRepository.instance.isLoggedIn)
        assertEquals(null, App.instance.userOid)
    }

    @Test
    fun passwordResetTakesTheCodeForTheRegisteredPhone() {
        val tel = newStudent("old").userName!!
        // The reset takes the code the server holds for this registered phone.
        result<String> { ok, err -> repo.getValidateCode(tel, 2, ok, err) }
        val reset = result<UserInfo> { ok, err -> repo.resetPassword(tel, server.smsCode(tel), Md5Util.getMD5("new"), ok, err) }
        assertEquals(0, reset.result)
        // After the reset, the old password is refused (1) and the new one works (0).
        assertEquals(1, result<UserInfo> { ok, err -> repo.login(tel, Md5Util.getMD5("old"), ok, err) }.result)
        assertEquals(0, result<UserInfo> { ok, err -> repo.login(tel, Md5Util.getMD5("new"), ok, err) }.result)
        // A reset code for a phone that never registered is refused with a message.
        val unknown = result<String> { ok, err -> repo.getValidateCode("13600000000", 2, ok, err) }
        assertEquals(1 to "该手机号未注册", unknown.result to unknown.msg)
    }

    @Test
    fun profileSaveUploadsTheAvatarAndTheAppFetchesTheUserAgain() {
        val user = newStudent()
        // Three known bytes let the uploaded file be compared byte for byte with what the saved
        // headPhoto URL serves.
        val avatar = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        val saved = result<UserInfo> { ok, err -> repo.updateUserWithAvatar(user.userOid, avatar.path, "小李", "2", "2015-06-01 00:00:00", ok, err) }.obj
        // Sex code "2" comes back from sexStr() as "女".
        assertEquals("小李" to "女", saved.userName to saved.sexStr())
        assertArrayEquals(byteArrayOf(9, 8, 7), URL(saved.headPhoto).readBytes())

        // Registered before fetchUserInfo, so no posted event is missed, and unregistered before
        // the asserts, so nothing posted later changes the list.
        val events = Events().also { EventBus.getDefault().register(it) }
        CourseRepository.instance.fetchUserInfo()
        waitFor { events.posted.isNotEmpty() }
        EventBus.getDefault().unregister(events)
        // Exactly one "account" event is expected, and the app's kept user then shows the saved
        // name.
        assertEquals(listOf("account"), events.posted)
        assertEquals("小李", App.instance.userInfo!!.userName)
    }

    @Test
    fun exchangeTurnsScholarshipIntoHoursOnlyAsFarAsItGoes() {
        val user = newStudent()
        // A new student has no scholarship, so even an exchange of 1 is refused.
        val refused = result<String> { ok, err -> repo.exchangeBursary(user.userOid, "1", ok, err) }
        assertEquals(1 to "您的奖学金不足", refused.result to refused.msg)
        server.credit(user.userOid, 0, 5)
        // After the credit, exchanging 3 leaves burse 2 and money 3, with a single record of burse
        // 3.
        assertEquals(0, result<String> { ok, err -> repo.exchangeBursary(user.userOid, "3", ok, err) }.result)
        val account = result<MyAcountResponse> { ok, err -> repo.getMyAccount(user.userOid, ok, err) }.obj
        assertEquals(2 to 3, account.accountInfo.burse.toInt() to account.accountInfo.money.toInt())
        assertEquals(listOf(5 to 3), account.burseAccountRecordList.map { it.useMethod to it.burse })
    }

    @Test
    fun rechargeOrdersAreSignedButNeverCredited() {
        val user = newStudent()
        val order = result<RechargeOrderResponse> { ok, err -> repo.createRechargeOrder(user.userOid, "100", 1, ok, err) }.obj
        assertEquals(1, order.type)
        // The pay signature carries the requested amount 100, yet the money balance stays 0
        // because creating an order credits nothing.
        assertTrue(order.paySign.contains("total_amount=100"))
        val balance = result<AccountInfo> { ok, err -> repo.getAccountInfo(user.userOid, ok, err) }.obj
        assertEquals(0, balance.money.toInt())
    }
}
