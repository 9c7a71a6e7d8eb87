/*
 * Builds home banner pages the same way AdverHolderCreator does: it inflates the item_adverview
 * layout and wraps it in an AdverViewHolder.
 */
package app.main.callbacks

import android.view.View
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.mimedex.jiazhongxiao.R

class HomeBannerHolderCreator : CBViewHolderCreator {

    override fun createHolder(itemView: View): Holder<*> {
        return AdverViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_adverview
    }
}
