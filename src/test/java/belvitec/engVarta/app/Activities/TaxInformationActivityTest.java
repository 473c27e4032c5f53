package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J34: the expert's PAN number and card photo (TaxInformationActivity), and their ID proof (UploadDocuments). */
@RunWith(AppTestRunner.class)
public class TaxInformationActivityTest {
    @Before
    public void signedInExpert() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestUsers.logIn(TestUsers.expert("Tax"));
        PreferenceManager.setPan("");
    }

    private static JSONObject documents() throws Exception {
        return TestUsers.post("view_document", "auth_token", PreferenceManager.getAuthToken());
    }

    @Test
    public void panNumberAndCardAreSent() throws Exception {
        TaxInformationActivity screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_tax_information, TaxInformationActivity.class);
        EditText pan = screen.findViewById(R.id.et_pan_name);
        pan.setText("ABCDE1234F");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());
        BankDetailsTest.photograph(screen, R.id.upload_img);
        screen.findViewById(R.id.btn_submit).performClick();
        MainLooper.waitFor(() -> "Pan Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        MainLooper.waitFor(() -> "ABCDE1234F".equals(PreferenceManager.getPan()));
        // The stored number hides the submit button again.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
        JSONObject docs = documents();
        assertEquals("ABCDE1234F", docs.getString("pan_number"));
        assertEquals("0", docs.getString("pan_approved_status"));
    }

    @Test
    public void idProofIsUploadedAndShown() throws Exception {
        UploadDocuments screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_upload_document, UploadDocuments.class);
        View view = screen.findViewById(R.id.tv_id_view);
        BankDetailsTest.photograph(screen, R.id.tv_id_upload);
        MainLooper.waitFor(() -> "Document Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        MainLooper.waitFor(() -> view.getVisibility() == View.VISIBLE);
        assertTrue(documents().getString("id").contains("/documents/"));

        view.performClick();
        assertEquals(CustomWebView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
