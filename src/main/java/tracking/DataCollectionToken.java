package tracking;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The app's own outlined step run once a user has signed in (ForgetPasswordDialog's OTP login):
 * lets Firebase Cloud Messaging collect and keep the device's push token from now on.
 */
public final class DataCollectionToken {

    private final int kind;

    public DataCollectionToken(int kind) {
        this.kind = kind;
    }

    public void apply(Context context) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }
}
