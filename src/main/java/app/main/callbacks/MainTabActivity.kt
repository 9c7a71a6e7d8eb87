/*
 * Base activity for a bottom-tab screen: subclasses fill tabList, fragments and fragmentsAdded and
 * call bindTabs, and selectTab shows one fragment, adding it to the content container only on its
 * first selection. The selected position and the added flags are saved and restored with the
 * instance state.
 */
package app.main.callbacks

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.View
import app.base.BaseActivity
import app.core.Logger
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.widget.BottomTabView

/**
 * Base activity that switches fragments with bottom tabs.
 */
abstract class MainTabActivity : BaseActivity(), View.OnClickListener {

    val context: Context get() = this
    lateinit var tabList: ArrayList<BottomTabView>
    var fragments: ArrayList<Fragment> = ArrayList()
    lateinit var fragmentsAdded: BooleanArray
    private var currentIndex = -1
    private var exitPending = false
    private var hasFocused = false

    override fun onBackPressed() {
        if (exitPending) {
            super.onBackPressed()
        } else {
            // The first press only arms the flag and posts a reset after 2000 ms; a second press
            // inside that window runs the normal back handling.
            exitPending = true
            showToast("再按一次退出")
            Handler().postDelayed({ exitPending = false }, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            currentIndex = savedInstanceState.getInt("currentIndex")
            fragmentsAdded = savedInstanceState.getBooleanArray(
                    "isFragmentsAdded") ?: BooleanArray(0)
        }
        // The saved tab is reapplied only once fragments is filled, since selectTab indexes into
        // it.
        if (fragments.isNotEmpty()) {
            selectTab(currentIndex)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentIndex", currentIndex)
        outState.putBooleanArray("isFragmentsAdded", fragmentsAdded)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !hasFocused) {
            hasFocused = true
        }
    }

    fun bindTabs() {
        Logger.debug(TAG, "tapList = " + tabList)
        for (tab in tabList) {
            tab?.setOnClickListener(this@MainTabActivity)
        }
    }

    fun selectTab(position: Int) {
        for (tab in tabList) {
            tab?.setSelected(false)
        }
        if (fragments.isNotEmpty()) {
            for (item in fragments) {
                // Every fragment is hidden in its own transaction first, so only the chosen one
                // ends up visible; commitAllowingStateLoss avoids the exception a commit after
                // state saving would raise.
                supportFragmentManager.beginTransaction().hide(item).commitAllowingStateLoss()
            }
        }
        currentIndex = position
        // Positions are 1-based: selectTab(2) marks tabList[1] and shows fragments[1], adding it
        // to frContent first if fragmentsAdded[1] is false.
        tabList[position - 1].setSelected(true)

        val fragment = fragments[position - 1]
        val transaction = supportFragmentManager.beginTransaction()

        if (!fragmentsAdded[position - 1]) {
            transaction.add(R.id.frContent, fragment).show(fragment).commitAllowingStateLoss()
            fragmentsAdded[position - 1] = true
        } else {
            transaction.show(fragments[position - 1]).commitAllowingStateLoss()
        }
    }
}
