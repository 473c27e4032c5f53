package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** J34: the expert's PAN number and card photo (TaxInformationActivity), and their ID proof (UploadDocuments). */
@RunWith(AppTestRunner.class)
public class TaxInformationActivityTest {
    private static int nextUser = 1;

    @BeforeClass
    public static void startBackend() {
        TestBackend.get();
        SplashTest.startBackend();
    }

    @Before
    public void signedInExpert() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int n = nextUser++;
        SplashTest.post("signup_English_Expert", "firstname", "Tax", "lastname", "Expert", "email", "tax" + n + "@tax.example",
                "password", "secret", "mobile", "97800" + (10000 + n), "country", "IN");
        SplashTest.logIn("tax" + n + "@tax.example", "secret");
        PreferenceManager.setPan("");
    }

    private static JSONObject documents() throws Exception {
        return SplashTest.post("view_document", "auth_token", PreferenceManager.getAuthToken());
    }

    @Test
    public void panNumberAndCardAreSent() throws Exception {
        TaxInformationActivity screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_tax_information, TaxInformationActivity.class);
        EditText pan = screen.findViewById(R.id.et_pan_name);
        pan.setText("ABCDE1234F");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());
        BankDetailsTest.photograph(screen, R.id.upload_img);
        screen.findViewById(R.id.btn_submit).performClick();
        HistoryWalletTest.waitFor(() -> "Pan Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        HistoryWalletTest.waitFor(() -> "ABCDE1234F".equals(PreferenceManager.getPan()));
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
        HistoryWalletTest.waitFor(() -> "Document Uploaded Successfully".equals(HistoryWalletTest.errorMessage()));
        HistoryWalletTest.waitFor(() -> view.getVisibility() == View.VISIBLE);
        assertTrue(documents().getString("id").contains("/documents/"));

        view.performClick();
        assertEquals(CustomWebView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
