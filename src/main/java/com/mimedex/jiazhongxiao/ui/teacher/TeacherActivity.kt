/*
 * Shows a horizontally scrolling, paged list of teachers that can be narrowed by grade, subject
 * and search text. initView wires the views, builds the two filter spinners through setupFilters,
 * and then makes the first load. The filter and paging values are public vars, and the listener
 * objects are each built with this activity. loadTeachers sends the current values of those vars
 * to getTeacherPage.
 */
package com.mimedex.jiazhongxiao.ui.teacher

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.core.CourseRepository
import app.ui.adapter.TeacherAdapter
import app.teacher.listeners.TeacherBackClickAction
import app.teacher.listeners.GradeSelectedListener
import app.teacher.listeners.SearchEditorActionListener
import app.teacher.listeners.SubjectSelectedListener
import app.teacher.listeners.TeacherErrorCallback
import app.teacher.listeners.TeacherItemClickHandler
import app.teacher.listeners.TeacherItemDecoration
import app.teacher.listeners.TeacherLoadMoreListener
import app.teacher.listeners.TeacherPageCallback
import app.util.setOnDebouncedClickListener
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.CourseTypeInfo
import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import com.mimedex.jiazhongxiao.data.TeacherInfo
import kotlinx.android.synthetic.main.activity_teacher.*

class TeacherActivity : BaseActivity() {
    // Built once with this activity and attached to the list in initView.
    private val itemDecoration: RecyclerView.ItemDecoration = TeacherItemDecoration(this)
    private val scrollListener: RecyclerView.OnScrollListener = TeacherLoadMoreListener(this)
    // Assigned in initView; reading it before that throws.
    lateinit var teacherAdapter: TeacherAdapter

    private val presenter = ApiRepository()
    // These start empty, may become null, and are passed to getTeacherPage unchanged.
    var schoolId: String? = ""
    var hierarchOid: String? = ""
    var courseTypeName: String? = ""
    var searchText: String? = ""
    // pageCount starts at 0, so hasMorePages is false until it is set; e.g. pageNumber 2 and
    // pageCount 3 gives true, while 3 and 3 gives false.
    var pageNumber = 1
    var pageSize = 10
    var pageCount = 0

    companion object {
        /**
         * The text is stored under "searchText", which initView reads back into searchText and the
         * search box.
         */
        fun start(context: Context, searchText: String) {
            val intent = Intent(context, TeacherActivity::class.java)
            intent.putExtra("searchText", searchText)
            context.startActivity(intent)
        }
    }

    // 加载老师列表
    fun loadTeachers(refresh: Boolean) {
        // Fresh callbacks are made on each call, and the refresh flag is handed to the page
        // callback.
        presenter.getTeacherPage(
            schoolId, hierarchOid, courseTypeName, searchText, pageNumber, pageSize,
            TeacherPageCallback(this, refresh), TeacherErrorCallback(this)
        )
    }

    fun hasMorePages(): Boolean = pageNumber < pageCount

    // 初始化 UI、列表、筛选器
    override fun initView() {
        back?.setOnDebouncedClickListener(block = TeacherBackClickAction(this))
        // Without the extra this is null, and null is then what gets sent as the search text.
        searchText = intent.getStringExtra("searchText")
        edit_query?.setText(searchText)
        recycleView?.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts with an empty list, and loaded pages are added to it.
        teacherAdapter = TeacherAdapter(activityContext, R.layout.item_teacher, ArrayList<TeacherInfo>())
        recycleView?.adapter = teacherAdapter
        teacherAdapter.listener = TeacherItemClickHandler(this)
        recycleView?.addItemDecoration(itemDecoration)
        recycleView?.addOnScrollListener(scrollListener)
        setupFilters()
        // Runs after setupFilters so the first request uses the default filter values.
        loadTeachers(false)
    }

    // 构建年级/科目筛选数据并绑定 spinner
    private fun setupFilters() {
        // Both spinners share these formatters: the first formats the selected text and the second
        // formats the dropdown rows.
        val selectedFormatter = TeacherHighlighter(0, this)
        val spinnerFormatter = TeacherHighlighter(1, this)

        val hierarchSchoolList: List<HierarchSchoolInfo> = CourseRepository.instance.schools
        val schoolNames = hierarchSchoolList.mapTo(ArrayList(hierarchSchoolList.size)) { it.name }
        val gradeList = schoolNames.toMutableList()
        // The placeholder at index 0 shifts the school names by one, so grade index i (i > 0)
        // matches hierarchSchoolList[i - 1]; two schools give three entries.
        gradeList.add(0, "年级")
        val courseTypes: Map<String, List<CourseTypeInfo>> = CourseRepository.instance.courseTypes
        val courseInfoList = CourseRepository.instance.courseInfoMap.values.toList()
        val keys = listOf("科目")
        val subjects = keys.toMutableList().apply { addAll(courseInfoList) }
        // The grade placeholder key maps to "科目" followed by every value in courseInfoMap.
        val subjectMap = mutableMapOf("年级" to subjects)
        // Each courseTypes key gets "科目" followed by its type names; a key equal to "年级" would
        // replace the default entry.
        for (key in courseTypes.keys) {
            val courseTypeList = courseTypes[key]!!
            val subjectNames = courseTypeList.mapTo(ArrayList(courseTypeList.size)) { it.name }
            subjectMap[key] = arrayListOf("科目").apply { addAll(subjectNames) }
        }
        // A separate list is bound to the subject spinner, so it is a different instance from the
        // one stored in subjectMap.
        val subjectList = arrayListOf<String>().apply { addAll(subjects) }
        grade?.attachDataSource(gradeList)
        // The grade listener gets the exact subjectList instance that is bound to the subject
        // spinner, together with the map of subject lists.
        val gradeItemSelectedListener = GradeSelectedListener(this, gradeList, hierarchSchoolList, subjectList, subjectMap)
        val subjectItemSelectedListener = SubjectSelectedListener(this, subjectList)
        grade?.setOnItemSelectedListener(gradeItemSelectedListener)
        grade?.setSelectedTextFormatter(selectedFormatter)
        grade?.setSpinnerTextFormatter(spinnerFormatter)
        // Both spinners start on their placeholder entry.
        grade?.selectedIndex = 0
        subject?.attachDataSource(subjectList)
        subject?.setOnItemSelectedListener(subjectItemSelectedListener)
        subject?.setSelectedTextFormatter(selectedFormatter)
        subject?.setSpinnerTextFormatter(spinnerFormatter)
        subject?.selectedIndex = 0
        edit_query?.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    // True only for a non-null view that cannot scroll any further right; a null view gives false.
    fun canScrollRight(view: View?) = view?.canScrollHorizontally(1) == false

    override fun getLayoutId() = R.layout.activity_teacher
}
