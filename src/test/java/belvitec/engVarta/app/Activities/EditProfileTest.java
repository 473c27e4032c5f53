/*
 * Drives the profile editor for learners and experts against the test backend. Each test opens
 * EditProfile, either through openEditProfile, through the menu helpers of PausePlanActivityTest
 * and EditDailyAvailabilityTimeTest, or built directly. It then changes a field or taps a control
 * and waits for the reply through errorText, dialogWith or a view's state. Results are confirmed
 * through get_user_info or by opening the screen again. The verification tests pair each "Verify"
 * word with its icon using SelectBatchTest's helpers. The picture test answers the gallery pick
 * with a local PNG served by a registered MediaStore provider.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static belvitec.engVarta.app.Activities.LoginScreenTest.dialogWith;
import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static belvitec.engVarta.app.Activities.SelectBatchTest.assertCovers;
import static belvitec.engVarta.app.Activities.SelectBatchTest.wordOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The learner (or the expert) edits the profile, opened from the Dashboard's (TeacherDashboard's) settings menu. */
@RunWith(AppTestRunner.class)
public class EditProfileTest {
    @Before
    public void signedOut() {
        // Runs TestUsers.deviceOnline before each test; each test then creates or signs in the
        // user it needs.
        TestUsers.deviceOnline();
    }

    @Test
    public void changedNameIsSaved() throws Exception {
        EditProfile edit = openEditProfile(); // a new learner, who has chosen no nickname yet (the field is read-only)
        ((EditText) edit.findViewById(R.id.et_lname)).setText("Renamed");
        ((EditText) edit.findViewById(R.id.et_hobbies)).setText("Reading");
        edit.findViewById(R.id.btn_save).performClick();
        // The save reply arrives asynchronously, so the test waits until errorText shows something
        // before comparing it.
        waitFor(() -> errorText() != null);
        assertEquals("Information updated Successfully", errorText());
        // Confirms the change on the server and not only on screen: get_user_info, with the token
        // as a query parameter, returns the saved lastname.
        JSONObject me = TestUsers.post("get_user_info?auth_token=" + PreferenceManager.getAuthToken());
        assertEquals("Renamed", me.getJSONObject("user_detail").getString("lastname"));
    }

    /** The state picked at sign-up (Maharashtra, in RegisterScreenTest.fill) shows by name in Edit profile. */
    @Test
    public void statePickedAtSignUpShowsByName() throws Exception {
        int n = TestUsers.unique();
        // unique() keeps the e-mail and phone distinct across tests; for example n = 7 gives the
        // phone "8260010007".
        RegisterScreenTest.signUp("state.learner" + n + "@edit.example", "82600" + (10000 + n), "secret" + n);
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        EditText state = edit.findViewById(R.id.et_state);
        // The state field fills asynchronously and must show the state's name.
        waitFor(() -> state.getText().toString().equals("Maharashtra"));
        assertEquals(View.VISIBLE, state.getVisibility());
    }

    /** "Verify" shows, over its icon, beside an unverified e-mail and phone only, and a tap on it still verifies. */
    @Test
    public void verifyShowsBesideWhatIsUnverifiedOnly() throws Exception {
        TestUsers.logIn(TestUsers.learner("Unverified"));
        EditProfile edit = PausePlanActivityTest.fromMenu(R.id.tv_edit_profile, EditProfile.class);
        waitFor(() -> ((EditText) edit.findViewById(R.id.et_email)).getText().length() > 0);
        // Draws one frame so the views have real sizes before the layout checks.
        MainLooper.frames(1);
        ImageView emailIcon = edit.findViewById(R.id.iv_verify_email), phoneIcon = edit.findViewById(R.id.iv_verify_phone);
        // Each "Verify" word must sit over its icon for an unverified e-mail and phone.
        assertCovers(emailIcon, wordOn(emailIcon));
        assertCovers(phoneIcon, wordOn(phoneIcon));
        // The tap goes to the word's parent, the view that takes the click.
        RegisterScreenTest.tap((View) wordOn(phoneIcon).getParent());
        assertEquals(VerificationScreenActivity.class.getName(), MainLooper.started(edit).getComponent().getClassName());

        int n = TestUsers.unique();
        String email = "verified" + n + "@edit.example";
        // This second learner's e-mail is verified through the backend: the code the backend last
        // sent is posted back as the token.
        TestUsers.verifiedLearner(email, "+9182700" + (10000 + n), TestUsers.PASSWORD);
        TestUsers.post("send_email_verification_link", "auth_token", TestUsers.token(email));
        TestUsers.post("verify_email_token", "token", TestBackend.get().lastSentCode(email));
        TestUsers.logIn(email);
        EditProfile verified = PausePlanActivityTest.fromMenu(R.id.tv_edit_profile, EditProfile.class);
        waitFor(() -> ((EditText) verified.findViewById(R.id.et_email)).getText().toString().equals(email));
        MainLooper.frames(1);
        for (int icon : new int[]{R.id.iv_verify_email, R.id.iv_verify_phone}) {
            TextView word = wordOn(verified.findViewById(icon));
            assertEquals("Verify", word.getText().toString());
            // The word keeps its text "Verify" but has zero width, meaning it takes no space
            // beside a verified field.
            assertEquals(0, word.getWidth());
        }
    }

    /** The e-mail changed on the screen its "Verify" opens is the one that screen, and the app, go on with. */
    @Test
    public void emailChangedFromItsVerifyIsTheOneKeptAndShown() throws Exception {
        TestUsers.logIn(TestUsers.learner("Moving"));
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get(); // as the menu opens it
        waitFor(() -> ((EditText) edit.findViewById(R.id.et_email)).getText().length() > 0);
        edit.findViewById(R.id.iv_verify_email).performClick();
        EmailVerification verify = MainLooper.open(edit, EmailVerification.class);
        verify.findViewById(R.id.tv_change_email).performClick();
        String moved = "moved" + TestUsers.unique() + "@edit.example";
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_email)).setText(moved);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Waits for the app's confirmation dialog before checking where the new address went.
        waitFor(() -> dialogWith("Thanks your email has been successfully updated.") != null);

        // The new address replaces the stored e-mail, and the verify screen's top text quotes it
        // in curly quotes.
        assertEquals(moved, PreferenceManager.getEmail());
        assertTrue(((TextView) verify.findViewById(R.id.tv_top_text)).getText().toString().contains("“" + moved + "”"));
    }

    /** The phone verified through its "Verify" loses that "Verify" when Edit profile comes back. */
    @Test
    public void phoneVerifiedFromEditProfileLosesItsVerify() throws Exception {
        String email = TestUsers.learner("Phone"); // the e-mail verified, the phone not yet
        TestUsers.post("send_email_verification_link", "auth_token", TestUsers.token(email));
        // Verifies only the e-mail through the backend, leaving the phone unverified.
        TestUsers.post("verify_email_token", "token", TestBackend.get().lastSentCode(email));
        TestUsers.logIn(email);
        ActivityController<EditProfile> edit = Robolectric.buildActivity(EditProfile.class).setup(); // as the menu opens it
        waitFor(() -> ((EditText) edit.get().findViewById(R.id.et_email)).getText().length() > 0);
        MainLooper.frames(1);
        ImageView phoneIcon = edit.get().findViewById(R.id.iv_verify_phone);
        RegisterScreenTest.tap((View) wordOn(phoneIcon).getParent());
        MainLooper.idle();
        // Pauses and stops EditProfile, as happens when another screen covers it, so the restart
        // below runs its return path.
        edit.pause().stop();
        VerificationScreenActivity verify = MainLooper.open(edit.get(), VerificationScreenActivity.class);
        // The code is entered through VerificationScreenActivityTest.enterCode, which is passed
        // the stored mobile number.
        VerificationScreenActivityTest.enterCode(verify, R.id.et_phone_otp, R.id.ll_phone_otp_submit, PreferenceManager.getMobile());
        waitFor(() -> dialogWith("Your mobile number is verified.") != null);
        dialogWith("Your mobile number is verified.").findViewById(R.id.btn_positive).performClick();
        assertTrue(verify.isFinishing());

        // Brings Edit profile back to the front; on its return it must drop the phone's "Verify".
        edit.restart().start().resume();
        waitFor(() -> phoneIcon.getVisibility() == View.GONE);
        MainLooper.frames(1);
        assertEquals(0, wordOn(phoneIcon).getWidth());
        // Once the phone is verified, its field no longer takes focus.
        assertFalse(edit.get().findViewById(R.id.et_mobile).isFocusable());
    }

    @Test
    public void nickNameHoldingTheFirstNameIsRefused() throws Exception {
        EditProfile edit = openEditProfile();
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("VeraSpeaks");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> errorText() != null);
        // The refusal is checked on screen, and get_user_info below shows that nic_name stayed "".
        assertEquals("User Name should not contain your real name", errorText());
        JSONObject me = TestUsers.post("get_user_info?auth_token=" + PreferenceManager.getAuthToken());
        assertEquals("", me.getJSONObject("user_detail").getString("nic_name"));
    }

    @Test
    public void mentorTurnsOnFollowUpMatchingWhichTheNextLogInBringsBack() throws Exception {
        String email = TestUsers.expert("Mentor");
        // Makes the expert a mentor on the backend, found by user id, so the match row shows in
        // Edit profile.
        TestBackend.get().makeMentor(TestBackend.get().userIdOf(email));
        TestUsers.logIn(email);
        EditProfile edit = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_edit_profile, EditProfile.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_match1).getVisibility());
        ToggleButton match = edit.findViewById(R.id.sw_match);
        assertFalse(match.isChecked());
        edit.findViewById(R.id.ll_match1).performClick();
        // Accepts the confirmation dialog that the row's tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor(match::isChecked);

        // Signing in again and reopening the screen checks that the setting comes back from the
        // account and not from the open screen.
        TestUsers.logIn(email);
        ToggleButton again = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_edit_profile, EditProfile.class).findViewById(R.id.sw_match);
        assertTrue(again.isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures' real pixels
    public void chosenPictureIsStoredAndShownAgain() throws Exception {
        EditProfile edit = openEditProfile();
        edit.findViewById(R.id.btn_change_pic).performClick();
        UploadImage upload = MainLooper.open(edit, UploadImage.class);
        upload.findViewById(R.id.btn_choose).performClick();
        // The intent started for a result is the gallery request; receiveResult below answers it.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery hands back a red photo of the phone's media store, which names its file (and gives its bytes) to the app.
        File photo = new File(upload.getCacheDir(), "red.png");
        // An 8 by 8 bitmap filled with red is written as a PNG into the cache directory.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/77");
        MediaStoreFile media = new MediaStoreFile(photo);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo binds the provider to the context and authority. registerProviderInternal
        // then routes the resolver's MediaStore queries to it.
        media.attachInfo(upload, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // Registers the picked URI's byte stream, read from the same PNG file.
        shadowOf(upload.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        // Delivers RESULT_OK with the picked URI as data, as a gallery would.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        upload.findViewById(R.id.btn_next).performClick();
        // The upload screen finishes once the picture is sent.
        waitFor(upload::isFinishing);

        // Opened again, the profile shows the picture the server kept.
        EditProfile again = Robolectric.buildActivity(EditProfile.class).setup().get();
        ImageView picture = again.findViewById(R.id.iv_profile_pic);
        // Waits until the drawable is a bitmap whose centre pixel is red, meaning the server's
        // copy was loaded back.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) picture.getDrawable()).getBitmap()) == Color.RED);
    }

    /** The media store's answer for one picture: its file (the DATA column). */
    private static class MediaStoreFile extends ContentProvider {
        /**
         * Path handed out in the DATA column of every query.
         */
        private final File file;

        MediaStoreFile(File file) {
            this.file = file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the URI, projection or selection, the answer is one row with a single DATA
            // column holding the file path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{file.getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, matching the file written by the test.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static int centre(Bitmap b) {
        // Integer division picks the middle pixel; for the 8 by 8 picture that is (4, 4).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Creates a verified learner with a unique e-mail and phone and the password "secret12", signs
     * in through the login screen, and starts the Dashboard from the returned intent. It then taps
     * the menu's Edit profile and builds EditProfile from the intent that tap started. It returns
     * only once the first name has loaded.
     */
    private static EditProfile openEditProfile() throws Exception {
        int n = TestUsers.unique();
        String email = "edit" + n + "@edit.example";
        TestUsers.verifiedLearner(email, "+9182400" + (10000 + n), "secret12");
        Intent home = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, "secret12");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_profile).performClick();
        Intent in = shadowOf(dashboard).getNextStartedActivity();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, in).setup().get();
        waitFor(() -> ((EditText) edit.findViewById(R.id.et_fname)).getText().length() > 0);
        // Clears the dialogs recorded so far, so the caller's dialog lookups see only the ones its
        // own actions show.
        ShadowDialog.reset();
        return edit;
    }
}
