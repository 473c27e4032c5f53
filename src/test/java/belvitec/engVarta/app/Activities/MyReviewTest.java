package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

/** J27: the learner's rating of a call shows in the expert's reviews, opened from TeacherDashboard. */
@RunWith(AppTestRunner.class)
public class MyReviewTest {

    @BeforeClass
    public static void backend() {
        ChangePlanTest.backend();
    }

    @Test
    public void expertSeesTheLearnersReview() throws Exception {
        String callId = VideoPlayActivityTest.videoCall("rev.expert@learn.example", "rev.learner@learn.example", 2);
        SplashTest.logIn("rev.learner@learn.example", "secret");
        SplashTest.post("updateCallRating", "auth_token", PreferenceManager.getAuthToken(), "call_id", callId,
                "conversation_rating", "4", "quality_rating", "5", "comment", "Very helpful");
        SplashTest.logIn("rev.expert@learn.example", "secret");
        MyReview reviews = VideoPlayActivityTest.fromExpertHome(R.id.ll_my_review);
        View row = VideoPlayActivityTest.rows(reviews.findViewById(R.id.recyclerView), 1).getChildAt(0);
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rb_customer)).getRating(), 0f);
        assertEquals("Very helpful", ((TextView) row.findViewById(R.id.tv_review)).getText().toString());
    }
}
