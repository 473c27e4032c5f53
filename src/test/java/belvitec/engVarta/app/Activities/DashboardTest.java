/*
 * Robolectric tests of the learner's Dashboard: menu entries, tiles, calling-hours dialogs, tab
 * colours and the Do Not Disturb banner. Several helpers are static and package-visible, so other
 * test classes reuse them. serversMenuEntry waits for the server's two menu entries, and
 * learnerSignedUpInHours signs up under chosen calling hours and then restores the usual ones.
 * videoTabLooksChosen checks the tab colours, and logOut goes through the menu. Most tests log in
 * a new learner, build the Dashboard with setup, idle the main looper, and then read the latest
 * dialog or the last started intent.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import belvitec.engVarta.app.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import belvitec.engVarta.app.AppStart;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The learner's home shows its menu, and a menu entry, the app's own or the server's, opens its screen. */
@RunWith(AppTestRunner.class)
public class DashboardTest {

    @Test
    public void menuOpensEditProfile() throws Exception {
        TestUsers.logIn(TestUsers.learner("Menu"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the settings menu did not open", menu);
        assertTrue(menu.isShowing());
        View editProfile = menu.findViewById(R.id.tv_edit_profile);
        assertEquals(View.VISIBLE, editProfile.getVisibility());
        editProfile.performClick();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        assertTrue(!menu.isShowing());
    }

    @Test
    public void serversMenuEntryOpensItsLinkInTheApp() throws Exception {
        TestUsers.logIn(TestUsers.learner("Links"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        TextView vocabulary = serversMenuEntry(dashboard, 1);
        assertEquals("Vocabulary series", vocabulary.getText().toString());
        vocabulary.performClick();

        Intent link = shadowOf(dashboard).getNextStartedActivity();
        // Resolves the link against the manifest and sets the receiving class on the intent, so
        // Robolectric builds that component.
        ResolveInfo receiver = dashboard.getPackageManager().resolveActivity(link, 0);
        HelpCenter router = Robolectric.buildActivity(HelpCenter.class, link.setClassName(dashboard, receiver.activityInfo.name)).setup().get();
        assertEquals(VocabularyActivityForUser.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }

    /** The menu's entry at the index, once the server's entries have come. */
    static TextView serversMenuEntry(Dashboard dashboard, int index) {
        dashboard.findViewById(R.id.img_settings).performClick();
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.side_menu_recycler);
        // Waits for exactly two entries; any other count keeps the wait going.
        MainLooper.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 2);
        entries.measure(0, 0);
        // Laying the list out at 1080x1920 creates its row views, so getChildAt(index) finds a
        // row.
        entries.layout(0, 0, 1080, 1920);
        return entries.getChildAt(index).findViewById(R.id.tv_left_menu_item);
    }

    @Test
    public void helpTileOpensTheLearnersHelpPage() throws Exception {
        TestUsers.logIn(TestUsers.learner("Help"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.ll_help).performClick();

        Intent help = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), help.getComponent().getClassName());
        assertEquals(URLs.URL_FAQ_C, help.getStringExtra("url"));
        assertEquals("Help", help.getStringExtra("title"));
    }

    /** Nothing drives the medal slider, so the home doesn't show it. */
    @Test
    public void homeShowsNoMedalSlider() throws Exception {
        TestUsers.logIn(TestUsers.learner("Medal"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        MainLooper.idle();
        assertFalse(dashboard.findViewById(R.id.seekbar_medal).isShown());
    }

    @Test
    public void outOfHoursTheCallTileShowsTheServersTitleAndMessage() throws Exception {
        // The service's calling hours start in an hour (India time): it is closed now for a learner who signs up.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).get(Calendar.HOUR_OF_DAY);
        // % 24 wraps past midnight; at hour 23 India time this gives open "00:00:00" and close
        // "01:00:00", a window that never holds the current hour.
        String open = String.format(Locale.US, "%02d:00:00", (hour + 1) % 24), close = String.format(Locale.US, "%02d:00:00", (hour + 2) % 24);
        String learner = learnerSignedUpInHours("Late", open, close);
        TestUsers.logIn(learner);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Dialog closed = audioCall(dashboard);
        assertNotNull("no dialog", closed);
        assertTrue(closed.isShowing());
        assertEquals("Calls are closed now", ((TextView) closed.findViewById(R.id.tv_title)).getText().toString());
        // The message is built from the same strings given to the backend, passed through
        // HoursToAmPm, so it matches whatever the hour.
        assertEquals("You can talk with our experts from " + GlobalsFunctions.HoursToAmPm(open) + " to " + GlobalsFunctions.HoursToAmPm(close)
                + " (India time). Please call again then.", ((TextView) closed.findViewById(R.id.ev_dialog_messege)).getText().toString());
    }

    @Test
    public void afterALogOutAndANewLogInOutOfHoursTheCallTileStillSaysSo() throws Exception {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).get(Calendar.HOUR_OF_DAY);
        String learner = learnerSignedUpInHours("Late", String.format(Locale.US, "%02d:00:00", (hour + 1) % 24), String.format(Locale.US, "%02d:00:00", (hour + 2) % 24));
        TestUsers.logIn(learner);
        Dashboard first = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The first dialog is answered with its positive button before the log-out.
        audioCall(first).findViewById(R.id.btn_positive).performClick();
        logOut(first);

        TestUsers.logIn(learner);
        Dialog closed = audioCall(Robolectric.buildActivity(Dashboard.class).setup().get());
        assertTrue("no dialog after the new log-in", closed.isShowing());
        assertEquals("Calls are closed now", ((TextView) closed.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Native graphics mode makes views draw real pixels, which the colour checks read. The test
     * taps the tabs, then checks Video looks chosen and the static Dashboard.active_type reads
     * "video".
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVideoTabLooksChosenOnceTappedAndCallsAreThenVideo() throws Exception {
        TestUsers.logIn(TestUsers.learner("Tabs"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        MainLooper.idle();
        videoTabLooksChosen(dashboard);
        assertEquals("video", Dashboard.active_type);
    }

    /** Taps a home's Audio tab, then Video: Video is drawn apart (3:1) from the look Audio goes back to, and both words read (4.5:1). */
    static void videoTabLooksChosen(Activity home) {
        ViewGroup audio = home.findViewById(R.id.ll_audio), video = home.findViewById(R.id.ll_video);
        audio.performClick();
        // Read after Audio is tapped, while Video is the tab not chosen, so this is the colour of
        // an unchosen tab.
        int notChosen = AppStart.drawnBehind(video);
        video.performClick();
        assertEquals("Audio looks as a tab not chosen", notChosen, AppStart.drawnBehind(audio));
        // calculateContrast returns a WCAG ratio between 1 and 21; Video must reach at least 3:1
        // against the unchosen colour.
        double apart = ColorUtils.calculateContrast(AppStart.drawnBehind(video), notChosen);
        assertTrue("Video stands out from Audio at " + apart + ":1", apart >= 3);
        AppStart.readsAsDrawn((TextView) audio.getChildAt(0), (TextView) video.getChildAt(0));
    }

    /** A learner who signs up while the service's calling hours are open to close (India time); the hours are set back after. */
    static String learnerSignedUpInHours(String name, String open, String close) throws Exception {
        // The finally restores 06:00:00 to 23:59:00 even if sign-up throws, so the learners of
        // later tests sign up under those hours.
        TestBackend.get().setCallingHours(open, close);
        try {
            return TestUsers.learner(name);
        } finally {
            TestBackend.get().setCallingHours("06:00:00", "23:59:00");
        }
    }

    /** Taps Audio call; the dialog shown last. */
    private static Dialog audioCall(Dashboard dashboard) {
        // Idles before the tap so setup work has run, and after it so the dialog is showing before
        // it is read.
        MainLooper.idle();
        dashboard.findViewById(R.id.lay_audio_btn).performClick();
        MainLooper.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Logs out from the home screen's menu; returns once the app has opened its welcome screen. */
    static void logOut(Dashboard dashboard) {
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout).performClick();
        // Logging out is confirmed by the dashboard starting StartLoginScreen.
        assertEquals(StartLoginScreen.class.getName(), MainLooper.started(dashboard).getComponent().getClassName());
    }

    @Test
    public void doNotDisturbShowsTheServersWarning() throws Exception {
        TestUsers.logIn(TestUsers.learner("Quiet"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        MainLooper.idle();
        // The user turns Do Not Disturb on, and the system tells the apps.
        NotificationManager notifications = dashboard.getSystemService(NotificationManager.class);
        // Android lets an app change the interruption filter only with notification policy access,
        // so access is granted on the shadow first.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        // The change is broadcast here, then the looper is idled, so the Dashboard's receiver runs
        // before the banner is read.
        dashboard.sendBroadcast(new Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED));
        MainLooper.idle();

        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dnd_dashboard).getVisibility());
        assertEquals("Do Not Disturb is on", ((TextView) dashboard.findViewById(R.id.dnd_title)).getText().toString());
        assertEquals("Your phone will not ring for calls. Turn Do Not Disturb off so that you don't miss a call.",
                ((TextView) dashboard.findViewById(R.id.dnd_body)).getText().toString());
    }

}
