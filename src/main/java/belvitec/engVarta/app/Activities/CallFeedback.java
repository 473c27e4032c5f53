/*
 * Collects feedback after a call: two 1–5 star ratings and a comment, plus question coverage,
 * suspension, assignment and mentor-plan flags for expert logins, then hands them to
 * SendCallFeedBack. onCreate reads intent extras and preferences to decide which sections appear,
 * and for experts it fetches the call's questions with Volley into a multi-choice list whose "None
 * of them" row opens a list of reasons. The save button validates in a fixed order, then sends
 * directly, asks to confirm a suspension first, or marks the current assignment finished before
 * sending. A comment that was never sent is kept as a draft in a map shared through
 * GlobalConstants and preferences, keyed by call id, and onResume restores it.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.AppAnalytics;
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
import belvitec.engVarta.app.pojo.FeedbackData;

public class CallFeedback extends BaseActivity {
    /**
     * Labels for the star indicators, indexed by the rounded-up rating minus one, so a five-star
     * bar needs exactly five entries here.
     */
    private final String[] rating_level = {"Poor", "Ok Ok", "Good", "Excellent", "Awesome"};
    /**
     * Text colors paired with rating_level by the same index.
     */
    private final String[] colors = {"#FF3333", "#FF9933", "#FFFF33", "#99FF33", "#33FF33"};
    private static final String TAG = "CallFeedback";
    public EditText Comment;
    private MaterialRatingBar quality_call, experience_with_teacher;
    private CircleImageView image;
    private CheckBox checkBox, assignmenmt;
    private CheckBox suspend, mentorPlanRecomendation;
    private TextView name;
    private TextView tvExp, indi_call, indi_convo;
    /**
     * True only when the call_type extra is "followup"; for expert logins it hides the question,
     * suspend and assignment controls.
     */
    private boolean isPeerCall =false;
    /**
     * True between onStart and onStop.
     */
    private boolean isActivityRunning;
    private String nameS = "";
    private String imageS = "";
    private String calltype = "";
    TextView tvAssignment;
    /**
     * Stays "0" unless the intent carries non-empty assignment and assignment_id extras; without
     * them the complete-assignment checkbox is hidden.
     */
    String Assignment_id = "0";
    /**
     * 0 for a normal entry after a call, 1 when the from_activity extra is "yesR" (back then opens
     * MyRecordings), 2 for "yesH".
     */
    private int from_activity = 0;
    int red, green, black;
    /**
     * Taken from the position extra and passed unchanged as the first argument of every rating
     * send.
     */
    String position = "";
    private LinearLayout ll_question, ll_suspend;
    private LinearLayout ll_question_not_answered;
    @SuppressLint("StaticFieldLeak")
    private Context context;
    /**
     * Holds "id_question" strings in server order; showQuestionList strips the ids for display and
     * maps checked rows back to ids by index.
     */
    final ArrayList<String> list = new ArrayList<>();
    /**
     * Label of the row appended after the questions; choosing it opens the not-answered reasons
     * list.
     */
    String none = "None of them";
    /**
     * Reason picked in the not-answered list, sent as the question argument; it is reset to empty
     * each time that list opens.
     */
    String questionNo="";
    /**
     * Becomes "N Question Selected" once any question row is checked and empty otherwise; save
     * accepts the question section when this or questionNo is non-empty.
     */
    String question = "";
    String tutorId = "";
    String callsId = "";
    ExpandableHeightListView questionListView;
    ExpandableHeightListView questionNotAnsListView;
    ArrayAdapter adapter;
    /**
     * Copied from the is_expert_call preference; together with a customer login and
     * set_same_expert_visible it reveals the same-expert checkbox.
     */
    private boolean is_expert_call;
    FrameLayout feedbackSubmitSuccessLayout;
    SparseBooleanArray checked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_feedback);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Show over the lock screen and wake the device
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        feedbackSubmitSuccessLayout = findViewById(R.id.feedback_submit_view);

        // Publishes this instance through the shared singleton and clears feedbackDone, so
        // onDestroy treats the form as unsent unless something sets the flag; onDestroy sets the
        // reference back to null.
        GlobalConstants.INSTANCE.feedbackActivity=this;
        GlobalConstants.INSTANCE.feedbackDone=false;
        // Question ids chosen on an earlier feedback screen must not carry into this call.
        Constants.selected_question.clear();
        new GlobalsFunctions(context).storeTicketParsing(context);
        if (getIntent().getStringExtra("position") != null)
            position = getIntent().getStringExtra("position");
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("");
        ImageView toolbar_logo = findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> prop = new HashMap<>();
                prop.put("Screen_dismissed", "True");
                AppAnalytics.sendCleverTapEvent("Feedback screen presented", prop);
                // Logs a dismissal event and then runs the normal back handling, which finishes
                // the activity.
                onBackPressed();
            }
        });
        // Returning true consumes the long press so no further long-click handling runs; the save
        // button does the same.
        toolbar_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Tutor and call ids are read once here and used by every send; the draft logic reads the
        // call id from preferences directly.
        tutorId = PreferenceManager.getTutorId();
        callsId = PreferenceManager.getCall_id();
        Comment = findViewById(R.id.et_Comment);
        TextView feedbackMsg = findViewById(R.id.feedback_msg);
        ll_question = findViewById(R.id.ll_question_feedback);
        ll_suspend= findViewById(R.id.ll_suspend);
        image = findViewById(R.id.user_pic);
        name = findViewById(R.id.user_name);
        tvExp = findViewById(R.id.tv_exp);

        assignmenmt = findViewById(R.id.checkbox_assignment);
        mentorPlanRecomendation = findViewById(R.id.checkbox_mentor_plan);
        Button save = findViewById(R.id.btn_rating_save);
        indi_call = findViewById(R.id.tv_rating_indicator_call);
        indi_convo = findViewById(R.id.tv_rating_indicator_convo);
        ll_question_not_answered = findViewById(R.id.ll_question_not_answered);
        ll_question_not_answered.setVisibility(View.GONE);
        // The title and body from preferences are shown only when both are non-empty; otherwise
        // the layout's own text stays.
        if ((PreferenceManager.getFeedbackTitle() != null && PreferenceManager.getFeedbackTitle().length() > 0)
                && (PreferenceManager.getFeedbackBody() != null && PreferenceManager.getFeedbackBody().length() > 0))
            feedbackMsg.setText(PreferenceManager.getFeedbackTitle() + " " + PreferenceManager.getFeedbackBody());
        suspend = findViewById(R.id.checkbox_suspend_user);
        // Checking the box only explains what a report means; the flag itself is read at save
        // time. Restoring a draft with suspend set also fires this dialog.
        suspend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    misbehaveDialog();
                }
            }
        });
        // The info icon opens the same explanation without touching the checkbox.
        findViewById(R.id.iv_suspend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                misbehaveDialog();
            }
        });
        // Only expert logins get the suspend, assignment and mentor-plan controls; an expert peer
        // call hides suspend and assignment again further down.
        if (PreferenceManager.getLoggedInType().equals("expert")) {

            ll_suspend.setVisibility(View.VISIBLE);

        }
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            assignmenmt.setVisibility(View.VISIBLE);
        }
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            mentorPlanRecomendation.setVisibility(View.VISIBLE);
        }
        if (getIntent().getStringExtra("name") != null)
            nameS = getIntent().getStringExtra("name");

        if (getIntent().getStringExtra("image") != null)
            imageS = getIntent().getStringExtra("image");
        // Experts see the other party's capitalized name and photo when those extras are
        // non-empty; other logins get a fixed name and the layout's default image.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            if (!nameS.equals("")) {
                name.setText(new GlobalsFunctions(context).capitalize(nameS));
                name.setVisibility(View.VISIBLE);
            }
            if (!imageS.equals("")) {
                new GlobalsFunctions(context).LoadImage(imageS, image, context);
                image.setVisibility(View.VISIBLE);
            }
        } else {
            name.setText("TalkCoach");
            name.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
        }


        LinearLayout ll_finish_complete = findViewById(R.id.ll_finish_complete);
        final CheckBox checkBoxForAssignemnt = findViewById(R.id.checkbox_complete_assignment);

        // Both extras must be non-null and non-empty; with either missing, the finish-assignment
        // row and its checkbox are hidden, so save cannot reach the mark-as-finish path.
        if (getIntent().getStringExtra("assignment") != null && getIntent().getStringExtra("assignment").length() > 0 && getIntent().getStringExtra("assignment_id") != null && getIntent().getStringExtra("assignment_id").length() > 0) {
            Assignment_id = getIntent().getStringExtra("assignment_id");
            tvAssignment = findViewById(R.id.text_assignment);
            tvAssignment.setText(getIntent().getStringExtra("assignment"));
        } else {
            ll_finish_complete.setVisibility(View.GONE);
            checkBoxForAssignemnt.setVisibility(View.GONE);

        }


        if (PreferenceManager.isPracticeCompleted())
            PreferenceManager.setPracticeCompleted(false);
        checkBox = findViewById(R.id.checkbox_same_expert);
        // Eligibility is checked only when the box becomes checked; the programmatic uncheck
        // re-enters this listener with false and does nothing more.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (!PreferenceManager.isBoolean("is_eligible_for_same_expert")) {
                        getSameExpertCheckBox(CallFeedback.this).setChecked(false);
                        Dialogs.ErrorDialog(getActivityContext(CallFeedback.this), "", "You have no more expert session left in your package.");
                    }
                }

            }
        });
        // Tints the three layers of the star drawable: layers 1 and 2 (partial and filled stars)
        // share one color, layer 0 (empty stars) another.
        quality_call = findViewById(R.id.rb_call_quality);
        Drawable progress = quality_call.getProgressDrawable();
        LayerDrawable stars = (LayerDrawable) quality_call.getProgressDrawable();
        progress.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.parseColor("#bdbfbf"), PorterDuff.Mode.SRC_ATOP);

        experience_with_teacher = findViewById(R.id.rb_exp_with_teacher);
        Drawable progress_teacher = experience_with_teacher.getProgressDrawable();
        LayerDrawable stars_teacher = (LayerDrawable) experience_with_teacher.getProgressDrawable();
        progress_teacher.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        stars_teacher.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        stars_teacher.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        stars_teacher.getDrawable(0).setColorFilter(Color.parseColor("#bdbfbf"), PorterDuff.Mode.SRC_ATOP);

        quality_call.setNumStars(5);
        experience_with_teacher.setNumStars(5);
        // Resets the poor-rating marker; onDestroy clears the stored call id only while this is
        // still 0.
        PreferenceManager.setPoorRatingg(0);
        // Clamps below 1 so index 0 is the floor, then rounds up: 2.5 stars gives ceil 3, index 2,
        // "Good"; 0 stars shows "Poor"; 5 stars gives index 4.
        quality_call.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v < 1.0f)
                    v = 1.0f;
                indi_call.setText(CallFeedback.this.rating_level[(int) Math.ceil(v) - 1]);
                indi_call.setTextColor(Color.parseColor(colors[(int) Math.ceil(v) - 1]));

            }
        });
        // Same mapping as the call-quality bar, for the second indicator.
        experience_with_teacher.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v < 1.0f)
                    v = 1.0f;
                indi_convo.setText(CallFeedback.this.rating_level[(int) Math.ceil(v) - 1]);
                indi_convo.setTextColor(Color.parseColor(colors[(int) Math.ceil(v) - 1]));
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Math.round on the float rating: 3.5 becomes "4" and anything under 0.5 becomes
                // "0", which the first two checks below reject.
                final String quality = String.valueOf(Math.round(quality_call.getRating()));
                final String experience = String.valueOf(Math.round(experience_with_teacher.getRating()));

                final String _comment = Comment.getText().toString();
                // Checkbox states become "1"/"0" strings for the send, and the assignment checkbox
                // becomes "send" or an empty string.
                final String _recommendation;
                if (mentorPlanRecomendation.isChecked()) {
                    _recommendation = "1";
                } else {
                    _recommendation = "0";
                }
                final String final_same_expert;
                if (checkBox.isChecked()) {
                    final_same_expert = "1";
                } else {
                    final_same_expert = "0";
                }

                final String _suspend;
                if (suspend.isChecked()) {
                    _suspend = "1";
                } else {
                    _suspend = "0";
                }

                final String assignment;
                if (assignmenmt.isChecked())
                    assignment = "send";
                else
                    assignment = "";
                // Checks stop at the first failure, in this order: no quality stars, no experience
                // stars, a one-star experience without a comment, then, for experts with the
                // question section showing, no question or reason chosen.
                if ("0".equals(quality)) {
                    Dialogs.ErrorDialog(CallFeedback.this, "", CallFeedback.this.getString(R.string.quality_rating_message));
                } else if ("0".equals(experience)) {
                    // The message names the study partner for practice calls and the expert
                    // otherwise, falling back to the expert text if anything throws.
                    try {
                        if (calltype != null && calltype.equalsIgnoreCase("practice"))
                            Dialogs.ErrorDialog(CallFeedback.this, "", CallFeedback.this.getString(R.string.conversation_rating_message_study_partner));
                        else
                            Dialogs.ErrorDialog(CallFeedback.this, "", CallFeedback.this.getString(R.string.conversation_rating_message_expert));
                    }catch (Exception ex){
                        Dialogs.ErrorDialog(CallFeedback.this, "", CallFeedback.this.getString(R.string.conversation_rating_message_expert));
                    }
                } else if ("1".equals(experience) && _comment.equals("")) {
                    Dialogs.ErrorDialog(CallFeedback.this, "", CallFeedback.this.getString(R.string.empty_comment_message));
                } else if (PreferenceManager.getLoggedInType().equals("expert") && getQuestionLayout(CallFeedback.this).getVisibility() == View.VISIBLE) {
                    if(!questionNo.equals("") || !question.equals("")) {
                        // A suspension needs confirmation; cancel only closes the dialog and
                        // leaves the form as it was, so the user can save again.
                        if (_suspend.equals("1")) {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivityContext(CallFeedback.this)).create();
                            alertDialog.setTitle("Send Feedback!");
                            alertDialog.setMessage("This user will suspended and not be able to make calls");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Send feedback", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    new SendCallFeedBack(getActivityContext(CallFeedback.this)).sendRatingToServer(position, "1", quality, experience, _comment, questionNo, tutorId, callsId, getFromActivity(CallFeedback.this), final_same_expert, assignment, _suspend, "", _recommendation);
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
                            new SendCallFeedBack(getActivityContext(CallFeedback.this)).sendRatingToServer(position, "1", quality, experience, _comment, questionNo, tutorId, callsId, getFromActivity(CallFeedback.this), final_same_expert, assignment, _suspend, "", _recommendation);

                        }
                    }else {
                        Dialogs.ErrorDialog(CallFeedback.this,"","Please select a question.");
                    }
                } else {
                    // Non-expert logins, and experts whose question section is hidden, end up
                    // here; suspension still needs confirmation.
                    if (_suspend.equals("1")) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivityContext(CallFeedback.this)).create();
                        alertDialog.setTitle("Send Feedback!");
                        alertDialog.setMessage("This user will suspended and not be able to make calls");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Send feedback", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                new SendCallFeedBack(getActivityContext(CallFeedback.this)).sendRatingToServer(position, "1", quality, experience, _comment, questionNo, tutorId, callsId, getFromActivity(CallFeedback.this), final_same_expert, assignment, _suspend, "", _recommendation);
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
                        // With the complete-assignment box checked, the assignment is first marked
                        // finished on the server and the rating is sent from that request's
                        // callback.
                        if (!checkBoxForAssignemnt.isChecked()) {
                            new SendCallFeedBack(getActivityContext(CallFeedback.this)).sendRatingToServer(position, "1", quality, experience, _comment, questionNo, tutorId, callsId, getFromActivity(CallFeedback.this), final_same_expert, assignment, _suspend, "", _recommendation);
                        } else {
                            // The last argument is the mentor-plan flag; setMarkAsFinish forwards
                            // it in the same position the direct sends use.
                            forwardMarkAsFinish(CallFeedback.this, Assignment_id, callsId, tutorId, quality, experience, _comment, assignment, _suspend, _recommendation);

                        }
                    }
                }
            }
        });
        save.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return true;
            }
        });
        Bundle extras1 = getIntent().getExtras();
        // Only "yesR" and "yesH" set a non-zero origin; any other value, or no extras, counts as a
        // fresh entry after a call, logs the appearance event and then sets
        // Constants.isRatingReady.
        if (extras1 != null && extras1.getString("from_activity") != null && "yesR".equals(extras1.getString("from_activity"))) {
            from_activity = 1;
        } else if (extras1 != null && extras1.getString("from_activity") != null && "yesH".equals(extras1.getString("from_activity"))) {
            from_activity = 2;
        } else {
            if (PreferenceManager.getLoggedInType().equals("customer"))
                AppAnalytics.getInstance().sendAppAnalytics("N_feedback_screen_appears_customer");
            else
                AppAnalytics.getInstance().sendAppAnalytics("N_feedback_screen_appears_expert");
            from_activity = 0;
        }

        if (PreferenceManager.isBoolean("is_expert_call"))
            is_expert_call = true;
        else
            is_expert_call = false;

        if (from_activity == 0) {
            Constants.isRatingReady = true;
        }
        // One-shot reveal: both preferences are cleared once the same-expert checkbox is shown, so
        // the next feedback screen starts without it unless they are set again.
        if (PreferenceManager.getLoggedInType().equals("customer") && is_expert_call && PreferenceManager.isBoolean("set_same_expert_visible")) {
            ll_question.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            PreferenceManager.setBoolean("is_expert_call", false);
            PreferenceManager.setBoolean("set_same_expert_visible", false);
        }


        try {
            // A null call_type leaves isPeerCall false, so the peer-only hiding below is skipped.
            calltype=getIntent().getStringExtra("call_type");
            if (calltype != null){
                if ((calltype.equals("followup")))
                    isPeerCall = true;
                else
                    isPeerCall = false;
            }

            // Expert peer calls hide the question section, both suspend views and the assignment
            // checkbox; the mentor-plan checkbox stays.
            if (PreferenceManager.getLoggedInType().equals("expert") && isPeerCall){
                ll_question.setVisibility(View.GONE);
                findViewById(R.id.ll_suspend).setVisibility(View.GONE);
                assignmenmt.setVisibility(View.GONE);
                suspend.setVisibility(View.GONE);
            }

            // Questions are requested for every expert login, peer calls included;
            // parseQuestionData keeps the section hidden for peer calls.
            if (PreferenceManager.getLoggedInType().equals("expert"))
                getQuestion(false, ll_question, isPeerCall);



        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // Practice calls label the second rating as the study-partner experience; any other or
            // missing type, or an exception, uses the expert label.
            if(calltype!=null&&calltype.equalsIgnoreCase("practice")) {
                tvExp.setText(getString(R.string.experience_with_study_partner));
            }
            else tvExp.setText(getString(R.string.experience_with_expert));
        }catch (Exception ex){
            tvExp.setText(getString(R.string.experience_with_expert));
        }


    }

    /**
     * Informational only: the OK button just closes the dialog, and the suspend checkbox keeps
     * whatever state it had.
     */
    public void misbehaveDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Report bad behaviour");
        alertDialog.setMessage(getString(R.string.text_info_bad_behaviour));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Both feedback-fired flags are cleared before leaving on every path.
        PreferenceManager.setFeedBackDialogFired(false);
        PreferenceManager.setFeedBackFired(false);
        // Entered from recordings: goes back to MyRecordings instead of just closing, and the
        // dismissal analytics are not sent on that path.
        if (from_activity == 1) {
            startActivity(new Intent(this, MyRecordings.class));
            finish();

        } else {

            if (PreferenceManager.getLoggedInType().equals("customer"))
                AppAnalytics.getInstance().sendAppAnalytics("N_feedback_screen_dismissed_customer");
            else
                AppAnalytics.getInstance().sendAppAnalytics("N_feedback_screen_dismissed_expert");

            HashMap<String, Object> prop = new HashMap<>();
            prop.put("Feedback_provided", "True");
            prop.put("Assignment_marked_as_done", assignmenmt.isChecked() ? "True" : "False");
            AppAnalytics.sendCleverTapEvent("Feedback screen presented", prop);

            this.finish();

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Call Feedback");

        // Restores the draft onDestroy saved for the current call id. The map is round-tripped
        // through Gson into org.json so fields can be read by key; these keys must match the names
        // Gson writes for FeedbackData.
        if (GlobalConstants.INSTANCE.feedbackDataHashMap.size()>0) {
            try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(GlobalConstants.INSTANCE.feedbackDataHashMap));
            if (jsonObject.has(PreferenceManager.getCall_id())) {
                JSONObject object = new JSONObject(jsonObject.getString(PreferenceManager.getCall_id()));

                float quality = Float.parseFloat(object.getString("Quality"));
                float experience = Float.parseFloat(object.getString("Experience"));
                String msg = object.getString("Msg");
                String assignment = object.getString("GiveAssignment");
                String suspend = object.getString("Suspend");
                    // Setting the ratings fires the rating listeners, so the indicator labels
                    // update; checking suspend fires the explanation dialog.
                    quality_call.setRating(quality);
                    experience_with_teacher.setRating(experience);
                    Comment.setText(msg);
                    if (assignment.equalsIgnoreCase("1"))
                        assignmenmt.setChecked(true);

                    if (suspend.equalsIgnoreCase("1"))
                        this.suspend.setChecked(true);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The pending feedback notification is removed on every resume, whether or not a draft was
        // restored.
        cancelFeedbackNotification();

    }

    /**
     * Cancels by tag and id together; a notification posted under a different tag or id is left
     * alone.
     */
    private void cancelFeedbackNotification() {
        Log.d(TAG,"cancelFeedbackNotification() called");
        NotificationManager mNotiMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotiMgr.cancel("feedback-push", 1009);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.isActivityRunning = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isActivityRunning = false;
    }

    /**
     * Shows the success overlay above the form; nothing in this class hides it again.
     */
    public void feedbackSubmitSuccessViewOnLockScreen() {
        Log.d(TAG,"feedbackSubmitSuccessViewOnLockScreen() called");
        feedbackSubmitSuccessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // A draft is stored only when the comment is non-empty and the feedback was not marked
        // done, so ratings alone are not kept. The whole map is also written as JSON under the
        // "feedback" preference key.
        if(!Comment.getText().toString().isEmpty()&&!GlobalConstants.INSTANCE.feedbackDone){
            FeedbackData feedbackData=new FeedbackData();

            String suspend = "0";
            String assignment = "0";

            if (this.suspend.isChecked())
                suspend = "1";

            if (assignmenmt.isChecked())
                assignment = "1";
                
            feedbackData.setConfId(PreferenceManager.getCall_id());
            feedbackData.setQuality(quality_call.getRating());
            feedbackData.setExperience(experience_with_teacher.getRating());
            feedbackData.setMsg(Comment.getText().toString());
            feedbackData.setGiveAssignment(assignment);
            feedbackData.setSuspend(suspend);
            GlobalConstants.INSTANCE.feedbackDataHashMap.put(PreferenceManager.getCall_id(),feedbackData);
            PreferenceManager.setString("feedback",new Gson().toJson(GlobalConstants.INSTANCE.feedbackDataHashMap));

        }else{
            // Otherwise feedbackDone is reset for the next screen, and the stored call id is
            // cleared unless a poor rating was recorded after onCreate reset that marker to 0.
            GlobalConstants.INSTANCE.feedbackDone=false;
            if(PreferenceManager.getPoorRating()==0)
                PreferenceManager.setCall_id("");
        }
        // Clears the reference published in onCreate.
        GlobalConstants.INSTANCE.feedbackActivity=null;

        Log.d(TAG, "Here we are going to clear the value of feedback title , body ");
        super.onDestroy();
    }

    /**
     * Reveals the reasons list, sliding it in only when it was hidden, and clears any earlier
     * reason so one must be chosen again. The list is rebuilt from the no_question_reason_array
     * resource on every call.
     */
    private void QuestionNotAnsweredDialog(){
        if(ll_question_not_answered.getVisibility()==View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
            ll_question_not_answered.startAnimation(animation);
        }
        questionNo = "";
        ll_question_not_answered.setVisibility(View.VISIBLE);
        questionNotAnsListView = findViewById(R.id.list_question_not_ans);
        List<String> list  = Arrays.asList(context.getResources().getStringArray(R.array.no_question_reason_array));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_checked_textview_question, list);
        questionNotAnsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        questionNotAnsListView.setAdapter(adapter);
        questionNotAnsListView.setExpanded(true);
        questionNotAnsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights only the clicked row among the list's child views and stores that
                // row's text as questionNo.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if(i == position)
                        parent.getChildAt(i).setBackgroundColor(red);
                    else
                        parent.getChildAt(i).setBackgroundColor(black);
                }
                questionNo = questionNotAnsListView.getItemAtPosition(position).toString();

            }
        });
    }

    /**
     * With an assignment id, calls the assignment-finish endpoint with a GET and sends the rating
     * only after a successful response, adding the id as an extra argument; a network error shows
     * a message and sends nothing. With an empty id the rating goes out at once. Both paths pass
     * null for the same-expert flag.
     */
    private void setMarkAsFinish(final String assignmentId, final String callSid, final String tutorId, final String quality, final String experience, final String _comment, final String assignment,final String mis_behave,final String assignment_mark_as_finish) {
        if (!assignmentId.isEmpty()) {

            final CustomProgressDialog progressBar = new CustomProgressDialog(context, 0);
            progressBar.setMessage("Please wait...");
            progressBar.setCancelable(false);

            String urlAssignmentFinish = URLs.URL_ASSIGNMENT_FINISH + "?app_version=" + AppController.getInstance().app_version;
            urlAssignmentFinish = urlAssignmentFinish + "&auth_token=" + PreferenceManager.getAuthToken();
            urlAssignmentFinish = urlAssignmentFinish + "&customer_id=" + PreferenceManager.getUserId();
            urlAssignmentFinish = urlAssignmentFinish + "&user_id=" + tutorId;
            urlAssignmentFinish = urlAssignmentFinish + "&assignment_id=" + assignmentId;
            urlAssignmentFinish = urlAssignmentFinish + "&call_sid=" + callSid;
            // The current time makes every request URL distinct, so an earlier response cached for
            // the same URL cannot be reused.
            urlAssignmentFinish = urlAssignmentFinish + "&unique=" + System.currentTimeMillis();
            urlAssignmentFinish = urlAssignmentFinish + "&app_version=" + AppController.getInstance().app_version;

             {
                // The dialog is not cancelable, so the user waits until one of the two callbacks
                // dismisses it.
                progressBar.show();
                final String finalUrlAssignmentFinish = urlAssignmentFinish;
                Log.d("AssignmentDialog", "URL ASSIGNMENT: " + finalUrlAssignmentFinish);
                StringRequest stringReq = new StringRequest(Request.Method.GET, finalUrlAssignmentFinish, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.dismiss();
                        if (response != null || response.length() > 0) {
                            Log.d("AssignmentDialog", "URL ASSIGNMENT RESPONSE CALL ASSIGNMENT ADAPTER RESPONSE: " + response);

                            new SendCallFeedBack(getActivityContext(CallFeedback.this)).sendRatingToServer(position, "1", quality, experience, _comment, questionNo, CallFeedback.this.tutorId, callSid, getFromActivity(CallFeedback.this), null, assignment, mis_behave, "", assignment_mark_as_finish,assignmentId);
                        }
                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressBar.dismiss();
                                Dialogs.ErrorDialog(getActivityContext(CallFeedback.this), "", "Could not reach to server. Check internet connection.");
                            }
                        }
                );
                String tag_string_req = "";
                AppController.getInstance().addToRequestQueue(stringReq, tag_string_req);
            }
        } else {
            Log.d("AssignmentDialog", "Here , we are going directly to give the new assignment .");
            new SendCallFeedBack(getActivityContext(CallFeedback.this)).sendRatingToServer(position, "1", quality, experience, _comment, questionNo, CallFeedback.this.tutorId, callSid, getFromActivity(CallFeedback.this), null, assignment, mis_behave, "", assignment_mark_as_finish);
        }
    }


    /**
     * Loads the question list for the call id stored in preferences. Both callbacks dismiss the
     * blocking progress dialog; on a network error the section keeps whatever visibility onCreate
     * gave it. onCreate passes visible=false, which is what makes parseQuestionData build the
     * list.
     */
    public void getQuestion(final boolean visible, final LinearLayout ll, final boolean isPeerCall) {

        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();
        String url = URLs.URL_GET_QUESTION + "?auth_token=" + PreferenceManager.getAuthToken() + "&call_sid=" + PreferenceManager.getCall_id() + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;

        final String finalUrl = url;

        StringRequest stringReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.d("ShowQuestionDialog", "url get question by sid: " + finalUrl);
                Log.d("ShowQuestionDialog", "get question by sid response: " + response);
                // Responses of six characters or fewer hide the section without being parsed.
                if (response.length() > 6) {
                    parseQuestionData(visible,ll,isPeerCall,response);
                } else {
                    ll.setVisibility(View.GONE);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();


                    }
                }
        );
        String tag_string_req = "req_first_lang";
        AppController.getInstance().addToRequestQueue(stringReq, tag_string_req);
    }

    /**
     * Expects a JSON array of objects with "id" and "question". A non-empty array shows the
     * section except on peer calls, a customer login then hides it, and an empty array hides it.
     * Entries are appended to the list field, so a second call adds rows after the earlier ones. A
     * parse error is logged and leaves visibility as it was at that point.
     */
    public void parseQuestionData(boolean visible, LinearLayout ll, boolean isPeerCall,String response){
        try {
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() != 0) {
                if(!isPeerCall)
                    ll.setVisibility(View.VISIBLE);
                if (!visible) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        list.add(jsonarray.getJSONObject(i).getString("id") + "_" + jsonarray.getJSONObject(i).getString("question"));
                        // The list view is built once, after the last entry has been appended.
                        if (i == jsonarray.length() - 1)
                            showQuestionList(list, ll);

                    }
                }

                if (PreferenceManager.getLoggedInType().equals("customer"))
                    ll.setVisibility(View.GONE);

            } else
                ll.setVisibility(View.GONE);


        } catch (JSONException e) {
            Log.e("ShowQuestionDialog", "exception location: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Display text drops the id prefix: split with limit 2 turns "12_Why not_now" into "Why
     * not_now", keeping underscores inside the question. The "None of them" row is appended only
     * when there is at least one question, so its position equals list.size().
     */
    private void showQuestionList(ArrayList<String> list, final LinearLayout ll) {
        ArrayList<String> checkedEntry = new ArrayList<String>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {

                String entry = list.get(i).split("_", 2)[1];

                checkedEntry.add(entry);
            }
            checkedEntry.add(none);
        }
        Log.d("check_list", "" + checkedEntry.size());
        questionListView = findViewById(R.id.list_question);
        adapter = new ArrayAdapter<>(context, R.layout.custom_checked_textview, checkedEntry);
        // Several questions can be checked at once, but the click handler keeps "None of them"
        // exclusive of them.
        questionListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        questionListView.setAdapter(adapter);
        questionListView.setExpanded(true);
        questionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView text = (CheckedTextView) view;
                if(text.isChecked()) {
                    String chk_text = text.getText().toString();
                    // Choosing None unchecks every other row, highlights only this one and opens
                    // the reasons list.
                    if (chk_text == none) {
                        for (int i = 0; i < parent.getChildCount(); i++)
                            parent.getChildAt(i).setBackgroundColor(black);
                        questionListView.clearChoices();
                        questionListView.setItemChecked(position,true);
                        text.setBackgroundColor(red);

                        QuestionNotAnsweredDialog();
                    } else {
                        // Treats the last visible row as the None row: if it is still checked when
                        // a question is picked, all choices are cleared, only the new question
                        // stays checked and the reasons list is hidden.
                        if (questionListView.isItemChecked(questionListView.getLastVisiblePosition())) {
                            parent.getChildAt(questionListView.getLastVisiblePosition()).setBackgroundColor(black);
                            for (int i = 0; i < parent.getChildCount(); i++)
                                parent.getChildAt(i).setBackgroundColor(black);
                            questionListView.clearChoices();
                            questionListView.setItemChecked(position,true);
                            text.setBackgroundColor(green);
                            getQuestionNotAnsweredLayout(CallFeedback.this).setVisibility(View.GONE);
                        } else {
                            Log.d(TAG, "check_text_position_other_last_is " + ":" + questionListView.getCheckedItemPositions());
                            text.setBackgroundColor(green);
                        }
                    }

                }else{
                    // Unchecking any row hides the reasons list unless the None row is still
                    // checked.
                    text.setBackgroundColor(black);
                    if(!questionListView.isItemChecked(questionListView.getLastVisiblePosition())){
                        getQuestionNotAnsweredLayout(CallFeedback.this).setVisibility(View.GONE);
                    }

                }
                // The checked questions' ids are what save sends, and what its question check reads.
                Constants.selected_question.clear();
                // Loops over list.size() only, so the None row at that index is never added;
                // split("_")[0] takes the id, e.g. "12_Why" gives "12", and two checked rows make
                // question "2 Question Selected".
                for (int i = 0; i < list.size(); i++)
                    if (questionListView.isItemChecked(i)) Constants.selected_question.add(list.get(i).split("_")[0]);
                question = Constants.selected_question.isEmpty() ? "" : Constants.selected_question.size() + " Question Selected";
            }

        });


    }

    /**
     * These static accessors hand this instance's views and fields to any caller holding a
     * CallFeedback reference; the view ones return null until onCreate has assigned them.
     */
    public static TextView getIndiCall(CallFeedback activityContext) {
        return activityContext.indi_call;
    }

    public static TextView getIndiConvo(CallFeedback activityContext) {
        return activityContext.indi_convo;
    }

    public static LinearLayout getQuestionLayout(CallFeedback activityContext) {
        return activityContext.ll_question;
    }

    public static LinearLayout getQuestionNotAnsweredLayout(CallFeedback activityContext) {
        return activityContext.ll_question_not_answered;
    }

    public static CheckBox getMentorPlanRecommendation(CallFeedback activityContext) {
        return activityContext.mentorPlanRecomendation;
    }

    public static MaterialRatingBar getQualityCall(CallFeedback activityContext) {
        return activityContext.quality_call;
    }

    public static String[] getRatingLevels(CallFeedback activityContext) {
        return activityContext.rating_level;
    }

    public static CheckBox getSuspend(CallFeedback activityContext) {
        return activityContext.suspend;
    }

    /**
     * Lets outside code open the reasons list; doing so also clears questionNo.
     */
    public static void showQuestionNotAnsweredDialog(CallFeedback callFeedback) {
        callFeedback.QuestionNotAnsweredDialog();
    }

    /**
     * Static entry point to setMarkAsFinish; save uses it for the complete-assignment path.
     */
    public static void  forwardMarkAsFinish(CallFeedback callFeedback, String assignmentId, String call_sid, String tutorId, String quality, String experience, String message, String give_assignment, String suspend,String assignment_mark_as_finish) {
        callFeedback.setMarkAsFinish(assignmentId, call_sid, tutorId, quality, experience, message, give_assignment, suspend,assignment_mark_as_finish);
    }

    public static CheckBox getAssignmentCheckBox(CallFeedback activityContext) {
        return activityContext.assignmenmt;
    }

    public static String getCallType(CallFeedback activityContext) {
        return activityContext.calltype;
    }

    public static CheckBox getSameExpertCheckBox(CallFeedback activityContext) {
        return activityContext.checkBox;
    }

    public static String[] getColors(CallFeedback activityContext) {
        return activityContext.colors;
    }

    /**
     * Returns the activity itself once onCreate has run, and null before that.
     */
    public static Context getActivityContext(CallFeedback activityContext) {
        return activityContext.context;
    }

    public static MaterialRatingBar getExperienceRating(CallFeedback activityContext) {
        return activityContext.experience_with_teacher;
    }

    /**
     * Returns 0, 1 or 2 as set in onCreate from the from_activity extra; every rating send carries
     * this value.
     */
    public static int getFromActivity(CallFeedback activityContext) {
        return activityContext.from_activity;
    }

}
