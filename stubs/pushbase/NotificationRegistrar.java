/*
 * Stand-in for the marketing SDK's push helper (MoEngage's MoEPushHelper under a shrunk name; the SDK
 * is not served by any registry here). Only the members the app and the SDK pieces call: the shared
 * instance, whether a payload comes from the SDK, and the user's answer to the notification
 * permission, kept on the current SDK instance.
 */
package pushbase;

import android.content.Context;
import android.os.Bundle;

import app.config.SdkInstance;
import app.registry.SdkInstanceRegistry;

public class NotificationRegistrar {
    /** The shared helper, made on first use by the caller. */
    public static NotificationRegistrar instance;

    public NotificationRegistrar(int unused) {
    }

    /** A payload of the SDK names it as its sender. */
    public boolean isSdkPayload(Bundle payload) {
        return payload != null && "moengage".equals(payload.getString("push_from"));
    }

    /** Records the user's answer to the notification permission on the current SDK instance. */
    public void setPermissionGranted(Context context, boolean granted) {
        SdkInstance sdkInstance = SdkInstanceRegistry.INSTANCE.getCurrentInstance();
        if (sdkInstance != null) {
            sdkInstance.getUserAttributes().put("PUSH_PERMISSION_GRANTED", granted);
        }
    }
}
