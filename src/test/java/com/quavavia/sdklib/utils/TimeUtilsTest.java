/*
 * Tests time helpers. Millis format to text under a pattern, and that text parses back to the same
 * millis. Both overloads are checked to agree. Unparseable text gives an empty string or zero. The
 * current time comes back as millis in decimal text.
 */
package com.quavavia.sdklib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * The pattern keeps milliseconds, so the round trip at 122 can compare exactly.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    @Test
    public void formatsMillisAndParsesThemBack() {
        long millis = 1785000123456L;
        String text = TimeUtils.format2Time(millis, PATTERN);
        // The String overload reads its text as millis, so it must give the same text as the long
        // overload.
        assertEquals(text, TimeUtils.format2Time(String.valueOf(millis), PATTERN));
        assertEquals(millis, TimeUtils.format2Timestamp(text, PATTERN));
        // The long overload reads its digits as date text in the pattern, so "20260801" and
        // 20260801L must give the same timestamp.
        assertEquals(TimeUtils.format2Timestamp("20260801", "yyyyMMdd"),
                TimeUtils.format2Timestamp(20260801L, "yyyyMMdd"));
    }

    @Test
    public void badInputGivesEmptyTextOrZero() {
        assertEquals("", TimeUtils.format2Time("noon", PATTERN));
        assertEquals(0L, TimeUtils.format2Timestamp("noon", PATTERN));
    }

    @Test
    public void currentTimeIsMillisAsText() {
        long before = System.currentTimeMillis();
        long now = Long.parseLong(TimeUtils.getCurrentTimeMillis());
        // The value must fall between readings taken just before and just after the call.
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }
}
