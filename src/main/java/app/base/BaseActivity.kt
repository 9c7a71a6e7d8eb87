/*
 * Base for the app's activities. onCreate registers the activity with the App singleton, applies
 * initStatusBar, then calls initData, setContentView(getLayoutId()) and initView in that order.
 * onDestroy removes the activity from App and clears the ImmersionBar state kept for it. The class
 * also implements BaseView with one LoadingDialog reference and toasts, and gives EventBus
 * register and unregister helpers that subclasses call themselves.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import app.popup.listener.LoadingDialog
import app.util.showToast
import app.view.BaseView
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.mimedex.jiazhongxiao.App
import org.greenrobot.eventbus.EventBus

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {
    lateinit var app: App
    @JvmField
    var TAG = javaClass.simpleName
    lateinit var loadingDialog: LoadingDialog

    /**
     * A new dialog is built on each call and replaces the field, so dismissLoading only reaches
     * the latest one.
     */
    override fun showLoading(msg: String) {
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.message = msg
        loadingDialog!!.show()
    }

    override fun showTip(msg: String) {
        showToast(getActivityContext(), msg)
    }

    override fun dismissLoading() {
        loadingDialog!!.dismiss()
    }

    fun showToast(msg: String?) {
        showToast(this, msg)
    }

    /** Dismisses the loading dialog when one was shown. */
    fun dismissProgress() {
        // The isInitialized check lets this run before any showLoading without an
        // UninitializedPropertyAccessException.
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
    }

    /**
     * Typed findViewById: T is inferred at the call site, and the result is null when no view has
     * that id.
     */
    fun <T : View> view(id: Int): T? = findViewById(id)

    override fun getActivityContext(): Context {
        return this
    }

    /**
     * 状态栏设置
     */
    open fun initStatusBar(): ImmersionBar? {
        // Overrides may return null, and onCreate then skips init().
        val immersionBar = ImmersionBar.with(this)
        immersionBar.mBarParams.statusBarColor = 0
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)//隐藏状态栏或者导航栏或者两者
        return immersionBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = App.AppHolder.instance
        app.addActivity(this)
        initStatusBar()?.init()
        // initData runs before any layout is set, and initView runs only after setContentView, so
        // view lookups belong in initView.
        initData()
        setContentView(getLayoutId())
        initView()
    }

    fun initData() {
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        app.removeActivity(this)
        // 释放状态栏占用的资源
        val immersionBar = ImmersionBar.with(this)
        val activity = immersionBar.mActivity
        if (activity != null) {
            if (immersionBar.mNavigationObserver != null) {
                activity.contentResolver.unregisterContentObserver(immersionBar.mNavigationObserver)
                immersionBar.mNavigationObserver = null
            }
            if (immersionBar.mFitsKeyboard != null) {
                immersionBar.mFitsKeyboard!!.cancel()
                immersionBar.mFitsKeyboard = null
            }
        }
        // Removes every cached entry whose key contains this bar's name. Removal goes through the
        // iterator, so changing the map while looping does not throw
        // ConcurrentModificationException.
        val map = ImmersionBar.mImmersionBarMap
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val tag = entry.key
            if (tag.contains(immersionBar.mImmersionBarName) || tag == immersionBar.mImmersionBarName) {
                iterator.remove()
            }
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initView()
}
