/*
 * Covers an expert's tax and document uploads: PAN number and card photo, ID proof, and a recorded
 * voice sample. Before each test the camera permission is granted, a fresh expert is signed in and
 * the stored PAN is emptied, so the PAN screen starts with no number. Screens are opened and
 * photographed through helpers from other test classes. Each test then waits for the app's success
 * message, which it reads through HistoryWalletTest.errorMessage. It then asks the server, through
 * documents() or get_user_info, to confirm what was stored. The voice-sample test begins on
 * TeacherDashboard's welcome dialog, which hands over to UploadRecordings.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.kbeanie.multipicker.api.Picker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** The expert's PAN number and card photo (TaxInformationActivity), their ID proof (UploadDocuments) and voice sample (UploadRecordings). */
@RunWith(AppTestRunner.class)
public class TaxInformationActivityTest {
    /**
     * The camera permission is granted up front so that taking a photo does not stop at a
     * permission prompt. Clearing the PAN makes the screen treat the expert as having no number
     * yet.
     */
    @Before
    public void signedInExpert() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestUsers.logIn(TestUsers.expert("Tax"));
        PreferenceManager.setPan("");
    }

    /**
     * Posts view_document with the signed-in expert's auth token and returns the server's record
     * of that expert's documents.
     */
    private static JSONObject documents() throws Exception {
        return TestUsers.post("view_document", "auth_token", PreferenceManager.getAuthToken());
    }

    @Test
    public void panNumberAndCardAreSent() throws Exception {
        TaxInformationActivity screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_tax_information, TaxInformationActivity.class);
        EditText pan = screen.findViewById(R.id.et_pan_name);
        pan.setText("ABCDE1234F");
        // The submit button is visible here because no PAN is stored yet.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());
        BankDetailsTest.photograph(screen, R.id.upload_img);
        screen.findViewById(R.id.btn_submit).performClick();
        // The upload finishes off the main thread. The test waits first for the success message
        // and then for the saved PAN, before it checks that the button is hidden again.
        MainLooper.waitFor(() -> "Pan Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        MainLooper.waitFor(() -> "ABCDE1234F".equals(PreferenceManager.getPan()));
        // The stored number hides the submit button again.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
        JSONObject docs = documents();
        assertEquals("ABCDE1234F", docs.getString("pan_number"));
        assertEquals("0", docs.getString("pan_approved_status"));
    }

    @Test
    public void cardPhotographedWhileTheScreenIsRecreatedIsSent() throws Exception {
        ActivityController<TaxInformationActivity> controller = Robolectric.buildActivity(TaxInformationActivity.class).setup();
        // Tapping the card image opens a chooser dialog. Its negative button takes the camera
        // path, so the photo result arrives only after the screen is recreated.
        controller.get().findViewById(R.id.upload_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The system recreates the screen while the camera is open; the photo comes back to the new one.
        TaxInformationActivity screen = controller.recreate().get();
        // The camera result is delivered by hand: the PICK_IMAGE_CAMERA request code and an 8×8
        // bitmap under "data". The recreated instance must accept it and then submit it.
        screen.onActivityResult(Picker.PICK_IMAGE_CAMERA, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        screen.findViewById(R.id.btn_submit).performClick();
        MainLooper.waitFor(() -> "Pan Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        // A pan path under /documents/ shows the server stored the photo, not just the number.
        assertTrue(documents().getString("pan").contains("/documents/"));
    }

    @Test
    public void idProofIsUploadedAndShown() throws Exception {
        UploadDocuments screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_upload_document, UploadDocuments.class);
        View view = screen.findViewById(R.id.tv_id_view);
        BankDetailsTest.photograph(screen, R.id.tv_id_upload);
        MainLooper.waitFor(() -> "Document Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        // The view link turns visible only once the upload has completed.
        MainLooper.waitFor(() -> view.getVisibility() == View.VISIBLE);
        assertTrue(documents().getString("id").contains("/documents/"));

        view.performClick();
        // Tapping the view link opens the uploaded document in CustomWebView.
        assertEquals(CustomWebView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceSampleAskedForAfterSignUpIsUploaded() throws Exception {
        // Recording needs RECORD_AUDIO, which the setup step does not grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PreferenceManager.setBoolean("showWelcomeDialog", true); // as an expert's sign-up leaves it
        // With showWelcomeDialog set, the dashboard opens with a welcome dialog. Its positive
        // button is what starts UploadRecordings.
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UploadRecordings.class.getName(), next.getComponent().getClassName());
        UploadRecordings screen = Robolectric.buildActivity(UploadRecordings.class, next).setup().get();
        screen.findViewById(R.id.imageViewRecord).performClick();
        // idleFor moves the main looper's clock on by 61 seconds, so the recording counts as
        // longer than a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the one-minute minimum
        screen.findViewById(R.id.imageViewStop).performClick();
        screen.findViewById(R.id.imageViewPlay).performClick();
        // The recorder stand-in writes no file: the take gets a few bytes, which the player reads as 65 s.
        File take = new File(shadowOf(screen).getNextStartedActivity().getStringExtra("link"));
        // Three bytes are written so that the take exists as a file that can be uploaded.
        Files.write(take.toPath(), new byte[]{1, 2, 3});
        // ShadowMediaPlayer is told that this path plays for 65000 ms, so the screen's length
        // check sees 65 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, Uri.parse(take.getPath())), new ShadowMediaPlayer.MediaInfo(65000, 0));
        screen.findViewById(R.id.btn_uploadRecording).performClick();
        // The "uploaded" dialog is recognised as the one that has a positive button but no title
        // view.
        MainLooper.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) == null); // the "uploaded" dialog
        // The server keeps the uploaded file's name as the expert's voice.
        assertEquals(take.getName(), TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("expert_detail").getString("voice"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Dismissing the "uploaded" dialog closes the recording screen.
        assertTrue(screen.isFinishing());
    }
}
