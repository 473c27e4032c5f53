/*
 * Connects MyReview to a Volley string request and a swipe-refresh layout. A refresh gesture calls
 * fetchData, a response body goes to postResponseToUi, and a request failure goes to
 * handleRequestError. One instance can fill all three roles.
 */
package belvitec.engVarta.app.Activities;
import com.android.volley.VolleyError;


/**
 * Response, error and refresh callbacks for {@link MyReview}.
 */
public final class MyReviewCallbacks implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final MyReview review;

    public MyReviewCallbacks(MyReview review) {
        this.review = review;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        review.handleRequestError(error);
    }

    @Override
    public void onRefresh() {
        review.fetchData();
    }

    @Override
    public void onResponse(String response) {
        review.postResponseToUi(response);
    }
}
