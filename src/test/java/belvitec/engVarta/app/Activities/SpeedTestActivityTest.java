package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/**
 * The expert's speed test, from TeacherDashboard's menu, pings the call server and shows the
 * result against the limits of the server's configuration, which switches the test on and names this
 * machine as the call server, so nothing else is pinged.
 */
@RunWith(AppTestRunner.class)
public class SpeedTestActivityTest {

    @Test
    public void pingTestShowsItsResult() throws Exception {
        TestUsers.deviceOnline();
        TestUsers.logIn(TestUsers.expert("Speed"));

        SpeedTestActivity screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_speed_test, SpeedTestActivity.class);
        assertTrue(((TextView) screen.findViewById(R.id.tv_requirements)).getText().toString().contains("Ping: < 300 ms |  Loss: < 5 %"));
        Button start = screen.findViewById(R.id.button_start_stop);
        start.performClick();
        assertEquals("Please wait...", start.getText().toString());
        MainLooper.waitFor(() -> start.getText().toString().equals("Test Again"));
        TextView result = screen.findViewById(R.id.tv_results);
        // ping's own summary gives the loss: this machine answers every request
        assertTrue(result.getText().toString(), result.getText().toString().matches("Ping: \\d+ ms +Loss: 0% +Jitter: \\d+ ms"));
        // the verdict of the configuration's grades shows on the screen: this machine answers at once
        TextView verdict = screen.findViewById(R.id.tv_final_result_title);
        assertTrue(verdict.isShown());
        assertEquals("Excellent network", verdict.getText().toString());
        assertTrue(start.isEnabled());
    }
}
