/*
 * Searches and pages through courses, filtered by grade, subject and search text. initView()
 * builds a horizontal list with CourseAdapter and fills the grade and subject spinners from
 * CourseRepository data, then calls loadCourses(false). The listener objects are built with the
 * activity. The public mutable fields (gradeOid, subjectOid, searchText, pageIndex, pageSize,
 * totalPages) are what every getCoursePage request reads. hasMorePages() and canScrollRight() are
 * yes/no checks that compare the page counters and ask the list whether it can still scroll.
 */
package com.mimedex.jiazhongxiao.ui.course

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.core.CourseRepository
import app.ui.adapter.CourseAdapter
import app.ui.course.listener.CourseBackClick as CourseBackListener
import app.ui.course.listener.CourseItemDecoration
import app.ui.course.listener.CourseOpenListener as CourseItemListener
import app.ui.course.listener.CourseListCallback
import app.ui.course.listener.CourseToast as CourseListErrorCallback
import app.ui.course.listener.LoadMoreScrollListener as CourseScrollListener
import app.ui.course.listener.GradeSelectListener
import app.ui.course.listener.SearchEditorListener as SearchActionListener
import app.ui.course.listener.SubjectSelectListener
import com.mimedex.jiazhongxiao.R
import kotlinx.android.synthetic.main.activity_course.*

class CourseActivity : BaseActivity() {
    companion object {
        fun start(context: Context, searchText: String) {
            val intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("searchText", searchText)
            context.startActivity(intent)
        }
    }

    val itemDecoration=CourseItemDecoration(this)
    val scrollListener:RecyclerView.OnScrollListener=CourseScrollListener(this)
    val selectedTextFormatter=CourseHighlighter(0,this)
    val spinnerTextFormatter=CourseHighlighter(1,this)
    lateinit var courseAdapter:CourseAdapter
    // While this is 0, hasMorePages() is false, because pageIndex starts at 1.
    var totalPages = 0
    val presenter = ApiRepository()
    var accountId:String?=""
    var gradeOid:String?=""
    var subjectOid:String?=""
    var searchText:String? = ""
    var pageSize = 10
    // Pages are counted from 1.
    var pageIndex = 1

    override fun getLayoutId(): Int = R.layout.activity_course

    override fun initView() {


        back?.setOnClickListener(CourseBackListener(this))

        // If the extra is missing this is null, and null is what getCoursePage receives.
        searchText = intent.getStringExtra("searchText")
        edit_query?.setText(searchText)

        recycleView.layoutManager = LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false)

        courseAdapter = CourseAdapter(getActivityContext(), R.layout.item_course, ArrayList<Any?>())
        courseAdapter.listener=CourseItemListener(this@CourseActivity)
        recycleView.adapter=courseAdapter
        recycleView.addItemDecoration(itemDecoration)
        recycleView.addOnScrollListener(scrollListener)

        val gradeInfos = CourseRepository.instance.schools

        val grades = gradeInfos.map {  it.name }.toMutableList()
        // The placeholder at index 0 shifts every grade name one position after its entry in
        // gradeInfos.
        grades.add(0, "年级")

        val courseTypeMap = CourseRepository.instance.courseTypes
        val courseTypes = CourseRepository.instance.courseInfoMap.values.toList()

        val defCourseTypes: MutableList<String> = mutableListOf("科目")
        defCourseTypes.addAll(courseTypes)

        val allTypeNames = mutableMapOf<String, MutableList<String>>()
        // The "年级" placeholder key maps to all course names from courseInfoMap, headed by the "科目"
        // placeholder.
        allTypeNames["年级"] = defCourseTypes

        for (key in courseTypeMap.keys) {

            // 中间字段是 Name
            val courseList = courseTypeMap[key]!!
            val courseNames = courseList.map {  it.name }
            val courseNameList = mutableListOf("科目")
            courseNameList.addAll(courseNames)
            // Each grade key maps to its own course names, also headed by "科目", so index 0 of each
            // list is the placeholder.
            allTypeNames[key] = courseNameList
        }

        val types = arrayListOf<String>()
        // The same list object goes to the subject spinner and to both listeners, so it starts out
        // holding every course name.
        types.addAll(defCourseTypes)

        val gradeListener = GradeSelectListener(this, grades, gradeInfos, types, allTypeNames)

        val subjectListener = SubjectSelectListener(this, types)

        grade?.let {
            it.attachDataSource(grades)
            it.setOnItemSelectedListener(gradeListener)
            it.setSelectedTextFormatter(selectedTextFormatter)
            it.setSpinnerTextFormatter(spinnerTextFormatter)
            // Index 0 selects the placeholder, so the spinner opens unfiltered and gradeOid stays
            // "".
            it.selectedIndex = 0
        }
        subject?.let {
            it.attachDataSource(types)
            it.setOnItemSelectedListener(subjectListener)
            it.setSelectedTextFormatter(selectedTextFormatter)
            it.setSpinnerTextFormatter(spinnerTextFormatter)
            it.selectedIndex = 0
        }
        edit_query?.setOnEditorActionListener(SearchActionListener(this))

        loadCourses(false)
    }

    fun loadCourses(isLoadMore: Boolean) {
        // When no one is logged in, only a toast is shown and no request is sent, so the list and
        // the page counters stay as they were.
        if(!CourseRepository.instance.isLoggedIn) {
            showToast("请先登录")
            return
        }
        // The account id is read again on every call.
        accountId = app.userOid
        presenter.getCoursePage(accountId, gradeOid, subjectOid, searchText,
                pageSize, pageIndex, CourseListCallback(this, isLoadMore),
                CourseListErrorCallback(this))
    }

    fun hasMorePages(): Boolean {
        // With pageIndex 2 and totalPages 3 this gives true; with 3 and 3 it gives false.
        return pageIndex < totalPages
    }

    fun canScrollRight(recycleView: View?): Boolean {
        if (recycleView == null) {
            return false
        }
        // This is true only when the view can no longer scroll toward the positive horizontal
        // direction, that is, it is at its right end. A null view gives false.
        return !recycleView.canScrollHorizontally(1)
    }
}
