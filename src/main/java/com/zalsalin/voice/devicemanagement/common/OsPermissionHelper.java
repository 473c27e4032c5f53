package com.zalsalin.voice.devicemanagement.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Helper class to determine whether permissions have been granted by the user.
 * If they must be declared in AndroidManifest.xml, we can check those, too.
 */
public final class OsPermissionHelper {
    private final Context mContext;

    public OsPermissionHelper(Context context) {
        mContext = Objects.requireNonNull(context);
    }

    /**
     * Returns a list of all permissions required that are not declared in the AndroidManifest
     *
     * @return An array of permissions that are not declared.
     */
    public String[] hasAllDeclaredPermissions() {
        PackageManager pm = mContext.getPackageManager();
        List<String> permissionsToAdd = new ArrayList<>();

        // BLUETOOTH is only checked below Android 12 (S); from S on it is not listed.
        // MODIFY_AUDIO_SETTINGS below is checked on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (pm.checkPermission(Manifest.permission.BLUETOOTH, mContext.getPackageName()) ==
                    PackageManager.PERMISSION_DENIED)
            {
                permissionsToAdd.add(Manifest.permission.BLUETOOTH);
            }
        }

        if (pm.checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, mContext.getPackageName()) ==
                PackageManager.PERMISSION_DENIED)
        {
            permissionsToAdd.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }

        return permissionsToAdd.toArray(new String[0]);
    }

    /**
     * Returns whether the client app has Bluetooth headset access permission or not.
     *
     * On certain Android OS versions, this permission must be granted by the user
     * (meaning they override the dialog asking for permission, and allow it).
     *
     * This method determines whether that permission has been granted. If it hasn't,
     * simply return a false value which may prevent from using certain functionality.
     *
     * @return Whether Bluetooth headset access is allowed.
     */
    public boolean hasBluetoothHeadsetPermission() {
        PackageManager pm = mContext.getPackageManager();
        // From S onward only BLUETOOTH_CONNECT counts, and a granted BLUETOOTH permission alone
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // using BluetoothAdapter.getProfileProxy(), which requires BLUETOOTH_CONNECT permission
            return (pm.checkPermission(Manifest.permission.BLUETOOTH_CONNECT, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        } else {
            // using BluetoothAdapter.getProfileProxy(), which requires BLUETOOTH permission
            return (pm.checkPermission(Manifest.permission.BLUETOOTH, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Returns whether the client app has microphone record access permission or not.
     *
     * On certain Android OS versions, this permission must be granted by the user
     * (meaning they override the dialog asking for permission, and allow it).
     *
     * This method determines whether that permission has been granted. If it hasn't,
     * simply return a false value which may prevent from using certain functionality.
     *
     * @return Whether microphone record access is allowed.
     */
    public boolean hasRecordPermission() {
        // checkSelfPermission() exists only from API 23 (M). Older versions fall back to the
        // package manager's install-time grant for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (mContext.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        } else {
            PackageManager pm = mContext.getPackageManager();
            return (pm.checkPermission(Manifest.permission.RECORD_AUDIO, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        }
    }
}
