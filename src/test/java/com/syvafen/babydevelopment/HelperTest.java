/*
 * Pins the age text and the completed-week count that Helper derives from millisecond timestamps,
 * using times measured back from now.
 */
package com.syvafen.babydevelopment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelperTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Half a day more than the given days, so the count is not at a day's edge. */
    private static long daysAgo(int days) {
        // For example daysAgo(8) lies 8.5 days back and must read as 8 whole days whatever the
        // time of day.
        return System.currentTimeMillis() - days * DAY - DAY / 2;
    }

    @Test
    public void ageReadsWeeksAndDaysWithSingularsAndADashOutsideTheFirstYear() {
        assertEquals("1 week 1 day", Helper.GetWeekAndDaysCountTogether(daysAgo(8)));
        assertEquals("0 weeks 6 days", Helper.GetWeekAndDaysCountTogether(daysAgo(6)));
        assertEquals("52 weeks 1 day", Helper.GetWeekAndDaysCountTogether(daysAgo(365)));
        // Zero days and more than 365 days both give a dash, as does a birth in the future:
        // daysAgo(-3) lies 2.5 days ahead.
        assertEquals("-", Helper.GetWeekAndDaysCountTogether(daysAgo(0)));
        assertEquals("-", Helper.GetWeekAndDaysCountTogether(daysAgo(366)));
        assertEquals("-", Helper.GetWeekAndDaysCountTogether(daysAgo(-3)));
    }

    @Test
    public void weeksCountOnlyCompletedWeeks() {
        // The later stamp comes first: 13 days are one completed week and 14 are two, and a
        // negative span of 6 days gives 0.
        assertEquals(1, Helper.CalculateWeekCountBetweenTimeStamp(13 * DAY, 0));
        assertEquals(2, Helper.CalculateWeekCountBetweenTimeStamp(14 * DAY, 0));
        assertEquals(0, Helper.CalculateWeekCountBetweenTimeStamp(0, 6 * DAY));
    }
}
