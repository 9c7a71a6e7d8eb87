// Stand-in for CalendarView (com.haibin.calendarview): one month of day cells, month paging, a day picked by a tap; obfuscated listener names as the code calls them.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.TextView;

public class CalendarView extends GridLayout {
    /** OnCalendarSelectListener: a(day, isClick) on a pick, a(day) when out of range. */
    public interface e {
        void a(Calendar calendar, boolean isClick);

        void a(Calendar calendar);
    }

    public interface e_2 extends e {
    }

    /** OnMonthChangeListener under its obfuscated name. */
    public interface g {
        void a(int year, int month);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private e selectListener;
    private g monthListener;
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
                if (selectListener != null) {
                    selectListener.a(calendar, true);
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
        if (monthListener != null) {
            monthListener.a(year, month);
        }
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

    public void setOnCalendarSelectListener(e listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(g listener) {
        monthListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** scrollToNext: the next month. */
    public void a(boolean smoothScroll) {
        moveMonth(1);
    }

    /** scrollToPre: the month before. */
    public void b(boolean smoothScroll) {
        moveMonth(-1);
    }
}
