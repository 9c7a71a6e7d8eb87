/*
 * Base for the app's fragments. onCreateView inflates getLayoutId() into contentView and runs
 * initData. onActivityCreated later runs initView, and onDestroyView calls releaseView so
 * subclasses can drop their view references.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.popup.listener.LoadingDialog
import app.util.showToast
import app.view.BaseView
import com.mimedex.jiazhongxiao.App
import org.greenrobot.eventbus.EventBus

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment(), BaseView {
    /**
     * TAG
     */
    private val tag = javaClass.simpleName

    fun getTagName(): String {
        return tag
    }

    lateinit var contentView: View
    lateinit var app: App

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initView()
    /**
     * Nothing unregisters automatically, so callers pair this with unregisterEventBus.
     */
    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    override fun getContext(): Context? {
        return activity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = App.AppHolder.instance
        val loadingDialog = LoadingDialog(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        contentView = inflater.inflate(getLayoutId(), container, false)
        initData()
        return contentView
    }

    abstract fun releaseView()

    open fun initData() {}
    override fun onDestroyView() {
        super.onDestroyView()
        releaseView()
    }

    open fun showToast(msg: String?) {
        // Does nothing when context is null, which is the case while the fragment is detached.
        context?.let { showToast(it, msg) }
    }

}
