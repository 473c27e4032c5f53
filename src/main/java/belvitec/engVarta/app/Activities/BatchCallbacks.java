package belvitec.engVarta.app.Activities;

import r4.w_2;

/**
 * Success and error callbacks for {@link BatchActivity}'s request.
 */
public final class BatchCallbacks implements r4.r_2<String>, r4.q_2 {

    /**
     * One instance serves as both success and error listener for the same request, so both
     * outcomes reach the same activity.
     */
    public final BatchActivity activity;

    public BatchCallbacks(BatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(w_2 error) {
        BatchActivity.onBatchError(activity, error);
    }

    @Override
    public void onResponse(String response) {
        BatchActivity.onBatchResponse(response, activity);
    }
}
