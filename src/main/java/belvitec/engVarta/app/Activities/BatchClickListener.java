package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * Click listener for {@link BatchActivity}; the kind passed in picks the handler.
 */
public final class BatchClickListener implements View.OnClickListener {

    /**
     * Values 0–5 select the handler in onClick, one per button. Any other value is handled as
     * KIND_NIGHT.
     */
    static final int KIND_BACK                 = 0;
    static final int KIND_PREFERRED_BATCH      = 1;
    static final int KIND_MORNING              = 2;
    static final int KIND_AFTERNOON            = 3;
    static final int KIND_EVENING              = 4;
    static final int KIND_NIGHT                = 5;

    public final BatchActivity activity;
    public final int kind;

    public BatchClickListener(BatchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each case calls a BatchActivity handler with the clicked view.
        // An unrecognised kind runs the night handler.
        switch (kind) {
            case KIND_BACK:             activity.onBackClick(view);              break;
            case KIND_PREFERRED_BATCH:  activity.onPreferredBatchClick(view);    break;
            case KIND_MORNING:          activity.onMorningClick(view);           break;
            case KIND_AFTERNOON:        activity.onAfternoonClick(view);         break;
            case KIND_EVENING:          activity.onEveningClick(view);           break;
            case KIND_NIGHT:
            default:                    activity.onNightClick(view);             break;
        }
    }
}
