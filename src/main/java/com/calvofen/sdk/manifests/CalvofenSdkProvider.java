/*
 * Startup hook that hands the Context to CalvofenSDK. When provider info is present, it also reads
 * the host app's version name and code from the PackageManager and registers them with
 * UserAgentHelper. The lookup uses the flags-object overload on TIRAMISU and later, and the long
 * version code on P and later. Any lookup failure is printed, and the initial values are
 * registered instead.
 */
package com.calvofen.sdk.manifests;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.authent.user_agent.UserAgentHelper;

public final class CalvofenSdkProvider extends AbstractManifestComponentProvider {

    @Override
    protected void init(Context context, ProviderInfo info) {
        CalvofenSDK.setApplication(context);

        // With null info the method ends after setting the application, so no user agent
        // information is registered.
        ApplicationInfo applicationInfo = (null == info ? null : info.applicationInfo);

        if (null != applicationInfo) {
            PackageInfo pinfo;
            String version = "";
            // Stays zero if the lookup throws, and registration still runs with it.
            long code = 0;
            try {
                // Older API levels only offer the int-flags overload of getPackageInfo.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } else {
                    PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(0);
                    pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    code = pinfo.getLongVersionCode();
                } else {
                    code = pinfo.versionCode;
                }
                version = pinfo.versionName;

            } catch (Exception e) {
                e.printStackTrace();
            }

            UserAgentHelper.registerApplicationInformation(applicationInfo.packageName, version, code);
        }
    }

    /////////////////////////////////////////////////////
    // Component basic information
    /////////////////////////////////////////////////////

    @Override
    protected String getComponentName() {
        return CalvofenSdkProvider.class.getSimpleName();
    }

    @Override
    protected String getDefaultAuthority() {
        return "com.calvofen.sdk.manifests.";
    }

    /**
     * Returning true reports that creation succeeded.
     */
    @Override
    public boolean onCreate() {
        return true;
    }
}
