/*
 * Shows the quizzes of one level in a four-column grid. onCreate reads a level id and a quiz id
 * from the intent, sends an analytics event, prepares a non-cancelable progress dialog and then
 * calls getLevelQuizess, which sends one GET request through the shared Volley queue. The response
 * handler turns each entry of the "quizes" array into a LevelQuizesModel, makes the main layout
 * visible and binds a QuizesAdapter that also receives the quiz id. A server-reported error, a
 * parse failure or a network failure each dismiss the dialog and show an error dialog instead.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.QuizesAdapter;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.databinding.ActivityQuizeScreenBinding;
import belvitec.engVarta.app.pojo.LevelQuizesModel;

public class ActivityQuizeScreen extends BaseActivity {
    ActivityQuizeScreenBinding binding;
    Context context;
    GridLayoutManager gridLayoutManager;
    QuizesAdapter quizesAdapter;
    /**
     * Appended to by the response handler and then handed to the adapter as a whole.
     */
    ArrayList<LevelQuizesModel> quizesList = new ArrayList<>();
    String level_id;
    /**
     * Stays 0 when the intent has no "quiz_id" extra; it is passed to QuizesAdapter unchanged.
     */
    int quiz_id = 0;
    private CustomProgressDialog progressBar;

    /**
     * Builds the query by concatenation, leaving status and unique empty and putting level_id
     * last; for a level id of "5" the URL ends with "&level_id=5". The progress dialog must
     * already exist because it is shown right away, which onCreate ensures by calling this last.
     */
    private void getLevelQuizess(){
        String endPoint = URLs.GET_LEVEL_QUIZES + "?auth_token=";
        String userID = PreferenceManager.getUserId();
        String authToken = PreferenceManager.getAuthToken();

        endPoint += authToken + "&user_id=";
        endPoint += userID + "&status=&unique=";

        // Url formation
        String url = endPoint + "&app_version=" + AppController.getInstance().app_version + "&level_id=" + level_id;
        progressBar.show();
        Log.d("AssignmentDialog", "URL ASSIGNMENT: " + URLs.GET_LEVEL_QUIZES);
        StringRequest strRequest = new StringRequest(Request.Method.GET, url, response -> {
            Log.d("AssignmentDialog", "RESPONSE ASSIGNMENT DIALOG: " + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                // The server signals failure with "error": true, and in that case its "message"
                // field is shown instead of a list.
                boolean noError = !jsonObj.getBoolean("error");
                if (noError) {
                    JSONArray quizes = jsonObj.getJSONArray("quizes");
                    for (int i=0;i<quizes.length();i++){
                        JSONObject object = quizes.getJSONObject(i);
                        // Every field is read with getString, so one missing key throws
                        // JSONException, stops the loop and lands in the catch below.
                        String id = object.getString("id");
                        String user_id = object.getString("user_id");
                        String level_id = object.getString("level_id");
                        String assigned_level_id = object.getString("assigned_level_id");
                        String questioner_id = object.getString("questioner_id");
                        String answersheet_id = object.getString("answersheet_id");
                        String status = object.getString("status");
                        String total_answers = object.getString("total_answers");
                        String total_correct_answers = object.getString("total_correct_answers");
                        String result = object.getString("result");
                        String result_percent = object.getString("result_percent");
                        String reward_points = object.getString("reward_points");
                        String quiz_number = object.getString("quiz_number");

                        quizesList.add(new LevelQuizesModel(id,user_id,level_id,assigned_level_id,questioner_id,
                                answersheet_id,status,result,total_answers,total_correct_answers,result_percent,reward_points,quiz_number));
                    }
                    progressBar.dismiss();

                    // The main layout is made visible only after every entry has parsed.
                    binding.MainLayot.setVisibility(View.VISIBLE);

                    quizesAdapter = new QuizesAdapter(ActivityQuizeScreen.this,quizesList,quiz_id);
                    binding.rvQuizes.setAdapter(quizesAdapter);

                } else {
                    progressBar.dismiss();
                    Dialogs.ErrorDialog(context, "", jsonObj.get("message").toString());
                }
            } catch (JSONException e) {
                progressBar.dismiss();
                Dialogs.ErrorDialog(context, "", e.getMessage());
                e.printStackTrace();
            }
        }, error -> {
            progressBar.dismiss();
            Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "");
    }

    /**
     * Static accessor that exposes this activity's progress dialog to other code.
     */
    public static CustomProgressDialog getProgressBar(ActivityQuizeScreen activity) {
        return activity.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityQuizeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = ActivityQuizeScreen.this;

        gridLayoutManager = new GridLayoutManager(context, 4);

        binding.rvQuizes.setLayoutManager(gridLayoutManager);

        level_id = getIntent().getStringExtra("level_id");
        quiz_id = getIntent().getIntExtra("quiz_id",0);

        HashMap<String, Object> props = new HashMap<>();
        props.put("Level_id",level_id);
        AppAnalytics.sendCleverTapEvent("Quiz Level Explored",props);

        // Created before getLevelQuizess runs because that method shows it at once. It cannot be
        // cancelled, so the user cannot close it while the request is pending.
        progressBar = new CustomProgressDialog(this, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getLevelQuizess();
    }
}
