/*
 * Plain JUnit checks of DateUtil's formatting and day difference.
 */
package com.lanrelio.microschool.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtilTest {

    @Test
    public void formatDateTimeKeepsAfternoonApartFromNight() {
        // The hour must stay 14, in 24-hour form, not 02 as a 12-hour pattern would print it.
        // GregorianCalendar counts months from 0, hence Calendar.MARCH.
        assertEquals("2024-03-05 14:00:00",
                DateUtil.formatDateTime(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 0, 0).getTime()));
    }

    @Test
    public void differentDaysCountsBackIntoTheYearBefore() {
        // The second date is the day before the first and falls in the previous year, giving -1.
        assertEquals(-1, DateUtil.differentDays("2024-01-01", "2023-12-31"));
    }
}
