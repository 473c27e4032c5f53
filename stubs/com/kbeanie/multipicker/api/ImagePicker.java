// Stand-in for the kbeanie multipicker image picker (com.kbeanie:multipicker, not served here).
// pickImage opens the system gallery; submit(data) hands the picked file's path to the callback.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final int PICK_IMAGE_DEVICE = 3111;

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
        activity.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            if (callback != null) callback.onError("No image picked");
            return;
        }
        deliver(uri.getScheme() != null && uri.getScheme().equals("file") ? uri.getPath() : uri.toString());
    }

    protected void deliver(String path) {
        if (callback == null) return;
        List<ChosenImage> images = new ArrayList<>();
        images.add(new ChosenImage(path));
        callback.onImagesChosen(images);
    }
}
