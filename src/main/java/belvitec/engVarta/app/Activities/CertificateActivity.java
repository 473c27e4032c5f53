/*
 * Shows a certificate web page and lets the user save it as a JPEG. The certificate arrives as a
 * JSON string in the "certificate_data" intent extra. Its "practice_hours" value fills a label,
 * and its "url" value is loaded into the WebView. When loading reaches 100 percent, the chrome
 * client draws the WebView into certificateBitmap. The download button then hands that bitmap to
 * saveCertificate, which writes it under Downloads/Engvarta, broadcasts a media scan and shows a
 * confirmation dialog. Without the extra, the activity closes at once.
 */
package belvitec.engVarta.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import androidx.appcompat.app.AlertDialog;

public class CertificateActivity extends BaseActivity {

    private final static String TAG = "CertificateActivity";

    WebView certificateWebView;

    /**
     * Stays null until the page finishes loading in a laid-out WebView, and is replaced by a fresh
     * bitmap on every later 100 percent progress event.
     */
    Bitmap certificateBitmap;

    Button downloadButton;

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI so the media store indexes the
     * saved JPEG, then shows a modal "Saved" dialog whose Ok button only dismisses it.
     */
    private void galleryAddPic(String currentPhotoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Saved");
        alertDialogBuilder.setMessage("Certificate saved successfully in gallery.");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Returns the absolute path of the saved file, or null when the folder is unavailable or the
     * write fails.
     */
    private String saveCertificate(Bitmap image) {
        Log.d(TAG, "saveCertificate() called with: image = [" + image + "]");
        String savedImagePath = null;

        // The name is fixed, so every save writes the same file
        // Downloads/Engvarta/JPEG_FILE_NAME.jpg and replaces the previous one.
        String imageFileName = "JPEG_FILE_NAME" + ".jpg";
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)
                        + "/Engvarta");
        boolean success = true;
        // mkdirs is tried only when the folder is missing; if it fails, nothing is written and
        // null is returned with no toast or dialog.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            // The path is taken before the write so it can be handed to the scan broadcast
            // afterwards.
            savedImagePath = imageFile.getAbsolutePath();
            // A write error is printed and null is returned without the gallery scan.
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting; compress writes the whole bitmap into
                // fOut.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Toast.makeText(this, "CERTIFICATE SAVED", Toast.LENGTH_LONG).show();
        }
        return savedImagePath;
    }

    /**
     * Clicks made before the page has rendered are only logged, and the path returned by
     * saveCertificate is not used.
     */
    public void downloadButtonAction() {
        Log.d(TAG, "downloadButtonAction() called");
        if (certificateBitmap != null) {
            saveCertificate(certificateBitmap);
        } else {
            Log.d(TAG, "downloadButtonAction: Image bit map is not ready yet");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);


        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadButtonAction();
            }
        });


        certificateWebView = findViewById(R.id.certificate_webview);
        // JavaScript runs for the page, and overview mode with a wide viewport fits the page width
        // to the view.
        certificateWebView.getSettings().setJavaScriptEnabled(true);
        certificateWebView.getSettings().setLoadWithOverviewMode(true);
        certificateWebView.getSettings().setUseWideViewPort(true);
        certificateWebView.getSettings().setBuiltInZoomControls(true);
        // file URLs may not read other file URLs or other origins.
        certificateWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        certificateWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Once the page has loaded into a laid-out WebView, the certificate is kept as the WebView draws it.
        certificateWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Checking the size keeps createBitmap from being called with a zero dimension,
                // which throws; a 1080 by 1500 view gives a 1080x1500 ARGB_8888 bitmap of about
                // 6.5 MB (1080 × 1500 × 4 bytes).
                if (newProgress == 100 && view.getWidth() > 0 && view.getHeight() > 0) {
                    certificateBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(certificateBitmap));
                }
            }
        });
        ((TextView)findViewById(R.id.milestone_index)).setText(getIntent().getIntExtra("certificate_index", 0) + "");
        if (getIntent().hasExtra("certificate_data")) {
            String data = getIntent().getStringExtra("certificate_data");
            JSONObject jsonObject = null;
            // Malformed JSON is caught and printed, which leaves the label at its layout text and
            // the WebView empty, so no bitmap is ever made.
            try {
                jsonObject = new JSONObject(data);
                if (jsonObject.has("practice_hours")) {
                    String practiceHours = jsonObject.getString("practice_hours");
                    ((TextView) findViewById(R.id.practice_hour_text)).setText(practiceHours + " hours of spoken english practice");
                }

                if (jsonObject.has("url")) {
                    certificateWebView.loadUrl(jsonObject.getString("url"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }


    }
}
