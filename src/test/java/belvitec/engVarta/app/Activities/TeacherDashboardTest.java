/*
 * Exercises the expert's home, TeacherDashboard, against the test backend. Each test first seeds
 * the data it needs, then signs in the expert, builds the screen and waits for the values the
 * server sends: ratings come from TestUsers and missed calls from TestBackend. Availability is
 * switched on through a confirm dialog and off with a single tap, and serverAvailability reads
 * back what the server kept. Tests under native graphics mode draw the window with AppStart.drawn
 * and measure it. They check star colour against the page with ColorUtils contrast ratios and
 * check the gap between two laid-out text lines. The last tests cover the video tab, the help tile
 * and a learner-only deep link opened while an expert is signed in.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;

import belvitec.engVarta.app.AppStart;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestUsers;

/** The expert's home turns availability on (after confirming) and off, and the server keeps it. */
@RunWith(AppTestRunner.class)
public class TeacherDashboardTest {

    /**
     * Reads expert_detail.available from get_user_info for the signed-in expert's auth token.
     */
    private static String serverAvailability() throws Exception {
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("expert_detail").getString("available");
    }

    @Test
    public void availabilityGoesOnAndOff() throws Exception {
        TestUsers.logIn(TestUsers.expert("Avail"));

        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = home.findViewById(R.id.tvOnlineStatus);
        assertEquals("Offline", status.getText().toString());

        // Going online asks for confirmation; btn_right accepts it.
        home.findViewById(R.id.ll_availability).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        waitFor("going online", () -> status.getText().toString().equals("Online"));
        assertEquals("1", serverAvailability());

        // Going offline shows no dialog here: the single tap is enough for the status to change.
        home.findViewById(R.id.ll_availability).performClick();
        waitFor("going offline", () -> status.getText().toString().equals("Offline"));
        assertEquals("0", serverAvailability());
    }

    @Test
    public void statusWordsShowUnderTheName() throws Exception {
        TestUsers.logIn(TestUsers.expert("Status"));
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        TextView status = home.findViewById(R.id.tv_approval_status);
        // The approval words are filled in only once the server's reply arrives, so the test polls
        // for them.
        waitFor("the server's status words", () -> status.getText().toString().equals("Profile not approved: upload your documents"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewExpertsEmptyStarsShowOnThePage() throws Exception {
        TestUsers.logIn(TestUsers.expert("Stars"));
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        TextView status = home.findViewById(R.id.tv_approval_status);
        // Waiting for any status text makes sure the server's data has reached the page before the
        // window is drawn.
        waitFor("the server's status words", () -> status.getText().length() > 0);

        // Native graphics mode makes this bitmap hold real rendered pixels.
        Bitmap window = AppStart.drawn(home.getWindow().getDecorView());
        for (int id : new int[]{R.id.rating_bar_teacher_audio, R.id.rating_bar_teacher_video}) {
            RatingBar bar = home.findViewById(id);
            assertTrue(bar.isShown());
            assertEquals("no rating yet: all five stars empty", 0f, bar.getRating(), 0f);
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            // The background sample is taken two pixels past the bar's right edge, at half its
            // height.
            int page = window.getPixel(at[0] + bar.getWidth() + 2, at[1] + bar.getHeight() / 2);
            // The search starts at 1 because a contrast ratio is never below 1:1; two identical
            // colours give exactly 1.
            double stars = 1; // the stars' colour: the bar's pixel that stands out most from the page beside the bar
            for (int x = at[0]; x < at[0] + bar.getWidth(); x++)
                for (int y = at[1]; y < at[1] + bar.getHeight(); y++)
                    stars = Math.max(stars, ColorUtils.calculateContrast(window.getPixel(x, y), page));
            // 4.5:1 is the WCAG AA contrast threshold for normal text. One pixel of the bar
            // reaching it is enough to pass.
            assertTrue("empty stars at " + stars + ":1 on the page", stars >= 4.5);
        }
    }

    /** The stars learners give their calls with the expert show as the expert's rating on the home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void learnersStarsShowAsTheExpertsRating() throws Exception {
        String expert = TestUsers.expert("Rated");
        // Two ratings of 5 and 4 should average to 4.5, which the bars are expected to show.
        for (String stars : new String[]{"5", "4"}) {
            String learner = TestUsers.learner("Rater"), call = TestUsers.finishedCall(learner, expert, 300, "audio");
            // error being false means the server accepted the rating.
            assertFalse(TestUsers.post("updateCallRating", "auth_token", TestUsers.token(learner), "type", "customer", "call_id", call,
                    "conversation_rating", stars, "quality_rating", "5", "comment", "Clear").getBoolean("error"));
        }
        TestUsers.logIn(expert);
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        RatingBar audio = home.findViewById(R.id.rating_bar_teacher_audio), video = home.findViewById(R.id.rating_bar_teacher_video);
        // (5 + 4) / 2 = 4.5 on both the audio bar and the video bar.
        waitFor("the server's rating", () -> audio.getRating() == 4.5f && video.getRating() == 4.5f);
        assertTrue(audio.isShown() && video.isShown());
        // Both seeded calls were answered, so punctuality is the full 5.0.
        assertEquals("Punctuality rating: 5.0/5", ((TextView) home.findViewById(R.id.tv_p_rating_audio)).getText().toString());
        Bitmap window = AppStart.drawn(home.getWindow().getDecorView()); // the first star, filled, stands out from the page
        int[] at = new int[2];
        audio.getLocationInWindow(at);
        // A tenth of the width falls inside the first of the five stars. The page is sampled just
        // past the bar's right edge, at its top.
        int star = window.getPixel(at[0] + audio.getWidth() / 10, at[1] + audio.getHeight() / 2), page = window.getPixel(at[0] + audio.getWidth() + 2, at[1]);
        assertTrue(ColorUtils.calculateContrast(star, page) >= 4.5);
    }

    /**
     * Of two learners' calls that rang the expert, one answered and one missed, half shows as punctuality.
     * On a narrow phone the two lines, side by side, each read on their own.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h640dp")
    public void answeredAndMissedCallsShowAsThePunctualityRating() throws Exception {
        String expert = TestUsers.expert("Punctual");
        TestUsers.finishedCall(TestUsers.learner("Answered"), expert, 300, "audio");
        StubBackend backend = TestBackend.get();
        // Records a call from a second learner that rang the expert and was never answered.
        backend.missedCall(backend.userIdOf(TestUsers.learner("Missed")), backend.userIdOf(expert)); // rang out unanswered
        TestUsers.logIn(expert);
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        TextView audio = home.findViewById(R.id.tv_p_rating_audio), video = home.findViewById(R.id.tv_p_rating_video);
        // One answered call out of two rung gives 1/2 × 5 = 2.5, on both lines.
        waitFor("the server's punctuality rating", () -> audio.getText().toString().equals("Punctuality rating: 2.5/5")
                && video.getText().toString().equals("Punctuality rating: 2.5/5"));
        AppStart.readsAsDrawn(audio, video);
        int[] a = new int[2], v = new int[2];
        audio.getLocationInWindow(a);
        video.getLocationInWindow(v);
        // The ink's edges in window coordinates come from the text layout's line bounds plus
        // padding. The views' own boxes may touch or overlap even when the words do not.
        float audioEnd = 0, videoStart = Float.MAX_VALUE; // where the laid-out words end and begin, not the views' boxes
        for (int line = 0; line < audio.getLayout().getLineCount(); line++)
            audioEnd = Math.max(audioEnd, a[0] + audio.getTotalPaddingLeft() + audio.getLayout().getLineRight(line));
        for (int line = 0; line < video.getLayout().getLineCount(); line++)
            videoStart = Math.min(videoStart, v[0] + video.getTotalPaddingLeft() + video.getLayout().getLineLeft(line));
        assertTrue("audio's words end at " + audioEnd + ", video's begin at " + videoStart,
                videoStart - audioEnd >= 4 * home.getResources().getDisplayMetrics().density);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVideoTabLooksChosenOnceTappedAndAvailabilityIsThenForVideo() throws Exception {
        TestUsers.logIn(TestUsers.expert("Tabs"));
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // DashboardTest.videoTabLooksChosen taps the video tab and checks how it is drawn.
        DashboardTest.videoTabLooksChosen(home);
        home.findViewById(R.id.ll_availability).performClick();
        // The confirm text names video, which shows that the tapped tab chose the kind of
        // availability.
        assertEquals("Do you want to be available for video calls?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString());
    }

    @Test
    public void helpTileOpensTheExpertsHelpPageAndWhatsNewIsNotOffered() throws Exception {
        TestUsers.logIn(TestUsers.expert("Help"));
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        assertFalse("What's new has no page for experts", home.findViewById(R.id.img_whats_new).isShown());
        home.findViewById(R.id.ll_help).performClick();

        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), help.getComponent().getClassName());
        // Experts get the URL_FAQ_E page in the web view.
        assertEquals(URLs.URL_FAQ_E, help.getStringExtra("url"));
    }

    @Test
    public void learnersLinkBringsTheExpertHomeWithTheAlert() throws Exception {
        TestUsers.logIn(TestUsers.expert("Link"));
        // Clearing Push_context makes HelpCenter treat the screen the link opens as the current
        // one, as on a cold start.
        GlobalConstants.INSTANCE.Push_context = null; // as on a fresh start: the screen the link opens is the current one
        HelpCenter link = Robolectric.buildActivity(HelpCenter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("engvarta://plans"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(TeacherDashboard.class.getName(), next.getComponent().getClassName());
        // The dashboard is built from HelpCenter's forwarded intent, which is what leads it to
        // show the alert.
        Robolectric.buildActivity(TeacherDashboard.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = null;
        // The last showing AlertDialog among all dialogs shown is the one kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) alert = (AlertDialog) d;
        assertNotNull("no alert", alert);
        assertEquals("You need to login as a learner to access this section.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The neutral button closes the alert; idling lets the dismissal run.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }
}
