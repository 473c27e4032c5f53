/*
 * Stand-in for Android Upload Service 4 (net.gotev:uploadservice), which no registry here serves
 * (only its 3.x line). Only the members the app calls: a multipart POST of one file plus form
 * fields, sent on a background thread with HttpURLConnection, reported on the main thread.
 */
package net.gotev.uploadservice.network;

public class ServerResponse {
    private final int code;
    private final String body;

    public ServerResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() { return code; }
    public String getBodyString() { return body; }
}
