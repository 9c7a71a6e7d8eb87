/*
 * Opens RecommendCourseActivity for the tapped advert, passing that advert's adverOid as the id.
 */
package app.main.callbacks

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.mimedex.jiazhongxiao.data.AdverInfo
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity
import com.mimedex.jiazhongxiao.ui.main.HomeFragment

class BannerItemClickListener(private val banner: ConvenientBanner<*>?, fragment: HomeFragment, private val adverInfos: List<AdverInfo>?) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        val adverInfo = adverInfos?.get(position)
        // If the list or the adverOid is null, an empty id is sent instead, and a null banner or
        // banner context makes the !! throw.
        RecommendCourseActivity.start(banner!!.context!!,adverInfo?.adverOid?:"")
    }
}
