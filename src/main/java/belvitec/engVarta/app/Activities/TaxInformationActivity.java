/*
 * Lets the user view and change a stored PAN number and attach a photo of the card. On creation it
 * restores picker and upload state, fills the field from preferences, asks for missing permissions
 * and fetches the user's existing documents to preview any stored proof image. Tapping the upload
 * image sets the document type and upload URL, then a dialog offers gallery or camera; each picker
 * callback stores the chosen local path, previews it and reveals the submit button. Submit posts
 * the number with Volley and, when a path exists, also starts a multipart upload whose success
 * refreshes the documents. The picker, path, url and type live in fields reached through static
 * accessors, and the same four values are saved and restored across recreation.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.kbeanie.multipicker.api.entity.ChosenImage;




import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * Silences the lint warning about concatenated or literal text passed to setText, as in the
 * toolbar title.
 */
@SuppressLint("SetTextI18n")
public class TaxInformationActivity extends BaseActivity {

    Toolbar toolbar;
    EditText etPanName;
    TextView toolbar_title;
    ImageView ivUploadImg,toolbar_image;
    Button btnSubmit;
    Context context;
    /**
     * path is the local file of the chosen image and stays null until a picker callback sets it,
     * which decides whether submit uploads; url and type are sent by uploadMultipart; all three
     * survive recreation through the saved instance state.
     */
    private String path, url, type;
    GlobalConstants gc = GlobalConstants.INSTANCE;
    private ImageView ivPan;
    /**
     * Remote URL of the stored proof image, set by getDocuments only when the response holds a
     * non-empty "pan"; it stays empty until then.
     */
    String pan_proof_url = "";
    private static final String TAG = "TaxInformationActivity";

    private ImagePicker imagePicker;
    private CameraImagePicker cameraPicker;
    /**
     * Output path returned by CameraImagePicker.pickImage, saved so a picker rebuilt after
     * recreation can be reinitialized with it before the camera result is submitted.
     */
    private String cameraOutputPath;
    /**
     * Request code given to requestPermissions for the batch of permissions still missing.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * checkPermissions skips the two storage entries on API levels above 28, so there only the
     * camera entry is checked.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Starts true; submit sets it false once an image path exists, so the number update's own
     * success dialog is suppressed and the upload reports instead. No shown code sets it back to
     * true.
     */
    boolean isOnlyPANno = true;

    /**
     * Restores state before finding views, wires the toolbar, field, upload image and submit
     * button, then starts the permission check and the document fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tax_information_activity);
        context = this;
        // A camera result can arrive after the activity was recreated, so the picker output path
        // and the upload fields must come back before onActivityResult runs.
        if (savedInstanceState != null) {
            cameraOutputPath = savedInstanceState.getString("picker_path");
            path = savedInstanceState.getString("path");
            url = savedInstanceState.getString("url");
            type = savedInstanceState.getString("type");
        }

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Tax Information");
        toolbar_image = findViewById(R.id.iv_history);
        // The history icon is hidden, so the click listener set on it below does not fire while it
        // stays GONE.
        toolbar_image.setVisibility(View.GONE);
        ivUploadImg = findViewById(R.id.upload_img);
        ivPan = findViewById(R.id.iv_pan);
        btnSubmit = findViewById(R.id.btn_submit);
        ImageView toolbar_logo = findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(v -> {
            finish();
        });
        toolbar_image.setOnClickListener(v -> {
            Intent intent = new Intent(context,MyPauseHistory.class);
            startActivity(intent);
        });
        etPanName = findViewById(R.id.et_pan_name);
        // The TextWatcher is attached only after this prefill, so filling in the stored number
        // does not toggle the submit button.
        if(PreferenceManager.getPan() !=null && !PreferenceManager.getPan().isEmpty()){
            etPanName.setText(PreferenceManager.getPan());
        }
        etPanName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit shows only while the text differs from the stored number; with stored
                // "ABC", typing "ABCD" shows it and deleting back to "ABC" hides it. If no number
                // is stored, equals(null) is false and it stays visible.
                if (!editable.toString().equals(PreferenceManager.getPan()))
                    btnSubmit.setVisibility(View.VISIBLE);
                else
                    btnSubmit.setVisibility(View.GONE);
            }
        });


        // Sets the type to "pan" and builds the upload URL with the auth token and app version as
        // query parameters before opening the chooser; submit reads both back later.
        ivUploadImg.setOnClickListener(view -> {
            setPanType(this);
            setUrl(this, URLs.upload_documents + "?auth_token="+PreferenceManager.getAuthToken() + "&app=engvarta&app_version=" + AppController.getInstance().app_version);
            startDialog(this);
        });

        // The flag is cleared before UpdatePan is called so that its asynchronous response,
        // arriving later, already sees false and skips its own success dialog.
        btnSubmit.setOnClickListener(view -> {
            if (getPath(this) != null) {
                isOnlyPANno = false;
            }
            UpdatePan(etPanName.getText().toString());
            // The upload starts only when an image was picked, and it runs alongside the number
            // update instead of waiting for it.
            if (getPath(this) != null) {
                uploadMultipart(getUrl(this), getPath(this), getType(this));
            }
        });

        // The document fetch starts at once and does not wait for the permission dialog to be
        // answered.
        checkPermissions();
        getDocuments(true);

        new GlobalsFunctions(context).handleExceptionOnMIPhones();
    }

    /**
     * Builds a list of only the permissions not yet granted and prompts only when it is non-empty;
     * on API 33, for example, the storage entries are skipped, so the list can hold at most the
     * camera permission.
     */
    private void checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            if (p == Manifest.permission.WRITE_EXTERNAL_STORAGE || p == Manifest.permission.READ_EXTERNAL_STORAGE) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU))
                    continue;
            }
            // Checked against the application context, so the result reflects the app's grants and
            // not this activity.
            int result = ContextCompat.checkSelfPermission(context.getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            showPermissionMessage(listPermissionsNeeded);
        }
    }

    /**
     * Explains the request before the system prompt. Cancel finishes the activity, so the screen
     * is left without granting; Grant forwards just the missing permissions. The cast to Activity
     * holds because onCreate sets context to this.
     */
    private void showPermissionMessage(final List<String> listPermissionsNeeded) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Grant Permission");
        alertDialog.setMessage("In order to upload documents you need to allow this app to access internal stroage and camera of your device");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Grant Permission", (dialog, which) -> {
            dialog.dismiss();
            ActivityCompat.requestPermissions((Activity) context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
        });
        alertDialog.show();
    }

    /**
     * The positive button is the gallery and the negative button the camera. Each creates a fresh
     * picker and stores it in its field before launching, so onActivityResult can hand the result
     * to that same picker.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery", (dialog, which) -> {
            // Stored before pickImage is called, because the result comes back through
            // onActivityResult, which looks the picker up through this field.
            setImagePicker(this, new ImagePicker(this));
            getImagePicker(this).setImagePickerCallback(new ImagePickerCallback() {
                @Override
                public void onError(String s) {
                    Dialogs.ErrorDialog(context, "", "Some error occurred while selecting image");
                }

                @Override
                public void onImagesChosen(List<ChosenImage> list) {
                    // Only the first chosen image is used; its original path becomes the file sent
                    // later by uploadMultipart.
                    setPath(TaxInformationActivity.this, list.get(0).getOriginalPath());
                    Log.d("upload pan img path :", getPath(TaxInformationActivity.this));
                    try {
                        // Submit becomes visible once a path exists, and the preview shows a
                        // placeholder while loading and on failure. Any exception here is only
                        // printed and the stored path is kept.
                        if (getPath(TaxInformationActivity.this) != null) {
                            btnSubmit.setVisibility(View.VISIBLE);
                        }
                        // Preview the chosen PAN image
                        android.util.Log.e(TAG, "onImagesChosen: " + getPath(TaxInformationActivity.this));
                        RequestOptions requestOptions = new RequestOptions()
                                .fitCenter()
                                .placeholder(R.drawable.icon_solid)
                                .error(R.drawable.icon_solid)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH);
                        Glide.with(context).load(getPath(TaxInformationActivity.this))
                                .apply(requestOptions)
                                .into(ivPan);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            getImagePicker(this).pickImage();
        });
        myAlertDialog.setNegativeButton("Camera", (dialog, which) -> {
            // Same flow as the gallery branch, except the callback loads the preview only inside
            // the null check on the path.
            setCameraPicker(this, new CameraImagePicker(this));
            getCameraPicker(this).setImagePickerCallback(new ImagePickerCallback() {
                @Override
                public void onError(String s) {
                    Dialogs.ErrorDialog(context, "", "Some error occurred while selecting image");
                }

                @Override
                public void onImagesChosen(List<ChosenImage> list) {
                    setPath(TaxInformationActivity.this, list.get(0).getOriginalPath());
                    android.util.Log.e(TAG, "onImagesChosen: " + getPath(TaxInformationActivity.this));
                    if (getPath(TaxInformationActivity.this) != null) {
                        btnSubmit.setVisibility(View.VISIBLE);
                        // Preview the captured PAN image
                        RequestOptions requestOptions = new RequestOptions()
                                .fitCenter()
                                .placeholder(R.drawable.icon_solid)
                                .error(R.drawable.icon_solid)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH);
                        Glide.with(context).load(getPath(TaxInformationActivity.this))
                                .apply(requestOptions)
                                .into(ivPan);
                    }
                }
            });
            // pickImage returns the file the camera will write to, and it is kept for recreation.
            // If launching fails, the dialog points to permissions and cameraOutputPath keeps its
            // earlier value.
            try {
                cameraOutputPath = getCameraPicker(this).pickImage();
            }catch (Exception e){
                Dialogs.ErrorDialog(context, "", "Some error occurred while picking file, please make sure you have granted storage and camera access permission to this app");
            }
        });
        myAlertDialog.show();
    }

    /**
     * Loads a remote URL or a local path into the given view, doing nothing once the activity is
     * finishing. The context is cast to Activity before the try, so it must be an Activity. Load
     * errors are printed and swallowed.
     */
    public void LoadImage(String uri, ImageView image_view, Context context) {
        if (!((Activity) context).isFinishing()) {
            try {
                // Load the image into the view
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.icon_solid)
                        .error(R.drawable.icon_solid)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load(uri).fitCenter()
                        .placeholder(R.drawable.icon_solid)
                        .into(image_view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * POSTs the number as the form field data[pan_number] with device details, while the auth
     * token, user id and app version ride in the query string. On success it stores the number and
     * writes it back to the field; the text now equals the stored value, so the watcher hides
     * submit.
     */
    public void UpdatePan(final String pan) {
        String URL = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&app_version=" + AppController.getInstance().app_version;
        // Cancels any earlier request under the same tag first, so rapid submits leave only the
        // latest in the queue.
        AppController.getInstance().cancelPendingRequests("req_update_pan");
        Log.d(TAG, "url update pan: " + URLs.URL_UPDATE_EXPERT_INFO);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response update pan: " + response);
                        // Called on both the success and error paths.
                        hideProgressDialog();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // If "error" is missing, getBoolean throws, the exception is only
                            // printed, and no dialog appears.
                            boolean error = jObj.getBoolean("error");

                            // Check for error node in json
                            if (!error) {
                                PreferenceManager.setPan(pan);
                                etPanName.setText(PreferenceManager.getPan());
                                // True only when no image path existed at submit time; otherwise
                                // the upload's onSuccess shows the result.
                                if (isOnlyPANno) {
                                    Dialogs.ErrorDialog(context, "", "Pan Uploaded Successfully");
                                }
                            } else {
                                Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Dialogs.ErrorDialog(TaxInformationActivity.this, "", "Could not reach to server. Check internet connection.");

            }
        }) {

            // Volley sends these as the form-encoded body of the POST; pan is the value captured
            // when UpdatePan was called, not the field's current text.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("data[pan_number]", pan);
                Log.d(TAG, "params: " + params);
                return params;
            }

        };
        // Queued under the same tag that the start of this method cancels.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "req_update_pan");
    }

    /**
     * GETs the user's documents and previews the stored PAN image. showDialog true shows a
     * non-cancelable progress dialog, dismissed on either outcome; false is used after an upload
     * succeeds, to refresh without a dialog.
     */
    public void getDocuments(boolean showDialog) {
        CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Getting Data...");
        pDialog.setCancelable(false);
        if (showDialog)
            pDialog.show();
        String URL = URLs.view_documents + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&app=engvarta&unique="
                + "&app_version=" + AppController.getInstance().app_version;
        Log.d("UploadDocuments", "url upload pan request: " + URLs.view_documents);
        int color_theme_green = Color.parseColor(context.getString(R.color.app_green));
        int color_theme_red = Color.parseColor(context.getString(R.color.color_dark_red));
        StringRequest jsonObjReq = new StringRequest(
                Request.Method.GET, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String Response) {
                        if (showDialog)
                            pDialog.dismiss();
                        try {
                            Log.d("UploadDocuments", "get upload pan response: " + Response);
                            JSONObject jObj = new JSONObject(Response);
                            // Only a present, non-empty "pan" counts. If pan_approved_status is
                            // missing, getString throws after pan_proof_url is set, so the image
                            // is not loaded and only a log line is written.
                            if (jObj.has("pan")) {
                                if (!jObj.getString("pan").equals("")) {
                                    pan_proof_url = jObj.getString("pan");
                                    final String pan_status = jObj.getString("pan_approved_status");
                                    LoadImage(pan_proof_url, getPanImageView(TaxInformationActivity.this),TaxInformationActivity.this);
                                    // Logs an analytics event to two services each time a stored
                                    // PAN image is found, including on the silent refresh after an
                                    // upload.
                                    AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_Uploaded_pan");
                                    AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_Uploaded_pan");
                                }
                            }
                        } catch (JSONException e) {
                            Log.d("UploadDocuments", "exception documents: " + e);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is shown before the progress dialog is
                // dismissed.
                Dialogs.ErrorDialog(context, "Error", getString(R.string.text_error_msg_null_response));
                if (showDialog)
                    pDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "get_class_request");

    }

    /**
     * Sends the file under the field "image" with the auth token, user id, the field's current
     * number as "pan", the type and the app name. Passing this to subscribe ties the observer to
     * the activity's lifecycle; any exception while building or starting the request dismisses the
     * dialog and shows a generic error.
     */
    public void uploadMultipart(String url, String path, String type) {
        CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Uploading Document...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        Log.d("upload pan path :", path);
        try {
            String uploadId = UUID.randomUUID().toString();

            new MultipartUploadRequest(context, url)
                    .addFileToUpload(path, "image")
                    .addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("user_id", PreferenceManager.getUserId())
                    .addParameter("pan", etPanName.getText().toString())
                    .addParameter("type", type)
                    .addParameter("app", "engvarta")
                    .subscribe(context, this, new RequestObserverDelegate() {
                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onProgress() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            // A fallback dismissal five seconds after progress reaches 100, in
                            // case no final callback closes the dialog; exceptions from that late
                            // dismissal are ignored.
                            if (uploadInfo.getProgressPercent() == 100) {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            if (pDialog != null)
                                                pDialog.dismiss();
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 5000L);

                            }
                        }

                        // Uses the context the library hands to the callback, not the activity's
                        // own field.
                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, Throwable throwable) {
                            Log.d(TAG, "onError() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], throwable = [" + throwable + "]");
                            Dialogs.ErrorDialog(context, "", "Error while uploading pan details");
                            pDialog.dismiss();
                        }

                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onCompleted() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            pDialog.dismiss();
                        }

                        // Runs when the upload finished while no observer was attached, so only
                        // the progress dialog is closed and no result is shown.
                        @Override
                        public void onCompletedWhileNotObserving() {
                            Log.d(TAG, "onCompletedWhileNotObserving() called");
                            pDialog.dismiss();
                        }

                        // Refreshes the documents silently so the stored image replaces the local
                        // preview, then reports based on the body's "error" flag. A body that is
                        // not JSON is only logged, with no dialog.
                        @Override
                        public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            Log.d(TAG, "onSuccess() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], serverResponse = [" + serverResponse.getBodyString() + "]");
                            pDialog.dismiss();
                            getDocuments(false);
                            try {
                                JSONObject json = new JSONObject(serverResponse.getBodyString());
                                if (!json.getBoolean("error")) {
                                    Dialogs.ErrorDialog(context, "", "Pan Uploaded Successfully");
                                } else {
                                    Dialogs.ErrorDialog(context, "", "Error While uploading pan");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("UploadDocuments", "Error while parsing json: " + e.getLocalizedMessage());
                            }
                        }
                    });
        } catch (Exception exc) {
            pDialog.dismiss();
            Log.d("upload pan exception :", exc.getMessage());
            Dialogs.ErrorDialog(context, "Error", "Unknown error happened. Please try again later");
        }
    }


    /**
     * Only RESULT_OK is handed to a picker; a cancelled pick shows a toast, and any other result
     * code shows an error dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // The path checked here comes from an earlier pick, because the new path is set
                // only when submit triggers the picker callback below.
                if (getPath(this) != null) {
                    btnSubmit.setVisibility(View.VISIBLE);
                }
                android.util.Log.e(TAG, "onActivityResult: " + data);

                // 4222: camera capture result
                if (requestCode == 4222) {
                    // A result arriving after the activity was recreated finds no picker, so one
                    // is rebuilt from the saved output path.
                    if (getCameraPicker(this) == null) {
                        setCameraPicker(this, new CameraImagePicker(this));
                        getCameraPicker(this).setImagePickerCallback(restoredPickerCallback());
                        getCameraPicker(this).reinitialize(cameraOutputPath);
                    }
                    // submit processes the returned intent and then calls the picker's
                    // onImagesChosen or onError.
                    getCameraPicker(this).submit(data);
                }
                // 3111: gallery pick result
                if (requestCode == 3111) {
                    // A gallery pick has no output file, so a rebuilt picker needs no reinitialize
                    // call.
                    if (getImagePicker(this) == null) {
                        setImagePicker(this, new ImagePicker(this));
                        getImagePicker(this).setImagePickerCallback(restoredPickerCallback());
                    }
                    getImagePicker(this).submit(data);
                }

            } catch (Exception e) {
                Dialogs.ErrorDialog(context, "", "Something went wrong while picking document.");
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(context, "No image selected", Toast.LENGTH_SHORT).show();
        } else
            Dialogs.ErrorDialog(context, "", "Something went wrong while picking document.");

    }

    /**
     * The keys must match the ones onCreate reads; path and url may be null and are restored as
     * null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picker_path", cameraOutputPath);
        outState.putString("path", path);
        outState.putString("url", url);
        outState.putString("type", type);
    }

    /**
     * Used only for pickers rebuilt in onActivityResult after recreation; it stores the first
     * image's path and previews it through LoadImage.
     */
    private ImagePickerCallback restoredPickerCallback() {
        return new ImagePickerCallback() {
            @Override
            public void onError(String s) {
                Dialogs.ErrorDialog(context, "", "Some error occurred while selecting image");
            }

            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                setPath(TaxInformationActivity.this, list.get(0).getOriginalPath());
                if (getPath(TaxInformationActivity.this) != null) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    LoadImage(getPath(TaxInformationActivity.this), ivPan, TaxInformationActivity.this);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These static accessors take the activity explicitly; every shown call passes the current
     * instance, from inner classes as TaxInformationActivity.this.
     */
    public static ImagePicker getImagePicker(TaxInformationActivity activity) {
        return activity.imagePicker;
    }

    public static CameraImagePicker getCameraPicker(TaxInformationActivity activity) {
        return activity.cameraPicker;
    }

    public static String getPath(TaxInformationActivity activity) {
        return activity.path;
    }

    public static String getUrl(TaxInformationActivity activity) {
        return activity.url;
    }

    public static String getType(TaxInformationActivity activity) {
        return activity.type;
    }

    /**
     * The upload image's click listener calls this static overload, which forwards to the private
     * instance method that builds the chooser.
     */
    public static void startDialog(TaxInformationActivity activity) {
        activity.startDialog();
    }

    public static ImageView getPanImageView(TaxInformationActivity activity) {
        return activity.ivPan;
    }

    /**
     * The type is fixed to "pan" and is sent as the "type" part of the multipart upload.
     */
    public static void setPanType(TaxInformationActivity activity) {
        activity.type = "pan";
    }

    public static void setUrl(TaxInformationActivity activity, String value) {
        activity.url = value;
    }

    public static void setPath(TaxInformationActivity activity, String value) {
        activity.path = value;
    }

    public static void setCameraPicker(TaxInformationActivity activity, CameraImagePicker cameraPicker) {
        activity.cameraPicker = cameraPicker;
    }

    public static void setImagePicker(TaxInformationActivity activity, ImagePicker imagePicker) {
        activity.imagePicker = imagePicker;
    }

}
