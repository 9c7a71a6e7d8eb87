/*
 * Sets up the process-wide application object, stores itself as a static instance in onCreate, and
 * then starts the app's services. The start order is: network clients, the reflective warning
 * switch, logging, Bugly crash reporting, the QbSdk web engine, the database, and finally a course
 * info fetch. The logged-in user is kept in step with CourseRepository, which is read from
 * whenever the local copy is null. Open BaseActivity instances are tracked so that all of them can
 * be finished together.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import app.base.BaseActivity
import app.core.CourseRepository
import app.core.Logger
import app.net.NetworkManager
import app.tbs.TbsDownloadListener
import app.tbs.TbsInitCallback
import com.mimedex.jiazhongxiao.data.UserInfo
import com.tencent.bugly.Bugly
import com.tencent.smtt.sdk.QbSdk
import java.util.Vector

class App: Application() {
    companion object {
        /**
         * Assigned only in onCreate, so reading it any earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        // For Kotlin callers; on the JVM, getInstance is already the name of instance's getter.
        @JvmName("app")
        fun getInstance() = instance
    }

    /**
     * Gives Java callers a static getter that reads the same lateinit field.
     */
    object AppHolder {
        @JvmStatic
        val instance get() = App.instance
    }

    @JvmField
    var extraInfo = ""
    /**
     * The setter writes through to CourseRepository and sets isLoggedIn from whether the value is
     * null. The getter refills a null field from the repository, so clearing the user also clears
     * the repository copy, and the value stays null afterwards.
     */
    var userInfo: UserInfo? = null
        set(userInfo) {
            field = userInfo
            CourseRepository.getInstance().userInfo = userInfo
            CourseRepository.getInstance().isLoggedIn = userInfo != null
        }
        get() {
            if (field == null) {
                field = CourseRepository.getInstance().userInfo
            }
            return field
        }
    val userOid: String?
        get() = userInfo?.userOid
    /**
     * MultiDex must be installed here, before onCreate or any other code loads classes from
     * secondary dex files.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }
    private val className = App::class.java.simpleName
    fun getClassName(): String {
        return className
    }
    val activities = Vector<BaseActivity>()
    /**
     * The contains check keeps each activity in the list at most once.
     */
    fun addActivity(activity: BaseActivity) {
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }
    fun removeActivity(activity: BaseActivity) {
        activities.remove(activity)
    }
    /**
     * Asks each tracked activity to finish, then empties the list in one step.
     */
    fun finishAllActivities() {
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the rest of startup, so the callbacks created below can already reach
        // App.instance.
        instance = this

        NetworkManager.initClients()
        disableHiddenApiWarning()
        Logger.setEnabled(true)
        //Bugly crash report and crash catch logic
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
        //Bugly crash report and crash catch logic end
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(this@App, TbsInitCallback(this))
        QbSdk.setTbsListener(TbsDownloadListener(this))
        NetworkManager.initDatabase(this)
        // Runs last, after the network clients and the database have been initialised.
        CourseRepository.getInstance().fetchCourseInfo()
    }

    /**
     * Disables the runtime's hidden API compatibility warning through reflection.
     */
    fun disableHiddenApiWarning() {
        // Each reflective step has its own try, so a failure in the first does not skip the
        // second. Failures are only printed.
        try {
            Class.forName("android.content.pm.PackageParser\$Package").getDeclaredConstructor(String::class.java).isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // currentActivityThread is static, so invoke takes a null receiver. The returned
            // thread object's private mHiddenApiWarningShown flag is then set to true.
            val activityThread = Class.forName("android.app.ActivityThread")
            val method = activityThread.getDeclaredMethod("currentActivityThread")
            method.isAccessible = true
            val thread = method.invoke(null)
            val mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(thread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
