/*
 * Hosts the chat screen, with a recent contacts list in one container and the open conversation in
 * another. RecentContactsClickHandler calls back through the companion to open a team or
 * one-to-one session. A team lookup either resolves at once or goes through TeamFetchCallback. The
 * team, team member and friend observers are registered in initView and unregistered in onDestroy,
 * and each reaches the current team and its message fragment through the companion accessors. The
 * title view is found once and kept in viewCache, which is cleared whenever the view is released.
 */
package app.main.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import com.netease.nim.uikit.cache.FriendDataCache
import com.netease.nim.uikit.cache.TeamDataCache
import com.netease.nim.uikit.common.fragment.TFragment
import com.netease.nim.uikit.custom.DefalutP2PSessionCustomization
import com.netease.nim.uikit.custom.DefalutTeamSessionCustomization
import com.netease.nim.uikit.recent.RecentContactsFragment
import com.netease.nim.uikit.session.fragment.MessageFragment
import com.netease.nim.uikit.session.fragment.TeamMessageFragment
import com.netease.nimlib.ChatClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.mimedex.jiazhongxiao.R

class ChatHostFragment : BaseFragment() {
    /**
     * Created on first use by updateTeam and cleared in releaseView and onDestroyView, so the
     * title view is looked up again after the view is rebuilt.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // 群
    private var team: Team? = null
    /**
     * Set by openTeamById before the team is looked up, so it holds the last team ID asked for.
     */
    private var teamId: String = ""
    /**
     * Most recently opened team message fragment; opening a one-to-one session leaves it
     * unchanged, so the observers keep refreshing this one.
     */
    private var teamFragment: TeamMessageFragment? = null
    /**
     * Each observer is built once per fragment, so the same instance is passed both to register
     * and to unregister.
     */
    private var teamDataObserver = TeamDataObserver(this)
    private var teamMemberObserver = TeamMemberObserver(this)
    private var friendObserver = FriendChangeObserver(this)

    override fun initView() {
        // 最近联系人列表
        val recentContactsFragment = RecentContactsFragment()
        // The contacts list sits in its own container, separate from the conversation container
        // that the session fragments use.
        recentContactsFragment.containerId = R.id.contactList
        recentContactsFragment.setCallback(RecentContactsClickHandler(this, recentContactsFragment))
        showFragment(recentContactsFragment)

        // This registration is undone in onDestroy, not in onDestroyView.
        registerTeamUpdateObserver(true)
    }

    /**
     * Gives the callback classes access to a host's private team state and session methods.
     */
    companion object {
        fun getTeam(host: ChatHostFragment) = host.team
        fun getTeamFragment(host: ChatHostFragment) = host.teamFragment
        fun openP2PSession(host: ChatHostFragment, account: String) {
            host.openP2PSession(account)
        }

        fun openTeamSession(host: ChatHostFragment, teamId: String?) {
            host.openTeamSession(teamId)
        }

        fun updateTeam(host: ChatHostFragment, team: Team?) {
            host.updateTeam(team)
        }

        // 通过群 ID 打开群会话（本地查不到群信息时再从服务器拉取）
        fun openTeamById(host: ChatHostFragment, teamId: String) {
            host.teamId = teamId
            // A team found by this direct query goes into the shared cache before its session
            // opens. If none is found, the fetch result arrives later in TeamFetchCallback with
            // the same ID.
            val t = ChatClient.getService(TeamService::class.java).queryTeamBlock(teamId)
            if (t != null) {
                TeamDataCache.getInstance().addOrUpdateTeam(t)
                host.openTeamSession(teamId)
                host.updateTeam(t)
            } else {
                val callback = TeamFetchCallback<Any?>(host, teamId)
                TeamDataCache.getInstance().fetchTeamById(teamId, callback)
            }
        }

        fun showTeamLoadError(host: ChatHostFragment) {
            host.showToast("获取群组信息失败!")
        }
    }

    override fun releaseView() {
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chart
    }

    /**
     * Only the current team fragment receives activity results; a one-to-one session gets none.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        teamFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerTeamUpdateObserver(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    fun registerTeamUpdateObserver(register: Boolean) {
        if (register) {
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataObserver)
            TeamDataCache.getInstance().registerTeamMemberDataChangedObserver(teamMemberObserver)
        } else {
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataObserver)
            TeamDataCache.getInstance().unregisterTeamMemberDataChangedObserver(teamMemberObserver)
        }

        // The friend cache takes the flag itself, so the same call either registers or
        // unregisters.
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendObserver, register)
    }

    fun openTeamSession(teamId: String?) {
        // Each call builds a new fragment, which replaces whatever conversation is showing.
        teamFragment = TeamMessageFragment()
        val arguments = Bundle()
        arguments.putSerializable("type", SessionTypeEnum.Team)
        arguments.putString("account", teamId)
        arguments.putSerializable("customization", DefalutTeamSessionCustomization())
        teamFragment!!.arguments = arguments
        teamFragment!!.containerId = R.id.chartFragment
        showFragment(teamFragment!!)
    }

    fun updateTeam(t: Team?) {
        // A null team leaves the current team and the title untouched.
        if (t == null) {
            return
        }
        team = t
        teamFragment?.setTeam(team)
        val title: String = if (team == null) teamId else team!!.name
        // 缓存标题视图
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // The title view is looked up only while the fragment has a view; without one, nothing is
        // cached and the title is not set.
        var chatObject = cache[R.id.chatObject]
        if (chatObject == null) {
            val root = view
            if (root != null) {
                chatObject = root.findViewById<View>(R.id.chatObject)
                cache[R.id.chatObject] = chatObject
            }
        }
        (chatObject as TextView?)?.text = title
    }

    // 打开单聊会话
    fun openP2PSession(account: String) {
        val messageFragment = MessageFragment()
        val arguments = Bundle()
        arguments.putSerializable("type", SessionTypeEnum.P2P)
        arguments.putString("account", account)
        arguments.putSerializable("customization", DefalutP2PSessionCustomization())
        messageFragment.arguments = arguments
        messageFragment.containerId = R.id.chartFragment
        showFragment(messageFragment)
    }

    fun showFragment(fragment: TFragment): TFragment {
        // Each fragment replaces only the one in the container it names, so the contacts list and
        // the conversation do not displace each other.
        childFragmentManager.beginTransaction().apply {
            replace(fragment.containerId, fragment)
            try {
                // Commits even after state has been saved; any exception from the commit is
                // swallowed, so a failed switch leaves the old fragment shown with no error.
                commitAllowingStateLoss()
            } catch (ignored: Exception) {
            }
        }
        return fragment
    }
}
