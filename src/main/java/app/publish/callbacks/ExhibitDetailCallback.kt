/*
 * Fills the exhibit detail header from a loaded exhibit. The author name, avatar, date and text go
 * into the activity's header view holder, and the image URLs feed a horizontal picture list. A
 * failure closes the loading view and shows the server message.
 */
package app.publish.callbacks

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import app.net.ResultConsumer
import app.util.showToast
import app.util.loadImage
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.ExhibitInfo
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

class ExhibitDetailCallback(private val activity: ExhibitDetailActivity) :
    ResultConsumer<ResultBase<ExhibitInfo>>() {
    override fun onSuccess(result: ResultBase<ExhibitInfo>?) {
        activity.dismissLoading()
        // A null result or a null obj leaves every field below null, so each text view gets null
        // and the image loader is passed a null URL.
        val exhibitInfo = result?.obj
        activity.viewHolder.setText(R.id.tvHeaderMessgre, exhibitInfo?.userName)
        activity.viewHolder.getView<ImageView>(R.id.imageHeader)
            .loadImage(exhibitInfo?.imageHeaderUrl)
        activity.viewHolder.getView<TextView>(R.id.tvDate)
            .setText(exhibitInfo?.createTime)
        activity.viewHolder.getView<TextView>(R.id.tvComment)
            .setText(exhibitInfo?.content)

        //图片列表
        val picList = activity.viewHolder.getView<RecyclerView>(R.id.picList)
        picList.layoutManager = LinearLayoutManager(picList.context, RecyclerView.HORIZONTAL, false)
        // A missing image list falls back to an empty one, so the strip shows no pictures and no
        // null reaches the adapter.
        val imageList = exhibitInfo?.imageList ?: ArrayList()
        picList.adapter =
                ExhibitDetailActivity.ExhibitStringAdapter(picList.context, imageList.toMutableList())
    }

    /** A refused request (the exhibit is gone) is told and the loading view closes. */
    override fun onFailure(code: String?, msg: String?) {
        activity.dismissLoading()
        showToast(activity, msg)
    }
}
