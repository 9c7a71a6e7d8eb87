package app.ui.adapter

import android.view.View
import com.mimedex.jiazhongxiao.data.IExhibit
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

/**
 * Opens ExhibitDetailActivity for the tapped exhibit's id, using the adapter's context as the
 * launch context.
 */
class ExhibitClickListener(
        private val adapter: ExhibitAdapter,
        private val exhibit: IExhibit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ExhibitDetailActivity.start(adapter.adapterContext, exhibit.id)
    }
}
