/*
 * Static precondition checks used across the SDK. The argument and collection checks throw
 * NullPointerException or IllegalArgumentException on failure, while the camera, microphone and
 * Bluetooth checks log an error and return false instead. A permission counts as held only when it
 * is declared in the app's manifest and both runtime checks report it granted. The initialization
 * and thread guards throw IllegalStateException so that misuse fails at the call site.
 */
package com.calvofen.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.calvofen.sdk.logger.CalvofenLogger;

import java.util.Collection;

public final class Validate {
    private static final CalvofenLogger Logger = new CalvofenLogger(Validate.class.getSimpleName());
    private static final String NO_BLUETOOTH_PERMISSION_REASON = "No bluetooth permissions granted for the app, please add <uses-permission android:name=\"android.permission.BLUETOOTH\" /> to your AndroidManifest.xml.";
    private static final String NO_CAMERA_PERMISSION_REASON = "No Camera permission granted for the app, please add <uses-permission android:name=\"android.permission.CAMERA\" /> to your AndroidManifest.xml and request for the permission to use it if sdk > 21 ";
    private static final String NO_INTERNET_PERMISSION_REASON = "No internet permissions granted for the app, please add <uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.";
    private static final String NO_RECORD_AUDIO_PERMISSION_REASON = "No Audio permission granted for the app, please add <uses-permission android:name=\"android.permission.RECORD_AUDIO\" /> to your AndroidManifest.xml and request for the permission to use it if sdk > 21 ";

    /**
     * Calls notNull first, so a null collection fails with a NullPointerException naming
     * parameterName before iteration. The loop stops at the first bad element: for example, ["a",
     * ""] throws IllegalArgumentException on the second item.
     */
    public static void containsNoNullOrEmpty(Collection<String> value, String parameterName) {
        notNull(value, parameterName);

        for (String item : value) {
            if (item == null) {
                throw new NullPointerException("Container '" + parameterName + "' cannot contain null values");
            }

            if (item.length() == 0) {
                throw new IllegalArgumentException("Container '" + parameterName + "' cannot contain empty values");
            }
        }
    }

    public static <T> void containsNoNulls(Collection<T> value, String parameterName) {
        notNull(value, parameterName);

        for (T item : value) {
            if (item == null) {
                throw new NullPointerException("Container '" + parameterName + "' cannot contain null values");
            }
        }
    }

    public static void sdkInitialized(boolean initialized) {
        if (!initialized) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call CalvofenClientSdk.sdkInitialize() first.");
        }
    }

    /**
     * Either check failing counts as denied: the permission must be granted both by
     * RuntimePermissions.check and by checkCallingOrSelfPermission.
     */
    private static boolean deniedPermission(Context context, String permission) {
        return RuntimePermissions.check(context, permission) != PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasMicrophonePermissions(Context context) {
        return hasPermission(context, Manifest.permission.RECORD_AUDIO, NO_RECORD_AUDIO_PERMISSION_REASON);
    }

    public static boolean hasBluetoothPermissions(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH, NO_BLUETOOTH_PERMISSION_REASON);
    }

    public static boolean hasCameraPermissions(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA, NO_CAMERA_PERMISSION_REASON);
    }

    /**
     * The manifest lookup runs first and short-circuits, so an undeclared permission is logged
     * with reason and reported false without querying the runtime grant.
     */
    private static boolean hasPermission(Context context, String permission, String reason) {
        notNull(context, "context");
        if (!hasPermissionInManifest(context, permission) || deniedPermission(context, permission)) {
            Logger.e(reason);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the exact permission string appears in the package's
     * requestedPermissions. A null package info, a null permissions array or a
     * NameNotFoundException all fall through to false.
     */
    public static boolean hasPermissionInManifest(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info;
            // From API 33 (TIRAMISU) the flags are wrapped in PackageInfoFlags, an overload that
            // does not exist on older releases, which take the plain int flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            } else {
                info = pm.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
            }
            String[] permissions = null;
            if (null != info) permissions = info.requestedPermissions;
            if (permissions != null) {
                for (String p : permissions) {
                    if (p.equals(permission)) {
                        Logger.d("hasPermissionInManifest: permission " + p + " is in manifest");
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.d("hasPermissionInManifest: the permission " + permission + " is not in the manifest");
        return false;
    }

    /**
     * Defaults to required, so a denied INTERNET permission throws rather than only warning.
     */
    public static void hasInternetPermissions(Context context) {
        hasInternetPermissions(context, true);
    }

    /**
     * Unlike the camera and microphone checks, this consults only the runtime grants and not the
     * manifest declaration. With required false, a denial is logged as a warning and execution
     * continues.
     */
    public static void hasInternetPermissions(Context context, boolean required) {
        notNull(context, "context");
        if (deniedPermission(context, Manifest.permission.INTERNET)) {
            if (required)
                throw new IllegalStateException(NO_INTERNET_PERMISSION_REASON);
            Logger.w(NO_INTERNET_PERMISSION_REASON);
        }
    }

    /**
     * containsNoNulls runs first, so a null collection throws NullPointerException from notNull
     * instead of reaching isEmpty. An empty collection passes that check and is then rejected by
     * notEmpty.
     */
    public static <T> void notEmptyAndContainsNoNulls(Collection<T> value, String parameterName) {
        containsNoNulls(value, parameterName);
        notEmpty(value, parameterName);
    }

    /**
     * Does no null check of its own, so a null collection throws NullPointerException from
     * isEmpty.
     */
    public static <T> void notEmpty(Collection<T> value, String parameterName) {
        if (value.isEmpty()) {
            throw new IllegalArgumentException("Container '" + parameterName + "' cannot be empty");
        }
    }

    public static void notNull(Object value, String parameterName) {
        if (value == null) {
            throw new NullPointerException("Argument '" + parameterName + "' cannot be null");
        }
    }

    /**
     * Matching uses equals on each allowed value, with a null entry matching only a null value.
     * For example, oneOf(null, "mode", "a", null) returns, while oneOf("b", "mode", "a") throws.
     * An empty allowedValues list always throws.
     */
    public static void oneOf(Object value, String parameterName, Object... allowedValues) {
        for (Object allowedValue : allowedValues) {
            if (allowedValue != null) {
                if (allowedValue.equals(value)) {
                    return;
                }
            } else if (value == null) {
                return;
            }
        }

        throw new IllegalArgumentException("Argument '" + parameterName + "' was not one of the allowed values");
    }

    /**
     * Requests the given permissions at runtime on API 23 and above.
     *
     * @param activity The activity causing the Permission Flow
     * @param requestId the request code passed back to the activity's permission result callback
     * @return true if the permission will be asked, false otherwise
     */
    public static boolean requestMandatoryPermissions(final Activity activity, String[] permissions, final int requestId) {
        //Build >= M
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {

            // The activity receives the outcome in its permission result callback under requestId.
            // This method returns before the user answers.
            ActivityCompat.requestPermissions(activity, permissions, requestId);

            return true;
        } else
            return false;
    }


    /**
     * Compares the main looper with the current thread's looper. A thread with no looper gets null
     * and fails the check as well.
     */
    public static void runningOnUiThread() {
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("This method should be called from the UI thread");
        }
    }


}
