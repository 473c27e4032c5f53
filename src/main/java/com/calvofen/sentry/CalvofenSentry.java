/*
 * Wraps the Reporter crash-reporting client for an Android context: construction initializes
 * Reporter and tags the stored client, and onException attaches the device's codec list once
 * before capturing a throwable. A static flag, set through enableOverride before an instance is
 * built, decides whether the handler installed by Reporter.init stays as the default
 * uncaught-exception handler or the previous one is put back. Exceptions in both paths are logged
 * and not rethrown to callers.
 */
package com.calvofen.sentry;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.Log;

import java.util.ArrayList;

import reporter.ReportClient;
import reporter.Reporter;

import androidreporter.AndroidClientFactory;

import org.webrtc.MediaCodecVideoHelperFactory;

public class CalvofenSentry {

    public final static int DEFAULT_CODE = 0;

    private static final String TAG = CalvofenSentry.class.getSimpleName();

    private ArrayList<MediaCodecInfo> codecs;
    /**
     * Static and read only inside internalInit, so changing it affects instances constructed
     * afterwards, not ones already built.
     */
    private static boolean enableOverride = false;

    public static void enableOverride(boolean enabled) {
        enableOverride = enabled;
    }

    private CalvofenSentry() {
    }

    public CalvofenSentry(Context context) {
        this();
        internalInit(context);
    }

    private void internalInit(Context context) {
        try {
            // Read before Reporter.init so the handler restored below is the one that existed
            // before the reporter was set up.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Reporter.init("https://YOUR_SENTRY_KEY@sentry.io/YOUR_PROJECT_ID", new AndroidClientFactory(context));
            Log.d(TAG, "internalInit: handler ? " + Thread.getDefaultUncaughtExceptionHandler());
            Log.d(TAG, "internalInit: overriding the default thread uncaught handler ? " + enableOverride);
            Log.d(TAG, "internalInit: if it's not the intended behaviour, please use the method CalvofenSentry.enableOverride(true/false)");
            // the reporter may replace the default handler on init, restore the previous one unless overriding is enabled
            if (!enableOverride) {
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }

            // The sdk tag is added only when Reporter kept a client; with no client, init still
            // counts as done and no error is logged.
            ReportClient context_value = Reporter.getStoredClient();
            if (null != context_value) {
                context_value.addTag("sdk", "3.8.5");
            }
        } catch (Exception e) {
            Log.d(TAG, "internalInit: init calvofen sentry ... failed");
            e.printStackTrace();
        }
    }

    /**
     * Produces an extra value such as "name encoder? true" from the codec's own name and encoder
     * flag.
     */
    private String toString(MediaCodecInfo info) {
        return info.getName() + " encoder? " + info.isEncoder();
    }

    public void onException(Throwable throwable) {
        try {
            ReportClient context_value = Reporter.getStoredClient();

            if (null != context_value) {
                // Codecs are cached per instance and the extras are written only on the first
                // exception that finds a stored client; three codecs give extras codec.0, codec.1
                // and codec.2. Because codecs is assigned before the loop, a failure mid-loop is
                // not retried on later exceptions.
                if (null == codecs) {
                    codecs = MediaCodecVideoHelperFactory.getCodecs();

                    int index = 0;
                    for (MediaCodecInfo info : codecs) {
                        context_value.addExtra("codec." + index, toString(info));
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onException: initializising the codecs to dump :: error !");
            e.printStackTrace();
        }

        // Kept in its own try so the throwable is still captured when the codec dump above failed.
        try {
            Reporter.capture(throwable);
        } catch (Exception e) {
            Log.d(TAG, "onException: having exception raised while capturing exception...");
            e.printStackTrace();
        }
    }
}
