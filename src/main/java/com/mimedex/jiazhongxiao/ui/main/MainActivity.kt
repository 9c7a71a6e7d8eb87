/*
 * Runs the app's main screen: four tab fragments, a floating label showing remaining class hours,
 * the login and settings popups, a search-type picker, and a privacy-agreement dialog. Login,
 * registration and password reset hash the password with MD5 and then call the API repository,
 * passing result objects that receive the response. String events posted on EventBus reach
 * updateUI, which redraws the header, requests account info or reopens the login popup. initView
 * fills tabList and fragments in matching order before bindTabs and selectTab, and registers with
 * EventBus; onDestroy unregisters.
 */
package com.mimedex.jiazhongxiao.ui.main

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.ListPopupWindow
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.HtmlStringInfo
import com.mimedex.jiazhongxiao.data.UserInfo
import app.net.ErrorConsumer
import app.net.NetworkManager
import app.net.ResultConsumer
import app.rx.SchedulerTransformer
import app.api.repo.ApiRepository
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import com.mimedex.jiazhongxiao.ui.my.MessgeListActivity
import app.core.EventKeys
import app.core.Md5Util
import app.core.CourseRepository
import app.main.callbacks.*
import com.mimedex.jiazhongxiao.widget.BottomTabView
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow
import com.mimedex.jiazhongxiao.widget.SettingPopupWindow
import com.tencent.bugly.beta.Beta
import com.tencent.smtt.sdk.WebView
import com.yhao.floatwindow.FloatWindow

import app.util.setOnDebouncedClickListener as click
import app.util.loadImage
import app.util.toImageUrl
import app.util.screenHeight
import app.util.screenWidth

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Two click paths exist: invoke (the function type) serves the debounced setting, notification and
 * user-header views, while onClick from the base class serves the bottom tabs and the publish
 * button.
 */
class MainActivity : MainTabActivity(), (View) -> Unit, LoginPopupWindow.LoginCallback,
    SettingPopupWindow.SettingListener, AdapterView.OnItemClickListener {

    /**
     * Kept as its own reference so onActivityResult can reach the team fragment inside it.
     */
    private var chatFragment: ChatHostFragment? = null
    var privacyDialog: AlertDialog? = null
    /**
     * The list order decides adapter positions, and onItemClick reads the label back by that same
     * index.
     */
    val searchTypes = arrayListOf("课程名称", "老师账号")
    /**
     * Lazily built on first use, so any callback or event that touches it before initView still
     * gets an instance.
     */
    val apiRepository: ApiRepository by lazy {
        MainApiRepositoryProvider.invoke()
    }
    /**
     * Shared by both onUserAgreement and onAboutUs, so agreement and privacy HTML go to the same
     * handler.
     */
    private val htmlStringCallback: ResultConsumer<ResultBase<HtmlStringInfo>> = HtmlWebCallback(this)
    val activityCallback: ErrorConsumer = MainToastCallback(this)

    /**
     * This view is the floating window's content, so changing its text in updateUI changes the
     * on-screen hours label.
     */
    val textView: TextView by lazy {
        TipTextViewProvider(this).invoke()
    }

    val mPopup: ListPopupWindow by lazy {
        ListPopupProvider(this).invoke()
    }
    val loginPop: LoginPopupWindow by lazy {
        LoginPopupProvider(this).invoke()
    }
    val settingPop: SettingPopupWindow by lazy {
        SettingPopupProvider(this).invoke()
    }

    /**
     * The password goes through MD5 here, in the same way as onLogin and onRegister. The plain
     * text never reaches the repository.
     */
    override fun onForgetPassword(loginName: String, code: String, password: String) {
        apiRepository.resetPassword(loginName, code, Md5Util.getMD5(password), UserInfoCallback(this), activityCallback)
    }

    override fun onVersionUpdate() {
        //版本更新
        Beta.checkUpgrade()
    }

    override fun onUserAgreement() {
        apiRepository.getAgreementHtml(htmlStringCallback, activityCallback)
    }

    /**
     * Clearing userInfo and posting changeEvent makes updateUI redraw the header according to
     * isLoggedIn.
     */
    override fun onSignOut() {
        settingPop.dismiss()
        App.instance.userInfo = null
        EventBus.getDefault().post(EventKeys.changeEvent)
    }

    override fun onAboutUs() {
        apiRepository.getPrivacyHtml(htmlStringCallback, activityCallback)
    }

    /**
     * Matches by comparing the clicked view with freshly looked-up views. Tapping the user header
     * opens the login popup in mode 1 only when nobody is logged in; otherwise it does nothing.
     */
    override fun invoke(view: View) {
        when (view) {
            findViewById<ImageView>(R.id.setting) -> settingPop.showAtParent(view)
            findViewById<ImageView>(R.id.notification) -> MessgeListActivity.start(this)
            findViewById<RelativeLayout>(R.id.rlUser) -> {
                if (!CourseRepository.getInstance().isLoggedIn) {
                    loginPop.mode = 1
                    loginPop.showDialog(view)
                }
            }
        }
    }

    /**
     * Hides the system bars and marks the bar config as full screen before returning it to the
     * base class.
     */
    override fun initStatusBar(): com.gyf.barlibrary.ImmersionBar? {
        val barConfig = com.gyf.barlibrary.ImmersionBar.with(this)
        barConfig.hideBar(com.gyf.barlibrary.BarHide.FLAG_HIDE_BAR)
        barConfig.mBarParams.fullScreen = true
        return barConfig
    }

    /**
     * tabList and fragments are parallel lists, so each tab's position must match its fragment's
     * position.
     */
    override fun initView() {
        tabList = ArrayList()
        tabList.add(findViewById<BottomTabView>(R.id.tabHome))
        tabList.add(findViewById<BottomTabView>(R.id.tabShow))
        tabList.add(findViewById<BottomTabView>(R.id.tabExchange))
        tabList.add(findViewById<BottomTabView>(R.id.tabMy))
        fragments = ArrayList()
        fragments.add(HomeFragment())
        fragments.add(ShowListFragment())
        chatFragment = ChatHostFragment()
        fragments.add(chatFragment!!)
        fragments.add(MineFragment())
        // One flag per fragment, all false at start. The length must stay equal to the fragments
        // list.
        fragmentsAdded = booleanArrayOf(false, false, false, false)
        val color = ContextCompat.getColor(context, R.color.white)
        val builder = DrawableBuilder()
        builder.topLeftRadius(10)
            .topRightRadius(10)
            .solidColor(color)
        val background = builder.build()
        val bottomView = findViewById<LinearLayout>(R.id.llBottomView)
        if (null != bottomView) bottomView.background = background
        bindTabs()

        // 为展示按钮添加点击事件
        val showBtn = findViewById<BottomTabView>(R.id.tabPublish)
        // The publish tab uses onClick, which starts PublishActivity instead of switching tabs.
        showBtn.setOnClickListener(this)

        // 悬浮窗显示剩余课时
        val mBuilder = FloatWindow.with(applicationContext)
        mBuilder.setView(this.textView)
        mBuilder.setWidth(100)
        mBuilder.setHeight(100)
        // Places the 100×100 window at 90% of the width and 70% of the height; on a 1080×1920
        // screen that gives x=972 and y=1344.
        mBuilder.setX((screenWidth(applicationContext) * 0.9f).toInt())
        mBuilder.setY((screenHeight(applicationContext) * 0.7f).toInt())
        mBuilder.setMoveType(2, 100, 100)
        mBuilder.setDesktopShow(false)
        // The filter ties the floating window to MainActivity, and it is not shown on the desktop.
        mBuilder.setFilter(true, MainActivity::class.java)
        mBuilder.build()
        val mSettingView = findViewById<ImageView>(R.id.setting)
        if (null != mSettingView) mSettingView.click(block = this)
        val mNotificationView = findViewById<ImageView>(R.id.notification)
        if (null != mNotificationView) mNotificationView.click(block = this)
        val rlUser = findViewById<RelativeLayout>(R.id.rlUser)
        if (null != rlUser) rlUser.click(block = this)
        // Position 1 is the home tab, as the mapping in onClick shows.
        selectTab(1)
        registerEventBus()
        // The anchor must be set before the popup is first shown from the searchType click
        // listener.
        mPopup.setAnchorView(findViewById<TextView>(R.id.searchType))
        //准备数据
        val adapter = ArrayAdapter<String>(this, R.layout.spinner_item, R.id.name, searchTypes)
        mPopup.setAdapter(adapter)
        mPopup.setWidth(ListPopupWindow.WRAP_CONTENT) //设置popupwindow宽度
        mPopup.setHeight(ListPopupWindow.WRAP_CONTENT)  //设置popupwindow高度
        mPopup.setModal(true)//设置是否为模态
        mPopup.setOnItemClickListener(this)

        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        findViewById<TextView>(R.id.searchType)?.setOnClickListener(MenuClickListener(this))
        findViewById<EditText>(R.id.searech)?.setOnEditorActionListener(SearchEditorListener(this))
        // Calling the subscriber directly draws the start-up state. If a user is logged in, this
        // also fetches account info.
        updateUI(EventKeys.accountEvent)
        // The privacy policy is fetched only when the repository says the agreement still has to
        // be shown.
        if (CourseRepository.getInstance().isShowPrivacyAgreement) subscribeUserStatus()
    }


    /**
     * Wraps the HTML fragment in a page with a fixed-scale viewport and images at full width. The
     * dialog cannot be cancelled, so only the agree or decline listener closes it. Both listeners
     * receive the title and content.
     */
    fun showPrivacyDialog(content: String, title: String) {
        val builder = AlertDialog.Builder(context, R.style.dialog_private)
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.VERTICAL
        parent.background = ContextCompat.getDrawable(parent.context,
            R.drawable.corner_rectangle_white_radius_10_shape)
        layoutInflater.inflate(R.layout.layout_privacy_agreement_view, parent)
        val mWebView = parent.findViewById<WebView>(R.id.wvContent)
        val tvAgreen = parent.findViewById<TextView>(R.id.tvAgreen)
        val tvNotAgreen = parent.findViewById<TextView>(R.id.tvnotAgreen)
        val tvTitle = parent.findViewById<TextView>(R.id.title)
        mWebView.setWebChromeClient(DefaultWebChromeClient())
        mWebView.setWebViewClient(UrlInterceptClient(parent))
        tvTitle.text = title
        val headHtml =
            ("<header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<style type=\"text/css\"> </style>") + "<style>p img{width:100% !important}</style>"
        val allHtml = "<html>$headHtml</header>" + "<body>" + content + "</body></html>"
        // A null base URL means relative links in the content have no host to resolve against.
        mWebView.loadDataWithBaseURL(null, allHtml, "text/html", "utf-8", null)
        tvAgreen.setOnClickListener(DialogDismissListener(this, title, content))
        tvNotAgreen.setOnClickListener(ExitClickListener(this, title, content))
        builder.setView(parent)
        builder.setCancelable(false)
        val dialog = builder.create()
        // Stored in the field so code outside this method can reach the open dialog.
        privacyDialog = dialog
        privacyDialog?.show()
    }

    /**
     * Forwarded only when chatFragment exists and getTeamFragment returns a fragment; otherwise
     * only the base class sees the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chatFragment?.let { ChatHostFragment.getTeamFragment(it) }?.also {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<BottomTabView>(R.id.tabHome) -> selectTab(1)
            findViewById<BottomTabView>(R.id.tabShow) -> selectTab(2)
            findViewById<BottomTabView>(R.id.tabExchange) -> selectTab(3)
            findViewById<BottomTabView>(R.id.tabMy) -> selectTab(4)
            findViewById<BottomTabView>(R.id.tabPublish) -> PublishActivity.start(context)
        }
    }

    /**
     * Ends the floating window and the login countdown, and unregisters from EventBus to match
     * registerEventBus in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        FloatWindow.destroy()
        loginPop.stopCountdown()
        unregisterEventBus()
    }

    /**
     * The adapter was built from searchTypes, so position indexes it directly.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedText = searchTypes[position]
        findViewById<TextView>(R.id.searchType)?.text = selectedText
        mPopup.dismiss()
    }

    /**
     * Every resume while logged out reopens the login popup, anchored to the search field, so
     * leaving the popup without logging in brings it back.
     */
    override fun onResume() {
        super.onResume()
        if (!CourseRepository.getInstance().isLoggedIn) {
            loginPop.mode = 1
            loginPop.showDialog(findViewById<EditText>(R.id.searech))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Runs on the main thread because it touches views. The three user-status events share one
     * branch, while loginAutoEvent only refreshes the hours label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUI(userStatusChange: String) {
        when {
            EventKeys.changeEvent == userStatusChange || EventKeys.updateUserInfoEvent == userStatusChange || EventKeys.accountEvent == userStatusChange ->
                if (CourseRepository.getInstance().isLoggedIn) {
                    val smallHead = findViewById<ImageView>(R.id.imageUserHeader)
                    if (null != smallHead) smallHead.loadImage(app.userInfo?.headPhoto.toImageUrl())
                    findViewById<TextView>(R.id.tvUserName)?.text = app.userInfo?.userName.orEmpty()
                    apiRepository.getAccountInfo(app.userOid, AccountCallback(this), activityCallback)
                    // A null isQa counts as 0. With isQa 1 the test page opens on changeEvent or
                    // accountEvent, but not on updateUserInfoEvent, so a profile refresh does not
                    // reopen it.
                    if (app.userInfo?.isQa ?: 0 == 1 && EventKeys.updateUserInfoEvent != userStatusChange) {
                        XQWebViewActivity.start(context,
                            "http://examine.example/#/userId/" + app.userInfo?.userOid,
                            "学前测试")
                    }
                } else {
                    val smallHead = findViewById<ImageView>(R.id.imageUserHeader)
                    if (null != smallHead) smallHead.loadImage("")
                    findViewById<TextView>(R.id.tvUserName)?.text = "未登录"
                    // Shows a placeholder in place of the hour count when nobody is logged in.
                    textView.text = "剩余课时\n" + "--" + "小时"
                    loginPop.mode = 1
                    loginPop.showDialog(findViewById<EditText>(R.id.searech))
                }
            EventKeys.loginAutoEvent == userStatusChange ->
                if (CourseRepository.getInstance().isLoggedIn) textView.text =
                    "剩余课时\n" + app.userInfo?.accountInfo?.money + "小时"
        }
    }

    /**
     * Fetches the privacy policy outside the repository: applySchedulers sets the threads,
     * HtmlCallback receives the result and EmptyStringCallback handles errors.
     */
    fun subscribeUserStatus() {
        NetworkManager.getApi().getPrivacyPolicy()
            .compose(SchedulerTransformer.getInstance().applySchedulers<ResultBase<HtmlStringInfo>>())
            .subscribe(HtmlCallback(this), EmptyStringCallback())
    }

    /**
     * The result goes to LoginCallback, and errors go to the shared toast consumer.
     */
    override fun onLogin(loginName: String, password: String) {
        apiRepository.login(loginName, Md5Util.getMD5(password), LoginCallback(this), activityCallback)
    }

    override fun onRegister(loginName: String, password: String, code: String) {
        // The argument order differs from the interface: code comes before the hashed password
        // here.
        apiRepository.registerStudent(loginName, code, Md5Util.getMD5(password), RefreshCallback(this), activityCallback)
    }

    /**
     * The base class inflates this layout before initView runs its findViewById calls.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCodeRequested(account: String, mode: Int) {
        // 类型 2 传 1，类型 3 传 2，其余不传
        apiRepository.getValidateCode(account, if (mode == 2) 1 else if (mode == 3) 2 else null, CodeCallback(this), activityCallback)
    }
}
