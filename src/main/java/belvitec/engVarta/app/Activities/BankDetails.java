/*
 * Shows and submits a user's bank account details together with a photo of a supporting document.
 * onCreate wires the form, checks camera and storage permissions, and loads the stored details
 * from the server through getBankDetails, which fills the fields and mirrors them into
 * PreferenceManager. The document is chosen in startDialog through a gallery or camera picker; the
 * result comes back through onActivityResult to the picker, whose documentCallback sets filePath
 * and shows a preview. The save button checks each field in turn and then calls uploadMultipart,
 * whose success and error handlers call getBankDetails again so the form matches the server.
 * cameraPickerPath is kept in the saved instance state so a camera result can still be handled
 * after the activity is recreated.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kbeanie.multipicker.api.entity.ChosenImage;



import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.json.JSONException;
import org.json.JSONObject;



import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;


import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Validations;
import belvitec.engVarta.app.R;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class BankDetails extends BaseActivity {
    /**
     * Created by the Camera button in startDialog, or created again in onActivityResult when the
     * activity was recreated while the camera app was open.
     */
    private CameraImagePicker cameraPicker;
    /**
     * Path returned by the camera picker's pickImage; restored in onCreate and passed to
     * reinitialize so a new picker can find the photo.
     */
    private String cameraPickerPath;
    /**
     * The upload callbacks remove runnable from this handler; runnable hides the progress dialog
     * and refetches the details without a dialog.
     */
    private Handler handler;
    private Runnable runnable;
    private ImagePicker imagePicker;
    /**
     * Original path of the chosen image; it stays null until documentCallback receives an image,
     * and the save button will not upload while it is null.
     */
    private String filePath;
    private EditText holder_name, account_number, ifsc, bank_name, bank_address;
    private ImageView bank_document_image;
    /**
     * Becomes true once the server returns a non-empty account number, and nothing in this class
     * sets it back to false; it decides which success message an upload shows.
     */
    private boolean is_information_updated;
    /**
     * Pass-book URL from the server, opened in CustomWebView by the view button; it stays empty
     * until the server sends a non-empty value.
     */
    private String bank_url = "";
    private TextView pending_status;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button view;
    private String type;
    boolean image_selected = false;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Checked by checkPermissions; the two storage entries are skipped on API levels above 28, so
     * there only CAMERA is checked.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Second name line, shown only while a new account holder name is waiting for approval.
     */
    private TextView holder_new_name;
    private Context contextt;
    private static final String TAG = "BankDetails";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        contextt = BankDetails.this;
        // Restore the camera path before any activity result is delivered, because
        // onActivityResult needs it to reinitialize a freshly built picker.
        if (savedInstanceState != null) {
            cameraPickerPath = savedInstanceState.getString("camera_picker_path");
        }

        new GlobalsFunctions(contextt).storeTicketParsing(contextt);

        TextView toolbar_title;
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        ImageView imageView = (ImageView) findViewById(R.id.toolbar_logo);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar_title.setText("Bank Details");

        holder_name = (EditText) findViewById(R.id.et_name);
        // Prefill with the stored first and last name joined by one space; the server response
        // from getBankDetails later overwrites it.
        String str_name = PreferenceManager.getFName() + " " + PreferenceManager.getLName();
        holder_name.setText(str_name);
        bank_document_image = (ImageView) findViewById(R.id.img_bank_detail);
        pending_status = (TextView) findViewById(R.id.tv_pending_bank_status);
        // The preview stays hidden until setImageInView decodes a picked image.
        bank_document_image.setVisibility(View.GONE);
        account_number = (EditText) findViewById(R.id.et_Account_num);
        ifsc = (EditText) findViewById(R.id.et_ifsc);
        view = (Button) findViewById(R.id.btn_view);
        bank_name = (EditText) findViewById(R.id.et_bank_name);
        bank_address = (EditText) findViewById(R.id.et_bank_address);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipetorefresh);
        holder_new_name = (TextView) findViewById(R.id.id_new_bank_holder_name);

        handler = new Handler();
        // Shared with uploadMultipart, whose callbacks cancel it with handler.removeCallbacks.
        runnable = new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                getBankDetails(false);
            }
        };

        pending_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.ErrorDialog(contextt, "", "Previous changes you made in bank details are still pending to approve.");
            }
        });

        // Typed IFSC letters become uppercase and input stops at 11 characters; the save handler
        // uppercases again before validating.
        ifsc.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});

        Button upload_doc = (Button) findViewById(R.id.btn_save);
        Button upload_select = (Button) findViewById(R.id.btn_upload);

        // Hidden until getBankDetails receives a non-empty pass_book URL to open.
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(contextt, CustomWebView.class)
                        .putExtra("url", bank_url)
                        .putExtra("type", "Bank Document")
                        .putExtra("isUsed", true)
                        .putExtra("title", "Bank Document"));

            }
        });

        // Pull to refresh fetches again without the blocking dialog; both the response and the
        // error listener stop the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBankDetails(false);
            }
        });

        upload_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = holder_name.getText().toString();
                String num = account_number.getText().toString();
                String ifsc1 = ifsc.getText().toString().toUpperCase();
                String bank_nam = bank_name.getText().toString();
                String bank_adr = bank_address.getText().toString();

                // Checks run in a fixed order: name, account number, IFSC present, IFSC format,
                // bank name, address, chosen file. Only the first failure is reported, so with an
                // empty IFSC and an empty bank name the user sees only "Enter IFSC code". Only
                // when every check passes does the upload start.
                if (!name.equals("")) {
                    if (!num.equals("")) {
                        if (!ifsc1.equals("")) {
                            if (Validations.isValidIFSC(ifsc1)) {
                                if (!bank_nam.equals("")) {
                                    if (!bank_adr.equals("")) {
                                        if (filePath != null) {
                                            // uploadMultipart takes the address before the bank
                                            // name, so these two arguments are in that order on
                                            // purpose.
                                            uploadMultipart(filePath, name, num, ifsc1, bank_adr, bank_nam);
                                        } else {
                                            Dialogs.ErrorDialog(contextt, "", "Please select file");
                                        }
                                    } else {
                                        Dialogs.ErrorDialog(contextt, "", "Enter Bank Address");
                                    }
                                } else {
                                    Dialogs.ErrorDialog(contextt, "", "Enter Bank Name");
                                }
                            } else {
                                Dialogs.ErrorDialog(contextt, "", "Enter Correct IFSC");
                            }
                        } else {
                            Dialogs.ErrorDialog(contextt, "", "Enter IFSC code");
                        }
                    } else {
                        Dialogs.ErrorDialog(contextt, "", "Enter Account Number");
                    }
                } else {
                    Dialogs.ErrorDialog(contextt, "", "Enter Account Holder Name");
                }
            }
        });

        upload_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });

        // If any permission is missing, the explanation dialog can finish the activity before the
        // user reaches the form.
        checkPermissions();

        // Only this first load shows the blocking progress dialog; refreshes and reloads after an
        // upload pass false.
        getBankDetails(true);
        new GlobalsFunctions(BankDetails.this).handleExceptionOnMIPhones();
    }

    /**
     * True only for a non-empty run of ASCII letters: "Ravi" passes, while "Ravi Kumar" (space)
     * and "" (the + needs one character) fail.
     */
    public boolean isAlpha(String name) {
        return name.matches("[a-zA-Z]+");
    }

    /**
     * Collects each listed permission that is not yet granted and shows the explanation dialog
     * only when at least one is missing.
     */
    private void checkPermissions() {

        Log.d(TAG, "checkPermissions() called");
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            // storage permissions are only requested up to API 28
            if ((p == Manifest.permission.WRITE_EXTERNAL_STORAGE || p == Manifest.permission.READ_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT > 28) {
                continue;
            }
            result = ContextCompat.checkSelfPermission(contextt.getApplicationContext(), p);
            Log.d(TAG, "checkPermissions: " + p + " : result is : " + result);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            showPermissionMessage(listPermissionsNeeded);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Permission denied!!", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /** The gallery's and the camera's callback: the chosen picture becomes the document to upload. */
    private ImagePickerCallback documentCallback() {
        return new ImagePickerCallback() {
            @Override
            public void onError(String json) {
                Dialogs.ErrorDialog(contextt, "", "Some error occurred while selecting image");

            }

            @Override
            public void onImagesChosen(List<ChosenImage> images) {
                // Only the first chosen image is used: its original path is kept for the upload
                // and its thumbnail path is shown as the preview.
                filePath = images.get(0).getOriginalPath();
                setImageInView(images.get(0).getThumbnailPath());
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_picker_path", cameraPickerPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            try {
                // Set for every OK result, whichever request code it carries.
                image_selected = true;

                // camera picker result
                if (requestCode == 4222) {
                    // The chosen file reaches filePath through the picker's callback
                    // (documentCallback), not through this method.
                    if (cameraPicker == null) {
                        // A recreated activity has no picker, so a new one is built with the same
                        // callback and pointed at the saved path before the data is submitted.
                        cameraPicker = new CameraImagePicker(BankDetails.this);
                        cameraPicker.setImagePickerCallback(documentCallback());
                        cameraPicker.reinitialize(cameraPickerPath);
                    }
                    cameraPicker.submit(data);
                }
                // gallery picker result
                if (requestCode == 3111) {
                    // imagePicker was assigned by the Gallery button in startDialog before the
                    // picker activity started.
                    imagePicker.submit(data);
                }
            } catch (Exception e) {
                Dialogs.ErrorDialog(contextt, "", "Something went wrong while picking document.");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(contextt, "No image selected", Toast.LENGTH_SHORT).show();
        } else {
            Dialogs.ErrorDialog(contextt, "", "Something went wrong while picking document.");
        }
    }

    //Api calling for getting details
    private void getBankDetails(boolean showDialog) {
        // A dialog is built on every call but shown only when showDialog is true; both listeners
        // dismiss it under the same condition.
        final CustomProgressDialog detailDialog;
        detailDialog = new CustomProgressDialog(contextt, 0);
        detailDialog.setMessage("Getting Data...");
        detailDialog.setCancelable(false);
        detailDialog.setCancelableTouchOutSide(false);
        if (showDialog) {
            detailDialog.show();
        }
        StringBuilder url = new StringBuilder();
        // appendAuthQuery receives the builder, the bank-details endpoint and the query fragments;
        // the app version is appended after it returns.
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendAuthQuery(url, URLs.URL_GET_BANK_DETAILS, "?auth_token=",
                "&user_id=", "&app=engvarta&unique=");
        String url1 = url.append("&app_version=").append(AppController.getInstance().app_version)
                .toString();

        Log.d(TAG, "url get bank detail: " + url1);

        // Volley delivers both listeners on the main thread, so they can update the views
        // directly.
        StringRequest sr = new StringRequest(Request.Method.GET,
                url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout.setRefreshing(false);

                        if (showDialog) {
                            detailDialog.dismiss();
                        }

                        try {
                            Log.d(TAG, "get bank detail response: " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            // A body without an "error" key throws JSONException, which is logged,
                            // and the form is left as it was.
                            Boolean has_error = jsonObject.getBoolean("error");
                            if (!has_error) {
                                // A missing "approved" key counts as not approved, so the pending
                                // label is shown.
                                boolean approve = jsonObject.has("approved") && jsonObject.getBoolean("approved");
                                if (approve) {
                                    pending_status.setVisibility(View.GONE);
                                } else {
                                    pending_status.setVisibility(View.VISIBLE);
                                }

                                // Both holder-name keys write into the same field; the final
                                // choice is made below from the stored preference values.
                                if (jsonObject.has("acc_holder_name")) {
                                    holder_name.setText((jsonObject.getString("acc_holder_name")));

                                    PreferenceManager.setString("acc_holder_name", jsonObject.getString("acc_holder_name"));
                                }

                                if (jsonObject.has("acc_holder_oldname")) {
                                    holder_name.setText((jsonObject.getString("acc_holder_oldname")));

                                    PreferenceManager.setString("acc_holder_oldname", jsonObject.getString("acc_holder_oldname"));
                                }

                                if (jsonObject.has("account_number")) {
                                    account_number.setText((jsonObject.getString("account_number")));
                                    PreferenceManager.setString("account_number", jsonObject.getString("account_number"));

                                    // An empty account number leaves the flag unchanged, so an
                                    // upload still shows the first-submission message.
                                    if (!jsonObject.getString("account_number").equals("")) {
                                        is_information_updated = true;
                                    }
                                }

                                if (jsonObject.has("bank_name")) {
                                    bank_name.setText(jsonObject.getString("bank_name"));
                                    PreferenceManager.setString("bank_name", jsonObject.getString("bank_name"));
                                }

                                // An empty or missing pass_book keeps the previous bank_url and
                                // button visibility.
                                if (jsonObject.has("pass_book")) {
                                    if (!jsonObject.getString("pass_book").equals("")) {
                                        bank_url = jsonObject.getString("pass_book");

                                        PreferenceManager.setString("pass_book", jsonObject.getString("pass_book"));
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }

                                // The server uses the key "ifce_code" for the IFSC both here and
                                // in uploadMultipart.
                                if (jsonObject.has("ifce_code")) {
                                    ifsc.setText(jsonObject.getString("ifce_code").toUpperCase());

                                    PreferenceManager.setString("ifce_code", jsonObject.getString("ifce_code"));
                                }

                                if (jsonObject.has("branch_address")) {
                                    bank_address.setText(jsonObject.getString("branch_address"));
                                    PreferenceManager.setString("branch_address", jsonObject.getString("branch_address"));
                                }

                                if (jsonObject.has("name_change_approve")) {
                                    PreferenceManager.setBoolean("name_change_approve", GlobalsFunctions.getBooleanValue(jsonObject.getString("name_change_approve")));
                                }

                                // Reading back from PreferenceManager means names stored by an
                                // earlier response still apply when this response leaves a key
                                // out.
                                String approvedName = PreferenceManager.getString("acc_holder_name");
                                String unApprovedName = PreferenceManager.getString("acc_holder_oldname");

                                // With no pending name (the text "null" or empty), the field shows
                                // the approved name and the second line is hidden. Otherwise the
                                // field shows the pending name, and the second line shows the
                                // new_name_unapproved string followed directly by the approved
                                // name.
                                if (unApprovedName.equals("null") || unApprovedName.equals("")) {
                                    holder_name.setText(approvedName);
                                    holder_new_name.setVisibility(View.GONE);
                                } else {
                                    holder_name.setText(unApprovedName);
                                    String new_name = contextt.getString(R.string.new_name_unapproved);
                                    String[] strs = new String[]{
                                            new_name,
                                            approvedName
                                    };
                                    holder_new_name.setText((strs[0] + strs[1]));
                                    holder_new_name.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            Log.d(TAG, "exception bank detail: " + e);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (showDialog) {
                            detailDialog.dismiss();
                        }
                    }
                });

        // Queued on the app-wide Volley queue under the tag "get_class_request".
        AppController.getInstance().addToRequestQueue(sr, "get_class_request");
    }
    //end api calling

    private void setImageInView(String selectedPath) {

        try {
            File imgFile = new File(selectedPath);
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                bank_document_image.setImageBitmap(myBitmap);
                bank_document_image.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel closes the activity. Grant asks only for the missing permissions under
     * MULTIPLE_PERMISSIONS, and the answer arrives in onRequestPermissionsResult.
     */
    private void showPermissionMessage(final List<String> listPermissionsNeeded) {

        AlertDialog.Builder aDialog = new AlertDialog.Builder(contextt);
        AlertDialog dialog = aDialog.create();
        dialog.setTitle("Grant Permission");
        dialog.setMessage("In order to upload your image you need to allow this app to access internal storage and camera of your device");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BankDetails.this.finish();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Grant Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The cast works because contextt is set to this activity in onCreate.
                ActivityCompat.requestPermissions(((Activity) contextt), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        MULTIPLE_PERMISSIONS);
            }
        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
    }

    /**
     * The auth token and app version go in the query string. The picked file goes in the multipart
     * body as "file", alongside the form fields. A progress dialog blocks the screen until one of
     * the observer callbacks dismisses it.
     */
    private void uploadMultipart(String filePath, String name, String num, String ifsc, String bank_adr, String bank_nam) {
        String url = URLs.URL_UPDATE_BANK_DETAILS + "?auth_token=" + PreferenceManager.getAuthToken() + "&app_version=" + AppController.getInstance().app_version;
        type = "cv";

        Log.d(TAG, "bank url: " + URLs.URL_UPDATE_BANK_DETAILS);

        final CustomProgressDialog pDialog = new CustomProgressDialog(contextt, 0);
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();

        try {
            String uploadId = UUID.randomUUID().toString();
            // Sends the approved name stored by getBankDetails, or an empty string when none has
            // been stored.
            String acc_holder_approve_name = "";
            if (!PreferenceManager.getString("acc_holder_name").equals("")) {
                acc_holder_approve_name = PreferenceManager.getString("acc_holder_name");
            }
            // The typed name is sent both as acc_holder_old_name and as acc_holder_name, and the
            // user id both as tutor_id and as user_id.
            new MultipartUploadRequest(contextt, url)
                    .addFileToUpload(filePath, "file")
                    .addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("tutor_id", PreferenceManager.getUserId())
                    .addParameter("user_id", PreferenceManager.getUserId())
                    .addParameter("acc_holder_old_name", name)
                    .addParameter("acc_holder_approve_name", acc_holder_approve_name)
                    .addParameter("acc_holder_name", name)
                    .addParameter("app", "engvarta")
                    .addParameter("acc_number", num)
                    .addParameter("ifce_code", ifsc)
                    .addParameter("branch_address", bank_adr)
                    .addParameter("bank_name", bank_nam)
                    .subscribe(contextt, this, new RequestObserverDelegate() {
                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onCompleted() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            pDialog.dismiss();
                            handler.removeCallbacks(runnable);
                        }

                        @Override
                        public void onCompletedWhileNotObserving() {
                            Log.d(TAG, "onCompletedWhileNotObserving() called");
                            pDialog.dismiss();
                            handler.removeCallbacks(runnable);
                        }

                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
                            Log.d(TAG, "onError() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], throwable = [" + exception + "]");
                            pDialog.dismiss();
                            handler.removeCallbacks(runnable);
                            // A failed upload reloads the server's current details so the form
                            // drops unsaved edits, then reports the error.
                            getBankDetails(false);
                            Dialogs.ErrorDialog(contextt, "", "Error while uploading bank details");
                        }

                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onProgress() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            // The dialog is closed once the upload reaches 100 percent, before the
                            // server's answer arrives in onSuccess or onError.
                            if (uploadInfo.getProgressPercent() == 100) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            Log.d(TAG, "onSuccess() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], serverResponse = [" + serverResponse.getBodyString() + "]");
                            pDialog.dismiss();
                            handler.removeCallbacks(runnable);

                            Log.d(TAG, "Response image upload: " + serverResponse.getBodyString());
                            try {
                                // The server body must be JSON with a boolean "error". When error
                                // is false, is_information_updated picks the message, an analytics
                                // event is sent and the details are reloaded. Otherwise the
                                // server's "message" is shown when present.
                                JSONObject jsonObject = new JSONObject(serverResponse.getBodyString());

                                Boolean has_error = jsonObject.getBoolean("error");

                                if (!has_error) {
                                    if (!is_information_updated) {
                                        Dialogs.ErrorDialog(contextt, "", "Document Uploaded Successfully and sent for approval");
                                    } else {
                                        Dialogs.ErrorDialog(contextt, "", "Document Uploaded Successfully, any change you made will be shown after approval");
                                    }
                                    AppAnalytics.getInstance().sendAppAnalytics("N_Bank_details_completed");
                                    getBankDetails(false);
                                } else {
                                    if (jsonObject.has("message")) {
                                        Dialogs.ErrorDialog(contextt, "", jsonObject.getString("message"));
                                    } else {
                                        Dialogs.ErrorDialog(contextt, "", "Error While uploading document");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception exc) {
            pDialog.dismiss();
            exc.printStackTrace();
            Dialogs.ErrorDialog(contextt, "Error", "Unknown error happened. Please try again later");
        }
    }

    /**
     * Gallery builds its picker on a background thread and then calls pickImage on the UI thread.
     * Camera builds its picker on the UI thread and keeps the returned file path.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(contextt);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // imagePicker is assigned before pickImage runs, so the gallery
                                // branch of onActivityResult finds it.
                                imagePicker = new ImagePicker(BankDetails.this);
                                imagePicker.setImagePickerCallback(documentCallback());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagePicker.pickImage();
                                    }
                                });
                            }
                        }).start();
                    }
                });

        myAlertDialog.setNegativeButton("Camera",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cameraPicker = new CameraImagePicker(BankDetails.this);
                        cameraPicker.setImagePickerCallback(documentCallback());
                        try {
                            // The returned path is stored so onSaveInstanceState and
                            // onActivityResult can rebuild the picker if the activity is
                            // recreated.
                            cameraPickerPath = cameraPicker.pickImage();
                        } catch (Exception e) {
                            Log.d(TAG, "onClick: " + e.getLocalizedMessage());
                            Dialogs.ErrorDialog(contextt, "", "Some error occurred while picking file, please make sure you have granted storage and camera access permission to this app");
                        }
                    }
                });

        myAlertDialog.show();
    }

}
