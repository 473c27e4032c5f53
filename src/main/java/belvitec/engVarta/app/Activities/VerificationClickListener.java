package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * One listener class serves every clickable view on the verification screen. The kind passed in
 * picks the handler for the listener's whole life.
 */
public final class VerificationClickListener implements View.OnClickListener {
    public final int kind;
    public final VerificationScreenActivity activity;

    /** kind: 0 send email, 1 logout, 2 next, 3 email OTP verify, 4 dismiss the update-email dialog, 5 phone OTP verify, 6 resend email OTP, 7 change email, 8 resend phone OTP, 9 alternate verification, 10 switch to OTP method, otherwise copy email */
    public VerificationClickListener(VerificationScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 10 each have their own handler. Every other value, negatives included, falls
        // to the copy-email handler. So an unlisted kind copies the email instead of failing.
        switch (kind) {
        case 0: activity.onSendEmailClick(view); break;
        case 1: activity.onLogoutClick(view); break;
        case 2: activity.onNextClick(view); break;
        case 3: activity.onEmailOtpVerifyClick(view); break;
        case 4: activity.updateEmailDialog.dismiss(); break;
        case 5: activity.onPhoneOtpVerifyClick(view); break;
        case 6: activity.onResendEmailOtpClick(view); break;
        case 7: activity.onChangeEmailClick(view); break;
        case 8: activity.onResendPhoneOtpClick(view); break;
        case 9: activity.onAlternateVerificationClick(view); break;
        case 10: activity.onSwitchToTopMethodClick(view); break;
        default: activity.onCopyEmailClick(view); break;
        }
    }
}
