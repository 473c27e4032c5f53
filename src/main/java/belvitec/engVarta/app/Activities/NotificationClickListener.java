/*
 * Sends a view click to one of two static NotificationCentreActivity handlers, passing the stored
 * activity and the clicked view. Kind 0 selects the back handler and any other value selects the
 * inbox handler.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * Click listener for {@link NotificationCentreActivity}; the kind passed in
 * picks the handler.
 */
public final class NotificationClickListener implements View.OnClickListener {

    static final int KIND_BACK   = 0;
    static final int KIND_INBOX  = 1;

    public final NotificationCentreActivity activity;
    public final int kind;

    public NotificationClickListener(NotificationCentreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case KIND_BACK:  NotificationCentreActivity.onBackClicked(activity, view);  break;
            case KIND_INBOX:
            default:         NotificationCentreActivity.onInboxClicked(activity, view); break;
        }
    }
}
