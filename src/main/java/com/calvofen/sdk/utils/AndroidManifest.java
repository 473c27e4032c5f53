package com.calvofen.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.sdk.logger.CalvofenLogger;

/**
 * This class is responsible to extract value from the manifest tag.
 */
public final class AndroidManifest {

    //region fields

    private static final CalvofenLogger Logger = new CalvofenLogger(AndroidManifest.class.getSimpleName());

    //endregion

    //region Public Utilities methods

    /**
     * extract a string from the current context manifest
     *
     * @param context applicative context
     * @param name the name to search
     * @param defaultString the default value if not found
     * @return the string, or default value if not found
     */
    @Nullable
    public static String readMetadata(@NonNull Context context,
                                      @NonNull String name,
                                      @Nullable String defaultString) {
        try {
            final ApplicationInfo app;
            // Below API 33 the int-flag overload is used; from API 33 the ApplicationInfoFlags
            // overload replaces it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            else app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            // Stays empty for value types not handled below (for example float), which leads to
            // the default value.
            String result = "";
            Bundle b = app.metaData;
            Logger.d("readMetadata: checking for " + name);
            if (null != b && b.containsKey(name)) {
                Object object = b.get(name);
                Logger.d("readMetadata: object ? " + object);
                if (null != object) {
                    Logger.d("readMetadata: klass := " + object.getClass().getSimpleName());
                    // An Integer value is treated as a string resource id and resolved with
                    // getString. An id that is not a string resource is a plain integer value
                    // and is returned as its decimal text.
                    if (object instanceof Integer) {
                        int resource = b.getInt(name);
                        try {
                            result = context.getString(resource);
                        } catch (Resources.NotFoundException notFound) {
                            result = String.valueOf(resource);
                        }
                    } else if (object instanceof String) {
                        result = (String) object;
                    } else if (object instanceof Boolean) {
                        // Booleans become "true" or "false", so readMetadata never returns a
                        // Boolean as null.
                        Boolean casted = (Boolean) object;
                        result = casted ? "true" : "false";
                    }
                }
            }

            // in case of the result is null or empty, use default value
            if (!StringUtils.isEmpty(result)) return result;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught; it falls through to the default value.
            e.printStackTrace();
            if (null != e.getMessage())
                Logger.d("readMetadata: "+e.getMessage());
        }
        // Reached when the key is missing, its value is null or empty, its type is not handled, or
        // the package was not found.
        return defaultString;
    }

    /**
     * read an int from the current context manifest
     *
     * @param context applicative context
     * @param name the name to search
     * @param defaultInt the default value if not found
     *
     * @return integer value, default value otherwise
     */
    public static int readMetadataInt(@NonNull Context context,
                                      @NonNull String name,
                                      int defaultInt) {
        try {
            // Integer meta-data goes through readMetadata and is resolved as a resource id when
            // one matches, otherwise used as is. A resource whose text is "42" gives 42.
            String temp = readMetadata(context, name, null);
            if (!StringUtils.isEmpty(temp)) {
                // Non-numeric or out-of-range text throws NumberFormatException. The catch
                // swallows it, like any resource lookup failure, and returns defaultInt.
                return Integer.parseInt(temp);
            }
        } catch (Exception e) {
        }
        return defaultInt;
    }

    private AndroidManifest() { }

    //endregion
}
