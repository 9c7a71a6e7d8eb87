/*
 * When the nickname dialog closes, schedules a LayoutUpdateTask on the fragment's list view.
 */
package app.main.callbacks

import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.mimedex.jiazhongxiao.R

class DismissRefreshListener(val provider: NicknameDialogFactory) :
    DialogInterface.OnDismissListener {
    /**
     * 弹窗关闭后延迟执行列表任务
     */
    override fun onDismiss(di: DialogInterface) {
        // If the fragment has no view or no list, nothing is scheduled; otherwise the task runs
        // 300 ms after the dialog is dismissed.
        val recyclerView: ViewGroup? = provider.fragment.view?.findViewById(R.id.recycleView) as RecyclerView?
        recyclerView?.postDelayed(LayoutUpdateTask(this), 300)
    }
}
