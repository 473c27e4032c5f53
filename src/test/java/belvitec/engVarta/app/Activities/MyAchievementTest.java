/*
 * Checks the achievements screen and the certificate screen. A learner with a two-hour finished
 * call sees the bronze certificate's link but not the silver one. Tapping the unearned silver
 * section explains the ten-hour goal. Tapping the earned bronze section without an active plan
 * shows the plan message and opens nothing. A second test builds CertificateActivity straight from
 * JSON extras, reports the page as loaded, and checks that Download writes a non-empty JPEG under
 * Downloads/Engvarta and shows a toast.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

import java.io.File;

/** Achievements earned by practice hours; a certificate opens only with an active plan. */
@RunWith(AppTestRunner.class)
public class MyAchievementTest {

    @Test
    public void practiceHoursEarnTheFirstCertificate() throws Exception {
        String expert = TestUsers.expert("Cup"), learner = TestUsers.learner("Cup");
        TestUsers.logIn(learner);
        // 2 × 3600 = 7200 seconds, two hours of audio practice.
        TestUsers.finishedCall(learner, expert, 2 * 3600, "audio");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_achievements).performClick();
        MyAchievement achievements = MainLooper.open(dashboard, MyAchievement.class);
        View bronze = achievements.findViewById(R.id.bronze_view_certificate);
        // The link's visibility follows the backend's answer, so it is awaited, not read at once.
        waitFor(() -> bronze.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, achievements.findViewById(R.id.silver_view_certificate).getVisibility());

        achievements.findViewById(R.id.silver_section).performClick();
        assertEquals("Practise 10 hours with experts to earn this certificate.", messageShown());

        // earned, but the learner has no active plan
        achievements.findViewById(R.id.bronze_section).performClick();
        assertEquals("To view or download your certificate you must have an Active plan.", messageShown());
        // No started intent shows the bronze tap opened no certificate screen.
        assertEquals(null, shadowOf(achievements).getNextStartedActivity());
    }

    /** A certificate's screen saves the certificate, as its page shows it, to Downloads once the page has loaded. */
    @Test
    public void loadedCertificateIsSavedOnDownload() throws Exception {
        TestUsers.logIn(TestUsers.learner("Cert"));
        // The certificate URL points at the test backend, and the WebView must load exactly this
        // URL.
        String url = TestBackend.get().baseUrl() + "/certificates/1/bronze.pdf";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CertificateActivity.class).putExtra("certificate_index", 1)
                .putExtra("certificate_data", new JSONObject().put("practice_hours", "2").put("url", url).toString());
        CertificateActivity certificate = Robolectric.buildActivity(CertificateActivity.class, open).setup().get();
        idle();
        WebView page = certificate.findViewById(R.id.certificate_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        page.setRight(1080); // Robolectric's WebView takes no size from its layout; a phone's has one
        page.setBottom(900);
        // Progress 100 is the load-finished signal the screen waits for before its download can
        // save the page.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        certificate.findViewById(R.id.download_button).performClick();
        // The expected file is built from the public Downloads directory plus the Engvarta folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Engvarta", "JPEG_FILE_NAME.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("CERTIFICATE SAVED", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Dismissing the dialog after reading it makes a later call fail its isShowing check if no new
     * dialog appears, instead of re-reading the old one.
     */
    private static String messageShown() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        String m = shadowOf(d).getMessage().toString();
        d.dismiss();
        return m;
    }
}
