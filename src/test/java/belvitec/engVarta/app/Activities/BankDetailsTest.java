/*
 * Covers the expert's bank form, reached from TeacherDashboard's menu. fill sets four text fields,
 * photograph attaches a passbook picture through the camera choice, and save uploads the two
 * together. The first test reopens the screen to check what the server kept: the pending notice,
 * then a holder-name change that waits for approval while the old name stays in use. The second
 * test checks that the IFSC check comes before the missing-file check and that neither failed save
 * closes the screen. Camera permission is granted before login, for the capture path photograph
 * follows.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** The expert gives their bank account with a passbook photo, from TeacherDashboard's menu. */
@RunWith(AppTestRunner.class)
public class BankDetailsTest {
    @Before
    public void signedInExpert() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestUsers.logIn(TestUsers.expert("Bank"));
    }

    /**
     * The holder name is left alone, so the name the screen loads stays as it came. Bank name and
     * address are fixed values.
     */
    private static void fill(Activity screen, String account, String ifsc) {
        ((EditText) screen.findViewById(R.id.et_Account_num)).setText(account);
        ((EditText) screen.findViewById(R.id.et_ifsc)).setText(ifsc);
        ((EditText) screen.findViewById(R.id.et_bank_name)).setText("State Bank");
        ((EditText) screen.findViewById(R.id.et_bank_address)).setText("MG Road, Pune");
    }

    /** Takes the passbook photo with the camera, as the upload button offers. */
    static void photograph(Activity screen, int uploadButton) {
        // The upload button opens a choice dialog, and its negative button is the camera option
        // used here. The idle that follows lets the click's work start the capture before the
        // started activities are read.
        screen.findViewById(uploadButton).performClick();
        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera;
        // Intents started for a result are taken off in order until the image-capture one. If none
        // was started, the queue runs empty and reading .intent throws, which fails the test here.
        do camera = shadowOf(screen).getNextStartedActivityForResult().intent; // earlier screens are listed first
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        // The result carries an 8x8 bitmap under "data", the extra a camera thumbnail result uses.
        // The next assertion checks the screen then shows img_bank_detail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, photo);
    }

    @Test
    public void savedAccountWaitsForApproval() throws Exception {
        BankDetails screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_bank_details, BankDetails.class);
        // The IFSC is typed in lower case. The wait after saving expects "SBIN0001234", so the
        // form shows it upper-cased once saved.
        fill(screen, "123456789012", "sbin0001234");
        photograph(screen, R.id.btn_upload);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_bank_detail).getVisibility());
        screen.findViewById(R.id.btn_save).performClick();
        // Saving is taken as finished only when the IFSC reads upper-case and the success message
        // is the latest one shown.
        MainLooper.waitFor(() -> ((EditText) screen.findViewById(R.id.et_ifsc)).getText().toString().equals("SBIN0001234")
                && "Document Uploaded Successfully and sent for approval".equals(HistoryWalletTest.errorMessage()));

        // Opened again, the screen shows what the server keeps, with the pending notice.
        BankDetails again = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_bank_details, BankDetails.class);
        EditText account = again.findViewById(R.id.et_Account_num);
        // On reopening, the account number comes from the server's answer, so the test waits for
        // it rather than reading it at once.
        MainLooper.waitFor(() -> account.getText().toString().equals("123456789012"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_pending_bank_status).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_view).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.id_new_bank_holder_name).getVisibility()); // no name waits

        // A new holder name waits for approval; the approved one stays in use.
        EditText name = again.findViewById(R.id.et_name);
        // The name the server loaded is kept so it can be compared with the "name in use" note
        // after the change.
        String approved = name.getText().toString();
        name.setText("Bank K. Expert");
        photograph(again, R.id.btn_upload);
        again.findViewById(R.id.btn_save).performClick();
        TextView inUse = again.findViewById(R.id.id_new_bank_holder_name);
        // isShown is false until the note and all its parents are visible, which happens once the
        // save's answer names a pending holder.
        MainLooper.waitFor(() -> inUse.isShown());
        assertEquals("Name in use until your new name is approved: " + approved, inUse.getText().toString());
        assertEquals("Bank K. Expert", name.getText().toString());
    }

    @Test
    public void formIsCheckedBeforeUpload() throws Exception {
        BankDetails screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_bank_details, BankDetails.class);
        // Opening the screen reports nothing.
        assertNull(ShadowToast.getLatestToast());
        // "SBIN1001234" differs from the accepted code only in its fifth character, and the screen
        // refuses it.
        fill(screen, "123456789012", "SBIN1001234");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter Correct IFSC", HistoryWalletTest.errorMessage());
        fill(screen, "123456789012", "SBIN0001234");
        screen.findViewById(R.id.btn_save).performClick();
        // With a valid IFSC but no photo taken, the save stops at the file check.
        assertEquals("Please select file", HistoryWalletTest.errorMessage());
        assertTrue(!screen.isFinishing());
    }
}
