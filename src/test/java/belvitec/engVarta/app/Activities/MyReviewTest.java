/*
 * Checks that a rating a learner posts for a finished call shows up on the expert's side. Both
 * users and a finished call are created through the test backend, the rating is posted as the
 * learner, and then the expert signs in. The expert's reviews screen is opened from the home
 * screen, and its first row is read.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** The learner's rating of a call shows in the expert's reviews, opened from TeacherDashboard. */
@RunWith(AppTestRunner.class)
public class MyReviewTest {

    @Test
    public void expertSeesTheLearnersReview() throws Exception {
        String expert = TestUsers.expert("Rev"), learner = TestUsers.learner("Rev");
        String callId = TestUsers.finishedCall(learner, expert, 300, "video");
        TestUsers.post("updateCallRating", "auth_token", TestUsers.token(learner), "call_id", callId,
                "conversation_rating", "4", "quality_rating", "5", "comment", "Very helpful");
        TestUsers.logIn(expert);

        MyReview reviews = VideoPlayActivityTest.fromExpertHome(R.id.ll_my_review, MyReview.class);
        View row = VideoPlayActivityTest.rows(reviews.findViewById(R.id.recyclerView), 1).getChildAt(0);
        // The zero delta asks for exactly the posted conversation_rating of 4. The row's stars do
        // not show the quality_rating of 5.
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rb_customer)).getRating(), 0f);
        assertEquals("Very helpful", ((TextView) row.findViewById(R.id.tv_review)).getText().toString());
    }
}
