/*
 * Stand-in for Firebase Performance Monitoring's OkHttp wrapper (com.google.firebase:firebase-perf,
 * which can't start here: no Firebase app or metrics server). It runs the call as OkHttp does and
 * records no trace.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
