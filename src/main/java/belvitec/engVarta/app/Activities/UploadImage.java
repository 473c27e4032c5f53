/*
 * Lets the user pick a photo with the system content picker, shows it in a preview, and sends it
 * as a multipart upload to the profile-update endpoint. The picked Uri is kept in chosenImage
 * between onActivityResult and the Next button, which will not upload until one is set. A blocking
 * progress dialog covers the upload and is dismissed when it completes, fails or throws. Skip and
 * a successful upload both end in next(), which either closes the screen or marks the profile
 * complete and opens the Dashboard.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import android.content.Context;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URIHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.databinding.ActivityUploadImageBinding;

/**
 * Last step of the learner's profile wizard, also opened from EditProfile: pick a profile photo,
 * preview it and upload it, or skip. From the wizard ("profile_completed" false) it goes on to
 * the Dashboard; from EditProfile it just closes.
 */
public class UploadImage extends BaseActivity {
    private static final String TAG = "UploadImage";
    /**
     * Request code that onActivityResult matches, so results from any other launch are ignored.
     */
    private static final int PICK_IMAGE = 1001;

    private ActivityUploadImageBinding binding;
    private Uri chosenImage;
    /**
     * Read once in onCreate. It decides only what next() does: true closes this screen, false
     * starts the Dashboard.
     */
    private boolean profileCompleted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra counts as false, so any caller that does not pass it gets the Dashboard
        // path.
        profileCompleted = getIntent().getBooleanExtra("profile_completed", false);
        binding.btnChoose.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        });
        binding.btnSkip.setOnClickListener(v -> {
            // Records the skip, then leaves exactly as a successful upload would, without sending
            // anything.
            PreferenceManager.skipPressedForThisLoginSessionOnUploadImage();
            next();
        });
        binding.btnNext.setOnClickListener(v -> {
            // Guards the upload. chosenImage is set only in onActivityResult, so Next before a
            // successful pick shows an error.
            if (chosenImage == null) {
                Dialogs.ErrorDialog(this, "", "Please choose a photo first.");
                return;
            }
            upload();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or an empty result leaves the previous choice
        // and preview untouched.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            chosenImage = data.getData();
            binding.imgPreview.setImageURI(chosenImage);
        }
    }

    private void upload() {
        final CustomProgressDialog progress = new CustomProgressDialog(this, 0);
        progress.setMessage("Uploading photo...");
        progress.setCancelable(false);
        progress.show();
        // The endpoint depends on the logged-in type: only "expert" uses the expert endpoint, and
        // every other type uses the user endpoint. Token, user id and app version go in the query
        // string as well.
        String url = (PreferenceManager.getLoggedInType().equals("expert") ? URLs.URL_UPDATE_EXPERT_INFO : URLs.UPDATE_USER_INFORMATION)
                + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&app_version=" + AppController.getInstance().app_version;
        try {
            // The file part is named "image" and its path comes from URIHelper. If the path cannot
            // be resolved and this throws, the catch below handles it.
            MultipartUploadRequest request = (MultipartUploadRequest) new MultipartUploadRequest(this, url)
                    .addFileToUpload(URIHelper.getPath(this, chosenImage), "image")
                    .addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("user_id", PreferenceManager.getUserId());
            // The observer is subscribed with this activity as both context and lifecycle owner.
            request.subscribe(this, this, new RequestObserverDelegate() {
                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo) {
                    // Only dismisses; navigation happens in onSuccess.
                    progress.dismiss();
                }

                @Override
                public void onCompletedWhileNotObserving() {
                    progress.dismiss();
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
                    progress.dismiss();
                    Dialogs.ErrorDialog(context, "", "Error while uploading the photo");
                }

                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                }

                @Override
                public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    Log.d(TAG, "photo uploaded: " + serverResponse.getBodyString());
                    progress.dismiss();
                    // Only a successful upload moves on. An error keeps the screen so the user can
                    // retry or skip.
                    next();
                }
            });
        } catch (Exception e) {
            // Catches failures raised while building or starting the request, before any observer
            // callback could run.
            progress.dismiss();
            Log.d(TAG, "upload failed: " + e);
            Dialogs.ErrorDialog(this, "", "Error while uploading the photo");
        }
    }

    /**
     * Called from both Skip and a successful upload.
     */
    private void next() {
        if (profileCompleted) {
            finish();
            return;
        }
        // Stored before the Dashboard starts, so it already reads the profile as complete.
        PreferenceManager.setProfileComplete(true);
        Intent intent = new Intent(this, Dashboard.class);
        intent.putExtra("isFirstLaunch", true);
        startActivity(intent);
        // finishAffinity closes this screen and the ones below it in the task, so Back from the
        // Dashboard does not return to the wizard.
        finishAffinity();
    }
}
