/*
 * When the home-page request succeeds, stores the response on HomeFragment and redraws each home
 * section from it. Honor strings become white 10sp TextViews that are passed to the centerTop
 * UpView, and adverts go to the banner. Recommended courses, purchased courses, teachers and
 * students replace the fragment's current content, and a null list shows as empty. Last, the
 * auto-scroll task is restarted, so the pagers begin cycling 3000 ms later.
 */
package app.main.callbacks

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.HomePageRespone
import com.mimedex.jiazhongxiao.ui.main.HomeFragment
import com.mimedex.jiazhongxiao.widget.UpView
import me.jessyan.autosize.utils.AutoSizeUtils
import app.net.ResultConsumer

class HomeDataCallback(private val fragment: HomeFragment) : ResultConsumer<ResultBase<HomePageRespone>>() {
    override fun onSuccess(t: ResultBase<HomePageRespone>?) {
        // This value is stored first so the fragment holds the latest page, and a null result or
        // obj sets it to null, so the course, teacher and student lists below fall back to empty.
        fragment.homePage = t?.obj
        val adverInfos=fragment.homePage?.adverInfo
        val courseInfos=fragment.homePage?.courseInfo
        val orderCourseList=fragment.homePage?.orderCourse
        val honorList= fragment.homePage?.honorList
        val studentInfos=fragment.homePage?.studentInfo
        val teacherInfos=fragment.homePage?.teacherInfo
        val viewList=ArrayList<View>()
        if (honorList != null) {
            honorList.forEach {
                var textView=TextView(fragment.context)
                textView.text=it
                textView.gravity=Gravity.CENTER_VERTICAL
                var layoutParams= FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT)
                // Each honor label sits 40dp from the left, converted to pixels by AutoSizeUtils,
                // and is centred vertically within the full-height frame.
                layoutParams.setMargins(AutoSizeUtils.dp2px(fragment.context,40f),0,0,0)
                layoutParams.gravity=Gravity.CENTER_VERTICAL
                textView.layoutParams=layoutParams
                textView.textSize=10f
                textView.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.white))
                viewList.add(textView)
          }
        }
        fragment.view?.findViewById<UpView>(com.mimedex.jiazhongxiao.R.id.centerTop)?.setViews(viewList)
        fragment.setBanner(adverInfos)
        fragment.showRecommendedCourses(courseInfos?: arrayListOf())
        fragment.showPurchasedCourses(orderCourseList?: arrayListOf())
        // Clearing and then calling addAll replaces the adapter's contents in place before the
        // adapter is notified.
        fragment.teacherAdapter.items.clear()
        fragment.teacherAdapter.items.addAll(if (teacherInfos != null) teacherInfos.toMutableList() else arrayListOf())
        fragment.teacherAdapter.notifyDataSetChanged()
        fragment.studentAdapter.items.clear()
        fragment.studentAdapter.items.addAll(if (studentInfos != null) studentInfos.toMutableList() else arrayListOf())
        fragment.studentAdapter.notifyDataSetChanged()
        // Any pending run is removed first, so only one auto-scroll loop stays alive when the data
        // is reloaded.
        fragment.handler.removeCallbacks(fragment.autoScrollTask)
        fragment.handler.postDelayed(fragment.autoScrollTask,3000)
    }
}
