/*
 * Runs one no-argument action on an untyped target, with the action fixed by an integer kind at
 * construction. The actions are: updating a MusicPlayActivity seek bar, seeking a backward or
 * forward task to its start or end position, opening a WhatsNew link, showing the status bar while
 * hiding navigation, or showing a MyReview load error. The target is cast to the class its kind
 * requires, so a mismatched pair throws ClassCastException when run executes.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.net.Uri;

/**
 * Runnable that calls a single method on the target; the kind picks which.
 */
public final class DispatchRunnable implements Runnable {

    static final int KIND_PROGRESS_UPDATE  = 0;
    static final int KIND_SEEK_BACKWARD    = 1;
    static final int KIND_SEEK_FORWARD     = 2;
    static final int KIND_OPEN_REVIEW      = 3;
    static final int KIND_HIDE_NAV_BAR     = 4;
    static final int KIND_SHOW_LOAD_ERROR  = 5;

    /**
     * Typed as Object because each kind expects a different class.
     */
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_PROGRESS_UPDATE:
                ((MusicPlayActivity.ProgressUpdateTask) target).setSeekBarProgress();
                break;
            case KIND_SEEK_BACKWARD:
                ((MusicPlayActivity.BackwardSeekTask) target).seekToStartPosition();
                break;
            case KIND_SEEK_FORWARD:
                ((MusicPlayActivity.ForwardSeekTask) target).seekToEndPosition();
                break;
            case KIND_OPEN_REVIEW:
                // Parses the WhatsNew action string as a Uri and starts an ACTION_VIEW intent for
                // it from that object's context, leaving Android to pick the app that handles it.
                WhatsNew.getContext((WhatsNew) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WhatsNew.getAction((WhatsNew) target))));
                break;
            case KIND_HIDE_NAV_BAR:
                ((BaseActivity) target).showStatusBarHideNavigation();
                break;
            case KIND_SHOW_LOAD_ERROR:
            // Unknown kinds fall into the MyReview case.
            default:
                ((MyReview) target).showLoadError();
                break;
        }
    }
}
