// Stand-in for com.kbeanie:multipicker (not served by any registry here): takes a picture through Android's own
// MediaStore.ACTION_IMAGE_CAPTURE (request code Picker.PICK_IMAGE_CAMERA); submit(data) saves the returned picture
// to the app's cache and hands its path to the callback.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

public class CameraImagePicker {
    private final Activity activity;
    private ImagePickerCallback callback;

    public CameraImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public String pickImage() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Picker.PICK_IMAGE_CAMERA);
        return null;
    }

    // The picture comes back in the result's "data" extra, so there is no output path to restore.
    public void reinitialize(String path) {
    }

    public void submit(Intent data) {
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            callback.onError("No picture was taken");
            return;
        }
        try {
            File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(file.getAbsolutePath())));
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }
}
