/*
 * Shows a retry screen after a quiz and, when "Try again" is tapped, asks the server to upgrade
 * the user's quiz level. The message from the intent gets an emoji prefix, and the first
 * characters are drawn larger. The click goes through the static upgradeQuizLevel to
 * updateQuizDetails, which sends one GET request. On success it opens QuizOfTheDayActivity and
 * finishes this screen; otherwise it shows an error dialog. The progress dialog is dismissed first
 * in both the response handler and the error handler.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class ActivityRestartQuiz extends BaseActivity {
    TextView tryAgain,tv_description;

    private CustomProgressDialog progressBar;

    public static CustomProgressDialog getProgressBar(ActivityRestartQuiz activity) {
        return activity.progressBar;
    }

    /**
     * Static entry point that lets a caller holding an instance start the private request.
     */
    public static void upgradeQuizLevel(ActivityRestartQuiz activity) {
        activity.updateQuizDetails();
    }

    private void updateQuizDetails(){
        String endPoint = URLs.UPGRADE_QUIZ_LEVEL + "?auth_token=";
        String userID = PreferenceManager.getUserId();

        endPoint += PreferenceManager.getAuthToken() + "&user_id=";
        // The query carries the auth token, the user id, an empty unique value and the app
        // version; no level id is sent.
        endPoint += userID + "&unique=";

        // Url formation
        String url = endPoint + "&app_version=" + AppController.getInstance().app_version;
        progressBar.show();
        Log.d("AssignmentDialog", "URL ASSIGNMENT: " + URLs.UPGRADE_QUIZ_LEVEL);
        StringRequest strRequest = new StringRequest(Request.Method.GET, url, response -> {
            progressBar.dismiss();
            // A null or empty body stops here, so the JSON parsing below only ever receives
            // non-empty text.
            if (response == null || response.equals("")) {
                Dialogs.ErrorDialog(ActivityRestartQuiz.this, "", getString(R.string.text_error_msg_null_response));
                return;
            }
            Log.d("AssignmentDialog", "RESPONSE ASSIGNMENT DIALOG: " + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (!jsonObj.getBoolean("error")) {
                    Intent intent = new Intent(ActivityRestartQuiz.this, QuizOfTheDayActivity.class);
                    intent.setPackage(getApplicationContext().getPackageName());
                    startActivity(intent);
                    // Finishing removes the retry screen from the back stack once the upgrade
                    // succeeds.
                    finish();

                } else {
                    Dialogs
                            .ErrorDialog(ActivityRestartQuiz.this, "", jsonObj.get("message").toString());

                }
            } catch (JSONException e) {
                // A parse failure is printed and an error dialog is shown.
                e.printStackTrace();
                Dialogs.ErrorDialog(ActivityRestartQuiz.this, "", "Something went wrong. Please try again.");
            }
        }, error -> {
            progressBar.dismiss();
            Dialogs.ErrorDialog(ActivityRestartQuiz.this, "", "Could not reach to server. Check internet connection.");

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "");

    }

    /**
     * Character.toChars returns two chars (a surrogate pair) for a code point above 0xFFFF, such
     * as 0x1F61F used below, so the result has length 2 in that case.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart_quiz);

        tryAgain = findViewById(R.id.tvTryAgain);
        tv_description = findViewById(R.id.tv_description);

        progressBar = new CustomProgressDialog(this, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);

        String emoji = getEmojiByUnicode(0x1F61F);
        String str = emoji + getIntent().getStringExtra("message");
        SpannableString strSpan = new SpannableString(str);

        // The span covers indices 0 to 2, which are the two chars of the emoji, and scales them to
        // 1.6 times the text size. The guard needs more than five chars, so the message must add
        // at least four: a message "Try" gives length 5 and stays unscaled.
        if(strSpan.length()>5){
            strSpan.setSpan(new RelativeSizeSpan(1.6f), 0,2, 0);
        }

        tv_description.setText(strSpan);

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeQuizLevel(ActivityRestartQuiz.this);
            }
        });
    }
}
