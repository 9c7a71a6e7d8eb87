/*
 * Inflates a new view holder for the comment item layout on each call, with the activity's list
 * view as the parent.
 */
package app.publish.callbacks

import android.support.v7.widget.RecyclerView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity
import com.zhy.adapter.recyclerview.base.ViewHolder

class CommentViewHolderFactory(private val activity: ExhibitDetailActivity) : (() -> ViewHolder) {
    override fun invoke(): ViewHolder {
        return ViewHolder.createViewHolder(
            activity.activityContext,
            activity.findViewById<RecyclerView>(R.id.list),
            R.layout.layout_comment_view
        )
    }
}
