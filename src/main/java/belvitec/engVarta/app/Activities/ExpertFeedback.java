/*
 * Runs the post-call feedback screen, where an expert or customer rates the call, picks which
 * questions were asked, may report bad behaviour and may finish or give an assignment before the
 * feedback is sent. onCreate reads the call details from the intent extras, sets up the widgets
 * and their listeners, and then asks the server for the call's questions; the reply fills a
 * multi-choice list on a background thread, and the list is then bound on the UI thread. The save
 * button checks the inputs in a fixed order, may ask for a suspend confirmation, and then either
 * goes through setMarkAsFinish or hands everything straight to SendCallFeedBack. Selected question
 * ids live in the shared Constants.selected_question set. Unsent drafts are kept in the
 * GlobalConstants singleton and in preferences, keyed by call id, between onDestroy and onResume.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.SendCallFeedBack;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallAssignment;
import belvitec.engVarta.app.pojo.FeedbackData;

/**
 * Activity holding the rating form for one call, identified by the call id in preferences and by
 * the intent extras; it registers itself in the GlobalConstants singleton while alive.
 */
@SuppressWarnings("deprecation")
public class ExpertFeedback extends BaseActivity {
    private static final String TAG = "ExpertFeedback";
    @SuppressLint("StaticFieldLeak")
    private Context context;
    /**
     * Raw question entries in the form "id_question text", filled by parseQuestionData on a worker
     * thread; getCheckQuestion and showQuestionList both index into it by list position.
     */
    final ArrayList<String> list = new ArrayList<>();
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    public CheckBox completeAssignment, suspend, mentorPlanRecomendation;
    public EditText Comment;
    View mainToolbar, WebViewToolbar;
    LinearLayout llPlayRec;
    /**
     * black holds 0, which as an ARGB colour int is fully transparent, so "black" rows in fact
     * lose their highlight instead of turning black.
     */
    int red, green, black;
    FrameLayout feedbackSubmitSuccessLayout;
    ArrayAdapter adapter;
    ExpandableHeightListView questionListView;
    ExpandableHeightListView questionNotAnsListView;
    TextView tvAssignment;
    Dialog alertOnLockScreen;

    /**
     * 1 means opened from recordings ("yesR"), 2 from "yesH", 0 otherwise; it is forwarded to
     * sendRatingToServer and decides where onBackPressed goes.
     */
    private int from_activity = 0;
    /**
     * True only when the intent's call_type is "followup"; it hides most expert controls and keeps
     * the question panel hidden.
     */
    private boolean isPeerCall = false;
    private MaterialRatingBar experience_with_teacher;
    private MaterialRatingBar quality_call;
    private TextView indi_convo, indi_call;
    /**
     * Rating labels indexed by ceil(rating) - 1, so a 1-star rating maps to index 0 and a 5-star
     * rating to index 4; colors below uses the same index.
     */
    private final String[] rating_level = {"Poor", "Ok Ok", "Good", "Excellent", "Awesome"};
    private final String[] colors = {"#FF3333", "#FF9933", "#FFFF33", "#99FF33", "#33FF33"};
    private LinearLayout ll_question, ll_question_not_answered;
    private boolean isActivityRunning;
    private boolean isReceiverRegistered;
    SparseBooleanArray checked;

    ArrayList<CallAssignment> assignments = new ArrayList<>();

    /**
     * Assignment_id defaults to "0" so that Integer.parseInt on save still works when no
     * assignment extras were passed; "0" is not above 1, so finalCheck stays false.
     */
    String Assignment_id = "0", Assignment_text = "", CallSid = "", CustomerID = "";
    String Recording = "";
    String FeedbackId = "", name = "", position = "", duration = "";

    /**
     * Label appended as the last entry of the question list; showQuestionList and the click
     * handler compare row text against it to detect the "none asked" choice.
     */
    String none = "None of them";
    /**
     * Reason picked from the not-answered list; together with question it decides whether the save
     * button accepts the question section.
     */
    String questionNo = "";
    /**
     * Summary text such as "2 Question Selected", rebuilt by getCheckQuestion; it is cleared when
     * "None of them" is picked.
     */
    String question = "";
    String tutorId = "";

    String callsId = "";
    String call_mode = "";

    private LinearLayout ll_finish_complete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_feedback);
        context = this;
        // Full screen plus turn-screen-on, dismiss-keyguard and show-when-locked let the form
        // appear over the lock screen right after a call ends.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_SHOW_WHEN_LOCKED);


        new GlobalsFunctions(context).storeTicketParsing(context);

        feedbackSubmitSuccessLayout = findViewById(R.id.feedback_submit_view);
        // Publishes this instance and resets the done flag in the shared singleton; onDestroy
        // reads feedbackDone and clears feedbackActivity again.
        gc.feedbackActivity = this;
        gc.feedbackDone = false;
        // The selected-question set is static, so ids left over from an earlier feedback screen
        // must be dropped before this form starts collecting new ones.
        Constants.selected_question.clear();
        mainToolbar = findViewById(R.id.main_toolbar);
        WebViewToolbar = findViewById(R.id.webview_toolbar);
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this, 0);
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);

        // The colour resources are read as strings and parsed; green marks a chosen question, and
        // red marks the "None of them" row and a chosen reason.
        green = Color.parseColor(context.getString(R.color.feedback_green));
        red = Color.parseColor(context.getString(R.color.feedback_red));
        black = 0;

        TextView title = findViewById(R.id.toolbar_title);
        title.setText("");

        tvAssignment = findViewById(R.id.text_assignment);
        llPlayRec = findViewById(R.id.ll_play_recording);
        completeAssignment = findViewById(R.id.checkbox_complete_assignment);
        mentorPlanRecomendation = findViewById(R.id.checkbox_mentor_plan);
        ll_finish_complete = findViewById(R.id.ll_finish_complete);


        ImageView logoMainToolbar = findViewById(R.id.toolbar_logo);
        ImageView logoWebViewToolbar = WebViewToolbar.findViewById(R.id.toolbar_logo);

        tutorId = PreferenceManager.getTutorId();
        callsId = PreferenceManager.getCall_id(); // call id

        logoMainToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Returning true consumes long presses on the logo, so a long press triggers no other
        // handling.
        logoMainToolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        logoWebViewToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        logoWebViewToolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // The suspend row is shown by default; an expert on a peer (followup) call has it hidden
        // again near the end of onCreate.
        findViewById(R.id.ll_suspend).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_suspend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                misbehaveDialog();
            }
        });

        quality_call = findViewById(R.id.rb_call_quality);
        experience_with_teacher = findViewById(R.id.rb_exp_with_teacher);
        Comment = findViewById(R.id.et_Comment);
        suspend = findViewById(R.id.checkbox_suspend_user);

        // Only checking opens the confirmation; unchecking, including the "No" answer in
        // ConfirmationDialog, fires no dialog, so the two cannot loop.
        suspend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ConfirmationDialog();
                }
            }
        });
        ll_question = findViewById(R.id.ll_question_feedback);
        Button btnRatingSave = findViewById(R.id.btn_rating_save);
        indi_call = findViewById(R.id.tv_rating_indicator_call);
        indi_convo = findViewById(R.id.tv_rating_indicator_convo);
        ll_question_not_answered = findViewById(R.id.ll_question_not_answered);
        ll_question_not_answered.setVisibility(View.GONE);

        // Each optional extra is copied only when present, so the field keeps its empty-string
        // default instead of becoming null; call_mode below is copied as is and may be null.
        if (getIntent().getStringExtra("position") != null)
            position = getIntent().getStringExtra("position");

        call_mode=getIntent().getStringExtra("call_mode");
        if (getIntent().getStringExtra("recording_duration") != null)
            duration = getIntent().getStringExtra("recording_duration");

        // The play row is shown only for a non-empty recording URL, so the click handler never
        // runs with an empty Recording.
        if (getIntent().getStringExtra("recording_url") != null && !getIntent().getStringExtra("recording_url").isEmpty()) {
            Recording = getIntent().getStringExtra("recording_url");
            llPlayRec.setVisibility(View.VISIBLE);

        } else {
            llPlayRec.setVisibility(View.GONE);
        }

        if (getIntent().getStringExtra("feedback_id") != null)
            FeedbackId = getIntent().getStringExtra("feedback_id");

        // The assignment block needs both id and text; call_sid and customer_id are then read
        // unchecked and may be null. Only an expert sees the finish panel, and the checkbox label
        // reflects whether an assignment already exists.
        if (getIntent().getStringExtra("assignment_id") != null && getIntent().getStringExtra("assignment_text") != null) {

            Assignment_id = getIntent().getStringExtra("assignment_id");
            Assignment_text = getIntent().getStringExtra("assignment_text");
            CallSid = getIntent().getStringExtra("call_sid");
            CustomerID = getIntent().getStringExtra("customer_id");
            if (PreferenceManager.getLoggedInType().equals("expert")) {
                Log.d("verify-data of assignment", "place 1 ," + Assignment_text + ",id=" + Assignment_id);
                ll_finish_complete.setVisibility(View.VISIBLE);

            } else {
                Log.d("verify-data of assignment", "place 2 ," + Assignment_text + ",id=" + Assignment_id);
                ll_finish_complete.setVisibility(View.GONE);
            }

            tvAssignment.setText(Assignment_text);

            completeAssignment.setText("Complete & Give Assignment");

        } else {
            Log.d("verify-data of assignment", "place 3 ,");

            ll_finish_complete.setVisibility(View.GONE);
            completeAssignment.setText("Give Assignment");

        }

        // Playback depends on the lock state and on call_mode; name is read at click time, after
        // onCreate has filled it from the extras.
        llPlayRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is refused while the phone is locked; the single-button alert only
                // dismisses itself.
                if (GlobalsFunctions.isPhoneLocked()) {

                    alertOnLockScreen = Dialogs.showAlertWithSingleAction(context,
                            "Phone is lock!",
                            "Please unlock the phone to listen the recording.",
                            "Ok", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Dialogs.dismissWithExceptionHandling(alertOnLockScreen);
                                }
                            });

                    alertOnLockScreen.show();
                } else {
                    android.util.Log.e(TAG, "onClick: call_modecheck "+call_mode );
                    // Video calls open the video player with the raw URL, while every other mode,
                    // including a null call_mode, goes through play_recording, which can reuse a
                    // downloaded copy.
                    if (call_mode!=null&&call_mode.equalsIgnoreCase("video")){
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("link",Recording);
                        intent.putExtra("title", name);
                        intent.putExtra("stream_type", 1);
                        context.startActivity(intent);

                    }else {
                        play_recording(Recording, name + " - " + FeedbackId);
                    }
                }
            }
        });

        TextView userName = findViewById(R.id.user_name);
        CircleImageView userPic = findViewById(R.id.user_pic);

        //changing the outer color
        Drawable progress = quality_call.getProgressDrawable();
        // The rating bar's progress drawable is a LayerDrawable whose layer 0 is the empty-star
        // background and layers 1 and 2 the partial and full stars; they are tinted grey, gold and
        // gold.
        LayerDrawable ld = (LayerDrawable) quality_call.getProgressDrawable();
        progress.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        ld.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP); // full stars
        ld.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP); // filled stars
        ld.getDrawable(0).setColorFilter(Color.parseColor("#bdbfbf"), PorterDuff.Mode.SRC_ATOP); // color of background

        Drawable progress1 = experience_with_teacher.getProgressDrawable();
        LayerDrawable ld1 = (LayerDrawable) experience_with_teacher.getProgressDrawable();
        progress1.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        ld1.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP); // full stars
        ld1.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP); // filled stars
        ld1.getDrawable(0).setColorFilter(Color.parseColor("#bdbfbf"), PorterDuff.Mode.SRC_ATOP); // color of background


        quality_call.setNumStars(5);
        experience_with_teacher.setNumStars(5);

        // A missing call_type leaves isPeerCall at its false default; any value other than
        // "followup" also gives false.
        String tempCallType = getIntent().getStringExtra("call_type");

        if (tempCallType != null) {
            if (tempCallType.equals("followup")) {
                isPeerCall = true;
            } else {
                isPeerCall = false;
            }
        }

        PreferenceManager.setPoorRatingg(0);

        quality_call.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings below 1 are raised to 1 so the label index never goes negative; for
                // example 2.5 gives ceil 3, index 2, "Good" in #FFFF33, and 0 gives "Poor".
                rating = rating < 1.0f ? 1.0f : rating;
                indi_call.setText(rating_level[(int) Math.ceil(rating) - 1]);
                indi_call.setTextColor(Color.parseColor(colors[(int) Math.ceil(rating) - 1]));
            }
        });

        experience_with_teacher.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rating = rating < 1.0f ? 1.0f : rating;
                indi_convo.setText(rating_level[(int) Math.ceil(rating) - 1]);
                indi_convo.setTextColor(Color.parseColor(colors[(int) Math.ceil(rating) - 1]));

            }
        });

        btnRatingSave.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Collects every form value as a string for the request: ratings are rounded,
                // checkboxes become "1"/"0", and the assignment flag becomes "send" or "".
                String quality, experience, comment, assignment_ = "", suspend_ = "", recomendedMentorship = "";
                // Math.round turns a rating of 0.4 into 0, which the first check below rejects,
                // and 4.5 into 5.
                quality = String.valueOf(Math.round(quality_call.getRating()));
                experience = String.valueOf(Math.round(experience_with_teacher.getRating()));
                comment = Comment.getText().toString();

                recomendedMentorship = mentorPlanRecomendation.isChecked() ? "1" : "0";
                suspend_ = suspend.isChecked() ? "1" : "0";
                assignment_ = completeAssignment.isChecked() ? "send" : "";
                // The finish-assignment route is taken only when the box is checked and the id
                // parses above 1, e.g. "5" gives true and "0" or "1" give false; an id that is not
                // numeric makes parseInt throw here.
                boolean finalCheck = completeAssignment.isChecked() && (Integer.parseInt(Assignment_id) > 1);

                // Checks run in this order and stop at the first failure: call quality,
                // conversation rating, a comment for a 1-star conversation, then a question choice
                // while the question panel is visible.
                if ("0".equals(quality)) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.quality_rating_message));
                } else if ("0".equals(experience)) {
                    String msg = getString(R.string.conversation_rating_message_user);
                    Dialogs.ErrorDialog(context, "", msg);
                } else if ("1".equals(experience) && comment.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.empty_comment_message));
                } else if (ll_question.getVisibility() == (View.VISIBLE)) {
                    // The section passes when either a question count summary or a not-answered
                    // reason exists; choosing "None of them" clears question and questionNo, so a
                    // reason must then be picked.
                    if (questionNo.equals("") && question.equals("")) {
                        Dialogs.ErrorDialog(ExpertFeedback.this, "", "Please select a question.");
                    } else {

                        // Reporting bad behaviour needs one more confirmation; the values are
                        // copied into final locals because the anonymous dialog listener can only
                        // capture effectively final variables.
                        if (suspend_.equals("1")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setTitle("Send Feedback!");
                            alertDialog.setMessage(getString(R.string.confirm_bad_behaviour));
                            String finalComment = comment;
                            String finalAssignment_ = assignment_;
                            String finalSuspend_ = suspend_;
                            String finalRecomendedMentorship = recomendedMentorship;
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Send feedback",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Log.d("check_feedback", "place 1");
                                    // finalCheck was computed before the dialog opened, so
                                    // toggling the checkbox while the dialog is showing does not
                                    // change the route.
                                    if (finalCheck) {
                                        setMarkAsFinish(Assignment_id, CallSid, CustomerID, quality, experience, finalComment, finalAssignment_, finalSuspend_, finalRecomendedMentorship);

                                    } else {

                                        new SendCallFeedBack(context).sendRatingToServer(position, "1", quality, experience, finalComment, questionNo, tutorId, callsId, from_activity, null, finalAssignment_, finalSuspend_, "",finalRecomendedMentorship);
                                    }

                                }
                            });
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        } else {
                            Log.d("check_feedback", "place 2");
                            if (finalCheck) {
                                setMarkAsFinish(Assignment_id, CallSid, CustomerID, quality, experience, comment, assignment_, suspend_, recomendedMentorship);

                            } else {
                                // Without a suspend flag the feedback goes out at once. The call
                                // id used here is callsId from preferences, while setMarkAsFinish
                                // sends with CallSid from the intent.
                                new SendCallFeedBack(context).sendRatingToServer(position, "1", quality, experience, comment, questionNo, tutorId, callsId, from_activity, null, assignment_, suspend_, "",recomendedMentorship);
                            }
                        }
                    }
                } else {
                    // Same flow as above for a form with no visible question panel, so no question
                    // choice is required; only the dialog message text differs.
                    if (suspend_.equals("1")) {
                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setTitle("Send Feedback!");
                        alertDialog.setMessage("This user will suspended and not be able to make calls");
                        String finalComment1 = comment;
                        String finalAssignment_1 = assignment_;
                        String finalSuspend_1 = suspend_;
                        String finalRecomendedMentorship1 = recomendedMentorship;
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Send feedback", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Log.d("check_feedback", "place 3");
                                if (finalCheck) {
                                    setMarkAsFinish(Assignment_id, CallSid, CustomerID, quality, experience, finalComment1, finalAssignment_1, finalSuspend_1, finalRecomendedMentorship1);

                                } else {

                                    new SendCallFeedBack(context).sendRatingToServer(position, "1", quality, experience, finalComment1, questionNo, tutorId, callsId, from_activity, null, finalAssignment_1, finalSuspend_1, "",finalRecomendedMentorship1);
                                }

                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        });
                        alertDialog.show();
                    } else {
                        Log.d("check_feedback", "place 4");
                        if (finalCheck) {
                            setMarkAsFinish(Assignment_id, CallSid, CustomerID, quality, experience, comment, assignment_, suspend_, recomendedMentorship);

                        } else {
                            new SendCallFeedBack(context).sendRatingToServer(position, "1", quality, experience, comment, questionNo, tutorId, callsId, from_activity, null, assignment_, suspend_, "",recomendedMentorship);
                        }
                    }
                }
            }
        });
        btnRatingSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // from_activity comes from the "from_activity" extra; an unknown or missing value swaps
        // the main toolbar for the web-view toolbar.
        Bundle extras = getIntent().getExtras();
        if (extras != null && "yesR".equals(extras.getString("from_activity"))) {
            from_activity = 1;
        } else if (extras != null && "yesH".equals(extras.getString("from_activity"))) {
            from_activity = 2;
        } else {
            from_activity = 0;
            mainToolbar.setVisibility(View.GONE);
            WebViewToolbar.setVisibility(View.VISIBLE);
        }

        String image = null;
        if (extras != null) {
            // The name defaults to "User" only when extras exist but lack it; with no extras at
            // all, name stays "" and image stays null, so no picture is loaded.
            name = extras.getString("name", "User");
            image = extras.getString("image", "");
        }

        if (image != null && !image.equals("")) {
            new GlobalsFunctions(context).LoadImage(image, userPic, context);
        }
        userName.setText(new GlobalsFunctions(context).capitalize(name));
        // An expert on a followup call gets only the ratings and comment; other experts see the
        // assignment box, and customers never do.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            if (isPeerCall) {
                ll_question.setVisibility(View.GONE);
                findViewById(R.id.ll_suspend).setVisibility(View.GONE);
                ll_finish_complete.setVisibility(View.GONE);
                suspend.setVisibility(View.GONE);
                completeAssignment.setVisibility(View.GONE);

            }
            else {
                completeAssignment.setVisibility(View.VISIBLE);
            }
        } else {
            completeAssignment.setVisibility(View.GONE);
        }
        // Asks the server for the call's questions; the reply may show ll_question, which switches
        // on the question check in the save handler.
        getQuestion(false, ll_question, isPeerCall);

    }


    /**
     * Opens the panel listing reasons why no question was asked and clears any previous reason, so
     * the user must pick one again after each "None of them" choice.
     */
    private void QuestionNotAnsweredDialog() {

        // The slide animation plays only when the panel goes from hidden to shown, not when it is
        // already open.
        if (ll_question_not_answered.getVisibility() == View.GONE) {
            Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
            ll_question_not_answered.startAnimation(slide_down);
        }
        questionNo = "";
        ll_question_not_answered.setVisibility(View.VISIBLE);

        questionNotAnsListView = findViewById(R.id.list_question_not_ans);
        String[] questionArray = context.getResources().getStringArray(R.array.no_question_reason_array);
        List<String> listAns = Arrays.asList(questionArray);
        ArrayAdapter mQuestionAdater = new ArrayAdapter<String>(context, R.layout.custom_checked_textview_question, listAns);

        questionNotAnsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        questionNotAnsListView.setAdapter(mQuestionAdater);
        questionNotAnsListView.setExpanded(true);

        questionNotAnsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights only the tapped row in red and clears the others; the list is
                // single-choice, so the last tap wins.
                for (int j = 0; j < adapterView.getChildCount(); j++) {

                    if (j == i) {
                        adapterView.getChildAt(j).setBackgroundColor(red);
                    } else {
                        adapterView.getChildAt(j).setBackgroundColor(black);
                    }
                }
                // The reason text itself, not an index, becomes questionNo and is sent with the
                // feedback.
                questionNo = questionNotAnsListView.getItemAtPosition(i).toString();
            }
        });
    }

    /**
     * Clears both feedback-fired preference flags before leaving; when opened from recordings it
     * starts MyRecordings first, otherwise it just finishes.
     */
    @Override
    public void onBackPressed() {
        PreferenceManager.setFeedBackDialogFired(false);
        PreferenceManager.setFeedBackFired(false);

        if (from_activity == 1) {
            Intent main = new Intent(this, MyRecordings.class);
            startActivity(main);
            finish();
        } else {
            finish();
        }

    }

    /**
     * When the comment is non-empty and the feedback was not sent, saves a draft keyed by call id;
     * otherwise resets feedbackDone and blanks the stored call id.
     */
    @Override
    public void onDestroy() {
        Log.d("verify_data_checkk_Size", "" + Constants.selected_question.size());
        // The draft is saved only when the comment is non-empty; changed ratings with an empty
        // comment are not saved.
        if (!Comment.getText().toString().isEmpty() && !gc.feedbackDone) { // if feedback is not submit but component is changed
            String suspend = this.suspend.isChecked() ? "1" : "0";
            // The draft stores the assignment box as "1"/"0", which onResume compares against "1";
            // the "send" value used on submit is not stored.
            String assignment = completeAssignment.isChecked() ? "1" : "0";

            FeedbackData feedbackData = new FeedbackData();
            feedbackData.setConfId(PreferenceManager.getCall_id());
            feedbackData.setQuality(this.quality_call.getRating());
            feedbackData.setExperience(this.experience_with_teacher.getRating());
            feedbackData.setMsg(Comment.getText().toString());
            feedbackData.setGiveAssignment(assignment);
            feedbackData.setSuspend(suspend);
            // The whole map goes to preferences as JSON under "feedback", so drafts for earlier
            // calls are written out again with this one.
            gc.feedbackDataHashMap.put(PreferenceManager.getCall_id(), feedbackData);
            String str = new Gson().toJson(gc.feedbackDataHashMap);
            PreferenceManager.setString("feedback", str);
            Log.d("verify_data", "" + str);
        } else { // if component is change but feedback is already been submit
            gc.feedbackDone = false;
            PreferenceManager.setCall_id("");
        }

        gc.feedbackActivity = null;
        super.onDestroy();
    }


    /**
     * Parses the question JSON array; a non-empty array shows the panel for non-peer calls, and
     * unless isTest is set, a worker thread builds "id_question" strings and hands them to
     * showQuestionList.
     */
    public void parseQuestionData(final boolean isTest, final LinearLayout ll, boolean isPeerCall, String response) {
        try {
            final JSONArray jarray = new JSONArray(response);
            if (jarray.length() != 0) {
                if (!isPeerCall)
                    ll.setVisibility(View.VISIBLE);

                if (!isTest) {
                    // The entries are built off the UI thread, so showQuestionList must post its
                    // view work with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < jarray.length(); i++) {
                                    // Appends to the shared list field and does not clear it
                                    // first; each entry joins id and text with "_", which
                                    // getCheckQuestion and showQuestionList split again.
                                    list.add(jarray.getJSONObject(i).getString("id") + "_" + jarray.getJSONObject(i).getString("question"));
                                }
                                showQuestionList(list, ll);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                }

                // Customers never see the question panel, even after the visibility change above.
                if (PreferenceManager.getLoggedInType().equals("customer")) {
                    ll.setVisibility(View.GONE);
                }
            } else {
                ll.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            Log.e("ShowQuestionDialog", "exception location: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Only passes to the superclass; new extras are not read again, so the form keeps the values
     * from onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Adds or removes the id of the row at position in Constants.selected_question and rebuilds
     * the count text. For "None of them" the position equals list.size(), so nothing matches and
     * question keeps the "" set by the caller.
     */
    private void getCheckQuestion(ArrayList<String> list, int position, boolean isChecked) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                // The id is the text before the first "_", e.g. "12_How are you" gives "12".
                String[] split = list.get(position).split("_");
                if (isChecked)
                    Constants.selected_question.add(split[0]);
                else if (Constants.selected_question.contains(split[0])) {
                    Constants.selected_question.remove(split[0]);
                }

                // For example, two checked ids give "2 Question Selected", which satisfies the
                // question check on save.
                question = Constants.selected_question.size() + " Question Selected";
                Log.d("check_text_place2 :", question);

            }
        }
    }


    /**
     * Restores a saved draft for the current call id from the singleton map, then cancels the
     * feedback notification.
     */
    @Override
    public void onResume() {
        super.onResume();
        String feedbackJson = null;
        if (gc.feedbackDataHashMap.size() > 0) {
            try {

                Gson gson = new Gson();
                // The map is serialised with Gson and read back with org.json, so the keys read
                // below must match the JSON names Gson writes for FeedbackData.
                feedbackJson = gson.toJson(gc.feedbackDataHashMap);
                JSONObject jsonObject = new JSONObject(feedbackJson);
                if (jsonObject.has(PreferenceManager.getCall_id())) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString(PreferenceManager.getCall_id()));
                    // Quality and Experience are read as strings and parsed, so a non-numeric
                    // value throws NumberFormatException, which the JSONException catch does not
                    // handle.
                    float quality = Float.parseFloat(jsonObject1.getString("Quality"));
                    float experience = Float.parseFloat(jsonObject1.getString("Experience"));
                    String msg = jsonObject1.getString("Msg");
                    String assignment = jsonObject1.getString("GiveAssignment");
                    String suspend = jsonObject1.getString("Suspend");

                    quality_call.setRating(quality);
                    experience_with_teacher.setRating(experience);
                    Comment.setText(msg);
                    if (assignment.equalsIgnoreCase("1")) {
                        completeAssignment.setChecked(true);
                    }
                    // Checking the suspend box here fires its listener, so restoring a draft with
                    // suspend "1" opens ConfirmationDialog again.
                    if (suspend.equalsIgnoreCase("1")) {
                        ExpertFeedback.this.suspend.setChecked(true);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs on every resume, with or without a draft.
        cancelFeedbackNotification();
    }

    @Override
    public void onStart() {
        isActivityRunning = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        isActivityRunning = false;
        super.onStop();
    }

    private void cancelFeedbackNotification() {
        Log.d(TAG, "cancelFeedbackNotification() called");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification with tag "feedback-push" and id 1009; a notification posted
        // under any other tag or id stays visible.
        notificationManager.cancel("feedback-push", 1009);
    }

    /**
     * Shows the success overlay; nothing in this class hides it again.
     */
    public void feedbackSubmitSuccessViewOnLockScreen() {

        Log.d(TAG, "feedbackSubmitSuccessViewOnLockScreen() called");

        feedbackSubmitSuccessLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bad-behaviour info text; the "ok" listener is empty because AlertDialog buttons
     * dismiss the dialog on their own.
     */
    public void misbehaveDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Report bad behaviour");
        alertDialog.setMessage(getString(R.string.text_info_bad_behaviour));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }

        });
        alertDialog.show();
    }

    /**
     * Asks before a bad-behaviour report. The back key and outside touches are blocked, so only
     * "No" or "Yes" can close it.
     */
    public void ConfirmationDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Are you sure ?");
        alertDialog.setMessage("You want to report for bad behaviour.");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unchecking does not reach the listener's isChecked branch, so no new dialog
                // opens.
                suspend.setChecked(false);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The box is already checked, so this fires no change event and does not reopen
                // the dialog; the info dialog follows.
                suspend.setChecked(true);
                misbehaveDialog();
            }

        });
        //prevent hide alert on back btn
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every key, including back, keeps the dialog open until a button is
                // pressed.
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Turns the "id_question" entries into display texts plus a trailing "None of them", then
     * binds a multi-choice list on the UI thread whose clicks keep the highlights, the reasons
     * panel and the selected-id set in step.
     */
    private void showQuestionList(final ArrayList<String> list, final LinearLayout ll) {
        final ArrayList<String> questionList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Splitting with a limit of 2 keeps underscores inside the question text, e.g.
                // "7_a_b" shows "a_b".
                questionList.add(list.get(i).split("_", 2)[1]);
            }
            // "None of them" is added only when questions exist, so it always sits after the real
            // questions and its index equals list.size().
            questionList.add(none);
        }

        Log.d("check_list", "" + questionList.size());

        // The list view must be touched on the UI thread because this method is called from the
        // worker thread in parseQuestionData.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                questionListView = findViewById(R.id.list_question);
                adapter = new ArrayAdapter(context, R.layout.custom_checked_textview, questionList);
                questionListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                // Load question
                questionListView.setAdapter(adapter);
                questionListView.setExpanded(true);

                questionListView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                // By the time the item click listener runs, the CheckedTextView
                                // already shows the new state, so isChecked tells whether this tap
                                // selected or cleared the row.
                                if (checkedTextView.isChecked()) {

                                    String lastItem = checkedTextView.getText().toString();
                                    // Choosing "None of them" clears every other choice, the
                                    // ids and count kept for them, and background. It then opens
                                    // the reasons list, which becomes the required answer.
                                    if (none.equals(lastItem)) {


                                        for (int j = 0; j < adapterView.getChildCount(); j++) {


                                            adapterView.getChildAt(j).setBackgroundResource(black);
                                        }
                                        questionListView.clearChoices();
                                        Constants.selected_question.clear();
                                        question = "";
                                        // Clearing the choices also cleared the tapped row, so it
                                        // is checked again on its own before turning red.
                                        questionListView.setItemChecked(i, true);
                                        checkedTextView .setBackgroundColor(red);
                                        QuestionNotAnsweredDialog();
                                    }
                                    else
                                    {
                                        // if check last item
                                        if (questionListView.isItemChecked(questionListView.getLastVisiblePosition())) {


                                            // Reached when a real question is picked while the
                                            // last visible row, where "None of them" sits, is
                                            // still checked. All highlights and choices are
                                            // cleared, only the tapped row is kept, and the
                                            // reasons panel closes. The ids already in
                                            // selected_question are left in place.
                                            adapterView.getChildAt(questionListView.getLastVisiblePosition()).setBackgroundColor(black);
                                            for (int j = 0; j < adapterView.getChildCount(); j++) {
                                                adapterView.getChildAt(j).setBackgroundColor(black);
                                            }
                                            questionListView.clearChoices();
                                            questionListView.setItemChecked(i, true);
                                            checkedTextView.setBackgroundColor(green);
                                            ll_question_not_answered.setVisibility(View.GONE);
                                        } else {
                                            // Any other real question is simply added to the
                                            // current multi-selection.
                                            Log.d("check_text_position_other_last_is :",
                                                    questionListView.getCheckedItemPositions()+"");
                                            checkedTextView.setBackgroundColor(green);
                                        }
                                    }
                                    // Runs for every selection, "None of them" included; for that
                                    // row the position matches no entry in list, so no id is
                                    // added.
                                    getCheckQuestion(list, i, true);
                                } else {
                                    // Clearing a row removes its highlight, and the reasons panel
                                    // closes once the last visible row is no longer checked.
                                    checkedTextView.setBackgroundColor(black);
                                    if (!questionListView.isItemChecked(questionListView
                                            .getLastVisiblePosition())) {
                                        ll_question_not_answered.setVisibility(View.GONE);
                                    }
                                    getCheckQuestion(list, i, false);
                                }
                            }
                        });

            }
        });

    }

    /**
     * Plays a recording in MusicPlayActivity. A name found in the demo list plays from the app
     * files directory; any other name streams from the URL while a background task saves a copy
     * under the same name.
     */
    private void play_recording(String url, String name) {
        Log.d(TAG, "play_recording() called with: link = [" + url + "], name = [" + name + "]");
        // name is the title built by the caller, "name - FeedbackId", and is also used as the
        // local file name.
        if (isDemoDownloaded(name)) {
            Intent intent = new Intent(context, MusicPlayActivity.class);
            intent.putExtra("link", context.getFilesDir() + "/" + name);
            intent.putExtra("title", name);
            intent.putExtra("stream_type", 1);
            intent.putExtra("recording_duration", duration);
            context.startActivity(intent);
            Log.d("check_Rec=", context.getFilesDir() + "/");

        } else {

            // Playback starts from the URL at once; the download runs in parallel and only matters
            // for failure handling and for the saved copy.
            Intent intent = new Intent(context, MusicPlayActivity.class);
            intent.putExtra("link", url);
            intent.putExtra("title", name);
            intent.putExtra("stream_type", 1);
            intent.putExtra("recording_duration", duration);
            context.startActivity(intent);
            Log.d("check_Rec 1=", url);
            new DownloadFileFromURL() {
                @Override
                public void onPostExecute(Exception exception) {
                    Log.d(TAG, "####### onPostExecute: Here we are getting exception - " + exception);
                    // A failed download closes the shared progress dialog and, when the player is
                    // the current Push_context, force-closes its dialog and shows an error.
                    if (exception != null) {
                        if (gc.progressDialog != null)
                            gc.progressDialog.dismiss();
                        if (gc.Push_context instanceof MusicPlayActivity) {
                            ((MusicPlayActivity) gc.Push_context).forceDismiss(Constants.musicDialog);
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                            customAlertDialog.setTitle("Unable to play!");
                            customAlertDialog.setBody("Please try again.");
                            customAlertDialog.setButton1("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, name});
        }
    }


    /**
     * True when str exactly matches one entry of the comma-separated demo list in preferences; an
     * empty list splits to a single "" entry, which matches only an empty name.
     */
    private boolean isDemoDownloaded(String str) {
        String list = PreferenceManager.getDemoList();
        String[] listItems = list.split(",");
        List<String> stringList = Arrays.asList(listItems);
        return stringList.contains(str);
    }

    /**
     * Finishes the current assignment on the server and sends the feedback only after the server
     * replies; an empty id skips the request and sends the feedback at once.
     */
    private void setMarkAsFinish(final String Assignment_id, final String CallSid, String CustomerID, final String quality, final String experience, final String comment, final String Assignment_, final String suspend_, final String recomendedMentorship) {
        // With no id there is nothing to finish, so the feedback goes out directly and the method
        // returns.
        if (Assignment_id.isEmpty()) {
            Log.d("AssignmentDialog", "Here , we are going directly to give the new assignment .");

            new SendCallFeedBack(context).sendRatingToServer(position, "1", quality, experience, comment, questionNo, tutorId, CallSid, from_activity, null, Assignment_, suspend_, "",recomendedMentorship);

            return;

        }
        // The progress dialog cannot be cancelled, so it stays until one of the listeners below
        // dismisses it.
        final CustomProgressDialog progressBar = new CustomProgressDialog(context, 0);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);


        // Builds a GET URL with auth token, customer, user, assignment and call identifiers; none
        // of the values are URL-encoded.
        String assignmentURL = URLs.URL_ASSIGNMENT_FINISH + "?app_version=" + AppController.getInstance().app_version;
        assignmentURL += "&auth_token=" + PreferenceManager.getAuthToken();
        assignmentURL += "&customer_id=" + CustomerID;
        assignmentURL += "&user_id=" + PreferenceManager.getUserId();
        assignmentURL += "&assignment_id=" + Assignment_id;
        assignmentURL += "&call_sid=" + CallSid;
        // The current time in milliseconds makes every request URL distinct.
        assignmentURL += "&unique=" + System.currentTimeMillis();
        assignmentURL += "&app_version=" + AppController.getInstance().app_version;
        progressBar.show();
        Log.d("AssignmentDialog", "URL ASSIGNMENT: " + assignmentURL);

        final StringRequest request = new StringRequest(Request.Method.GET, assignmentURL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressBar.dismiss();
                        if (response != null || response.length() > 0) {

                            Log.d("AssignmentDialog", "URL ASSIGNMENT RESPONSE CALL ASSIGNMENT ADAPTER RESPONSE: " + response);
                            // The feedback is sent from inside the response callback, so it never
                            // goes out before the finish request has returned.
                            new SendCallFeedBack(context).sendRatingToServer(position, "1", quality, experience, comment, questionNo, tutorId, CallSid, from_activity, null, Assignment_, suspend_, "",recomendedMentorship);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                // On a network or server error the feedback is not sent; the user must press save
                // again.
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
        // Volley runs the request asynchronously and delivers both listeners on the main thread.
        AppController.getInstance().addToRequestQueue(request, "");
    }

    /**
     * Downloads info[0] into a file named info[1] in the app files directory; subclasses get the
     * outcome through onPostExecute(Exception), which receives null on success.
     */
    public abstract class DownloadFileFromURL extends AsyncTask<String, String, String> {
        private Exception exception = null;
        /**
         * Built from the outer context when the task is created, so the task needs a live activity
         * instance.
         */
        String PATH = context.getFilesDir() + "/";

        /**
         * Saves the download in the app files directory; any failure is stored instead of thrown,
         * and the method always returns null.
         */
        @Override
        public String doInBackground(String... info) {
            try {
                File folder = new File(PATH);
                boolean success;
                success = folder.mkdirs();
                File file = new File(folder, info[1]);
                String folderPath = folder.getCanonicalPath();
                // Rejects a name whose canonical path lies outside the files folder, such as one
                // with "../", before anything is written.
                if (!file.getCanonicalPath().startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator)) {
                    throw new IOException("Invalid file name: " + info[1]);
                }
                // An existing file is opened by FileOutputStream without append, so it is
                // overwritten from the start.
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                OutputStream output = fileOutputStream;
                InputStream input = null;
                try {
                    URL url = new URL(info[0]);
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    // 	this will be useful so that you can show a tipical 0-100% progress bar
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = new BufferedInputStream(connection.getInputStream(), 8192);

                    // Reads in 1 KB chunks from an 8 KB buffered stream until read returns -1.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // total counts bytes so far; for example 512000 of 1024000 bytes publishes
                        // "50", though onProgressUpdate ignores it.
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / fileLength));
                        output.write(data, 0, count);
                    }

                    output.flush();
                } finally {
                    // Nested finally blocks close the input even when closing the output throws.
                    try {
                        output.close();
                    } finally {
                        if (input != null) {
                            input.close();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("PlayDemoDialog", "Exception in download: " + e);
                // Kept for onPostExecute, which runs on the main thread after this method returns.
                this.exception = e;

            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Progress values are published but not shown anywhere.
         */
        @Override
        public void onProgressUpdate(String... progress) {
        }

        /**
         * After completing background task
         **/
        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Passes the stored exception to the abstract overload, so the caller sees both
            // success and failure in one callback.
            onPostExecute(this.exception);
        }

        /**
         * Implemented by the anonymous subclass in play_recording; it runs on the main thread.
         */
        public abstract void onPostExecute(Exception exception);
    }

    /**
     * Loads the question list for the call id in preferences behind an uncancellable progress
     * dialog; the reply is passed to parseQuestionData.
     */
    public void getQuestion(final boolean isTest, final LinearLayout ll, boolean isPeerCall) {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();

        // All values are joined into the query without encoding; the unique timestamp makes each
        // request URL distinct.
        final String url = URLs.URL_GET_QUESTION + "?auth_token=" + PreferenceManager.getAuthToken() + "&call_sid=" + PreferenceManager.getCall_id() + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.d("ShowQuestionDialog", "url get question by sid: " + url);
                Log.d("ShowQuestionDialog", "get question by sid response: " + response);

                // A reply of six characters or fewer hides the panel without parsing; longer
                // replies are parsed as a JSON array.
                if (response.length() > 6) {
                    parseQuestionData(isTest, ll, isPeerCall, response);
                } else {
                    ll.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog closes and ll keeps its current visibility from the layout
                // or from earlier code.
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(req, "req_first_lang");
    }
}
