// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): one week, Sunday first, shown as seven
// day cells; scrollToPre/Next/Current/Calendar move it within setRange and tell OnWeekChangeListener when the week
// changes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one week row with no month view, swiping, day selection or click handling, while the
 * library's view pages through months or weeks and lets the user pick a day.
 */
public class CalendarView extends LinearLayout {

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final java.util.Calendar weekStart = java.util.Calendar.getInstance();
    private java.util.Calendar minDate;
    private java.util.Calendar maxDate;
    private final LinearLayout dayRow;
    private OnWeekChangeListener onWeekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout headRow = new LinearLayout(context);
        dayRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView head = new TextView(context);
            head.setGravity(Gravity.CENTER);
            head.setText(WEEK_DAYS[i]);
            headRow.addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            dayRow.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(headRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moveTo(java.util.Calendar.getInstance());
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = java.util.Calendar.getInstance();
        setDay(minDate, minYear, minYearMonth, minYearDay);
        maxDate = java.util.Calendar.getInstance();
        setDay(maxDate, maxYear, maxYearMonth, maxYearDay);
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        onWeekChangeListener = listener;
    }

    public List<Calendar> getCurrentWeekCalendars() {
        List<Calendar> week = new ArrayList<>();
        java.util.Calendar day = (java.util.Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            week.add(new Calendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                    day.get(java.util.Calendar.DAY_OF_MONTH)));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /**
     * Jumps a week at once, while the library scrolls its pager smoothly and, when showing months,
     * moves by a month.
     */
    public void scrollToPre() {
        java.util.Calendar day = (java.util.Calendar) weekStart.clone();
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        moveTo(day);
    }

    public void scrollToNext() {
        java.util.Calendar day = (java.util.Calendar) weekStart.clone();
        day.add(java.util.Calendar.DAY_OF_MONTH, 7);
        moveTo(day);
    }

    public void scrollToCurrent() {
        moveTo(java.util.Calendar.getInstance());
    }

    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        setDay(date, year, month, day);
        moveTo(date);
    }

    // Shows the week that holds day if that week reaches into the range, and tells the listener when the week changes.
    private void moveTo(java.util.Calendar day) {
        java.util.Calendar start = (java.util.Calendar) day.clone();
        setDay(start, day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                day.get(java.util.Calendar.DAY_OF_MONTH));
        start.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - start.get(java.util.Calendar.DAY_OF_WEEK));
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(java.util.Calendar.DAY_OF_MONTH, 6);
        if ((minDate != null && end.before(minDate)) || (maxDate != null && start.after(maxDate))
                || start.getTimeInMillis() == weekStart.getTimeInMillis()) {
            return;
        }
        weekStart.setTimeInMillis(start.getTimeInMillis());
        List<Calendar> week = getCurrentWeekCalendars();
        for (int i = 0; i < 7; i++) {
            TextView cell = (TextView) dayRow.getChildAt(i);
            cell.setText(String.valueOf(week.get(i).getDay()));
            cell.setTextColor(week.get(i).isCurrentDay() ? Color.RED : Color.BLACK);
        }
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(week);
        }
    }

    private static void setDay(java.util.Calendar calendar, int year, int month, int day) {
        calendar.clear();
        calendar.set(year, month - 1, day);
    }
}
