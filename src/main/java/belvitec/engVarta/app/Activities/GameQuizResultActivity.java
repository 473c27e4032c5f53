/*
 * Shows the outcome of a finished quiz. The score and total question count come from the launching
 * Intent, while correct answers, quiz number, level and result text come from PreferenceManager.
 * It sends an analytics event with the quiz id and score, fills the text views, and its button
 * goes back to the quiz-of-the-day screen.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

public class GameQuizResultActivity extends BaseActivity {

    TextView quizNo, tv_quiz_level, tv_score, tv_total_rewards, tv_msg;
    Button btn_keep_it_up;
    int score = 0, totalQuestion = 0, correctAnswer = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_quiz_result);
        setUpUIElements();

    }

    public void setUpUIElements() {
        // Missing extras fall back to 0, so the screen then shows 0 coins and "x/0".
        score = getIntent().getIntExtra("totalscore", 0);
        totalQuestion = getIntent().getIntExtra("total_question", 0);
        // Correct answers come from PreferenceManager, not the Intent, so the screen that launched
        // this one must have saved them first.
        correctAnswer = PreferenceManager.getInteger("CorrectAnswer");
        tv_score = findViewById(R.id.tv_score);
        tv_msg = findViewById(R.id.tv_msg);
        tv_total_rewards = findViewById(R.id.tv_total_rewards);
        btn_keep_it_up = findViewById(R.id.btn_keep_it_up);
        quizNo = findViewById(R.id.quizNo);
        tv_quiz_level = findViewById(R.id.tv_quiz_level);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Quiz_id", PreferenceManager.getString("current_quiz_number"));
        hashMap.put("Score", score);
        AppAnalytics.sendCleverTapEvent("Quiz Result Screen Presented", hashMap);
        quizNo.setText("Quiz " + PreferenceManager.getString("current_quiz_number"));
        tv_quiz_level.setText("" + PreferenceManager.getString("current_quiz_level_number"));
        tv_score.setText("Correct Answers : " + correctAnswer + "/" + totalQuestion);
        tv_total_rewards.setText("Reward Coins earned: " + score);
        tv_msg.setText(PreferenceManager.getString("result_text"));
        btn_keep_it_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GameQuizResultActivity.this, QuizOfTheDayActivity.class);
                // Limits the intent to this app's package in addition to naming the target class.
                intent.setPackage(getPackageName()); // Set your Activity package too.
                startActivity(intent);
                // Finishing here keeps Back on the next screen from returning to this result.
                finish();
            }
        });
    }

}
