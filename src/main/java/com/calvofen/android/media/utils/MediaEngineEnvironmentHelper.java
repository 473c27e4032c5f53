/*
 * Performs one-time static setup for the media engine. It optionally calls q_2.k, loads four
 * native libraries in a fixed order, then copies the model.dnr asset into the app cache directory.
 * Errors in every step are printed and swallowed, so init never throws for them, and later steps
 * still run.
 */
package com.calvofen.android.media.utils;

import android.content.Context;
import android.util.Log;

import d9.q_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MediaEngineEnvironmentHelper {
    public static final String ERROR_NATIVE_LIBS_NOT_LOADED =
            "MediaEngine could not start as expected, the native libraries haven't been loaded. Please check your app's log";

    public static final String ERROR_NATIVE_LIBS_INVALID =
            "MediaEngine could not start as expected, the native library returned invalid values. Please check your app's log";

    public static final String TAG = "MediaEngineEnvironmentHelper";

    private MediaEngineEnvironmentHelper() {

    }

    /**
     * Set before any work is done, so a failed or partial init is never retried in the same
     * process.
     */
    private static boolean isInit = false;

    private static boolean initSoLoader = true;

    /**
     * Has effect only if it is called before the first init, since later calls to init return
     * early.
     */
    public static void initSoLoader(boolean initSoLoader) {
        MediaEngineEnvironmentHelper.initSoLoader = initSoLoader;
    }

    public static void init(Context context) {
        if (isInit) {
            return;
        }

        isInit = true;

        try {
            // When initSoLoader is false, q_2.k is skipped, and each library load falls back to
            // System.loadLibrary only if q_2.p throws.
            if (initSoLoader)
                q_2.k(context, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Libraries load one by one, and a failure is only printed, so the remaining libraries and
        // the asset copy are still attempted.
        loadLibrary("c++_shared");
        loadLibrary("dvclient");
        loadLibrary("dvdnr");
        loadLibrary("MediaEngineJni");

        copyAsset(context, "model.dnr");
    }

    static void loadLibrary(String name) {
        try {
            // q_2.p is tried first; System.loadLibrary is the fallback, and if both fail the
            // library is left unloaded without any error reaching the caller.
            q_2.p(name);
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError | Exception e_) {
                e_.printStackTrace();
            }
        }
    }

    static void copyAsset(Context context, String fileName) {
        // The target is overwritten on every successful init, replacing any earlier copy in the
        // cache directory.
        File file = new File(context.getCacheDir(), fileName);

        // Resources open in order, so if the asset is missing, the exception comes before the
        // output file is created.
        try (InputStream inputStream = context.getAssets().open(fileName);
             FileOutputStream outputStream = new FileOutputStream(file);) {
            Log.d(TAG, fileName + " has been found");

            final byte[] buffer = new byte[1024];
            int read;
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }

            Log.d(TAG, "Copied " + fileName + " to " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
