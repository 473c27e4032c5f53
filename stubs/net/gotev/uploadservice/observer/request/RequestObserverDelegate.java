/*
 * Stand-in for Android Upload Service 4 (net.gotev:uploadservice), which no registry here serves
 * (only its 3.x line). Only the members the app calls: a multipart POST of one file plus form
 * fields, sent on a background thread with HttpURLConnection, reported on the main thread.
 */
package net.gotev.uploadservice.observer.request;

import android.content.Context;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

public interface RequestObserverDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onError(Context context, UploadInfo uploadInfo, Throwable exception);

    void onCompleted(Context context, UploadInfo uploadInfo);

    void onCompletedWhileNotObserving();
}
