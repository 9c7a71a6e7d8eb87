/*
 * Lets a teacher choose class times for a course, either as weekdays with a start hour for each or
 * as individual slots picked from a calendar, and then submit them. initView reads the launch
 * extras, seeds every list with an empty adapter and wires listener objects that receive this
 * activity and work on its public fields and adapters. courseOid, classCount, duration and
 * multipleNum feed the total-hours label, tsOids holds the joined ids of chosen slots, and
 * dateSchedules backs the calendar lookups. submitTimetable runs the weekday rows through an
 * RxJava chain whose result goes to ScheduleSingleObserver.
 */
package com.mimedex.jiazhongxiao.ui.teacher

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.haibin.calendarview.Calendar as CalendarDate
import app.api.repo.ApiRepository
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.core.Logger
import app.net.ErrorConsumer
import app.net.ResultConsumer
import app.teacher.listeners.AddTimeClickListener
import app.teacher.listeners.AdapterUpdateCallback
import app.teacher.listeners.BackClickListener
import app.teacher.listeners.PreviousMonthClickListener
import app.teacher.listeners.CalendarSelectListener
import app.teacher.listeners.CalendarTitleListener
import app.teacher.listeners.CourseOidsMapper
import app.teacher.listeners.DateScheduleErrorCallback
import app.teacher.listeners.DayTimeSelectListener
import app.teacher.listeners.GenerateClickListener
import app.teacher.listeners.GenerateTimetableFunction
import app.teacher.listeners.JoinListMapper
import app.teacher.listeners.JustStringMapper
import app.teacher.listeners.PeriodSpinnerListener
import app.teacher.listeners.RemoveTimeClickListener
import app.teacher.listeners.ResultErrorConsumer
import app.teacher.listeners.SaveScheduleMapper
import app.teacher.listeners.ScheduleListCallback
import app.teacher.listeners.ScheduleSingleObserver
import app.teacher.listeners.SelectClassErrorCallback
import app.teacher.listeners.SubmitClickListener
import app.teacher.listeners.ToggleDayClickListener
import app.teacher.listeners.NextMonthClickListener
import app.teacher.listeners.TreeMapExtractor
import app.teacher.listeners.WeekTabClickListener

import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.DateScheduleResponse
import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo
import com.zhy.adapter.abslistview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectClassTimeActivity : BaseActivity() {

    companion object {
        /**
         * A null minCount is stored as a null extra, so initView's getIntExtra falls back to 0;
         * multipleNum travels as text and is parsed in initView.
         */
        @JvmStatic
        fun start(context: Context, minCount: Int?, courseOid: String, multipleNum: String?) {
            val intent = Intent(context, SelectClassTimeActivity::class.java)
                .putExtra("minCount", minCount)
                .putExtra("courseOid", courseOid)
                .putExtra("multipleNum", multipleNum)
            context.startActivity(intent)
        }
    }

    /**
     * Floor for classCount, read once from the intent.
     */
    private var minCount: Int = 0
    var courseOid: String? = null
    var classCount: Int = 0
    private var multipleNum: Int = 0
    /**
     * Three entries give the duration spinner three choices.
     */
    private val durations = arrayListOf("", "", "")
    var duration = 1 //课程时长

    /**
     * Comma-joined tsOid values of the chosen custom slots, rebuilt by
     * SelectedTimeAdapter.collectTsOids.
     */
    var tsOids = ""

    /**
     * Starts at 1; nothing in this class changes it, and it is public for code that receives the
     * activity.
     */
    var selectedTab = 1

    /**
     * These callbacks are built when the activity is constructed and keep a reference to it, so
     * they can update its adapters and fields when results arrive.
     */
    val adapterUpdateCallback: ResultConsumer<ResultBase<List<TimeScheduleInfo>>> =
        AdapterUpdateCallback(this)

    val errorCallback: ErrorConsumer = SelectClassErrorCallback(this)

    val apiRepository = ApiRepository()

    val dateScheduleErrorCallback: ErrorConsumer = DateScheduleErrorCallback(this)

    //日历日程
    var dateSchedules = ArrayList<DateScheduleResponse>()

    val scheduleListCallback: ResultConsumer<ResultBase<List<DateScheduleResponse>>> =
        ScheduleListCallback(this)

    var curriculumAdapter: CurriculumAdapter? = null

    var selectedTimeAdapter: SelectedTimeAdapter? = null

    var timeAdapter: TimeAdapter? = null

    var selectDayAdapter: SelectDayAdapter? = null

    /**
     * Total hours is the product of the three factors, for example duration 2, classCount 10 and
     * multipleNum 1 give 20. Call it again after any factor changes, or the label keeps the old
     * total.
     */
    fun updateTotalHours() {
        val totalClassHours = duration * classCount * multipleNum
        findViewById<TextView>(R.id.totalClassHours).text = totalClassHours.toString() + ""
    }

    override fun initView() {
        minCount = intent.getIntExtra("minCount", 0)
        courseOid = intent.getStringExtra("courseOid")
        // A missing or non-numeric multiple counts the hours once.
        multipleNum = intent.getStringExtra("multipleNum")?.toIntOrNull() ?: 1

        findViewById<ImageView>(R.id.back)?.setOnClickListener(BackClickListener(this))

        //设置课程时长
        duration = 1
        //设置课次——最少(保底)课次比例
        classCount = minCount
        // The count label starts at the minimum number of classes.
        classCount.also { findViewById<TextView>(R.id.number_of_times).text = it.toString() }

        findViewById<Spinner>(R.id.duration).apply {
            adapter = DurationAdapter(context, durations)
            onItemSelectedListener = PeriodSpinnerListener(this@SelectClassTimeActivity)
        }

        // Runs only after duration, classCount and multipleNum are all set, so the first total
        // shown is consistent.
        updateTotalHours()

        //默认选择的星期
        findViewById<RecyclerView>(R.id.week).adapter = WeekDayAdapter(
            getActivityContext(),
            arrayListOf("", "", "", "", "", "", "")
        )

        // The seven weekday cells scroll in a single horizontal row.
        findViewById<RecyclerView>(R.id.week).layoutManager =
            LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false)

        //根据已经选择的星期排课
        selectDayAdapter = SelectDayAdapter(getActivityContext(), ArrayList())
        findViewById<RecyclerView>(R.id.weekly).adapter = selectDayAdapter
        findViewById<RecyclerView>(R.id.weekly).layoutManager =
            LinearLayoutManager(getActivityContext())

        //课程安排
        curriculumAdapter = CurriculumAdapter(getActivityContext(), ArrayList())
        findViewById<RecyclerView>(R.id.curriculum).adapter = curriculumAdapter
        findViewById<RecyclerView>(R.id.curriculum).layoutManager =
            GridLayoutManager(getActivityContext(), 3)

        findViewById<TextView>(R.id.generate)?.setOnClickListener(GenerateClickListener(this))

        //上课日期标签切换
        val weekTabClickListener = WeekTabClickListener(this)
        findViewById<TextView>(R.id.tvweek).setOnClickListener(weekTabClickListener)
        findViewById<TextView>(R.id.tvCustomize).setOnClickListener(weekTabClickListener)
        // Clicking the week tab in code runs its listener at startup, after both tabs have a
        // listener, so the screen opens on that tab.
        findViewById<TextView>(R.id.tvweek).performClick()

        //提交
        findViewById<TextView>(R.id.tvsubmit).setOnClickListener(SubmitClickListener(this))

        // The title begins at the calendar's current year and month; CalendarTitleListener keeps
        // it in step after month changes.
        val year = findViewById<CalendarView>(R.id.mCalendarView).curYear
        val month = findViewById<CalendarView>(R.id.mCalendarView).curMonth
        findViewById<TextView>(R.id.tv_title).text =
            year.toString() + "" + month + ""
        findViewById<CalendarView>(R.id.mCalendarView).setOnMonthChangeListener(CalendarTitleListener(this))

        findViewById<ImageView>(R.id.imagePreMonth)
            .setOnClickListener(PreviousMonthClickListener(this))
        findViewById<ImageView>(R.id.imageNextMonth).setOnClickListener(NextMonthClickListener(this))
        findViewById<CalendarView>(R.id.mCalendarView)
            .setOnCalendarSelectListener(CalendarSelectListener(this))

        //自定义时间
        findViewById<RecyclerView>(R.id.tvTimeRecycleview).layoutManager =
            GridLayoutManager(getActivityContext(), 6)


        // TimeAdapter binds before selectedTimeAdapter exists; its convert then treats no slot as
        // selected.
        timeAdapter = TimeAdapter(getActivityContext(), ArrayList())

        findViewById<RecyclerView>(R.id.tvTimeRecycleview).adapter = timeAdapter

        //已经选择的时间
        findViewById<RecyclerView>(R.id.subjectRecycleView).layoutManager =
            GridLayoutManager(getActivityContext(), 2)

        selectedTimeAdapter = SelectedTimeAdapter(getActivityContext(), ArrayList())

        findViewById<RecyclerView>(R.id.subjectRecycleView).adapter = selectedTimeAdapter
    }

    fun submitTimetable() {
        // A null adapter counts as an empty list.
        val dayList = selectDayAdapter?.datas ?: mutableListOf()

        // With no weekday rows nothing is sent.
        if (dayList.isEmpty()) return

        // Each weekday row is mapped to one or more requests by SaveScheduleMapper, the results
        // are turned into strings, collected into one list and joined into a single value for
        // GenerateTimetableFunction. subscribeOn places the upstream work on the io scheduler, and
        // observeOn moves doOnSuccess, the TreeMap extraction and the observer onto the main
        // thread.
        Observable.fromIterable<SelectDayInfo>(dayList)
            .flatMap(SaveScheduleMapper(this))
            .map(CourseOidsMapper)
            .flatMap(JustStringMapper)
            .toList()
            .map(JoinListMapper)
            .flatMap(GenerateTimetableFunction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSuccess(ResultErrorConsumer(this))
            .map(TreeMapExtractor)
            .subscribe(ScheduleSingleObserver(this))
    }

    /**
     * Matching uses CalendarDate equality, so a date matches only when the library's equals
     * considers the two equal.
     */
    fun hasDateSchedule(calendar: CalendarDate?): Boolean {
        return dateSchedules.map { it.getCalender() }.contains(calendar)
    }

    /**
     * Throws IndexOutOfBoundsException when no schedule matches, so check hasDateSchedule first;
     * with duplicates the first match is returned.
     */
    fun findDateSchedule(calendar: CalendarDate?): DateScheduleResponse {
        return dateSchedules.filter { it.getCalender() == calendar }[0]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_class_time
    }

    /**
     * Cells are the custom time slots for the chosen day; selected slots live in
     * SelectedTimeAdapter.
     */
    inner class TimeAdapter(context: Context, datas: List<TimeScheduleInfo>) :
        ListAdapter<TimeScheduleInfo>(context, R.layout.item_time, datas) {
        /**
         * Exposes the outer activity to listeners that are handed this adapter.
         */
        val activity: SelectClassTimeActivity get() = this@SelectClassTimeActivity

        override fun convert(holder: ViewHolder?, item: TimeScheduleInfo?, position: Int) {
            if (holder != null && item != null) {
                val tvMoney = holder.getView<TextView>(R.id.tvMoney)
                if (tvMoney != null) {
                    val selectedAdapter = selectedTimeAdapter
                    var selected = false
                    if (selectedAdapter != null) {
                        selected = selectedAdapter.datas.any { timeSchedule ->
                            timeSchedule.dateTime == item.dateTime
                        }
                    }
                    // A slot is clickable only when status is 2 and no selected slot has the same
                    // dateTime. For example, a status 2 slot already chosen is shown disabled, and
                    // a status 1 slot is never enabled.
                    tvMoney.isEnabled = item.status == 2 && !selected
                    tvMoney.text = item.timeVal
                    if (tvMoney.isEnabled) {
                        // Only enabled cells get an add listener.
                        tvMoney.setOnClickListener(AddTimeClickListener(this, item))
                    }
                }
            }
        }
    }

    /**
     * Chosen custom slots, each with a delete button.
     */
    inner class SelectedTimeAdapter(
        context: Context,
        datas: List<TimeScheduleInfo>
    ) : ListAdapter<TimeScheduleInfo>(context, R.layout.item_timeed, datas) {
        val activity: SelectClassTimeActivity get() = this@SelectClassTimeActivity

        /**
         * For slots with tsOid "a" and "b" this gives "a,b". Call it after the list changes so
         * tsOids matches what is shown.
         */
        fun collectTsOids() {
            tsOids = mDatas.map { it.tsOid }.joinToString(",")
            Logger.debug("", "自定义时间  tsOids：$tsOids")
        }

        override fun convert(holder: ViewHolder?, item: TimeScheduleInfo?, position: Int) {
            if (holder != null && item != null) {
                holder.getView<TextView>(R.id.tvMoney)?.let {
                    it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.white))
                    // Numbering starts at 1 from the adapter position, followed by the slot's day,
                    // weekday and time.
                    it.text = "" + (position + 1) + "" + item.day() + " " + item.week() + " " + item.timeVal
                }
                // The position goes to the listener along with the item so it can find the row to
                // remove.
                holder.getView<ImageView>(R.id.delete)
                    ?.setOnClickListener(RemoveTimeClickListener(this, item, position))
            }
        }
    }

    /**
     * One cell per weekday; tapping toggles its membership in selectedDays.
     */
    inner class WeekDayAdapter(context: Context, datas: List<String>) :
        ListAdapter<String>(context, R.layout.item_week_day, datas) {
        val activity: SelectClassTimeActivity get() = this@SelectClassTimeActivity

        /**
         * Selection is matched by the day's string, not its position, so equal strings share a
         * state.
         */
        val selectedDays = ArrayList<String>()

        override fun convert(holder: ViewHolder?, item: String?, position: Int) {
            if (holder != null && item != null) {
                holder.getView<TextView>(R.id.tvMoney)?.text = item
                holder.getView<TextView>(R.id.tvMoney)?.isSelected = item in selectedDays
                // The whole cell, not only its text, takes the toggle click.
                holder.convertView.setOnClickListener(ToggleDayClickListener(this, item, position))
            }
        }

    }

    /**
     * 按周几排课,每周的时间选择
     */
    data class SelectDayInfo(val weekName: String, var time: String, var position: Int = 0)

    /**
     * Each row binds a new DayTimeAdapter and restores the spinner to the row's saved position.
     * The listener receives the row's SelectDayInfo, so it can reach the data that submitTimetable
     * later reads.
     */
    class SelectDayAdapter(context: Context, datas: List<SelectDayInfo>) :
        ListAdapter<SelectDayInfo>(context, R.layout.item_select_week_day, datas) {
        override fun convert(holder: ViewHolder?, item: SelectDayInfo?, position: Int) {
            if (holder != null && item != null) {
                val tvName = holder.getView<TextView>(R.id.name)
                tvName?.text = "" + item.weekName
                val spinnerTime = holder.getView<Spinner>(R.id.spinnerTime)
                spinnerTime?.let {
                    val dayTimeAdapter = DayTimeAdapter(it.context)
                    it.adapter = dayTimeAdapter
                    // The saved selection is applied before the listener is attached.
                    it.setSelection(item.position)
                    it.onItemSelectedListener = DayTimeSelectListener(dayTimeAdapter, item)
                }
            }
        }
    }

    /**
     * Fifteen fixed hourly start times from 08:00 to 22:00; SelectDayInfo.position indexes into
     * this list, so valid positions are 0 to 14.
     */
    class DayTimeAdapter(context: Context) :
        CommonAdapter<String>(
            context,
            R.layout.item_week_day_time,
            arrayListOf("08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00")
        ) {
        override fun convert(holder: com.zhy.adapter.abslistview.ViewHolder?, item: String?, position: Int) {
            if (holder != null && item != null) {
                val tvName = holder.getView<TextView>(R.id.tvMoney)
                tvName?.text = item
            }
        }

        /**
         * The time list, so a listener can turn a spinner position back into its time string.
         */
        val dayTimes: List<String>
            get() = mDatas
    }

    class CurriculumAdapter(context: Context, datas: List<ShowClassScheduleInfo>) :
        ListAdapter<ShowClassScheduleInfo>(context, R.layout.item_select_times, datas) {

        override fun convert(holder: ViewHolder?, item: ShowClassScheduleInfo?, position: Int) {
            if (holder != null) {
                val tvName = holder.getView<TextView>(R.id.tvName)
                // A null item or field shows as empty text after the prefix instead of failing.
                tvName?.text = "第" + item?.key.orEmpty() + "" + item?.value.orEmpty()
            }
        }
    }

    /**
     * Spinner adapter for the durations list; it reuses the item_select_times layout and shows
     * each string as it is.
     */
    class DurationAdapter(context: Context, datas: List<String>) :
        CommonAdapter<String>(context, R.layout.item_select_times, datas) {
        override fun convert(holder: com.zhy.adapter.abslistview.ViewHolder?, item: String?, position: Int) {
            if (holder != null) {
                val tvName = holder.getView<TextView>(R.id.tvName)
                tvName?.text = item
            }
        }
    }
}
