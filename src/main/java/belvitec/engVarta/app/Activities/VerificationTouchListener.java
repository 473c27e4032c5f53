/*
 * Sends a touch on a verification screen view to one of two static handlers on
 * VerificationScreenActivity, chosen by kind.
 */
package belvitec.engVarta.app.Activities;

import android.view.MotionEvent;
import android.view.View;

public final class VerificationTouchListener implements View.OnTouchListener {
    public final int kind;
    public final VerificationScreenActivity activity;

    /** kind: 0 runUpdateEmailDismiss, otherwise runChangePhone */
    public VerificationTouchListener(VerificationScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The handler's boolean is returned as is, so the handler decides whether Android treats
        // the touch as consumed.
        switch (kind) {
        case 0: return VerificationScreenActivity.runUpdateEmailDismiss(activity, view, event);
        default: return VerificationScreenActivity.runChangePhone(activity, view, event);
        }
    }
}
