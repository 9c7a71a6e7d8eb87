/*
 * Binds MyIcon items into the fixed item_my layout, setting the icon drawable and name. Items of
 * any other type leave the row unbound.
 */
package app.ui.adapter

import android.content.Context
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.MyIcon
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class MyIconAdapter(
    context: Context,
    datas: List<Any>
) : CommonAdapter<Any>(context, R.layout.item_my, datas) {
    override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
        val myIcon = item as? MyIcon
        if (holder != null && myIcon != null) {
            holder.setImageResource(R.id.icon, myIcon.drawable)
            holder.setText(R.id.name, myIcon.name)
        }
    }

}
