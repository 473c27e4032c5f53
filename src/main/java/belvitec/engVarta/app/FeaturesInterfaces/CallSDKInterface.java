/*
 * Declares the call SDK controls: registration, logout with a result callback, noise level, socket
 * logging and the call-progress dialog.
 */
package belvitec.engVarta.app.FeaturesInterfaces;

import belvitec.engVarta.app.Enums.SDK_INIT;

public interface CallSDKInterface {

    int getAllowedNoise();
    /**
     * Result callback for logoutCallSDK; neither method uses T.
     */
    interface SDKLogout<T> {
        void onSuccess();
        void onFail();
    }
    boolean getUserRegistrationStateOnSDK();
    void showCallInProgressDialog();
    void hideCallInProgressDialog();
    void logoutCallSDK(SDKLogout sdkLogout);
    void logSocketStatus();
    void startSDKRegistration(SDK_INIT sdk_init);
}
