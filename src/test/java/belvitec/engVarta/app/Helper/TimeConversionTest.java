/*
 * Checks the time helpers in GlobalsFunctions: conversions between 24-hour and AM/PM text, and
 * moves between server time and the device's zone. The default zone is saved on construction and
 * restored after each test.
 */
package belvitec.engVarta.app.Helper;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import belvitec.engVarta.app.AppTestRunner;

/** The time helpers the availability and batch screens show their times with. */
@RunWith(AppTestRunner.class)
public class TimeConversionTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Restores the default zone so the zone set by one test does not leak into others sharing
        // the JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void twentyFourHourAndAmPmConvertBothWays() {
        assertEquals("02:30 PM", GlobalsFunctions.HoursToAmPm("14:30:00"));
        assertEquals("14:30:00", GlobalsFunctions.AmPmToHours("02:30 PM"));
        assertEquals("14:30", GlobalsFunctions.removeSecondsFrom24HrsTime("14:30:00"));
        // 125 seconds are 2 minutes and 5 seconds, so the result is "02:05".
        assertEquals("02:05", GlobalsFunctions.ConvertSecondToMMString(125));
    }

    @Test
    public void serverTimeMovesToTheDeviceZoneAndBack() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // With the device on UTC, 10:00 IST (UTC+5:30) is 04:30 AM, and the reverse conversion
        // returns the seconds-bearing 24-hour form.
        assertEquals("04:30 AM", GlobalsFunctions.convertTimeZoneISTtoLocal("10:00:00"));
        assertEquals("10:00:00", GlobalsFunctions.convertTimeZoneLocaltoIST("04:30 AM"));
    }
}
