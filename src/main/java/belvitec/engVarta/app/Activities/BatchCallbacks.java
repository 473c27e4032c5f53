/*
 * Bridges one Volley string request to BatchActivity: a successful body goes to onBatchResponse
 * and a failure goes to onBatchError. One instance can therefore be passed as both listeners of
 * the same request.
 */
package belvitec.engVarta.app.Activities;
import com.android.volley.VolleyError;


/**
 * Success and error callbacks for {@link BatchActivity}'s request.
 */
public final class BatchCallbacks implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {

    public final BatchActivity activity;

    public BatchCallbacks(BatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onBatchError(error);
    }

    @Override
    public void onResponse(String response) {
        activity.onBatchResponse(response);
    }
}
