// Stand-in for CalendarView (com.haibin.calendarview): one month of day cells, month paging, a day picked by a tap.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.TextView;

public class CalendarView extends GridLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    private void showMonth() {
        removeAllViews();
        int blanks = shown.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            addView(new TextView(getContext()));
        }
        int days = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(day));
            cell.setPadding(12, 12, 12, 12);
            Calendar calendar = new Calendar();
            calendar.setYear(shown.get(java.util.Calendar.YEAR));
            calendar.setMonth(shown.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(day);
            cell.setOnClickListener(v -> {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(getChildAt(i) == v);
                }
                // Only onCalendarSelect is called here, always with isClick true, and
                // onCalendarOutOfRange never fires, unlike the library, which reports taps outside
                // its set range through it.
                if (selectListener != null) {
                    selectListener.onCalendarSelect(calendar, true);
                }
            });
            addView(cell);
        }
    }

    private void moveMonth(int by) {
        shown.add(java.util.Calendar.MONTH, by);
        showMonth();
        int year = shown.get(java.util.Calendar.YEAR);
        int month = shown.get(java.util.Calendar.MONTH) + 1;
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** The next month. */
    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored and the grid is rebuilt at once, unlike the library, which
        // animates the page turn when it is true.
        moveMonth(1);
    }

    /** The month before. */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }
}
