/*
 * Celebrates a level unlock. It shows the result message and the next level from the intent, plays
 * a level-up sound, and asks the server to upgrade the user's quiz level when "Continue" is
 * tapped. The tap runs updateQuizDetails through the static upgradeQuizLevel, which sends one GET
 * request. Success opens QuizOfTheDayActivity and finishes this screen, while an error flag, an
 * unreadable body or a network failure shows an error dialog. The media player created in onCreate
 * is stopped and released in onDestroy.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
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

public class ActivityUnlocked extends BaseActivity {

    TextView tv_result_message;
    TextView tv_continue;
    TextView tv_new_level;
    /**
     * Null when MediaPlayer.create cannot prepare the sound, so both starting and releasing are
     * guarded.
     */
    MediaPlayer mediaPlayer;
    private CustomProgressDialog progressBar;

    public static CustomProgressDialog getProgressBar(ActivityUnlocked activity) {
        return activity.progressBar;
    }

    /**
     * Static entry point that lets a caller holding an instance start the private request.
     */
    public static void upgradeQuizLevel(ActivityUnlocked activity) {
        activity.updateQuizDetails();
    }

    private void updateQuizDetails(){
        String endPoint = URLs.UPGRADE_QUIZ_LEVEL + "?auth_token=";
        String userID = PreferenceManager.getUserId();

        endPoint += PreferenceManager.getAuthToken() + "&user_id=";
        endPoint += userID + "&unique=";

        // Url formation
        String url = endPoint + "&app_version=" + AppController.getInstance().app_version;
        progressBar.show();
        Log.d("AssignmentDialog", "URL ASSIGNMENT: " + URLs.UPGRADE_QUIZ_LEVEL);
        StringRequest strRequest = new StringRequest(Request.Method.GET, url, response -> {
            progressBar.dismiss();
            // An empty body shows its dialog here but still goes on to parsing. Parsing then
            // throws, which the guarded catch below relies on.
            if (response == null || response.equals("")) {
                Dialogs.ErrorDialog(ActivityUnlocked.this, "", getString(R.string.text_error_msg_null_response));
            }
            Log.d("AssignmentDialog", "RESPONSE ASSIGNMENT DIALOG: " + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (!jsonObj.getBoolean("error")) {
                    Intent intent = new Intent(ActivityUnlocked.this, QuizOfTheDayActivity.class);
                    intent.setPackage(getApplicationContext().getPackageName());
                    startActivity(intent);
                    finish();

                } else {
                    Dialogs
                            .ErrorDialog(ActivityUnlocked.this, "", jsonObj.get("message").toString());

                }
            } catch (JSONException e) {
                // A parse failure is printed and, for a non-empty body, an error dialog is shown.
                e.printStackTrace();
                // Checks the body again because an empty response already got its dialog above.
                // This condition keeps that case from showing a second dialog, so only a
                // non-empty, unreadable body reaches this message.
                if (response != null && !response.equals("")) {
                    Dialogs.ErrorDialog(ActivityUnlocked.this, "", "Could not read the server response.");
                }
            }
        }, error -> {
            progressBar.dismiss();
            Dialogs.ErrorDialog(ActivityUnlocked.this, "", "Could not reach to server. Check internet connection.");

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlocked);

        progressBar = new CustomProgressDialog(this, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);

        tv_result_message = findViewById(R.id.tv_result_message);
        tv_continue = findViewById(R.id.tv_continue);
        tv_new_level = findViewById(R.id.tv_new_level);

        tv_result_message.setText(getIntent().getStringExtra("message"));
        tv_new_level.setText(""+getIntent().getStringExtra("next_level"));
        // For a next_level of "4", the level label reads "4" and the button reads "Continue to
        // Level 4".
        tv_continue.setText("Continue to Level " + getIntent().getStringExtra("next_level"));

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeQuizLevel(ActivityUnlocked.this);
            }
        });

        mediaPlayer = MediaPlayer.create(this, R.raw.level_up);

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity owns the player: it is stopped first and then released, freeing its
        // resources when the screen is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
