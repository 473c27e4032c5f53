/*
 * Lets a dialog button run one of four BaseActivity methods, chosen by the integer kind given at
 * construction: opening app settings, dismissing to the dashboard, opening the dashboard, or
 * requesting camera and microphone permission. Each method receives the dialog and the which value
 * unchanged.
 */
package belvitec.engVarta.app.Activities;

import android.content.DialogInterface;

/**
 * Dialog button click listener for {@link BaseActivity}; the kind passed in
 * picks the handler.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    static final int KIND_OPEN_APP_SETTINGS         = 0;
    static final int KIND_DISMISS_AND_GO_DASHBOARD  = 1;
    static final int KIND_OPEN_DASHBOARD            = 2;
    static final int KIND_REQUEST_CAMERA_AND_MIC    = 3;

    public final BaseActivity activity;
    public final int kind;

    public DialogClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case KIND_OPEN_APP_SETTINGS:        activity.openAppSettingsOnClick(dialog, which);     break;
            case KIND_DISMISS_AND_GO_DASHBOARD: activity.dismissToDashboard(dialog, which);        break;
            case KIND_OPEN_DASHBOARD:           activity.openDashboardOnClick(dialog, which);       break;
            // Kinds other than 0, 1 and 2 all land here, so an unlisted value prompts for camera
            // and microphone permission.
            case KIND_REQUEST_CAMERA_AND_MIC:
            default:                            activity.requestCameraAndMicPermission(dialog, which); break;
        }
    }
}
