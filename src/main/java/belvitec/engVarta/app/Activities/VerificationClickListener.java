package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * One listener class serves every clickable view on the verification screen. The kind passed in
 * picks the handler for the listener's whole life.
 */
public final class VerificationClickListener implements View.OnClickListener {
    public final int kind;
    public final VerificationScreenActivity activity;

    /** kind: 0 runSendEmail, 1 runLogout, 2 runNext, 3 runEmailOtpVerify, 4 lambdaUpdateEmailDismiss, 5 runPhoneOtpVerify, 6 runResendEmailOtp, 7 runChangeEmail, 8 runResendPhoneOtp, 9 lambdaAlternateVerification, 10 lambdaSwitchToTopMethod, otherwise lambdaCopyEmail */
    public VerificationClickListener(VerificationScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 10 each have their own handler. Every other value, negatives included, falls
        // to lambdaCopyEmail. So an unlisted kind copies the email instead of failing.
        switch (kind) {
        case 0: VerificationScreenActivity.runSendEmail(activity, view); break;
        case 1: VerificationScreenActivity.runLogout(activity, view); break;
        case 2: VerificationScreenActivity.runNext(activity, view); break;
        case 3: VerificationScreenActivity.runEmailOtpVerify(activity, view); break;
        case 4: VerificationScreenActivity.lambdaUpdateEmailDismiss(activity, view); break;
        case 5: VerificationScreenActivity.runPhoneOtpVerify(activity, view); break;
        case 6: VerificationScreenActivity.runResendEmailOtp(activity, view); break;
        case 7: VerificationScreenActivity.runChangeEmail(activity, view); break;
        case 8: VerificationScreenActivity.runResendPhoneOtp(activity, view); break;
        case 9: VerificationScreenActivity.lambdaAlternateVerification(activity, view); break;
        case 10: VerificationScreenActivity.lambdaSwitchToTopMethod(activity, view); break;
        default: VerificationScreenActivity.lambdaCopyEmail(activity, view); break;
        }
    }
}
