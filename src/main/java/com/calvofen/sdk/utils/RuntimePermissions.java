/*
 * Routes runtime permission checks through a replaceable Checker so tests can swap out the
 * platform call. check lazily creates a DefaultChecker, which asks
 * ContextCompat.checkSelfPermission, on first use and keeps it in a static field. setChecker
 * installs a checker only while none is set, so a test must call resetChecker before installing
 * its own.
 */
package com.calvofen.sdk.utils;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

public class RuntimePermissions {

    private static Checker permissionsChecker;

    private RuntimePermissions() {

    }

    public static int check(Context context, String permission) {
        return checker().check(context, permission);
    }

    private static Checker checker() {
        if (null == permissionsChecker) permissionsChecker = new DefaultChecker();
        return permissionsChecker;
    }

    @VisibleForTesting
    public static void resetChecker() {
        permissionsChecker = null;
    }

    @VisibleForTesting
    public static void setChecker(Checker checker) {
        // A second call without resetChecker throws instead of replacing the checker already in
        // use.
        if (null == permissionsChecker) permissionsChecker = checker;
        else throw new IllegalStateException("Unble to change checker");
    }

    public interface Checker {
        int check(Context context, String permission);
    }

    private static class DefaultChecker implements Checker {
        @Override
        public int check(Context context, String permission) {
            return ContextCompat.checkSelfPermission(context, permission);
        }
    }

}
