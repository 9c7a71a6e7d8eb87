/*
 * Refreshes the open team conversation whenever the friend list or the blacklist changes, whatever
 * accounts are involved.
 */
package app.main.callbacks

import com.netease.nim.uikit.cache.FriendDataCache

class FriendChangeObserver(private val host: ChatHostFragment) :
    FriendDataCache.FriendDataChangedObserver {
    override fun onAddUserToBlackList(account: List<String>) {
        // All four callbacks do the same thing; until a team fragment has been opened, each one
        // does nothing.
        val fragment = ChatHostFragment.getTeamFragment(host)
        fragment?.refreshMessageList()
    }

    override fun onAddedOrUpdatedFriends(accounts: List<String>) {
        val fragment = ChatHostFragment.getTeamFragment(host)
        fragment?.refreshMessageList()
    }

    override fun onDeletedFriends(accounts: List<String>) {
        val fragment = ChatHostFragment.getTeamFragment(host)
        fragment?.refreshMessageList()
    }

    override fun onRemoveUserFromBlackList(account: List<String>) {
        val fragment = ChatHostFragment.getTeamFragment(host)
        fragment?.refreshMessageList()
    }
}
