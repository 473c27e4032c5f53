/*
 * Stand-in for Android Upload Service 4 (net.gotev:uploadservice), which no registry here serves
 * (only its 3.x line). Only the members the app calls: a multipart POST of one file plus form
 * fields, sent on a background thread with HttpURLConnection, reported on the main thread.
 */
package net.gotev.uploadservice.data;

public class UploadInfo {
    private final String uploadId;
    private final int progressPercent;

    public UploadInfo(String uploadId, int progressPercent) {
        this.uploadId = uploadId;
        this.progressPercent = progressPercent;
    }

    public String getUploadId() { return uploadId; }
    public int getProgressPercent() { return progressPercent; }

    @Override
    public String toString() { return "UploadInfo(" + uploadId + ", " + progressPercent + "%)"; }
}
