/*
 * Runs MainActivity end to end under Robolectric against AppTest's test server. It covers login,
 * registration, password reset, settings, the privacy prompt, header search, and the home, show,
 * chat and mine tabs. Each test launches through launch(), which waits for the home list's server
 * data, then clicks views and checks toasts, dialogs, the user stored on App and the screens
 * started. Started screens are read by draining the activity's started-intent queue, so each check
 * sees only the intents started since the previous one. Server answers are awaited with waitFor,
 * and timers move forward with settle().
 */
package com.mimedex.jiazhongxiao

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.api.repo.ApiRepository
import app.core.CourseRepository
import app.core.Md5Util
import app.main.callbacks.MineFragment
import com.bigkoo.convenientbanner.ConvenientBanner
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import com.netease.nim.uikit.recent.RecentContactsFragment
import com.netease.nimlib.ChatClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity

class MainTest : AppTest() {
    @Before
    fun loggedOutAfterFirstRun() {
        App.instance.userInfo = null
        CourseRepository.getInstance().isShowPrivacyAgreement = false
    }

    /** MainActivity as the launcher starts it, with the home tab's data in and laid out. */
    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The home data arrives asynchronously. Waiting for the recommended list means no test
        // acts on an empty home tab.
        waitFor { main.findViewById<RecyclerView>(R.id.recommendedCourseList).adapter!!.itemCount > 0 }
        settle()
        return main
    }

    /**
     * Moves the main looper's clock forward by time, 50 ms by default, and runs whatever falls
     * due. Longer spans drive countdowns and pager timers.
     */
    private fun settle(time: Duration = Duration.ofMillis(50)) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /** The last screen that [activity] started, with its extras. */
    private fun lastStarted(activity: Activity): Intent? = generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull()

    /**
     * Fails with a null-pointer error when nothing has been started since the last drain.
     */
    private fun started(activity: Activity): Intent = lastStarted(activity)!!

    private fun text(view: View) = (view as TextView).text.toString()

    /**
     * Searches the view tree depth-first for the first EditText, giving null when there is none.
     * Used on the nickname dialog's decor view.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    /**
     * Fills code and password before clicking, so one helper serves login, register and reset. The
     * code stays empty for a plain login.
     */
    private fun MainActivity.fill(account: String, password: String, code: String = "") {
        loginPop.view.maccountNumber!!.editContext.setText(account)
        loginPop.view.mverificationCode!!.editContext.setText(code)
        loginPop.view.mpassword!!.editContext.setText(password)
        loginPop.view.mbtn!!.performClick()
    }

    /** The login dialog's fields, code button, main button and both links lie whole inside its fixed box. */
    private fun MainActivity.loginFits() {
        // Layout has to run first, so the widths and screen positions below are real.
        settle()
        // The screen rectangle of a view, from its on-screen location and size.
        fun bounds(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // The fixed box is the grandparent of the dialog's content view.
        val box = bounds(loginPop.view.parent.parent as View)
        with(loginPop.view) {
            // Only shown views are checked, since each mode hides some of them. Each one must be
            // non-empty and lie wholly inside the box.
            listOf(maccountNumber!!.editContext, mverificationCode!!.editContext, mtvVerificationCode!!, mpassword!!.editContext, mbtn!!, mleftText!!, mrightText!!)
        }.filter { it.isShown }.map(::bounds).forEach { assertTrue("$it in $box", !it.isEmpty && box.contains(it)) }
    }

    /**
     * True only when the answer is a ResultBase with result 0. An error answer fails the cast and
     * gives false. The password is sent as its MD5.
     */
    private fun canLogIn(tel: String, password: String) =
        (answer<ResultBase<UserInfo>> { ok, err -> ApiRepository().login(tel, Md5Util.getMD5(password), ok, err) } as? ResultBase<*>)?.result == 0

    @Test
    fun startShowsTheHomeTabFromTheServerAndAsksALoggedOutUserToLogIn() {
        val main = launch()
        assertTrue(main.findViewById<TextView>(R.id.tabHome).isSelected)
        // The teacher pager's three pages come from the home data loaded in launch().
        assertEquals(3, main.findViewById<ViewPager>(R.id.teacherViewPager).adapter!!.count)
        assertEquals("未登录", text(main.findViewById(R.id.tvUserName)))
        // A logged-out start opens the login dialog at once, in login mode, with the account
        // field's title and phone hint.
        assertTrue(main.loginPop.dialog.isShowing)
        assertEquals("登录", text(main.loginPop.view.mbtn!!))
        assertEquals("账号" to "请输入手机号", main.loginPop.view.maccountNumber!!.run { text(title) to editContext.hint.toString() })
    }

    @Test
    fun loginShowsTheUserAndBalanceAndAWrongPasswordTheServersMessage() {
        val user = newStudent()
        // Credits 12 so the balance text shows that number, then clears App's user so the dialog
        // has to log in.
        server.credit(user.userOid, 12, 0)
        App.instance.userInfo = null
        val main = launch()
        // The wrong password comes first: the server's message shows as a toast, and the dialog
        // stays open for the retry.
        main.fill(user.userName!!, "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        main.fill(user.userName!!, "secret1")
        // Success shows through the balance text, which carries the 12 credited above.
        waitFor { text(main.textView) == "剩余课时\n12小时" }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertEquals(user.userName, text(main.findViewById(R.id.tvUserName)))
        assertFalse(main.loginPop.dialog.isShowing)
    }

    @Test
    fun registerCountsDownForTheCodeAndCreatesTheAccountAndResetSetsANewPassword() {
        val main = launch()
        main.loginFits()
        // A phone number that differs on each run: nanoTime ending in 12345 gives 13700012345,
        // padded to eight digits after the prefix.
        val tel = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        // The right link switches the dialog to register mode, which the button label shows.
        main.loginPop.view.mrightText!!.performClick()
        assertEquals("注册", text(main.loginPop.view.mbtn!!))
        main.loginFits()
        main.loginPop.view.maccountNumber!!.editContext.setText(tel)
        // The code button starts its countdown only once the server has issued a code, and stays
        // unclickable while the countdown runs.
        main.loginPop.view.mtvVerificationCode!!.performClick()
        waitFor { server.smsCode(tel) != null && text(main.loginPop.view.mtvVerificationCode!!).startsWith("重新获取(") }
        assertFalse(main.loginPop.view.mtvVerificationCode!!.isClickable)
        // Registering with the server's code returns the dialog to mode 1, which is login.
        main.fill(tel, "first1", server.smsCode(tel))
        waitFor { main.loginPop.mode == 1 }
        assertTrue(canLogIn(tel, "first1"))

        // The left link switches to mode 3, password reset.
        main.loginPop.view.mleftText!!.performClick()
        assertEquals(3, main.loginPop.mode)
        main.loginFits()
        main.loginPop.view.mtvVerificationCode!!.performClick()
        // The countdown starts when the code's answer arrives, which may be after a first minute has passed.
        waitFor { settle(Duration.ofSeconds(61)); text(main.loginPop.view.mtvVerificationCode!!) == "重新获取" }
        main.fill(tel, "second2", server.smsCode(tel))
        waitFor { main.loginPop.mode == 1 }
        assertTrue(canLogIn(tel, "second2"))
        // The reset replaces the old password, so the old one no longer logs in.
        assertFalse(canLogIn(tel, "first1"))
    }

    @Test
    fun settingsOpenTheAgreementAndPrivacyPagesAndSignOut() {
        App.instance.userInfo = newStudent()
        val main = launch()
        main.findViewById<View>(R.id.setting).performClick()
        assertTrue(main.settingPop.isShowing)
        val rows = main.settingPop.contentView
        // The update row is clicked but has no checked effect. The agreement and privacy rows
        // start pages told apart by their TITLE extras.
        rows.findViewById<View>(R.id.newVersionUpdate).performClick()
        rows.findViewById<View>(R.id.userAgreement).performClick()
        // peek leaves the intent queued, so lastStarted below drains it too and returns the later
        // privacy start.
        waitFor { shadowOf(main).peekNextStartedActivity()?.getStringExtra("TITLE") == "用户协议" }
        rows.findViewById<View>(R.id.aboutUs).performClick()
        waitFor { lastStarted(main)?.getStringExtra("TITLE") == "隐私政策" }
        // Signing out clears App's user, resets the name label and reopens the login dialog.
        rows.findViewById<View>(R.id.signOut).performClick()
        settle()
        assertNull(App.instance.userInfo)
        assertEquals("未登录", text(main.findViewById(R.id.tvUserName)))
        assertTrue(main.loginPop.dialog.isShowing)
    }

    @Test
    fun firstRunShowsThePrivacyPolicyWhichAgreeingStoresAndDisagreeingLeaves() {
        CourseRepository.getInstance().isShowPrivacyAgreement = true
        val main = launch()
        waitFor { main.privacyDialog?.isShowing == true }
        assertEquals("隐私政策", text(main.privacyDialog!!.findViewById(R.id.title)!!))
        // Agreeing closes the dialog and stores the flag as false, so a later start skips the
        // prompt.
        main.privacyDialog!!.findViewById<View>(R.id.tvAgreen)!!.performClick()
        assertFalse(main.privacyDialog!!.isShowing)
        assertFalse(CourseRepository.getInstance().isShowPrivacyAgreement)

        // The flag is set again so a fresh launch shows the prompt, and disagreeing this time
        // finishes the activity.
        CourseRepository.getInstance().isShowPrivacyAgreement = true
        val again = launch()
        waitFor { again.privacyDialog?.isShowing == true }
        again.privacyDialog!!.findViewById<View>(R.id.tvnotAgreen)!!.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun headerSearchOpensCoursesByNameOrTeachersByAccount() {
        val main = launch()
        val search = main.findViewById<EditText>(R.id.searech)
        search.setText("语文")
        // Search runs on the keyboard's search action. By default it targets courses and passes
        // the text as searchText.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var screen = started(main)
        assertEquals("com.mimedex.jiazhongxiao.ui.course.CourseActivity", screen.component!!.className)
        assertEquals("语文", screen.getStringExtra("searchText"))

        main.findViewById<View>(R.id.searchType).performClick()
        assertTrue(main.mPopup.isShowing)
        // Popup item 1 switches the search type to teacher accounts, so the next search opens the
        // teacher screen instead.
        main.mPopup.performItemClick(1)
        assertEquals("老师账号", text(main.findViewById(R.id.searchType)))
        search.setText("T1")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        screen = started(main)
        assertEquals("com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity", screen.component!!.className)
        assertEquals("T1", screen.getStringExtra("searchText"))
    }

    @Test
    fun homeTabOpensItsBannerCoursesAndLinksAndTurnsItsPagers() {
        val main = launch()
        val banner = main.findViewById<ConvenientBanner<*>>(R.id.banner1)
        (banner.getChildAt(0) as ViewPager).getChildAt(0).performClick()
        var screen = started(main)
        assertEquals("com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity", screen.component!!.className)
        assertEquals("A1", screen.getStringExtra("searchText"))

        val courses = main.findViewById<RecyclerView>(R.id.recommendedCourseList)
        // A course row opens its detail screen, with the course oid in Courseoid.
        courses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen = started(main)
        assertEquals("com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity", screen.component!!.className)
        assertEquals("C1", screen.getStringExtra("Courseoid"))

        // Buying needs a logged-in user. The order comes from the server before the confirm screen
        // starts, hence the wait for a start.
        App.instance.userInfo = newStudent()
        courses.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buy).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        screen = started(main)
        assertEquals("com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity", screen.component!!.className)
        assertTrue(screen.getStringExtra("orderOid")!!.isNotEmpty())

        val teachers = main.findViewById<ViewPager>(R.id.teacherViewPager)
        assertEquals(0, teachers.currentItem)
        // Three seconds of looper time turn both pagers from page 0 to page 1.
        settle(Duration.ofSeconds(3))
        assertEquals(1, teachers.currentItem)
        assertEquals(1, main.findViewById<ViewPager>(R.id.studentViewPager).currentItem)

        // Maps each header link to the screen its click starts, by class name under the app
        // package.
        val links = mapOf(R.id.purchasedCourses to "ui.my.AppointmentActivity", R.id.viewAllTeachers to "ui.teacher.TeacherActivity",
            R.id.moreCourses to "ui.course.CourseActivity")
        links.forEach { (id, screenName) ->
            main.findViewById<View>(id).performClick()
            assertEquals("com.mimedex.jiazhongxiao.$screenName", started(main).component!!.className)
        }
    }

    @Test
    fun showTabListsExhibitsInAGridAndACardOpensItsDetail() {
        val main = launch()
        main.findViewById<View>(R.id.tabShow).performClick()
        settle()
        val grid = main.findViewById<RecyclerView>(R.id.list)
        waitFor { grid.adapter!!.itemCount > 0 }
        settle()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screen = started(main)
        assertEquals("com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity", screen.component!!.className)
        assertTrue(screen.getStringExtra("")!!.isNotEmpty())
    }

    @Test
    fun chatTabListsRecentContactsAndOpensATeamOrAPersonsSession() {
        // The team is registered in TeamService so its name can be shown. The contacts store is
        // reset to one team and one person.
        ChatClient.getService(TeamService::class.java).teams["T9"] = Team("T9", "一年级群")
        RecentContactsFragment.store.clear()
        RecentContactsFragment.store.add(RecentContact("T9", SessionTypeEnum.Team))
        RecentContactsFragment.store.add(RecentContact("S2", SessionTypeEnum.P2P))
        val main = launch()
        main.findViewById<View>(R.id.tabExchange).performClick()
        settle()
        // The chat header shows the first contact's team name.
        assertEquals("一年级群", text(main.findViewById(R.id.chatObject)))
        val contacts = main.findViewById<FrameLayout>(R.id.contactList).getChildAt(0) as ListView
        assertEquals(2, contacts.adapter.count)
        // Clicking position 1, the P2P contact, opens its session inside chartFragment.
        contacts.performItemClick(null, 1, 1)
        settle()
        val session = main.findViewById<FrameLayout>(R.id.chartFragment).getChildAt(0)
        assertEquals("P2P S2", text(session))
    }

    @Test
    fun mineTabAsksForLoginThenOpensItsScreensAndSavesTheProfile() {
        val main = launch()
        main.findViewById<View>(R.id.tabMy).performClick()
        settle()
        val grid = main.findViewById<RecyclerView>(R.id.recycleView)
        // Item 3 needs a logged-in user. With none, it only shows a toast and starts nothing.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        // newStudent leaves the new user logged in, so the same click now opens the account
        // screen.
        val user = newStudent()
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("com.mimedex.jiazhongxiao.ui.my.MyAccountActivity", started(main).component!!.className)

        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // Item 0 opens the profile popup, whose rows drive the edits below.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(mine.personInfoPopup.isShowing)
        val popup = mine.personInfoPopup.contentView
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picked photo arrives as the picker's result, carrying the temp file's path.
        mine.onActivityResult(mine.requestPick, Activity.RESULT_OK, Intent().putStringArrayListExtra(LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, arrayListOf(picture.path)))
        popup.findViewById<View>(R.id.rlnickname).performClick()
        // The nickname is typed into the dialog's first EditText and confirmed with the positive
        // button.
        editText(mine.alertDialog.window!!.decorView)!!.setText("小新")
        mine.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Gender list item 1 shows on the popup and is saved as sex 2.
        popup.findViewById<View>(R.id.rlgender).performClick()
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView.performItemClick(null, 1, 1)
        popup.findViewById<View>(R.id.rldateOfBirth).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // updateDate counts months from zero, so month 2 lands in the third month, and the
            // saved birthday gains a midnight time.
            updateDate(2016, 2, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle()
        assertEquals("女", text(popup.findViewById(R.id.gender)))
        // Saving uploads the picture, so the stored headPhoto points at the test server.
        popup.findViewById<View>(R.id.save).performClick()
        waitFor { !mine.personInfoPopup.isShowing }
        val saved = App.instance.userInfo!!
        assertEquals(listOf("小新", "2", "2016-03-03 00:00:00"), listOf(saved.userName, saved.sex, saved.birthday))
        assertTrue(saved.headPhoto!!.startsWith(server.url()))

        // A new screen shows the saved birthday, and saving only a new picture keeps the rest.
        val again = launch()
        again.findViewById<View>(R.id.tabMy).performClick()
        settle()
        again.findViewById<RecyclerView>(R.id.recycleView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val mineAgain = again.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // The popup shows only the date part of the stored birthday.
        assertEquals("2016-03-03", text(mineAgain.personInfoPopup.contentView.findViewById(R.id.dateOfBirth)))
        // Setting a copy with another birthday changes only the date the popup displays.
        mineAgain.personInfoPopup.setUserInfo(App.instance.userInfo!!.copy(birthday = "2016-03-04"))
        assertEquals("2016-03-04", text(mineAgain.personInfoPopup.contentView.findViewById(R.id.dateOfBirth)))
        mineAgain.onActivityResult(mineAgain.requestPick, Activity.RESULT_OK, Intent().putStringArrayListExtra(LPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, arrayListOf(picture.path)))
        mineAgain.personInfoPopup.contentView.findViewById<View>(R.id.save).performClick()
        waitFor { !mineAgain.personInfoPopup.isShowing }
        assertEquals(listOf("小新", "2", "2016-03-03 00:00:00"), App.instance.userInfo!!.run { listOf(userName, sex, birthday) })

        // With no camera app on the device, 拍照 starts nothing.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        shadowOf(App.instance).checkActivities(true)
        // Clearing earlier starts means the null check sees only what takeCamera itself starts.
        shadowOf(again).clearNextStartedActivities()
        mineAgain.takeCamera(mineAgain.requestCamera)
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
