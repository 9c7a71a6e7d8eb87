/*
 * Connects the recent contacts list to the chat host. A tapped contact, or the first contact once
 * the list loads, opens as a team or one-to-one session. Team contacts go through openTeamById,
 * which may fetch the team first. Other session types are ignored, and unread counts and digest
 * text are not customized here.
 */
package app.main.callbacks

import com.netease.nim.uikit.recent.RecentContactsCallback
import com.netease.nim.uikit.recent.RecentContactsFragment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

class RecentContactsClickHandler(
    private val host: ChatHostFragment,
    private val fragment: RecentContactsFragment
) : RecentContactsCallback {

    /**
     * 点击 Item
     */
    override fun onItemClick(contact: RecentContact?) {
        if (contact == null) {
            return
        }
        // The contact ID is the team ID for team sessions and the account for one-to-one sessions.
        if (contact.sessionType == SessionTypeEnum.Team) {
            val teamId = contact.contactId
            ChatHostFragment.openTeamById(host, teamId)
        } else if (contact.sessionType == SessionTypeEnum.P2P) {
            val account = contact.contactId
            ChatHostFragment.openP2PSession(host, account)
        }
    }

    /**
     * 最近联系人加载完毕
     */
    override fun onRecentContactsLoaded() {
        val list = fragment.items
        // An empty list opens nothing; otherwise the top entry opens automatically and replaces
        // any session already shown.
        if (list.size > 0) {
            val recentContact = list[0]
            if (recentContact?.sessionType == SessionTypeEnum.Team) {
                val teamId = recentContact.contactId
                ChatHostFragment.openTeamById(host, teamId)
            } else if (recentContact?.sessionType == SessionTypeEnum.P2P) {
                val account = recentContact.contactId
                ChatHostFragment.openP2PSession(host, account)
            }
        }
    }

    override fun onUnreadCountChange(unreadCount: Int) {
    }

    override fun getDigestOfTipMsg(recent: RecentContact?): String {
        return ""
    }

    override fun getDigestOfAttachment(attachment: MsgAttachment?): String {
        return ""
    }
}
