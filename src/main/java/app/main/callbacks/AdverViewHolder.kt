/*
 * Banner page holder: each update finds the image view by id and loads the advert's mainPhoto
 * after converting it with toImageUrl.
 */
package app.main.callbacks

import android.view.View
import android.widget.ImageView
import app.util.loadImage
import app.util.toImageUrl
import com.bigkoo.convenientbanner.holder.Holder
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.AdverInfo

/**
 * A banner page: the advert's main picture.
 */
class AdverViewHolder(itemView: View) : Holder<AdverInfo>(itemView) {
    override fun updateUI(data: AdverInfo) {
        itemView.findViewById<ImageView>(R.id.image).loadImage(data.mainPhoto.toImageUrl())
    }
}
