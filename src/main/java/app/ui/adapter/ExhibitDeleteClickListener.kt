package app.ui.adapter

import android.view.View
import com.mimedex.jiazhongxiao.data.IExhibit

/**
 * Passes the exhibit id to the adapter's deleteListener, and does nothing when none is set.
 */
class ExhibitDeleteClickListener(
        private val adapter: ExhibitAdapter,
        private val exhibit: IExhibit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.deleteListener?.delete(exhibit.id)
    }
}
