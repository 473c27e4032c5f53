/*
 * Shows the quiz-of-the-day screen. It loads quiz details from the server with a GET request, then
 * fills the title, a two-column level grid, a collapsible rules list and the video thumbnail. When
 * the response carries a level result, it opens a result screen and closes instead. The static
 * level list, current level and finish-alert texts are written by the response handler and read by
 * startQuizButtonAction, so starting a quiz depends on a loaded response. A start-quiz deep link
 * only sets a flag, which the response handler uses once data has arrived. A reminder time picked
 * in a time picker is posted to the server and shown only after the server accepts it.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




import belvitec.engVarta.app.Adapters.QuizLevelAdapter;
import belvitec.engVarta.app.Adapters.RulesForQuizAdapter;
import belvitec.engVarta.app.Dialogs.VideoDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.QuizLevelModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class QuizOfTheDayActivity extends BaseActivity {

    Context context;
    private static final String TAG = "QuizOfTheDayActivity";

    private String howItWorkVideoURL;
    private CustomProgressDialog progressBar;
    TextView tv_subtitle, tv_title, tv_time, tv_levelCount, tv_change_pref, start_quiz_button_title;
    LinearLayout ll_start_quiz, top_level_layout;
    ImageView iv_thumbnail, iv_play_icon;
    PlayerView quiz_video_playerview;
    ProgressBar video_buffer_indicator;
    RecyclerView rc_rules, rv_levels;
    /**
     * Set from the level whose status is "current". It is not reset when a new response arrives,
     * so it keeps its earlier value if no level is current.
     */
    public static QuizLevelModel currentLevel;
    /**
     * Static and shared with QuizLevelAdapter. Each details response clears it and refills it in
     * server order.
     */
    public static ArrayList<QuizLevelModel> levellist = new ArrayList<>();
    RulesForQuizAdapter adapter;
    ExoPlayer exoPlayer;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    ArrayList<String> rules_list;
    /**
     * Stays 0 until a response supplies "quiz_id". optInt also gives 0 when the key is absent, and
     * startQuizButtonAction treats 0 as "no quiz to start".
     */
    int quiz_id = 0;
    String quiz_unavaiable;
    Dialog finish_dialog;
    /**
     * The finish-alert texts are filled only when the response has "quiz_finished_alert".
     * Otherwise they stay null or keep values from an earlier load, because they are static.
     */
    public static String finish_title;
    public static String finish_body;
    public static String finish_button_text;
    public static String finish_button_action;
    QuizLevelAdapter quizLevelAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by handleDeepLink and cleared by the details response handler after it starts the quiz
     * once.
     */
    private boolean deeplinkToStartQuiz;
    public VideoDialog videoPopupDialog;
    /**
     * Holds the 12-hour label chosen in the picker until the server confirms the update, and only
     * then is it shown in tv_time.
     */
    private String pendingReminderLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_of_the_day);
        context = QuizOfTheDayActivity.this;
        setupUIelements();

        // The deep link only sets a flag. The quiz itself starts from the details response
        // handler, once quiz_id and the levels are known.
        handleDeepLink(getIntent());

        findViewById(R.id.quiz_faq_button).setOnClickListener(v -> {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            globalsFunctions.FaqSection("Quiz FAQ", "", "section", "30695525242649");
        });

        // A rotation of 90 marks the rules list as expanded and 0 marks it as collapsed. Both
        // branches keep the icon in step with the list's visibility.
        findViewById(R.id.rule_toggle).setOnClickListener(v -> {
            if (rc_rules.getVisibility() == View.GONE) {
                rc_rules.setVisibility(View.VISIBLE);
                findViewById(R.id.collaps_icon).setRotation(90);
            } else {
                rc_rules.setVisibility(View.GONE);
                findViewById(R.id.collaps_icon).setRotation(0);
            }
        });

        findViewById(R.id.quiz_back_btn).setOnClickListener(v -> onBackPressed());

        // The rules start expanded until "haveSeenQuizInto" is set, and the details response
        // handler sets it on every successful load.
        if (!PreferenceManager.getBool("haveSeenQuizInto")) {
            rc_rules.setVisibility(View.VISIBLE);
            findViewById(R.id.collaps_icon).setRotation(90);
        } else {
            rc_rules.setVisibility(View.GONE);
            findViewById(R.id.collaps_icon).setRotation(0);
        }

        AppAnalytics.getInstance().sendAppAnalytics("Quiz");
    }

    private void setupUIelements() {
        // Turns off autofill for the whole window, including all child views.
        AutofillManager afm = context.getSystemService(AutofillManager.class);
        afm.disableAutofillServices();
        afm.cancel();
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);

        // The progress dialog cannot be dismissed by the user. Both response listeners of
        // getQuizDetails dismiss it.
        progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);

        rules_list = new ArrayList<>();
        tv_subtitle = findViewById(R.id.tv_subtitle);
        tv_title = findViewById(R.id.tv_title);
        quiz_video_playerview = findViewById(R.id.quiz_video_playerview);
        video_buffer_indicator = findViewById(R.id.video_buffer_indicator);
        ll_start_quiz = findViewById(R.id.ll_start_quiz);
        tv_time = findViewById(R.id.tv_time);
        tv_change_pref = findViewById(R.id.tv_change_pref);
        rc_rules = findViewById(R.id.rc_rules);
        rv_levels = findViewById(R.id.rvLevels);
        iv_thumbnail = findViewById(R.id.iv_thumbnail);
        iv_play_icon = findViewById(R.id.iv_play_icon);
        tv_levelCount = findViewById(R.id.tv_levelCount);
        start_quiz_button_title = findViewById(R.id.start_quiz_button_title);
        top_level_layout = findViewById(R.id.ll_time);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The player is paused in onPause and released in onBackPressed or onDestroy.
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        quiz_video_playerview.setPlayer(((SimpleExoPlayer) exoPlayer));

        LinearLayout how_it_work_quiz = findViewById(R.id.how_it_work_quiz);

        how_it_work_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the details response. Before that response arrives, or if it
                // has no video, a tap does nothing.
                if (howItWorkVideoURL != null && howItWorkVideoURL.length() > 0) {
                    VideoDialog dialog = new VideoDialog(QuizOfTheDayActivity.this, howItWorkVideoURL);
                    dialog.showDialog();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getQuizDetails();
                    }
                }
        );

        ll_start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuizButtonAction();
            }
        });

        tv_change_pref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenTimePicker();
            }
        });

        // A tap on the thumbnail or the play icon hides both overlays and sets the shared player
        // to play when ready.
        iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_thumbnail.setVisibility(View.GONE);
                iv_play_icon.setVisibility(View.GONE);
                ((SimpleExoPlayer) exoPlayer).setPlayWhenReady(true);
            }
        });

        iv_play_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_thumbnail.setVisibility(View.GONE);
                iv_play_icon.setVisibility(View.GONE);
                ((SimpleExoPlayer) exoPlayer).setPlayWhenReady(true);
            }
        });

        // vertical layout maneger
        linearLayoutManager = new LinearLayoutManager(context);
        rc_rules.setLayoutManager(linearLayoutManager);
        // rules adapter
        adapter = new RulesForQuizAdapter(rules_list);
        rc_rules.setAdapter(adapter);
        // levels grid layout
        gridLayoutManager = new GridLayoutManager(context, 2);
        rv_levels.setLayoutManager(gridLayoutManager);

        // The stored value has the form "date time", as built in OpenTimePicker. An empty or
        // missing value leaves tv_time unchanged and offers "Setup Time" instead.
        String value = PreferenceManager.getString("remind_to_take_quiz_at");
        android.util.Log.e(TAG, "getformattedTime: " + value + "------");
        if (value != null && value.length() > 0) {
            tv_time.setText(getformattedTime(value));
        }else{
            tv_change_pref.setText("Setup Time");
        }

        // Opens the quiz screen for the current level only once a response has set currentLevel.
        tv_levelCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentLevel != null) {
                    context.startActivity(new Intent(context, ActivityQuizeScreen.class)
                            .putExtra("level_id", currentLevel.getId())
                            .putExtra("quiz_id", quiz_id));
                }
            }
        });

        getQuizDetails();
    }

    private void getQuizDetails() {
        Log.d(TAG, "getQuizDetails() called");
        // The status and unique parameters are sent with empty values. The same request runs on
        // first load and on every swipe-to-refresh.
        String url = URLs.QUIZ_OF_THE_DAY + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&status=&unique=" + "&app_version=" + AppController.getInstance().app_version;
        progressBar.show();
        Log.d("AssignmentDialog", "URL Quiz of the Day: " + url);
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("AssignmentDialog", "RESPONSE ASSIGNMENT DIALOG: " + response);
                        // The lists are cleared and both adapters notified before parsing, so a
                        // refresh never appends duplicates to rows left from the last load.
                        progressBar.dismiss();
                        levellist.clear();
                        rules_list.clear();
                        adapter.notifyDataSetChanged();
                        if (quizLevelAdapter != null) {
                            quizLevelAdapter.notifyDataSetChanged();
                        }
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An "error" value of false means success. Otherwise the server's
                            // "message" is shown in an error dialog.
                            if (!jsonObject.getBoolean("error")) {
                                String quiz_feature_video_thumbnail = jsonObject.optString("quiz_feature_video_thumbnail");
                                quiz_id = jsonObject.optInt("quiz_id");
                                quiz_unavaiable = jsonObject.optString("quiz_unavaiable");
                                String page_title = jsonObject.optString("page_title");
                                String page_subtitle = jsonObject.optString("page_subtitle");
                                JSONArray levels = jsonObject.getJSONArray("levels");
                                for (int i = 0; i < levels.length(); i++) {
                                    JSONObject levelObject = levels.getJSONObject(i);
                                    String Id = levelObject.getString("id");
                                    String qualifying_score = levelObject.getString("qualifying_score");
                                    String level_difficulty = levelObject.getString("level_difficulty");
                                    String status = levelObject.getString("status");
                                    // Only the level with status "current" sets the counter,
                                    // zero-padded to two digits, so id "3" shows "03". Every
                                    // level, current or not, goes into levellist.
                                    if (status.equalsIgnoreCase("current")) {
                                        tv_levelCount.setText(String.format("%02d", Integer.parseInt(Id)));
                                        currentLevel = new QuizLevelModel(Id, qualifying_score, level_difficulty, status);
                                    }
                                    levellist.add(new QuizLevelModel(Id, qualifying_score, level_difficulty, status));
                                }
                                // A new adapter is built on each response, over the same static
                                // list.
                                quizLevelAdapter = new QuizLevelAdapter(QuizOfTheDayActivity.this, levellist, quiz_id);
                                rv_levels.setAdapter(quizLevelAdapter);

                                if (jsonObject.has("quiz_finished_alert")) {
                                    JSONObject quiz_finished_alert = jsonObject.getJSONObject("quiz_finished_alert");
                                    finish_title = quiz_finished_alert.getString("title");
                                    finish_body = quiz_finished_alert.getString("body");
                                    finish_button_text = quiz_finished_alert.getString("center_button_text");
                                    finish_button_action = quiz_finished_alert.getString("center_button_action");
                                }

                                // A level result means a level was just finished. The matching
                                // result screen opens, this activity finishes and the rest of
                                // this handler is skipped.
                                if (jsonObject.has("level_result")) {
                                    JSONObject levelObject = jsonObject.getJSONObject("level_result");
                                    String current_level_id = "", next_level = "";

                                    if (levelObject.has("current_level_id")) {
                                        current_level_id = levelObject.getString("current_level_id");
                                    }

                                    if (levelObject.has("next_level")) {
                                        next_level = levelObject.getString("next_level");
                                    }

                                    // Any result other than "failed", in any case, is treated as
                                    // unlocked. The failed path passes the current level id, and
                                    // the other path passes the next level.
                                    String result = levelObject.getString("result");

                                    if (result.equalsIgnoreCase("failed")) {
                                        Intent myIntent = new Intent(QuizOfTheDayActivity.this, ActivityRestartQuiz.class);
                                        myIntent.setPackage(QuizOfTheDayActivity.this.getApplicationContext().getPackageName());
                                        myIntent.putExtra("message", levelObject.getString("message"));
                                        myIntent.putExtra("current_level", current_level_id);
                                        startActivity(myIntent);
                                        finish();
                                        return;
                                    } else {
                                        Intent myIntent = new Intent(QuizOfTheDayActivity.this, ActivityUnlocked.class);
                                        myIntent.setPackage(QuizOfTheDayActivity.this.getApplicationContext().getPackageName());
                                        myIntent.putExtra("message", levelObject.getString("message"));
                                        myIntent.putExtra("next_level", next_level);
                                        startActivity(myIntent);
                                        finish();
                                        return;
                                    }
                                }

                                tv_title.setText(page_title);
                                tv_subtitle.setText(page_subtitle);

                                Glide.with(context).load(quiz_feature_video_thumbnail).into(iv_thumbnail);
                                if (jsonObject.has("current_quiz_level_number")) {
                                    PreferenceManager.setString("current_quiz_level_number", jsonObject.getString("current_quiz_level_number"));
                                }
                                if (jsonObject.has("current_quiz_number")) {

                                    // getString returns the text "null" for a JSON null, so that
                                    // case is skipped as well. For example, "7" gives the label
                                    // "START QUIZ 7".
                                    if (jsonObject.getString("current_quiz_number") != null && !jsonObject.getString("current_quiz_number").equalsIgnoreCase("null")) {
                                        PreferenceManager.setString("current_quiz_number", jsonObject.getString("current_quiz_number"));
                                        start_quiz_button_title.setText("START QUIZ " + String.format("%d", Integer.parseInt(jsonObject.getString("current_quiz_number"))));
                                    }
                                }

                                howItWorkVideoURL = jsonObject.optString("quiz_feature_video");

                                // The intro video pops up by itself only on quiz 1 of level 1, and
                                // only before "haveSeenQuizInto" is set. Both branches set the
                                // flag, so it pops up at most once. Without "current_quiz_number"
                                // there is no popup.
                                if (PreferenceManager.getBool("haveSeenQuizInto") == false && jsonObject.has("current_quiz_number") && jsonObject.getString("current_quiz_number") != null && !jsonObject.getString("current_quiz_number").equalsIgnoreCase("null") && Integer.parseInt(jsonObject.getString("current_quiz_number")) == 1 && !PreferenceManager.getString("current_quiz_level_number").isEmpty() && Integer.parseInt(PreferenceManager.getString("current_quiz_level_number")) == 1) {
                                    PreferenceManager.setBool("haveSeenQuizInto", true);
                                    videoPopupDialog = new VideoDialog(QuizOfTheDayActivity.this, howItWorkVideoURL);
                                    videoPopupDialog.showDialog();
                                }else {
                                    PreferenceManager.setBool("haveSeenQuizInto", true);
                                }

                                // The rules adapter is notified after the last rule is added. An
                                // empty array adds nothing, so the list stays as cleared above.
                                JSONArray Rules = jsonObject.getJSONArray("Rules");
                                for (int i = 0; i < Rules.length(); i++) {
                                    rules_list.add(Rules.get(i).toString());
                                    if (i == Rules.length() - 1) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                                // The deep-link start runs here, after levels and quiz_id are
                                // filled, so startQuizButtonAction sees this response's data.
                                // Clearing the flag first stops a later refresh from starting the
                                // quiz again.
                                if (deeplinkToStartQuiz) {
                                    deeplinkToStartQuiz = false;
                                    startQuizButtonAction();
                                }

                            } else {
                                Dialogs.ErrorDialog(context, "", jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed. The progress dialog was already
                            // dismissed at the top of the handler.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the refresh spinner is also stopped, so the user
                        // can pull to try again.
                        progressBar.dismiss();
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                    }
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    /**
     * Returns the index of the last level whose status matches, ignoring case, or -1 if none match
     * or the list is empty. For example, statuses [done, current, locked] with "current" give 1.
     */
    public static int getValueFromLevelList(ArrayList<QuizLevelModel> levellist, String string) {
        int key = -1;
        for (int i = 0; i < levellist.size(); i++) {
            if (levellist.get(i).getStatus().equalsIgnoreCase(string)) {
                key = i;
            }
        }
        return key;
    }

    public void OpenTimePicker() {
        Log.d(TAG, "OpenTimePicker() called");
        // The picker opens at the current time in 12-hour mode.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String amPm = "";
                int displayHour = hourOfDay;
                // Converts to a 12-hour display. For example, 13:05 becomes "01:05 PM". Hour 0
                // shows "12 AM" and hour 12 shows "12 PM".
                if (hourOfDay < 12) {
                    amPm = "AM";
                } else {
                    displayHour = hourOfDay - 12;
                    amPm = "PM";
                }
                if (displayHour == 0) {
                    displayHour = 12;
                }
                String time = String.format("%02d:%02d", displayHour, minute);

                pendingReminderLabel = time + " " + amPm;
                Date currentTime = Calendar.getInstance().getTime();
                System.out.println("Current time => " + currentTime);
                // The stored value joins today's date with the 24-hour time without zero padding,
                // so 9:05 PM gives "date 21:5:00". getformattedTime reads that second part back.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String date = dateFormat.format(currentTime);
                String datetime = date + " " + hourOfDay + ":" + minute + ":00";
                updatePreferenceForReminder(datetime);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
        // Dialog buttons can only be fetched after show(), so the colours are set after it.
        mTimePicker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        mTimePicker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    /**
     * Takes the second whitespace-separated token as HH:mm:ss and reformats it as hh:mm a. For
     * example, "date 21:5:00" gives "09:05 PM", because lenient parsing accepts the single-digit
     * minute. A parse error returns an empty string.
     */
    public String getformattedTime(String times) {
        Log.d(TAG, "getformattedTime() called with: times = [" + times + "]");
        String formattedTime = "";
        if (times != null && times.length() > 0) {
            StringTokenizer tk = new StringTokenizer(times);
            // skip the date part
            tk.nextToken();
            String time = tk.nextToken();

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            DateFormat date_format = new SimpleDateFormat("hh:mm a");

            try {
                Date dt = sdf.parse(time);
                formattedTime = date_format.format(dt);
                android.util.Log.e(TAG, "getformattedTime: " + formattedTime);
            } catch (ParseException e) {
                android.util.Log.e(TAG, "getformattedTime: " + e.getMessage());
                e.printStackTrace();
            }
            return formattedTime;
        } else {
            Log.d(TAG, "getformattedTime: time is empty or null string");
            return "";
        }
    }

    /**
     * Only an intent with both an action and data, from a logged-in user, is considered. Only an
     * exact case-insensitive match of the start-quiz URI sets the flag.
     */
    public void handleDeepLink(Intent intent) {
        Log.d(TAG, "handleDeepLink() called with: extras = [" + intent + "]");
        if (intent == null)
            return;

        Uri intent_uri = intent.getData();

        if (intent.getAction() != null && intent_uri != null) {
            if (!PreferenceManager.isLoggedIn()) {
                return;
            }
            if (intent_uri.toString().equalsIgnoreCase("engvarta://quiz/start_quiz")) {
                deeplinkToStartQuiz = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released when leaving by back. Nulling it keeps onPause and onDestroy from
        // using or releasing it again.
        if (exoPlayer != null) {
            ((SimpleExoPlayer) exoPlayer).release();
            exoPlayer = null;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        Log.d(TAG, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
        super.onConfigurationChanged(newConfig);

        // videoPopupDialog is set only by the automatic intro popup, not by the how-it-works
        // button. Without that popup the screen ignores the sensor. With it, the screen follows
        // the sensor and tells the dialog whether it is now landscape.
        if (videoPopupDialog == null) {
            Log.d(TAG, "onConfigurationChanged: Dialog is null");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            return;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        if (videoPopupDialog != null) {
            videoPopupDialog.screenDidRotate(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only stops playback and keeps the player, so it can resume on return.
        if (exoPlayer != null) {
            ((SimpleExoPlayer) exoPlayer).setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the activity's own teardown.
        if (exoPlayer != null) {
            ((SimpleExoPlayer) exoPlayer).release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    public void startQuizButtonAction() {
        Log.d(TAG, "startQuizButtonAction() called");
        // A quiz_id of 0, meaning nothing loaded or no quiz, shows the finish alert with whatever
        // finish texts are held, which may be null.
        if (quiz_id == 0) {
            finish_dialog = Dialogs.showAlertWithSingleAction(context, finish_title, finish_body, finish_button_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish_dialog.dismiss();
                }
            });

            finish_dialog.show();
            return;
        }
        // A quiz starts only when some level is current. The event records the stored level
        // number, the questionnaire opens with quiz_id, and this screen finishes.
        if (getValueFromLevelList(levellist, "current") != -1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Quiz_id", quiz_id);
            map.put("Level_id", PreferenceManager.getString("current_quiz_level_number"));
            map.put("Started_From", "main page");
            AppAnalytics.sendCleverTapEvent("Quiz Started", map);
            startActivity(new Intent(context, QuestionnaireActivity.class).putExtra("questionner_id", quiz_id));
            finish();
        } else {
            finish_dialog = Dialogs.showAlertWithSingleAction(context, finish_title, finish_body, finish_button_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish_dialog.dismiss();
                }
            });

            finish_dialog.show();
        }
    }

    public void updatePreferenceForReminder(String value) {
        String signUpUrl = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        // Cancelling requests with the same tag leaves only the latest reminder update in flight.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        showProgressDialog("Updating...");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                signUpUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "update profile response : " + response);

                hideProgressDialog();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {
                        // The new time is shown only after the server reports success, and then
                        // the button label switches to "Change Time".
                        tv_time.setText(pendingReminderLabel);
                        tv_change_pref.setText("Change Time");
                        GlobalsFunctions.refreshInfo();
                    } else if (jsonObject.has("logout")) {
                        if (jsonObject.getBoolean("logout")) {
                            Dialogs.ErrorDialog(context, "", "Session Expired.");
                            finish();
                        }
                    } else if (jsonObject.has("message")) {

                        String error_message = jsonObject.getJSONArray("message").get(0).toString();
                        Dialogs.ErrorDialog(context, "Oops!", error_message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the earlier time stays on screen, since
                        // pendingReminderLabel is only applied after success.
                        Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                        hideProgressDialog();
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                if (PreferenceManager.getLoggedInType().equals("customer")) {
                    params.put("data[remind_to_take_quiz_at]", value);
                }

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }
}
