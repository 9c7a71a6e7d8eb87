/*
 * Binds TeacherInfo rows with name, detail text and avatar. The cancel view gets a
 * TeacherClickListener, which opens the teacher's detail screen through the listener's activity.
 */
package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.util.loadImage
import app.util.toImageUrl
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.TeacherInfo
import com.zhy.adapter.recyclerview.base.ViewHolder

class TeacherAdapter(
        context: Context,
        layoutId: Int,
        datas: List<*>
) : ListAdapter<Any?>(context, layoutId, datas) {
    /**
     * Declares no methods; TeacherClickListener casts it to TeacherItemClickHandler to reach an
     * activity.
     */
    interface OnTeacherItemListener
    
    var listener: OnTeacherItemListener? = null

    override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
        val teacher = item as? TeacherInfo
        if (holder != null && teacher != null) {
            holder.getView<TextView>(R.id.teacher_name)?.text = teacher.name
            holder.getView<TextView>(R.id.detail)?.text = teacher.teacherInfo
            // Only the cancel view reacts to taps; the row itself has no listener here.
            holder.getView<TextView>(R.id.cancel)?.setOnClickListener(TeacherClickListener(this, teacher))
            // headImg goes through toImageUrl before loading.
            holder.getView<ImageView>(R.id.avatar)?.loadImage(teacher.headImg.toImageUrl())
        }
    }
}
