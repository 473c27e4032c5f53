// Stand-in for the kbeanie multipicker camera picker (com.kbeanie:multipicker, not served here).
// pickImage asks the camera app for a photo into a file of the app; submit hands that file on.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class CameraPicker extends ImagePicker {
    public static final int PICK_IMAGE_CAMERA = 4222;

    private String outputPath;

    public CameraPicker(Activity activity) {
        super(activity);
    }

    @Override
    public void pickImage() {
        File file = new File(activity.getExternalFilesDir(null), "camera_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
    }

    @Override
    public void submit(Intent data) {
        if (outputPath == null) {
            if (callback != null) callback.onError("No photo taken");
            return;
        }
        deliver(outputPath);
    }
}
