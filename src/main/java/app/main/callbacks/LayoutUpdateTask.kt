package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.R

class LayoutUpdateTask(private val owner: DismissRefreshListener) : Runnable {
    override fun run() {
        // The grid is reached through the owner's provider when the task runs, not when it is
        // built.
        owner.provider.fragment.view?.findViewById<View>(R.id.recycleView)?.requestLayout()
    }
}
