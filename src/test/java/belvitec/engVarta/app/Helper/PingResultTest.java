package belvitec.engVarta.app.Helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import belvitec.engVarta.app.AppTestRunner;

/** The call's ping result is read back under the key it was written under. */
@RunWith(AppTestRunner.class)
public class PingResultTest {

    @Test
    public void callPingResultRoundTrips() {
        PreferenceManager.setPingResult("12");
        PreferenceManager.setPingResultCAll("48");

        assertEquals("48", PreferenceManager.getPingResultCall());
        assertEquals("12", PreferenceManager.getPingResult());
    }
}
