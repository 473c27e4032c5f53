// Stand-in for com.kbeanie:multipicker (not served by any registry here): picks one image through Android's own
// ACTION_GET_CONTENT picker (request code Picker.PICK_IMAGE_DEVICE); submit(data) copies it to the app's cache
// and hands its path to the callback.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImagePicker {
    protected final Activity activity;
    protected ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, Picker.PICK_IMAGE_DEVICE);
    }

    /**
     * Copies the file and calls back on the calling thread before returning, unlike the library,
     * which processes the chosen image on a background thread.
     */
    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onError("No image was chosen");
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            deliver(file.getAbsolutePath());
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    protected void deliver(String path) {
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(path)));
    }
}
