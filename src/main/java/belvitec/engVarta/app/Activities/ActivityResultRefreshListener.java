/*
 * Adapts one BaseActivity to two AndroidX callbacks. An activity result goes to
 * AssignmentActvity.onActivityResultReceived, and a swipe-to-refresh goes to the static
 * NotificationCentreActivity.onRefreshRequested. Each path casts the stored activity to its own
 * subclass, so pairing an instance with the wrong callback throws ClassCastException when that
 * callback fires.
 */
package belvitec.engVarta.app.Activities;

import androidx.activity.result.ActivityResult;

/**
 * Forwards an activity result to {@link AssignmentActvity} and a refresh
 * request to {@link NotificationCentreActivity}.
 */
public final class ActivityResultRefreshListener
        implements androidx.activity.result.ActivityResultCallback<ActivityResult>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final BaseActivity activity;

    public ActivityResultRefreshListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ((AssignmentActvity) activity).onActivityResultReceived(result);
    }

    @Override
    public void onRefresh() {
        NotificationCentreActivity.onRefreshRequested((NotificationCentreActivity) activity);
    }
}
