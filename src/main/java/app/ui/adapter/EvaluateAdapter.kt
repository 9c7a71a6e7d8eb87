/*
 * Binds EvaluateInfo items into rows, filling the reviewer name, time, comment text, rating bar
 * and head image. Items of any other type leave the row unbound.
 */
package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.util.loadImage
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.EvaluateInfo
import com.zhy.adapter.recyclerview.base.ViewHolder

class EvaluateAdapter(
        context: Context,
        layoutId: Int,
        datas: List<*>
) : ListAdapter<Any?>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
        val evaluateInfo = item as? EvaluateInfo
        if (holder != null && evaluateInfo != null) {
            holder.getView<TextView>(R.id.user_name)?.text = evaluateInfo.activeName
            holder.getView<TextView>(R.id.time)?.text = evaluateInfo.createTime
            holder.getView<TextView>(R.id.tvComment)?.text = evaluateInfo.content
            // Grade is written to progress, not rating, so how many stars fill depends on the
            // bar's max and numStars as set in the layout.
            holder.getView<RatingBar>(R.id.ratingBar)?.progress = evaluateInfo.grade
            holder.getView<ImageView>(R.id.head_image)?.loadImage(evaluateInfo.headphotos)
        }
    }

}
