/*
 * Checks two calendar helpers. getDates yields every day from start to end inclusive, each at
 * midnight, including a single-day range and a range crossing from February into March.
 * getMonthName maps 1 to January through 12 to December.
 */
package com.lornemex.studentsms.util;

import com.lornemex.studentsms.utilities.MonthNameKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Test
    public void getDatesGivesEveryDayFromStartToEndAtMidnight() {
        assertEquals(Arrays.asList("2025-03-24 00:00", "2025-03-25 00:00", "2025-03-26 00:00", "2025-03-27 00:00",
                "2025-03-28 00:00"), days("2025-03-24", "2025-03-28"));
        // Equal start and end give exactly one day, so both ends are inclusive.
        assertEquals(Arrays.asList("2025-03-14 00:00"), days("2025-03-14", "2025-03-14"));
        // 2025 is not a leap year, so the day after the 28th is March 1, and a four-day span runs
        // 27, 28, 1, 2.
        assertEquals(Arrays.asList("2025-02-27 00:00", "2025-02-28 00:00", "2025-03-01 00:00", "2025-03-02 00:00"),
                days("2025-02-27", "2025-03-02"));
    }

    @Test
    public void getMonthNameCountsMonthsFromOne() {
        assertEquals("January", MonthNameKt.getMonthName(1));
        assertEquals("July", MonthNameKt.getMonthName(7));
        assertEquals("December", MonthNameKt.getMonthName(12));
    }

    private static List<String> days(String start, String end) {
        // Formatting with hours and minutes is what shows that each date falls at 00:00; Locale.US
        // keeps the digits and layout fixed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        List<String> days = new ArrayList<>();
        for (Date day : GetDatesKt.getDates(start, end)) {
            days.add(format.format(day));
        }
        return days;
    }
}
