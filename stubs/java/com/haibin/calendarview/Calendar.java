// Stand-in for haibin CalendarView (com.haibin.calendarview.Calendar): one day of the calendar, month 1-12.
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Checked against the clock on every call, while the library stores this flag when it builds
     * the day.
     */
    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month
                && today.get(java.util.Calendar.DAY_OF_MONTH) == day;
    }

    public boolean isLeapYear() {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /** Midnight of this day in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format("%d-%02d-%02d", year, month, day);
    }
}
