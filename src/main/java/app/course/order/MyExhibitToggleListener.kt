/*
 * Toggles the exhibit adapter between edit and normal mode: it flips editable, rebinds every row
 * and swaps the right title icon to match the mode.
 */
package app.course.order

import android.view.View
import android.widget.ImageView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class MyExhibitToggleListener(private val activity: MyExhibitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.adapter.apply {
            val newEditable = !editable
            editable = newEditable

            notifyDataSetChanged()

            // Editable mode shows the ok icon; otherwise the delete icon is shown.
            val iconId = if (newEditable) R.drawable.icon_ok else R.drawable.work_icon_delete
            activity.findViewById<ImageView>(R.id.rightImage).setImageResource(iconId)
        }
    }
}
