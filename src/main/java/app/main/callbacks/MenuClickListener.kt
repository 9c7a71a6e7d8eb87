package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class MenuClickListener(private val activity: MainActivity) : View.OnClickListener {
    /**
     * Any click, whatever the view, opens the search-type list anchored at searchType.
     */
    override fun onClick(v: View?) {
        activity.mPopup.show()
    }
}
