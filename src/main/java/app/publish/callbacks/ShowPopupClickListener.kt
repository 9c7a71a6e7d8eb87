/*
 * Shows the exhibit detail screen's comment popup anchored to the rightImage view when the
 * attached view is clicked.
 */
package app.publish.callbacks

import android.view.View
import android.widget.ImageView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

class ShowPopupClickListener(private val activity: ExhibitDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.commentPop.showAtParent(activity.findViewById<ImageView>(R.id.rightImage))
    }
}
