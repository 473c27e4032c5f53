package belvitec.engVarta.app.Activities;

import r4.w_2;

/**
 * Response, error and refresh callbacks for {@link MyReview}.
 */
public final class MyReviewCallbacks implements r4.r_2<String>, r4.q_2, v3.i_2 {

    public final MyReview review;

    public MyReviewCallbacks(MyReview review) {
        this.review = review;
    }

    @Override
    public void onErrorResponse(w_2 error) {
        MyReview.handleRequestError(review, error);
    }

    /**
     * A refresh goes through the same fetchData path, so its response and error come back to this
     * same object.
     */
    @Override
    public void onRefresh() {
        MyReview.fetchData(review);
    }

    @Override
    public void onResponse(String response) {
        MyReview.postResponseToUi(review, response);
    }
}
