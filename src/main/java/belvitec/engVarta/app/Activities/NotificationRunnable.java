/*
 * Wraps one step of a NotificationCentreActivity.FetchCallback so it can be passed wherever a
 * Runnable is expected. The kind picks resetting the loading state, filling the adapter, showing
 * the no-records message or showing the empty state. Each step is a static FetchCallback method
 * that is given the stored owner.
 */
package belvitec.engVarta.app.Activities;

/**
 * UI-thread hand-offs used inside the {@link NotificationCentreActivity}
 * fetch callbacks; the kind picks the step to run.
 */
public final class NotificationRunnable implements Runnable {

    static final int KIND_HIDE_LOADING        = 0;
    static final int KIND_POPULATE_LIST       = 1;
    static final int KIND_SHOW_NO_RECORDS     = 2;
    static final int KIND_SHOW_EMPTY_STATE    = 3;

    public final NotificationCentreActivity.FetchCallback owner;
    public final int kind;

    public NotificationRunnable(NotificationCentreActivity.FetchCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_HIDE_LOADING:     NotificationCentreActivity.FetchCallback.resetLoadingState(owner); break;
            case KIND_POPULATE_LIST:    NotificationCentreActivity.FetchCallback.populateAdapter(owner);   break;
            case KIND_SHOW_NO_RECORDS:  NotificationCentreActivity.FetchCallback.showNoRecordsFound(owner);break;
            // Values outside 0 to 2 fall into the empty-state step.
            case KIND_SHOW_EMPTY_STATE:
            default:                    NotificationCentreActivity.FetchCallback.showEmptyState(owner);    break;
        }
    }
}
