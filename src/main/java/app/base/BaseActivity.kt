package app.base

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import app.popup.listener.LoadingDialog
import app.util.showToast
import app.view.BaseView
import b.h.a.b_2
import b.h.a.h_2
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
     * Creates a new dialog on every call, so dismissLoading reaches only the most recent one.
     */
    override fun showLoading(msg: String) {
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.message = msg
        loadingDialog!!.show()
    }

    override fun showTip(msg: String) {
        b.a.a.d_2.a(getActivityContext(), msg)
    }

    /**
     * Must follow showLoading, or the unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun dismissLoading() {
        loadingDialog!!.dismiss()
    }

    fun showToast(msg: String?) {
        showToast(this, msg)
    }

    /** Dismisses the loading dialog when one was shown. */
    fun dismissProgress() {
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
    }

    fun <T : View> view(id: Int): T? = findViewById(id)

    override fun getActivityContext(): Context {
        return this
    }

    /**
     * 状态栏设置
     */
    open fun initStatusBar(): h_2? {
        val immersionBar = h_2.c(this)
        immersionBar.h.a = 0
        immersionBar.a(b_2.FLAG_HIDE_BAR)//隐藏状态栏或者导航栏或者两者
        return immersionBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // app must be set before addActivity and before subclasses use it in initData or initView.
        app = App.AppHolder.instance
        app.addActivity(this)
        initStatusBar()?.b()
        // initData runs before setContentView, so it must not look up views; initView runs after.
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
        val immersionBar = h_2.c(this)
        val activity = immersionBar.d
        if (activity != null) {
            if (immersionBar.n != null) {
                activity.contentResolver.unregisterContentObserver(immersionBar.n)
                immersionBar.n = null
            }
            if (immersionBar.o != null) {
                immersionBar.o!!.a()
                immersionBar.o = null
            }
        }
        val map = h_2.c
        // Entries are removed through the iterator, so the map can change during traversal without
        // ConcurrentModificationException.
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val tag = entry.key
            if (tag.contains(immersionBar.j) || tag == immersionBar.j) {
                iterator.remove()
            }
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initView()
}
