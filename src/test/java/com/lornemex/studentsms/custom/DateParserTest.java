/*
 * Pins DateParser on server timestamps of the form yyyy-MM-dd HH:mm:ss, which give a "dd MMM" day
 * and month and a four-digit year. A date with no time part and null both yield an empty string.
 */
package com.lornemex.studentsms.custom;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateParserTest {

    @Test
    public void aServerTimeSplitsIntoDayMonthAndYearAnythingElseIntoNothing() {
        assertEquals("05 Mar", DateParser.getDate("2025-03-05 14:10:00"));
        assertEquals("2025", DateParser.getYear("2025-03-05 14:10:00"));
        assertEquals("31 Dec", DateParser.getDate("2024-12-31 23:59:59"));
        assertEquals("2024", DateParser.getYear("2024-12-31 23:59:59"));
        assertEquals("", DateParser.getDate("2025-03-05"));
        assertEquals("", DateParser.getYear(null));
    }
}
