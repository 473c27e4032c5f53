/*
 * Lets a signed-in user view and upload an ID proof, an address proof and a PDF resume, and shows
 * the resume's approval status. onCreate wires the views, checks runtime permissions and calls
 * getDocuments, which fetches the stored document links and reveals a view button for each one
 * present. An upload click first stores the document kind in the type field and the endpoint in
 * url. The gallery or camera picker, or the PDF chooser result in onActivityResult, then hands a
 * path to uploadMultipart along with those two fields. A successful upload calls
 * getDocuments(false) to refresh the links and possibly send an analytics event.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.kbeanie.multipicker.api.entity.ChosenImage;



import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;



import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * Single screen whose fields are shared between click listeners, picker callbacks and network
 * callbacks, so the order in which they are set matters: type and url must be assigned before any
 * picker result arrives.
 */
public class UploadDocuments extends BaseActivity {

    private static final String TAG = "UploadDocuments";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both places must use the same value.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    private Context context;
    /**
     * The three view TextViews stay hidden until getDocuments finds a link for them, so their
     * click handlers only run once the matching *_url field has been set.
     */
    TextView id_proof_view, address_proof_view, resume_view, approval_address_proof, approval_id_proof, approval_resume;
    String id_proof_url, id_proof_aproval, id_proof_remark;
    String address_proof_url, address_proof_aproval, address_proof_remark;
    String resume_url;
    private LinearLayout ll;
    private Uri filePath;
    private ImagePicker imagePicker;
    /**
     * Set by the upload click listeners and read later by the picker callbacks and
     * onActivityResult, which have no other way to know which document kind and endpoint the
     * picked file belongs to.
     */
    private String type, url;
    /**
     * Every permission the screen may ask for; checkPermissions filters this down to the ones
     * still missing on the running Android version.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set to true on any successful picker result, before the request code is examined.
     */
    boolean image_selected = false;
    private TextView tv_upload_document_extra;
    private CameraImagePicker cameraPicker;
    /**
     * Request code for the PDF chooser started by the resume upload button and recognised again in
     * onActivityResult.
     */
    private int PICKFILE_RESULT_CODE = 1001;

    /**
     * Collects the permissions that are not yet granted and, if any remain, explains why before
     * requesting them. Example: on a device above Android P with camera access denied, the storage
     * entries are skipped, the list becomes [CAMERA], and the dialog is shown.
     */
    private void checkPermissions() {
        Log.d(TAG, "checkPermissions() called");

        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        // The comparison works on the constant strings themselves, so each entry of permissions is
        // matched against the same Manifest constants.
        for (String p : permissions) {
            // storage permissions are not requested above Android P
            if (p == Manifest.permission.READ_EXTERNAL_STORAGE || p == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    continue;
                }
            }
            result = ContextCompat.checkSelfPermission(context.getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        // Nothing is shown when every needed permission is already granted.
        if (!listPermissionsNeeded.isEmpty()) {
            showPermissionMessage(listPermissionsNeeded);
        }
    }

    /**
     * Shows a two-button dialog: Cancel closes this screen entirely, while Grant Permission
     * requests only the permissions that were found missing.
     */
    private void showPermissionMessage(final List<String> listPermissionsNeeded) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Grant Permission");
        alertDialog.setMessage("In order to upload documents you " +
                "need to allow this app to access internal stroage and camera of your device");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The screen cannot upload without these permissions, so declining ends
                        // the activity.
                        finish();
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Grant Permission",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // context is this activity (set in onCreate), which makes the cast valid;
                        // the result comes back to onRequestPermissionsResult with
                        // MULTIPLE_PERMISSIONS.
                        ActivityCompat.requestPermissions((Activity) context,
                                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                                MULTIPLE_PERMISSIONS);
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // Only the first grant result decides. An empty array (the request was
                // interrupted) is treated like a denial and closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permissions granted.
                } else {
                    Toast.makeText(UploadDocuments.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Lets the user choose between the gallery picker and the camera picker for ID and address
     * proofs. Both pickers send the first chosen image's original path to uploadMultipart using
     * the current url and type fields.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The gallery picker and its callback are built on a background thread,
                        // but pickImage is posted back to the UI thread because it starts another
                        // activity.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                imagePicker = new ImagePicker(UploadDocuments.this);
                                imagePicker.setImagePickerCallback(new ImagePickerCallback() {
                                    @Override
                                    public void onImagesChosen(List<ChosenImage> images) {
                                        // Only the first image of the list is uploaded; any others
                                        // the picker returns are ignored.
                                        uploadMultipart(url, images.get(0).getOriginalPath(), type);
                                    }

                                    @Override
                                    public void onError(String message) {
                                        Dialogs.ErrorDialog(context,"","Some error occurred while selecting image");
                                    }
                                });

                                // The callback is attached before pickImage runs, so a result
                                // arriving through onActivityResult always finds a callback on
                                // imagePicker.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagePicker.pickImage();
                                    }
                                });
                            }
                        });
                        thread.start();
                    }
                });
        myAlertDialog.setNegativeButton("Camera",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new camera picker is created on every click, replacing the one
                        // onActivityResult will call submit on.
                        cameraPicker = new CameraImagePicker(UploadDocuments.this);
                        cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
                            @Override
                            public void onImagesChosen(List<ChosenImage> images) {
                                uploadMultipart(url, images.get(0).getOriginalPath(), type);
                            }

                            @Override
                            public void onError(String message) {
                                Dialogs.ErrorDialog(context,"","Some error occurred while selecting image");
                            }
                        });
                        // pickImage can throw when camera or storage access is missing, so the
                        // failure is reported instead of crashing.
                        try {
                            cameraPicker.pickImage();
                        } catch (Exception e) {
                            Dialogs.ErrorDialog(context,"","Some error occurred while picking file, please make sure you have granted storage and camera access permission to this app");
                        }
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Loads the user's uploaded document links from the server and updates the view buttons and
     * the resume approval label. showProgress is true on the first load from onCreate and false
     * after an upload; only the false case can send the "N_Uploaded_documents" analytics event.
     */
    public void getDocuments(boolean showProgress) {

        // Created on every call but shown only when showProgress is true; the listeners dismiss it
        // under the same condition.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Data...");
        progressDialog.setCancelable(false);

        if (showProgress)
            progressDialog.show();
        String tag_json_obj = "get_class_request";

        StringBuilder builder = new StringBuilder();
        // The helper receives the builder, the view-documents URL and the query fragments for the
        // auth token, user id and app; app_version is appended to the builder's contents
        // afterwards.
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendAuthQuery(builder, URLs.view_documents, "?auth_token=", "&user_id=", "&app=engvarta&unique=");
        String url = builder.append("&app_version=").append(AppController.getInstance().app_version).toString();

        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("url get documents: ", url, TAG);
        // Colours are read from colour resources as strings and parsed, so the resource values
        // must be in a format Color.parseColor accepts.
        final int green = Color.parseColor(context.getString(R.color.app_green));
        final int red = Color.parseColor(context.getString(R.color.color_dark_red));
        StringRequest pageRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The content is revealed whether or not parsing succeeds. The progress
                        // dialog is only dismissed when it was shown, i.e. showProgress is true.
                        ll.setVisibility(View.VISIBLE);
                        if (showProgress) progressDialog.dismiss();
                        try {
                            // Counts the document kinds that have a non-empty link in this
                            // response, from 0 to 3.
                            int document_count = 0;
                            Log.d(TAG, "get documents response: " + response);
                            JSONObject res = new JSONObject(response);
                            // A key that is missing or holds an empty string is treated as not
                            // uploaded: its view stays in its current visibility and its url field
                            // keeps its previous value.
                            if (res.has("address") && !res.getString("address").equals("")) {
                                address_proof_url = res.getString("address");
                                address_proof_view.setVisibility(View.VISIBLE);
                                document_count += 1;
                            }
                            if (res.has("cv") && !res.getString("cv").equals("")) {
                                resume_url = res.getString("cv");
                                // The approval label is updated only when both the status and the
                                // remark keys are present; otherwise it keeps whatever state it
                                // had.
                                if ( res.has("cv_approved_status") && res.has("cv_remark")) {
                                    String cv_approved_status = res.getString("cv_approved_status");
                                    String cv_remark = res.getString("cv_remark");
                                    // Status "0" and "1" show green text, "2" shows red text with
                                    // the remark appended when it is non-empty (e.g. "Rejected,
                                    // blurry scan"), and any other value hides the label.
                                    switch (cv_approved_status){
                                        case "0":
                                            approval_resume.setVisibility(View.VISIBLE);
                                            approval_resume.setText("Approval Pending");
                                            approval_resume.setTextColor(green);
                                            break;
                                        case "1":
                                            approval_resume.setVisibility(View.VISIBLE);
                                            approval_resume.setText("Approved");
                                            approval_resume.setTextColor(green);
                                            break;
                                        case "2":
                                            approval_resume.setVisibility(View.VISIBLE);
                                            if (!cv_remark.equals(""))
                                                approval_resume.setText("Rejected, " + cv_remark);
                                            else
                                                approval_resume.setText("Rejected");
                                            approval_resume.setTextColor(red);
                                            break;
                                        default:
                                            approval_resume.setVisibility(View.GONE);
                                            approval_resume.setTextColor(green);
                                            break;
                                    }


                                }
                                document_count += 1;
                                resume_view.setVisibility(View.VISIBLE);
                            }
                            if (res.has("id") && !res.getString("id").equals("")) {
                                id_proof_url = res.getString("id");
                                id_proof_view.setVisibility(View.VISIBLE);
                                document_count += 1;
                            }

                            // Only the refresh after an upload reaches this check, so the event is
                            // not sent just because the screen was opened.
                            if (!showProgress) {

                                // Fires only when exactly two kinds are present. Example: ID and
                                // resume uploaded but no address proof gives 1 + 1 = 2 and sends
                                // the event; all three give 3 and send nothing.
                                if (document_count == 2) {
                                    AppAnalytics analytics = AppAnalytics.getInstance();
                                    // Throws if the app's Firebase analytics instance is null,
                                    // which stops the event from being sent; that exception is not
                                    // a JSONException and is not caught here.
                                    Objects.requireNonNull(AppController.getInstance().getAppFireBaseAnalytics());
                                    analytics.sendAppAnalytics("N_Uploaded_documents");
                                }
                            }


                        } catch (JSONException e) {
                            // A malformed body only logs the error; the content has already been
                            // made visible above.
                            Log.d(TAG, "exception documents: " + e);
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the user sees a message, and the content is still
                // revealed and the dialog closed just as on success.
                Dialogs.ErrorDialog(context, "Error", getString(R.string.text_error_msg_null_response));
                ll.setVisibility(View.VISIBLE);
                if (showProgress) progressDialog.dismiss();

            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(pageRequest, tag_json_obj);
    }

    /**
     * Routes picker results by request code: the camera picker's and gallery picker's results are
     * passed to their submit methods, which call back into uploadMultipart, while the PDF
     * chooser's result is uploaded here directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                image_selected = true;
                // These two codes are answered by the pickers created in startDialog; calling
                // submit on a picker that was never created throws and ends in the catch below.
                if (requestCode == 4222) {
                    cameraPicker.submit(data);
                } else if (requestCode == 3111) {
                    imagePicker.submit(data);
                }else if (requestCode == PICKFILE_RESULT_CODE) {
                    // When the chooser returns no Intent, nothing is uploaded and no message is
                    // shown.
                    if (data!=null){
                        Uri fil = data.getData();
                        // The content URI's string form, not a file-system path, is what
                        // uploadMultipart receives as the path for the resume.
                        String path = fil.toString();
                        uploadMultipart(url, path, type);


                    }
                }
            } catch (Exception e) {
                Dialogs.ErrorDialog(context, "", "Something went wrong while picking document.");
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Shown for every cancelled request code, including the PDF chooser.
            Toast.makeText(context, "No image selected", Toast.LENGTH_SHORT).show();
        } else {
            Dialogs.ErrorDialog(context, "", "Something went wrong while picking document.");
        }
    }

    /**
     * Finds the views, hides the three view buttons, installs the upload and view listeners, then
     * checks permissions and starts the first document load. The three *_view buttons use the
     * FontAwesome typeface, so their text is expected to be icon glyphs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_documents_layout);
        // Must be assigned before anything else uses context, including the helpers below and
        // every dialog in this class.
        context = this;
        GlobalsFunctions gc = new GlobalsFunctions(context);
        gc.storeTicketParsing(context);
        id_proof_view = (TextView) findViewById(R.id.tv_id_view);
        address_proof_view = (TextView) findViewById(R.id.tv_address_view);
        approval_address_proof = (TextView) findViewById(R.id.tv_approval_status_address);
        resume_view = (TextView) findViewById(R.id.tv_resume_view);
        approval_resume = (TextView) findViewById(R.id.tv_approval_status_resume);
        ll = (LinearLayout) findViewById(R.id.content);

        int color = Color.parseColor(context.getString(R.color.solid_black));
        TextView tv_title = (TextView) findViewById(R.id.toolbar_title);
        tv_title.setText("Upload Documents");
        tv_upload_document_extra = findViewById(R.id.tv_upload_document_extra);
        tv_title.setTextColor(color);
        ImageView iv_title = (ImageView) findViewById(R.id.toolbar_logo);

        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        id_proof_view.setVisibility(View.GONE);
        id_proof_view.setTypeface(FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf"));
        address_proof_view.setVisibility(View.GONE);
        address_proof_view.setTypeface(FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf"));
        resume_view.setVisibility(View.GONE);
        resume_view.setTypeface(FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf"));
        TextView id_proof_upload = (TextView) findViewById(R.id.tv_id_upload);
        TextView address_proof_upload = (TextView) findViewById(R.id.tv_address_upload);
        TextView resume_upload = (TextView) findViewById(R.id.tv_resume_upload);
        // ID and address uploads go through the gallery/camera choice in startDialog; both use the
        // same upload endpoint and differ only in the type value sent to the server.
        id_proof_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "id";
                // The auth token and app version are read at click time, so a token changed after
                // the screen opened is still picked up.
                url = URLs.upload_documents + "?auth_token=" + PreferenceManager.getAuthToken() + "&app=engvarta" + "&app_version=" + AppController.getInstance().app_version;
                startDialog();
            }
        });
        address_proof_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "address";
                url = URLs.upload_documents + "?auth_token=" + PreferenceManager.getAuthToken() + "&app=engvarta" + "&app_version=" + AppController.getInstance().app_version;
                startDialog();
            }
        });

        // The resume is chosen as a PDF through the system chooser instead of the image pickers;
        // its result arrives in onActivityResult under PICKFILE_RESULT_CODE.
        resume_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "cv";
                url = URLs.upload_documents + "?auth_token=" + PreferenceManager.getAuthToken() + "&app=engvarta" + "&app_version=" + AppController.getInstance().app_version;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");

                startActivityForResult(intent,PICKFILE_RESULT_CODE);
            }
        });

        // Each view button opens the stored link in CustomWebView, restricted to this app's
        // package, with a title naming the document.
        id_proof_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UploadDocuments.this.context, CustomWebView.class).setPackage(getPackageName()).putExtra("url", id_proof_url).putExtra("type", "ID Proof").putExtra("title", "ID Proof").putExtra("isUsed", true));
            }
        });
        address_proof_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UploadDocuments.this.context, CustomWebView.class).setPackage(getPackageName()).putExtra("url", address_proof_url).putExtra("type", "Address Proof").putExtra("title", "Address Proof").putExtra("isUsed", true));
            }
        });
        resume_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UploadDocuments.this.context, CustomWebView.class).setPackage(getPackageName()).putExtra("url", resume_url).putExtra("type", "Resume").putExtra("title", "Resume").putExtra("isUsed", true));
            }
        });
        // The permission check runs without waiting for its result; getDocuments starts loading
        // immediately afterwards.
        checkPermissions();
        // An optional extra instruction text comes from preferences and is shown only when it is
        // non-empty.
        if (!PreferenceManager.getString("upload_doc_text").equals("")){
            tv_upload_document_extra.setVisibility(View.VISIBLE);
            tv_upload_document_extra.setText(PreferenceManager.getString("upload_doc_text"));
        }
        // The first load shows the blocking progress dialog and never sends the analytics event.
        getDocuments(true);
        new GlobalsFunctions(context).handleExceptionOnMIPhones();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uploads one file as a multipart request and reports the outcome with a dialog. The path is
     * sent in the form field "image" for every document kind; the type parameter tells the server
     * which kind it is. A successful upload triggers getDocuments(false) so the view buttons and
     * analytics reflect the new state.
     */
    public void uploadMultipart(String url, String path, String type) {
        Log.d(TAG, "uploadMultipart() called with: url = [" + url + "], path = [" + path + "], type = [" + type + "]");
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Uploading Document...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);

        // The Handler is bound to the calling thread's looper, and the delayed show can be
        // cancelled with removeCallbacks when the upload finishes first.
        final Handler showHandler = new Handler();
        final Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                pDialog.show();
            }
        };
        // For the resume the progress dialog appears only after 500 ms; onCompleted, onError and
        // the catch below remove the pending show so it does not appear after the upload has
        // ended.
        if (type.equalsIgnoreCase("cv")) {
            showHandler.postDelayed(showRunnable, 500);
        }else {
            pDialog.show();
        }

        try {
            String uploadId = UUID.randomUUID().toString();

            MultipartUploadRequest request = (MultipartUploadRequest) new MultipartUploadRequest(context, url)
                    .addFileToUpload(path, "image")
                    .addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("user_id", PreferenceManager.getUserId())
                    .addParameter("type", type)
                    .addParameter("app", "engvarta");
            // Subscribing with this activity as lifecycle owner ties the callbacks to the screen;
            // if the upload ends while the screen is not observing, onCompletedWhileNotObserving
            // is called instead.
            request.subscribe(context, UploadDocuments.this, new RequestObserverDelegate() {
                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo) {
                    Log.d(TAG, "onCompleted() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                    showHandler.removeCallbacks(showRunnable);
                    pDialog.dismiss();
                }

                @Override
                public void onCompletedWhileNotObserving() {
                    Log.d(TAG, "onCompletedWhileNotObserving() called");
                    pDialog.dismiss();
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
                    Log.d(TAG, "onError() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], throwable = [" + exception + "]");
                    // The message names the document kind, e.g. "Error while uploading cv" for a
                    // resume.
                    Dialogs.ErrorDialog(context,"","Error while uploading "+type);
                    showHandler.removeCallbacks(showRunnable);
                    pDialog.dismiss();
                }

                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    Log.d(TAG, "onProgress() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                    // When the progress reaches 100 percent the dialog is closed after 5 seconds
                    // as a fallback, in case no completion callback dismisses it first; any error
                    // from dismissing is swallowed.
                    if (uploadInfo.getProgressPercent() == 100) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (pDialog != null)
                                        pDialog.dismiss();
                                } catch (Exception e) {

                                }
                            }
                        }, 5000);
                    }
                }

                @Override
                public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    Log.d(TAG, "onSuccess() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], serverResponse = [" + serverResponse.getBodyString() + "]");
                    // The refresh is started before the response is parsed, so the document list
                    // updates even when the body is not valid JSON.
                    pDialog.dismiss();
                    getDocuments(false);
                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse.getBodyString());
                        // The server reports failure through an "error" boolean in the body; a
                        // missing key throws a JSONException, which is only logged and shows no
                        // dialog.
                        Boolean error = jsonObject.getBoolean("error");
                        if (!error) {
                            Dialogs.ErrorDialog(context, "", "Document Uploaded Successfully");
                        } else {
                            Dialogs.ErrorDialog(context, "", "Error While uploading document");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "Error while parsing json: " + e.getLocalizedMessage());
                    }
                    Log.d(TAG, "Upload completed: " + serverResponse.getBodyString() + "\n");

                }
            });
        } catch (Exception exc) {
            // Failures while building or subscribing the request clear the pending delayed show
            // and the dialog before the generic error is reported.
            showHandler.removeCallbacks(showRunnable);
            pDialog.dismiss();
            Dialogs.ErrorDialog(context, "Error", "Unknown error happened. Please try again later");
        }
    }
}
