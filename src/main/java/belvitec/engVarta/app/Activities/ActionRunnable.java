/*
 * Packages one deferred UI action as a Runnable. The kind value chooses which of six handlers
 * runs. The target and argument are cast to that handler's types only when run() is called, so a
 * mismatched pair fails with a ClassCastException at run time, not at construction.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /** Runs the action picked by kind on target, passing argument along. */
    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 have their own cases; every other value, negatives included, falls to the
        // PaymentActivity toast.
        switch (kind) {
        case 0: NotificationCentreActivity.FetchCallback.runShowServerMessageOnUi((NotificationCentreActivity.FetchCallback) target, (JSONObject) argument); break;
        case 1: WhatsNew.getContext((WhatsNew) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) argument))); break;
        case 2: ((BatchActivity) target).showErrorMessage((JSONObject) argument); break;
        case 3: ((CustomWebView.WebAppInterface) target).applyPullToRefresh((String) argument); break;
        case 4: ((MyReview) target).handleResponse((String) argument); break;
        default: ((PaymentActivity) target).showToast((String) argument); break;
        }
    }
}
