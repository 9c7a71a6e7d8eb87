/*
 * Binds exhibit items into rows with a top-rounded photo, a title, and an optional delete button.
 * Row taps go to ExhibitClickListener, which opens the detail screen. Delete taps go to
 * ExhibitDeleteClickListener, which calls deleteListener. The delete button shows only while both
 * showDeleteButton and editable are true. Rows pick up a flag change only when they are rebound.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.IExhibit
import com.zhy.adapter.recyclerview.base.ViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ExhibitAdapter(
        context: Context,
        layoutId: Int,
        datas: List<*>
) : ListAdapter<Any?>(context, layoutId, datas) {
    /**
     * Must be true together with editable for the delete button to appear.
     */
    var showDeleteButton = false

    /**
     * Second switch for the delete button; either flag alone leaves it hidden.
     */
    var editable = false

    interface OnExhibitDeleteListener {
        fun delete(id: String?)
    }

    var deleteListener: OnExhibitDeleteListener? = null

    // Gives the click listeners access to the protected adapter context
    val adapterContext: Context
        get() = mContext

    override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
        val exhibit = item as? IExhibit
        if (holder != null && exhibit != null) {
            // Glide rounds only the top corners with a 6 px radius and no margin, so the photo's
            // bottom edge stays square.
            holder.getView<ImageView>(R.id.photo)?.let {
                Glide.with(it).load(exhibit.imgeUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(6, 0, RoundedCornersTransformation.CornerType.TOP)))
                        .into(it)
            }
            holder.setText(R.id.title, exhibit.name)
            if (showDeleteButton && editable) {
                holder.getView<ImageView>(R.id.delete)?.apply {
                    visibility = View.VISIBLE
                    // The listener is attached only in this branch; the delete callback receives
                    // the exhibit id.
                    this.setOnClickListener(ExhibitDeleteClickListener(this@ExhibitAdapter, exhibit))
                }
            } else {
                // Set on every bind in the hidden case, so a recycled row that showed the button
                // does not keep it. INVISIBLE keeps the button's space in the layout.
                holder.getView<ImageView>(R.id.delete)?.visibility = View.INVISIBLE
            }
            holder.convertView.setOnClickListener(ExhibitClickListener(this, exhibit))
        }
    }

}
