/*
 * Shows the signed-in learner's practice session for today and keeps it in step with the server.
 * getDailyPartner fetches the session state on resume, on swipe-to-refresh and on three local
 * broadcasts. Its handler first hides the session views through resetView, then uses the
 * response's status and the stored session_type to reveal one of the no-session, not-assigned,
 * completed, mentor-session or partner-practice layouts. The no_session_today and completed states
 * start a second calendar request for the next two days, which shows the upcoming session or an
 * upgrade prompt. The match-me paths call findMyPartnerD, which runs getDailyPartner again once a
 * partner is found. Ids and flags parsed from the response are kept in fields and
 * PreferenceManager, where click handlers, report tickets and ChatTimeActivity extras read them
 * later.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.text.Html;

import belvitec.engVarta.app.Dialogs.CalendarAssignmentDialog;
import belvitec.engVarta.app.Dialogs.CalenderDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Dialogs.MatchingDialog;
import belvitec.engVarta.app.Dialogs.PracticeMissedCallDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.PushProcessGlobally;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * One screen with five alternative scroll views (ll_no_status, ll_not_assigned, ll_completed,
 * ll_expert_session, ll_practice_session) whose visibility is driven by each getDailyPartner
 * response. Fields hold values parsed from the latest response that click listeners read later, so
 * a listener set up in onCreate sees whatever the most recent response stored, not what existed
 * when it was attached.
 */
public class MySessions extends BaseActivity {
    private TextView msg, start_time_expert, start_time_practice, end_time_expert, next_session_date, schedule_time_expert;
    /**
     * Both default to "No Assignments Today" and change only when a response carries a non-empty
     * assignment. They are fields, so they survive refreshes: if a later response has no
     * my_calendar or partner_calendar entry, the assignment from the earlier response stays on
     * screen.
     */
    String partner_assgn = "No Assignments Today", your_assignment = "No Assignments Today";

    private NestedScrollView completed_view;
    private LinearLayout ll_next_session;
    private TextView message_not_assigned, missed_call_customer, empty;
    private Button plans;
    private TextView missed_call_expert, call_info_extra_practice, call_info_extra_expert;

    private TextView missed_call;
    private NestedScrollView not_assigned;
    private TextView schedule_time_practice, remaining_time_expert, remaining_time_practice;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView expert_session;
    private TextView recordings_expert;
    /**
     * Filled from getDailyPartner responses (expert_id or partner_id, practice_id, and the id of
     * the first data entry for mentor sessions). They stay null until a response that carries
     * those keys arrives, so a ChatTimeActivity opened earlier receives null extras.
     */
    private String practiceId, partnerId, callbackId;
    private LinearLayout ll_practice_call;
    private CustomProgressDialog progressDialog;
    private TextView expert_session_title;
    private Button btn_Recording_no_status;
    /**
     * 0 means a study-partner session and 1 a mentor follow-up, as set from the first my_calendar
     * entry. It starts at 0 and keeps its last value when a response has no usable my_calendar. It
     * picks the layout branch in getDailyPartner, the endpoint in findMyPartnerD and the path
     * taken in Checking.
     */
    private int session_type;
    private TextView endtime_pratice, my_assignment, assignments, tv_renew_is_pending;
    private boolean is_Expert = false;
    private ProgressBar progress_bar;
    /**
     * Makes sure the not-assigned dialog pops up once per activity instance, even though every
     * refresh that returns not_assigned calls showNotAssignedDialog again.
     */
    private boolean not_assigned_shown = false;
    private String chat, time, to;
    private RelativeLayout toolbar;
    private NestedScrollView practice_session;
    private Context context;
    private TextView tv_disabled_match_status;
    TextView recordings;
    private TextView no_status_msg, next_session_type;
    /**
     * status is reset to an empty string at the start of each response, so a response without a
     * status key falls into the default branch of the switch. The three call-via strings are
     * overwritten only when their keys appear, so they keep earlier values otherwise.
     */
    private String status = "", callVia = "", callViaNote = "", callViaFaqArticle = "";
    private BroadcastReceiver broadcastReceiver;
    /**
     * Process-wide singleton through which this screen publishes its context and visibility flags
     * and reads shared objects such as Dash and show_change_partner.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    private LinearLayout ll_completed_subscription_plan;
    private NestedScrollView ll_nostatus;
    private TextView tv_lable_extra, tvDate, tv_subscription_completed;
    private TextView start_time_exact_expert, start_time_exact_practice, upgrade_not_assigned;
    String customer_id;

    private TextView  tvCallVia,tvCallViaNote;

    /**
     * Static flag set to true just before the practice confirmation is opened for a user who has
     * not accepted the terms. Nothing in this class sets it back to false.
     */
    public static boolean  isIntiatedFromCallButton;

    /**
     * Binds the views, sets the starting styles and listeners from stored preferences, and
     * registers the broadcast receiver. No network call is made here; the first data load comes
     * from onResume, which Android runs after onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MySessions.this;
        // Exposes this activity through the global singleton so other components can reach it;
        // onDestroy sets this back to null to release the reference.
        globalConstants.mysession_context = context;
        setContentView(R.layout.activity_my_sessions);
        new GlobalsFunctions(context).storeTicketParsing(context);
        // A single non-cancellable progress dialog owned by this activity. getDailyPartner shows
        // it only when called with show set to true.
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        // Empties the shared question list before any response arrives. getDailyPartner refills it
        // from the questions array of a partner-session response.
        AppController.getInstance().questions.clear();
        GlobalConstants.INSTANCE.isMySessionShown = true;

        TextView peer_call_practice = findViewById(R.id.ll_peer_call_practice);
        LinearLayout ll_report_expert = findViewById(R.id.ll_report_expert);
        LinearLayout ll_report_practice = findViewById(R.id.ll_report_practice);
        LinearLayout ll_report_no_assign = findViewById(R.id.ll_report_no_assign);
        msg = findViewById(R.id.tv_partner_name);
        start_time_expert = findViewById(R.id.tv_start_time_expert);
        start_time_practice = findViewById(R.id.tv_start_time_practice);
        end_time_expert = findViewById(R.id.tv_end_time_expert);
        ll_practice_call = findViewById(R.id.ll_practice_call);
        progress_bar = findViewById(R.id.progress_bar);
        my_assignment = findViewById(R.id.tv_your_assignment);
        tv_disabled_match_status = findViewById(R.id.tv_disabled_match_status);
        tvDate = findViewById(R.id.tv_date);
        Drawable img = context.getResources().getDrawable(R.drawable.ic_time_dark);
        // setCompoundDrawables draws a drawable only inside its bounds, so they must be set first.
        // Here the clock icon is fixed at a 60 by 60 pixel square instead of its intrinsic size.
        img.setBounds(0, 0, 60, 60);
        tvDate.setCompoundDrawables(img, null, null, null);
        partner_assignment = findViewById(R.id.tv_partner_assignment);
        recordings_expert = findViewById(R.id.btn_recordings);
        next_session_date = findViewById(R.id.tv_next_session_date);
        tvCallVia=findViewById(R.id.tv_call_via);
        tvCallViaNote=findViewById(R.id.tv_call_via_note);
        tv_lable_extra = findViewById(R.id.tv_lable_extra);
        tv_subscription_completed = findViewById(R.id.tv_subscription_completed);
        no_status_msg = findViewById(R.id.no_status_message);
        missed_call_customer = findViewById(R.id.btn_missed_call_practice);
        tv_renew_is_pending = findViewById(R.id.tv_renew_is_pending);
        schedule_time_practice = findViewById(R.id.tv_schedule_time_practice);
        missed_call_expert = findViewById(R.id.btn_missed_call_expert);
        message_not_assigned = findViewById(R.id.message_not_assigned);
        completed_view = (NestedScrollView) findViewById(R.id.ll_completed);
        next_session_type = findViewById(R.id.tv_next_session_type);
        missed_call = findViewById(R.id.tv_missed_calls);
        expert_session_title = findViewById(R.id.expert_session_title);
        not_assigned = (NestedScrollView) findViewById(R.id.ll_not_assigned);
        schedule_time_expert = findViewById(R.id.btn_schedual_time_expert);
        plans = findViewById(R.id.btn_upgrade);
        ll_completed_subscription_plan = findViewById(R.id.ll_completed_subscription_plan);
        practice_session = (NestedScrollView) findViewById(R.id.ll_practice_session);
        ll_nostatus = (NestedScrollView) findViewById(R.id.ll_no_status);
        btn_Recording_no_status = findViewById(R.id.btn_Recording_no_status);
        toolbar = findViewById(R.id.rl_toolbar);
        call_info_extra_practice = findViewById(R.id.tv_call_info_practice);
        call_info_extra_expert = findViewById(R.id.tv_call_info_expert);

        upgrade_not_assigned = findViewById(R.id.btn_upgrade_plan_na);

        start_time_exact_expert = findViewById(R.id.tv_start_time_exact_expert);
        start_time_exact_practice = findViewById(R.id.tv_start_time_exact_practice);
        expert_session = findViewById(R.id.ll_expert_session);
        empty = findViewById(R.id.tv_empty);
        ll_next_session = findViewById(R.id.ll_no_session_today);

        remaining_time_practice = findViewById(R.id.tv_remaining_time_practice);
        remaining_time_expert = findViewById(R.id.tv_remaining_time_expert);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        endtime_pratice = findViewById(R.id.tv_end_time_practice);

        // Clears the previous session's partner name and practice id so report tickets raised
        // before the first response do not mention an older session. The partner-session branch of
        // getDailyPartner fills them in again.
        PreferenceManager.setPeerCallerName("");
        PreferenceManager.setString("practice_id", "");


        btn_Recording_no_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyRecordings.class).putExtra("from_practice_call", true));
            }
        });
        // First styling of the mentor missed-call button from the flag saved by the last response:
        // red background and white text while a missed call is pending, orange outline and blue
        // text otherwise. getDailyPartner rewrites the flag and restyles the button once fresh
        // data arrives.
        if (PreferenceManager.isBoolean("is_missed_call_pending")) {
            missed_call_expert.setBackground(getResources().getDrawable(R.drawable.red_edittext_bg));
            missed_call_expert.setTextColor(Color.parseColor(context.getString(R.color.colorWhite)));
        } else {
            missed_call_expert.setBackground(getResources().getDrawable(R.drawable.orange_transparent_button));
            missed_call_expert.setTextColor(Color.parseColor(context.getString(R.color.app_blue)));
        }

        // Default handler that only lists missed calls. getDailyPartner replaces it with a
        // three-option dialog while a missed call is pending.
        missed_call_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
            }
        });
        missed_call_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
            }
        });

        // The banner appears when daily matching is off, or when matching is on but the plan
        // action is "upload-doc", in which case its text becomes "Upload documents". In all other
        // cases it is hidden.
        if (!PreferenceManager.isBoolean("match_status")) {
            tv_disabled_match_status.setVisibility(View.VISIBLE);
        } else {
            if (PreferenceManager.getDailyPlanAction().equals("upload-doc")) {
                tv_disabled_match_status.setVisibility(View.VISIBLE);
                tv_disabled_match_status.setText("Upload documents");
            } else
                tv_disabled_match_status.setVisibility(View.GONE);
        }
        // Preferences are read again at click time, not at binding time, so the banner opens the
        // matching dialog or the upload confirmation according to the current stored state.
        tv_disabled_match_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreferenceManager.isBoolean("match_status")) {
                    new MatchingDialog(context, true).show(null, tv_disabled_match_status);
                } else {
                    if (PreferenceManager.getDailyPlanAction().equals("upload-doc")) {
                        new GlobalsFunctions(context).UploadDocumentConfirmation(0);
                    }
                }
            }
        });

        // Opens the time-scheduling chat with the ids from the latest response. The partner id is
        // passed both as partner_id and as to.
        schedule_time_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", is_Expert)
                        .putExtra("partner_id", partnerId)
                        .putExtra("to", partnerId)
                        .putExtra("practice_id", practiceId).putExtra("callback_id", callbackId));
            }
        });

        tv_subscription_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomizePlan.class);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
            }
        });
        TextView btn_recordings = findViewById(R.id.tv_recording);
        LinearLayout ll_report_practice_completed = findViewById(R.id.ll_report_practice_completed);
        match_me = findViewById(R.id.btn_match_me);
        TextView btn_call_question = findViewById(R.id.btn_call_question);
        practice_session.setVisibility(View.GONE);
        upgrade_not_assigned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomizePlan.class);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
            }
        });
        recordings_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyRecordings.class).putExtra("from_practice_call", true));
            }
        });
        missed_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog(tv_disabled_match_status);
            }
        });

        expert_session.setVisibility(View.GONE);
        int color = Color.parseColor(context.getString(R.color.call_bg));
        toolbar.setBackgroundColor(color);
        // A pull-to-refresh reloads without the blocking dialog; both the success and error
        // callbacks of getDailyPartner stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDailyPartner(false);
            }
        });
        ImageView back_icon = findViewById(R.id.toolbar_logo);

        // Each report link builds its ticket body from the stored partner name,
        // globalConstants.customer_id and the stored practice id, read at click time, so the
        // ticket describes the latest loaded session.
        ll_report_practice_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Practice Session Issue", "\n\nPractice partner name: " + PreferenceManager.getPeerCallerName() + "\n\nPractice Partner id: " + globalConstants.customer_id + "\n\nPractice id: " + PreferenceManager.getString("practice_id"), "ticket_practice", "");
            }
        });
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomizePlan.class);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
            }
        });
        // With match_me_type set to "rec" the button opens recordings; with any other value,
        // including the starting "match", it asks the server for a partner or mentor.
        match_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (match_me_type.equals("rec"))
                    context.startActivity(new Intent(context, MyRecordings.class).putExtra("from_practice_call", true));
                else
                    findMyPartner();
            }
        });

        ll_report_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Practice Session Issue", "\n\nPractice partner name: " + PreferenceManager.getPeerCallerName() + "\n\nPractice Partner id: " + globalConstants.customer_id + "\n\nPractice id: " + PreferenceManager.getString("practice_id"), "ticket_practice", "");
            }
        });
        btn_recordings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyRecordings.class).putExtra("from_practice_call", false));
            }
        });
        ll_report_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Practice Session Issue", "\n\nPractice partner name: " + PreferenceManager.getPeerCallerName() + "\n\nPractice Partner id: " + globalConstants.customer_id + "\n\nPractice id: " + PreferenceManager.getString("practice_id"), "ticket_practice", "");
            }
        });
        ll_report_no_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Practice Session Issue", "\n\nPractice partner name: " + PreferenceManager.getPeerCallerName() + "\n\nPractice Partner id: " + globalConstants.customer_id + "\n\nPractice id: " + PreferenceManager.getString("practice_id"), "ticket_practice", "");
            }
        });
        // Same as the practice schedule button but also passes "Mentor" as nic_name.
        schedule_time_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", is_Expert)
                        .putExtra("partner_id", partnerId)
                        .putExtra("to", partnerId)
                        .putExtra("nic_name", "Mentor").putExtra("practice_id", practiceId).putExtra("callback_id", callbackId));
            }
        });
        btn_call_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyRecordings.class).putExtra("from_practice_call", true));
            }
        });

        // All three actions trigger the same silent refresh, so time reminders, finalized times
        // and chat messages all reload the session state without a progress dialog.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();

                // The action cannot be null here, because LocalBroadcastManager delivers only
                // intents that match the filter built in registerReceiver.
                switch (action) {
                    case "time_reminder":
                        getDailyPartner(false);
                        break;
                    case "time_finalized":
                        getDailyPartner(false);
                        break;
                    case "chat_message_received":
                        getDailyPartner(false);
                        break;
                    default:
                        break;

                }
            }
        };
        // Has to run after broadcastReceiver is assigned above, because registerReceiver passes
        // that field to LocalBroadcastManager.
        registerReceiver();
    }

    /**
     * Clears the global flags and context this screen set, and unregisters the receiver through
     * LocalBroadcastManager, the same manager used to register it. Dashboard.my_session_showing is
     * set to true here while the singleton's my_session_showing is set to false.
     */
    @Override
    public void onDestroy() {
        Dashboard.my_session_showing = true;
        globalConstants.my_session_showing = false;
        globalConstants.mysession_context = null;
        GlobalConstants.INSTANCE.isMySessionShown = false;
        if (broadcastReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Only passes the call up to the superclass; the new intent is not stored with setIntent, so
     * getIntent keeps returning the intent that started the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Reloads the session every time the screen comes to the front. The refresh is silent because
     * show is false. Push handling is pointed at this context. A pending partner-change notice is
     * shown 2000 ms later and its flag cleared, so it appears only once.
     */
    @Override
    public void onResume() {
        new GlobalsFunctions(context).inAppScreen("Today's Session");
        getDailyPartner(false);
        GlobalConstants.INSTANCE.isChatTimeActivityShown = false;
        globalConstants.my_session_showing = true;
        GlobalConstants.INSTANCE.Push_context = context;
        if (globalConstants.show_change_partner) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Dialogs.ErrorDialog(context, PreferenceManager.getString("partner_change_title"), PreferenceManager.getString("partner_change_body"));
                    // Cleared only after the dialog has been shown, so if the activity goes away
                    // during the 2000 ms delay the notice is still pending for the next resume.
                    globalConstants.show_change_partner = false;
                }
            }, 2000);
        }
        super.onResume();
    }


    /**
     * For a mentor session it hides both session views and goes straight to matching. For a
     * partner session the stored plan action decides first: "upload-doc" passes 0, "upgrade"
     * passes 1 and "no-action" passes 2 to UploadDocumentConfirmation; any other value, including
     * an empty one, goes to matching.
     */
    public void Checking() {
        if (session_type == 1) {
            practice_session.setVisibility(View.GONE);
            expert_session.setVisibility(View.GONE);
            findMyPartner();
        } else {
            if (PreferenceManager.getDailyPlanAction().equals("upload-doc")) {
                new GlobalsFunctions(context).UploadDocumentConfirmation(0);
            } else if (PreferenceManager.getDailyPlanAction().equals("upgrade")) {
                new GlobalsFunctions(context).UploadDocumentConfirmation(1);
            } else if (PreferenceManager.getDailyPlanAction().equals("no-action")) {
                new GlobalsFunctions(context).UploadDocumentConfirmation(2);
            } else {
                findMyPartner();
            }
        }
    }

    /**
     * Alert with an upload button that opens UploadDocuments with fromPlans set, and a cancel
     * button. Both buttons dismiss the dialog. findMyPartnerD uses it when the server asks for
     * documents.
     */
    public void UploadDocumentDialog(Context context, String title, String message, String body) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(title);
        dialog.setType(2);
        dialog.setBody(message);
        dialog.setButton2("Upload Document", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UploadDocuments.class).putExtra("fromPlans", true));
                dialog.dismiss();
            }
        });


        dialog.setButton3("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads today's session and rebuilds the screen from it. With show true the shared progress
     * dialog blocks the screen until the reply arrives. The listener resets the views, stores many
     * response values in PreferenceManager and fields, and picks a layout from status and
     * session_type. A JSON error shows a generic error dialog, while a network error only stops
     * the progress indicators.
     */
    public void getDailyPartner(final boolean show) {
        progressDialog.setMessage("Getting Data");
        progressDialog.setCancelable(false);
        if (show)
            progressDialog.show();
        String tag_match_me = "req_practice_partner";
        // The unique parameter takes the current time in milliseconds so each request URL differs,
        // which stops a cached earlier response from being reused.
        String url = URLs.URL_PRACTICE_PARTNER + "?user_id=" + PreferenceManager.getUserId()
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;

        // log the endpoint only; the query carries the auth token
        Log.d("MySessions", "URL Peer call partner: " + url.substring(0, url.indexOf('?')));

        final StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener() {
            // The listener is a raw Response.Listener, so Volley calls this Object overload; it
            // casts the body to String and passes it to the typed overload below.
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                // All four session views are hidden and the question list is cleared before
                // anything is parsed, so only what this response turns on ends up visible.
                // ll_no_status is not among them and keeps its visibility.
                resetView();
                progress_bar.setVisibility(View.GONE);
                status = "";
                if (show)
                    progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                try {
                    // On an empty body the method returns after the reset, which leaves every
                    // session view hidden and shows the null-response error.
                    if (response == null || response.equals("")) {
                        Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String no_ss_msg = "No session found";
                    int bgGreenColor, bgBlueColor, callBgColor;

                    if (jsonObject.has("message")) {
                        no_ss_msg = jsonObject.getString("message");

                    }
                    // Needs the key to be present, to hold an array and to have at least one
                    // entry. The assignment is taken only when non-empty; a missing assignment key
                    // makes getString throw, and the catch below turns that into the generic error
                    // dialog.
                    if (jsonObject.has("my_calendar") && jsonObject.get("my_calendar") instanceof JSONArray && jsonObject.getJSONArray("my_calendar").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("my_calendar");
                        JSONObject object = array.getJSONObject(0);
                        if (object.getString("assignment") != null && !object.getString("assignment").equals("")) {
                            your_assignment = object.getString("assignment");
                        }
                        // Only the first my_calendar entry decides the session type.
                        // "expert_practice_session" selects the mentor layout (1) and every other
                        // type the partner layout (0). When my_calendar is absent, empty or not an array,
                        // session_type keeps its value from the previous response.
                        if ("expert_practice_session".equals(object.getString("event_type"))) {
                            session_type = 1;
                        } else {
                            session_type = 0;
                        }
                    }
                    // Unlike my_calendar, the array length is not checked here: an empty
                    // partner_calendar array makes getJSONObject(0) throw a JSONException, which
                    // the catch below turns into the generic error dialog.
                    if (jsonObject.has("partner_calendar") && jsonObject.get("partner_calendar") instanceof JSONArray) {
                        JSONArray array = jsonObject.getJSONArray("partner_calendar");
                        JSONObject object = array.getJSONObject(0);
                        if (object.getString("assignment") != null && !object.getString("assignment").equals("")) {
                            partner_assgn = object.getString("assignment");

                        }
                    }

                    // Shown for both session types, using the value from this response or the one
                    // kept from an earlier response.
                    my_assignment.setText(your_assignment);
                    partner_assignment.setText(partner_assgn);
                    // renew_on is cleared when absent, which hides the renewal banner below. The
                    // action, alert text, alert title and practice-window keys are only
                    // overwritten when present, so they keep older values otherwise.
                    if (jsonObject.has("renew_on"))
                        PreferenceManager.setString("renew_on", (jsonObject.getString("renew_on")));
                    else
                        PreferenceManager.setString("renew_on", "");
                    if (jsonObject.has("renew_on_action"))
                        PreferenceManager.setString("renew_on_action", (jsonObject.getString("renew_on_action")));
                    if (jsonObject.has("renew_on_alert_msg"))
                        PreferenceManager.setString("renew_on_alert_msg", (jsonObject.getString("renew_on_alert_msg")));
                    if (jsonObject.has("renew_on_alert_title"))
                        PreferenceManager.setString("renew_on_alert_title", (jsonObject.getString("renew_on_alert_title")));
                    if (jsonObject.has("can_practice_between_time_min"))
                        PreferenceManager.setString("can_practice_between_time_min", (jsonObject.getString("can_practice_between_time_min")));
                    if (jsonObject.has("can_practice_between_time_max"))
                        PreferenceManager.setString("can_practice_between_time_max", (jsonObject.getString("can_practice_between_time_max")));

                    // The banner text is the stored renew_on value. Its click opens a dialog whose
                    // title and body are read from preferences at click time, with Cancel and
                    // Renew buttons.
                    if (!PreferenceManager.getString("renew_on").equals("")) {
                        tv_renew_is_pending.setText(PreferenceManager.getString("renew_on"));
                        tv_renew_is_pending.setVisibility(View.VISIBLE);
                        tv_renew_is_pending.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CustomAlertDialog dialog = new CustomAlertDialog(context);
                                dialog.setType(1);
                                dialog.setTitle(PreferenceManager.getString("renew_on_alert_title"));
                                dialog.setBody(PreferenceManager.getString("renew_on_alert_msg"));
                                dialog.setButton1("Cancel", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setButton3("Renew", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The action is stored in the action field and lowercased
                                        // only to detect "planid" regardless of case. The original
                                        // string is then trimmed with removeTillWord and split on
                                        // "=", and the second piece becomes the plan id. Without a
                                        // match plan_id stays an empty string, and CustomizePlan
                                        // opens with it anyway.
                                        action = PreferenceManager.getString("renew_on_action");
                                        String link = action.toLowerCase();
                                        String planId = "";
                                        if (link.contains("planid")) {
                                            link = GlobalsFunctions.removeTillWord(action, "planId");
                                            String[] parts = link.split("=");
                                            planId = parts[1];
                                        }
                                        Intent intent = new Intent(context, CustomizePlan.class);
                                        intent.setPackage(context.getPackageName());
                                        intent.putExtra("plan_id", planId);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });
                    } else {
                        tv_renew_is_pending.setVisibility(View.GONE);
                    }

                    // waiting_to_accept_time is saved under the "unread_msg" key. That key later
                    // switches the schedule buttons to the red "Waiting for your response" label.
                    if (jsonObject.has("waiting_to_accept_time")) {
                        PreferenceManager.setBoolean("unread_msg", jsonObject.getBoolean("waiting_to_accept_time"));
                    }
                    if (jsonObject.has("wating_for_Partner_to_Accept_Time")) {
                        PreferenceManager.setBoolean("wating_for_Partner_to_Accept_Time", jsonObject.getBoolean("wating_for_Partner_to_Accept_Time"));
                    }

                    // Reset to false when the key is absent, so a missed-call warning from an
                    // earlier response does not stay on screen.
                    if (jsonObject.has("DailyPractice_user_not_picking_call")) {
                        PreferenceManager.setBoolean("is_missed_call_pending", jsonObject.getBoolean("DailyPractice_user_not_picking_call"));
                    } else {
                        PreferenceManager.setBoolean("is_missed_call_pending", false);
                    }
                    // The status is also written to the app-wide preference store under
                    // session_status for code outside this activity.
                    if (jsonObject.has("status")) {
                        status = jsonObject.getString("status");
                        AppController.getInstance().getPrefsManagerGlobal().setString("session_status", status);
                    }
                    if (jsonObject.has("call_via")) {
                        callVia=jsonObject.getString("call_via");
                    }
                    if (jsonObject.has("call_via_note")) {
                        callViaNote=jsonObject.getString("call_via_note");
                    }
                    if (jsonObject.has("call_via_faq_artcile_id")) {
                        callViaFaqArticle=jsonObject.getString("call_via_faq_artcile_id");
                    }
                    // Rendered on every successful parse, before the status switch, so the
                    // call-via labels show up whatever layout is picked next.
                    setCallVia();
                    bgGreenColor = Color.parseColor(context.getString(R.color.color_green2));
                    bgBlueColor = Color.parseColor(context.getString(R.color.app_blue));
                    callBgColor = Color.parseColor(context.getString(R.color.call_bg));

                    // Three statuses have their own layouts; every other value, including the
                    // empty string left when the key is missing, goes to the default branch, which
                    // shows a mentor or partner session.
                    switch (status) {

                        // Shows the no-status view and asks the calendar for the range from
                        // tomorrow to the day after, so findMyCalenderSession can announce the
                        // next session or offer an upgrade.
                        case "no_session_today":
                            PreferenceManager.setBoolean("no_session_today", true);
                            toolbar.setBackgroundColor(bgGreenColor);
                            ll_nostatus.setVisibility(View.VISIBLE);
                            findMyCalenderSession(getDateString(1), getDateString(2));

                            break;
                        // The text under the header follows session_type: 1 mentions a mentor
                        // follow-up and 0 a study partner. The dialog below only pops up the first
                        // time this status is seen by this activity instance.
                        case "not_assigned":
                            PreferenceManager.setBoolean("no_session_today", true);
                            empty.setVisibility(View.VISIBLE);
                            empty.setText(no_ss_msg);
                            not_assigned.setVisibility(View.VISIBLE);
                            if (session_type == 1) {
                                message_not_assigned.setText("You have follow up session with your Mentor");
                            }
                            if (session_type == 0) {
                                message_not_assigned.setText("You're going to Practice English with a Study Partner");
                            }
                            match_me.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(bgGreenColor);
                            showNotAssignedDialog();
                            break;

                        // Shows the completed view and looks up tomorrow to the day after through
                        // findMyCalenderForRange, which can later hide that view again if no
                        // session remains.
                        case "completed":
                            PreferenceManager.setBoolean("no_session_today", true);
                            completed_view.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(bgGreenColor);
                            findMyCalenderForRange(getDateString(1), getDateString(2));

                            break;
                        default:
                            PreferenceManager.setBoolean("no_session_today", false);
                            Log.d("MySessions", "Response Peer call partner: " + response);
                            // Mentor branch. When the data key is missing nothing inside runs: the
                            // expert view stays hidden and the empty text and match button keep
                            // their previous state.
                            if (session_type == 1) {
                                if (jsonObject.has("session_title")) {
                                    expert_session_title.setText("You have " + jsonObject.getString("session_title") + " Session with \n your mentor");
                                }
                                JSONArray array = null;
                                if (jsonObject.has("data")) {
                                    array = jsonObject.getJSONArray("data");
                                    if (array.length() != 0) {
                                        // Only the first data entry counts: its id becomes the
                                        // callback id and its expert_id the partner id for the
                                        // scheduling extras.
                                        JSONObject obj = array.getJSONObject(0);
                                        if (obj.has("id")) {
                                            callbackId = obj.getString("id");
                                        }
                                        if (obj.has("expert_id")) {
                                            partnerId = obj.getString("expert_id");
                                        }
                                        expert_session.setVisibility(View.VISIBLE);
                                        toolbar.setBackgroundColor(bgGreenColor);

                                        empty.setVisibility(View.GONE);
                                        match_me.setVisibility(View.GONE);
                                        if (jsonObject.has("total_time")) {
                                            // Integer division by 60; a total_time of 1800 is
                                            // stored as "30".
                                            PreferenceManager.setString("total_time_practice_session", String.valueOf(jsonObject.getInt("total_time") / 60));
                                        }
                                        if (jsonObject.has("remaining_time")) {
                                            // Integer division by 60 rounds down, so 1500 becomes
                                            // 25 and reads "25 mins of 30 mins" when the stored
                                            // total is 30, while 90 becomes 1 and reads "1 min of
                                            // 30 mins". Values under 60 give 0 and use the
                                            // singular "min".
                                            int startTime = jsonObject.getInt("remaining_time") / 60;
                                            String remaining_text;

                                            remaining_time = startTime;
                                            PreferenceManager.setString("remaining_time_practice_session", String.valueOf(startTime));

                                            if (startTime > 1) {
                                                remaining_text = PreferenceManager.getString("remaining_time_practice_session") + " mins of " + PreferenceManager.getString("total_time_practice_session") + " mins";
                                            } else {
                                                remaining_text = PreferenceManager.getString("remaining_time_practice_session") + " min of " + PreferenceManager.getString("total_time_practice_session") + " mins";
                                            }

                                            remaining_time_expert.setText(remaining_text);
                                        }

                                        if (jsonObject.has("time_bot")) {


                                            PreferenceManager.setString("time_bot_time", jsonObject.getString("time_bot"));
                                        }
                                        // The stored time is read back rather than taken from this
                                        // response, so without a time_bot key the value saved
                                        // earlier is used. An empty value means no scheduled time
                                        // yet.
                                        String check_time = PreferenceManager.getString("time_bot_time");
                                        String call_info;
                                        // No scheduled time shows the batch window from
                                        // preferences. A scheduled time is converted to 12-hour
                                        // form with HoursToAmPm and shown as the start time.
                                        // call_info_extra_expert is hidden either way, but its
                                        // text is still set on the next line.
                                        if (check_time.equals("")) {
                                            Log.d("check_time :", "reach");
                                            call_info = "\uD83D\uDD55  Batch: " + PreferenceManager.getBatchStartTime() + " To " + PreferenceManager.getBatchEndTime();
                                            start_time_exact_expert.setText(call_info);
                                            call_info_extra_expert.setVisibility(View.GONE);
                                        } else {
                                            Log.d("check_timee :", "reach");
                                            start_time_exact_expert.setText("\uD83D\uDD55  Session starts at: " + GlobalsFunctions.HoursToAmPm(PreferenceManager.getString("time_bot_time")));
                                            call_info = "Session starts at: " + GlobalsFunctions.HoursToAmPm(PreferenceManager.getString("time_bot_time"));
                                            call_info_extra_expert.setText(call_info);
                                            call_info_extra_expert.setVisibility(View.GONE);
                                        }
                                        call_info_extra_expert.setText(call_info);

                                        // Once a time is scheduled, the missed-call and recordings
                                        // buttons show and the schedule button hides. While a
                                        // missed call is pending, the missed-call click offers a
                                        // time change, the missed-call list or cancel instead of
                                        // going straight to the list.
                                        if (!PreferenceManager.getString("time_bot_time").equals("")) {
                                            if (PreferenceManager.isBoolean("is_missed_call_pending")) {
                                                missed_call_expert.setBackground(getResources().getDrawable(R.drawable.red_edittext_bg));
                                                missed_call_expert.setTextColor(getResources().getColor(R.color.colorWhite));
                                                missed_call_expert.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        CustomAlertDialog dialog = new CustomAlertDialog(context);
                                                        dialog.setTitle("Missed Calls");
                                                        dialog.setType(2);
                                                        dialog.setButton1("Request a Time Change", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // from_reject_push and override_time_change are
                                                                // passed so that ChatTimeActivity is opened for a
                                                                // time change request.
                                                                startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", is_Expert)
                                                                        .putExtra("partner_id", partnerId)
                                                                        .putExtra("to", partnerId)
                                                                        .putExtra("from_reject_push", true)
                                                                        .putExtra("practice_id", practiceId).putExtra("callback_id", callbackId).putExtra("override_time_change", true));
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.setButton2("Show Missed Call List", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.setButton3("Cancel", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                });
                                            } else {
                                                missed_call_expert.setBackground(getResources().getDrawable(R.drawable.orange_transparent_button));
                                                missed_call_expert.setTextColor(bgBlueColor);
                                                missed_call_expert.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
                                                    }
                                                });
                                            }
                                            missed_call_expert.setVisibility(View.VISIBLE);
                                            recordings_expert.setVisibility(View.VISIBLE);
                                            schedule_time_expert.setVisibility(View.GONE);
                                        } else {
                                            missed_call_expert.setVisibility(View.GONE);
                                            recordings_expert.setVisibility(View.GONE);
                                            schedule_time_expert.setVisibility(View.VISIBLE);
                                            if (PreferenceManager.isBoolean("unread_msg") || PreferenceManager.isBoolean("wating_for_Partner_to_Accept_Time")) {
                                                SpannableString ss;
                                                int textsize = 0;
                                                if (PreferenceManager.isBoolean("unread_msg")) {
                                                    ss = new SpannableString("Schedule Time \nWaiting for your response");
                                                    textsize = 40;
                                                    schedule_time_expert.setBackground(getResources().getDrawable(R.drawable.red_edittext_bg));
                                                } else {
                                                    ss = new SpannableString("Schedule Time \nWaiting for your mentor's response");
                                                    textsize = 49;
                                                    schedule_time_expert.setBackground(getResources().getDrawable(R.drawable.green_button_design));
                                                }
                                                try {
                                                    // Index 13 is the space after "Schedule Time", and
                                                    // textsize is the full string length: 40 for
                                                    // "Schedule Time \nWaiting for your response" and 49
                                                    // for the mentor variant. So the span covers the
                                                    // line break and the whole second line at 75% size
                                                    // in white. A wrong end index would throw, and the
                                                    // empty catch keeps the plain text.
                                                    ss.setSpan(new RelativeSizeSpan(.75f), 13, textsize, 0); // set size
                                                    ss.setSpan(new ForegroundColorSpan(Color.WHITE), 13, textsize, 0);// set color
                                                } catch (Exception e) {
                                                }
                                                schedule_time_expert.setText(ss);

                                                schedule_time_expert.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                            } else {


                                                if (PreferenceManager.isBoolean("is_missed_call_pending")) {
                                                    missed_call_expert.setBackground(getResources().getDrawable(R.drawable.red_edittext_bg));
                                                    missed_call_expert.setTextColor(getResources().getColor(R.color.colorWhite));
                                                    missed_call_expert.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            CustomAlertDialog dialog = new CustomAlertDialog(context);
                                                            dialog.setTitle("Missed Calls");
                                                            dialog.setType(2);
                                                            dialog.setButton1("Request a Time Change", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", is_Expert)
                                                                            .putExtra("partner_id", partnerId)
                                                                            .putExtra("to", partnerId)
                                                                            .putExtra("from_reject_push", true)
                                                                            .putExtra("practice_id", practiceId).putExtra("callback_id", callbackId).putExtra("override_time_change", true));
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.setButton2("Show Missed Call List", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.setButton3("Cancel", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            dialog.show();
                                                        }
                                                    });
                                                } else {
                                                    missed_call_expert.setBackground(getResources().getDrawable(R.drawable.orange_transparent_button));
                                                    missed_call_expert.setTextColor(bgBlueColor);
                                                    missed_call_expert.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
                                                        }
                                                    });
                                                }
                                                missed_call_expert.setVisibility(View.VISIBLE);
                                                recordings_expert.setVisibility(View.VISIBLE);
                                                schedule_time_expert.setVisibility(View.GONE);


                                            }
                                        }
                                        // The daily calling window from preferences is shown
                                        // whichever sub-case ran above.
                                        start_time_expert.setText(PreferenceManager.getDailyCallTime());
                                        end_time_expert.setText(PreferenceManager.getDailyCallTimeMax());
                                    } else {
                                        // An empty data array means no mentor session today: the
                                        // toolbar takes the call background, and the empty message
                                        // and the button relabeled "Match Me" are shown.
                                        expert_session.setVisibility(View.GONE);
                                        toolbar.setBackgroundColor(callBgColor);
                                        empty.setVisibility(View.VISIBLE);
                                        match_me.setText("Match Me");
                                        match_me.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Partner branch. Visibility set from data here can be overridden
                                // further down by the daily_calling_time check, which runs later
                                // and has the final word on practice_session, empty and match_me.
                                String partner_name = "";
                                JSONArray array = null;

                                if (jsonObject.has("data")) {
                                    array = jsonObject.getJSONArray("data");
                                    // An empty array hides both session views and shows the empty
                                    // message and match button. A non-empty one shows the practice
                                    // view while still showing both the empty text and the match
                                    // button until the checks below.
                                    if (array.length() == 0) {
                                        empty.setText("No session scheduled for today.");
                                        empty.setVisibility(View.VISIBLE);
                                        match_me.setVisibility(View.VISIBLE);
                                        expert_session.setVisibility(View.GONE);
                                        practice_session.setVisibility(View.GONE);
                                        toolbar.setBackgroundColor(callBgColor);

                                    } else {
                                        practice_session.setVisibility(View.VISIBLE);
                                        toolbar.setBackgroundColor(bgGreenColor);
                                        empty.setVisibility(View.VISIBLE);
                                        match_me.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    empty.setText("No session scheduled for today");
                                    empty.setVisibility(View.VISIBLE);
                                    match_me.setVisibility(View.VISIBLE);

                                }

                                // The response's scheduled time replaces the stored one only when
                                // present; otherwise the value from an earlier response stays and
                                // still drives the call button below.
                                if (jsonObject.has("time_bot")) {
                                    PreferenceManager.setString("time_bot_time", jsonObject.getString("time_bot"));
                                }

                                // partner_name stays empty when the key is missing, so the partner
                                // label is then blank.
                                if (jsonObject.has("name")) {
                                    partner_name = jsonObject.getString("name");

                                }
                                if (jsonObject.has("name")) {
                                    PreferenceManager.setPeerCallerName(jsonObject.getString("name"));
                                }
                                // The partner id goes both to the field used for scheduling extras
                                // and to globalConstants.customer_id, which every report ticket in
                                // this class includes.
                                if (jsonObject.has("partner_id")) {
                                    partnerId = jsonObject.getString("partner_id");
                                    globalConstants.customer_id = jsonObject.getString("partner_id");
                                }

                                // Stored in preferences for report tickets and in a field for
                                // scheduling extras and the call path, which copies it to
                                // globalConstants.practice_call_id.
                                if (jsonObject.has("practice_id")) {
                                    PreferenceManager.setString("practice_id", jsonObject.getString("practice_id"));
                                    practiceId = jsonObject.getString("practice_id");
                                }


                                if (jsonObject.has("time_bot")) {
                                    PreferenceManager.setString("time_bot_time", jsonObject.getString("time_bot"));
                                }

                                if (jsonObject.has("total_time")) {
                                    PreferenceManager.setString("total_time_practice_session", String.valueOf(jsonObject.getInt("total_time") / 60));
                                }
                                if (jsonObject.has("remaining_time")) {
                                    int startTime = jsonObject.getInt("remaining_time") / 60;
                                    String remaining_text;
                                    PreferenceManager.setString("remaining_time_practice_session", String.valueOf(startTime));

                                    remaining_time = startTime;
                                    if (startTime > 1) {
                                        remaining_text = PreferenceManager.getString("remaining_time_practice_session") + " mins of " + PreferenceManager.getString("total_time_practice_session") + " mins";

                                    } else {
                                        remaining_text = PreferenceManager.getString("remaining_time_practice_session") + " min of " + PreferenceManager.getString("total_time_practice_session") + " mins";

                                    }
                                    remaining_time_practice.setText(remaining_text);
                                }

                                // Same missed-call styling as in the mentor branch, applied to the
                                // practice button. When a missed call is pending the click offers
                                // a time change, the missed-call list or cancel; otherwise it
                                // opens the list directly.
                                if (PreferenceManager.isBoolean("is_missed_call_pending")) {
                                    missed_call_customer.setBackground(getResources().getDrawable(R.drawable.red_edittext_bg));
                                    missed_call_customer.setTextColor(getResources().getColor(R.color.colorWhite));
                                    missed_call_customer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CustomAlertDialog dialog = new CustomAlertDialog(context);
                                            dialog.setTitle("Missed Calls");
                                            dialog.setType(2);
                                            dialog.setButton1("Request a Time Change", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", is_Expert)
                                                            .putExtra("partner_id", partnerId)
                                                            .putExtra("to", partnerId)
                                                            .putExtra("practice_id", practiceId)
                                                            .putExtra("callback_id", callbackId)
                                                            .putExtra("from_reject_push", true)
                                                            .putExtra("override_time_change", true));
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.setButton2("View Missed Calls", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.setButton3("Cancel", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    });
                                } else {
                                    missed_call_customer.setBackground(getResources().getDrawable(R.drawable.orange_transparent_button));
                                    missed_call_customer.setTextColor(getResources().getColor(R.color.app_blue));
                                    missed_call_customer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new PracticeMissedCallDialog(context, PreferenceManager.getUserId());
                                        }
                                    });
                                }

                                // Html.fromHtml renders any markup in the name, so tags and
                                // entities the server sends show as formatted text instead of raw
                                // characters.
                                msg.setText(Html.fromHtml(partner_name));
                                String call_extra_practice = "(Your practice partner will call you between " + PreferenceManager.getDailyCallTime() + " To " + PreferenceManager.getDailyCallTimeMax() + ")";
                                call_info_extra_practice.setText(call_extra_practice);
                                // A stored time turns the call button on and the schedule button
                                // off. hasCorrectTime then decides between the active green button
                                // and the grey early button, checked only once per response, so
                                // the button stays grey until the next refresh.
                                if (!PreferenceManager.getString("time_bot_time").equals("")) {
                                    ll_practice_call.setVisibility(View.VISIBLE);
                                    schedule_time_practice.setVisibility(View.GONE);
                                    if (hasCorrectTime(GlobalsFunctions.HoursToAmPm(PreferenceManager.getString("time_bot_time")))) {
                                        ll_practice_call.setBackground(getResources().getDrawable(R.drawable.green_button_2));
                                        ll_practice_call.setEnabled(true);
                                        tv_lable_extra.setVisibility(View.GONE);
                                        // OnOneOffClickListener is used for the click, and the
                                        // listener calls reset() at the end to accept clicks
                                        // again. The call starts only when the app needs no
                                        // update, the email is verified and no phone call is in
                                        // progress; otherwise a matching dialog explains what
                                        // blocks it.
                                        OnOneOffClickListener oneOffClickListener = new OnOneOffClickListener() {
                                            public void onOneClick(View v) {
                                                boolean update = new GlobalsFunctions(context).isLatestVersion();
                                                if (!update) {
                                                    Log.d("first_check_keys mysession:", "" + PreferenceManager.getEmailVerified());
                                                    if (PreferenceManager.getEmailVerified()) {
                                                        if (!GlobalsFunctions.hasActivePhoneCall(context)) {

                                                            // Sets up shared state before any confirmation: the
                                                            // practice id and a new non-cancellable progress
                                                            // dialog are placed on the singleton for the call
                                                            // flow to use. When globalConstants.Dash is null no
                                                            // confirmation opens and the tap only leaves this
                                                            // state behind.
                                                            globalConstants.practice_call_id = practiceId;
                                                            globalConstants.CallPDialog = new CustomProgressDialog(context, 0);
                                                            globalConstants.CallPDialog.setCancelable(false);
                                                            globalConstants.CallPDialog.setCancelableTouchOutSide(false);
                                                            if (globalConstants.Dash != null) {
                                                                // A scheduled callback takes priority and opens the
                                                                // callback confirmation. Otherwise the practice
                                                                // confirmation opens, and for a user who has not
                                                                // accepted the terms the static flag is set first so
                                                                // later code knows the call button started it.
                                                                if (GlobalsFunctions.isCallBackScheduled()) {
                                                                    new PushProcessGlobally(context).ConfirmCallWithCallbackDialog(context, 1, 1);
                                                                } else if (PreferenceManager.isTNCaccepted())
                                                                    globalConstants.Dash.ConfirmPracticeDialog(context);
                                                                else{
                                                                    isIntiatedFromCallButton= true;
                                                                    globalConstants.Dash.ConfirmPracticeDialog(context);

                                                                }

                                                            }
                                                        } else {
                                                            AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");
                                                        }
                                                    } else {
                                                        new GlobalsFunctions(context).EmailNotVerifiedDialog("Please verify your email address to connect with an expert.");
                                                    }
                                                } else {
                                                    Dialogs.appUpdateAvailableDialog(context, 1);
                                                }
                                                reset();
                                            }
                                        };
                                        ll_practice_call.setOnClickListener(oneOffClickListener);
                                    } else {
                                        // Too early to call: the tap only shows a message, or the
                                        // update dialog when an update is needed, and the button
                                        // turns grey with the extra label shown.
                                        OnOneOffClickListener oneOffClickListener = new OnOneOffClickListener() {
                                            public void onOneClick(View v) {
                                                boolean update = new GlobalsFunctions(context).isLatestVersion();
                                                if (!update) {
                                                    Dialogs.ErrorDialog(context, "", "Call button will get activated, 5 min before the scheduled time.");
                                                } else {
                                                    Dialogs.appUpdateAvailableDialog(context, 1);
                                                }
                                                reset();
                                            }
                                        };
                                        ll_practice_call.setOnClickListener(oneOffClickListener);
                                        ll_practice_call.setBackground(getResources().getDrawable(R.drawable.gray_button));
                                        tv_lable_extra.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // No scheduled time: the daily window is shown and the call
                                    // button is replaced by the schedule button. Its label shows a
                                    // waiting note when either waiting flag is set and plain
                                    // "Schedule Time" otherwise.
                                    start_time_practice.setText(PreferenceManager.getDailyCallTime());
                                    endtime_pratice.setText(PreferenceManager.getDailyCallTimeMax());
                                    ll_practice_call.setVisibility(View.GONE);
                                    tv_lable_extra.setVisibility(View.GONE);
                                    schedule_time_practice.setVisibility(View.VISIBLE);
                                    if (PreferenceManager.isBoolean("unread_msg") || PreferenceManager.isBoolean("wating_for_Partner_to_Accept_Time")) {
                                        SpannableString ss;
                                        int textsize = 0;
                                        if (PreferenceManager.isBoolean("unread_msg")) {
                                            ss = new SpannableString("Schedule Time \n Waiting for your response");
                                            textsize = 41;
                                            schedule_time_practice.setBackground(getResources().getDrawable(R.drawable.red_edittext_bg));
                                        } else {
                                            ss = new SpannableString("Schedule Time \n Awaiting response from your partner");
                                            textsize = 51;
                                            schedule_time_practice.setBackground(getResources().getDrawable(R.drawable.green_button_2));
                                        }
                                        try {
                                            // Here the second line starts with a space, so
                                            // textsize is 41 for "Schedule Time \n Waiting for
                                            // your response" and 51 for "Schedule Time \n Awaiting
                                            // response from your partner"; both equal the full
                                            // string length, and the span again starts at index
                                            // 13.
                                            ss.setSpan(new RelativeSizeSpan(.75f), 13, textsize, 0); // set size
                                            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 13, textsize, 0);// set color
                                        } catch (Exception e) {
                                        }
                                        schedule_time_practice.setText(ss);
                                        schedule_time_practice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    } else {
                                        schedule_time_practice.setText("Schedule Time");
                                    }
                                }
                                // Whether daily_calling_time is present decides the final state:
                                // present shows the practice view and hides the empty text and
                                // match button, even when data was an empty array above; absent
                                // shows the empty message and match button. The value read on the
                                // next line is not used.
                                if (jsonObject.has("daily_calling_time")) {
                                    jsonObject.getString("daily_calling_time");

                                    String check_time_exp = PreferenceManager.getString("time_bot_time");
                                    // With a stored scheduled time the label shows it in 12-hour
                                    // form; otherwise it shows the partner's preferred window
                                    // taken from daily_calling_time and daily_calling_time_max. A
                                    // missing daily_calling_time_max key makes getString throw,
                                    // which the catch reports as a generic error.
                                    String addTime = !check_time_exp.equals("") ? "\uD83D\uDD55  Scheduled Practice Time:\n " + GlobalsFunctions.HoursToAmPm(PreferenceManager.getString("time_bot_time")) :
                                            "\uD83D\uDD55  Your partner's preferred practice time is between " + jsonObject.getString("daily_calling_time") + " to " + jsonObject.getString("daily_calling_time_max");

                                    start_time_exact_practice.setText(addTime);
                                    practice_session.setVisibility(View.VISIBLE);
                                    toolbar.setBackgroundColor(bgGreenColor);
                                    empty.setVisibility(View.GONE);
                                    match_me.setVisibility(View.GONE);

                                } else {
                                    empty.setText("No session scheduled for today.");
                                    empty.setVisibility(View.VISIBLE);
                                    match_me.setVisibility(View.VISIBLE);

                                }
                                // Each question is stored as id, underscore, text, so id 7 with
                                // the text "Hobbies?" becomes "7_Hobbies?". The list was emptied
                                // by resetView at the start of this response, so it holds only
                                // this response's questions when saved with setQuesion.
                                if (jsonObject.has("questions")) {
                                    JSONArray quesarry = jsonObject.getJSONArray("questions");
                                    for (int i = 0; i < quesarry.length(); i++) {
                                        AppController.getInstance().questions.add(quesarry.getJSONObject(i).getString("id") + "_" + quesarry.getJSONObject(i).getString("question"));
                                    }
                                    PreferenceManager.setQuesion(AppController.getInstance().questions);
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Any parse problem, including a missing required key, ends parsing at that
                    // point: views changed before the failure stay as they are and a generic error
                    // dialog is shown.
                    Log.e("NetworkRequests", "Exception Peer call partner: " + e);

                    Dialogs.ErrorDialog(context, "", "Something went wrong, please try again later.");
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            // A network failure only hides the progress indicators. resetView is not called here,
            // so the previous layout stays on screen unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (show)
                    progressDialog.dismiss();
                progress_bar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.e("NetworkRequests", "error Peer call partner: " + error);
            }
        });

        // Queued under the tag "req_practice_partner", separate from the "req_match_me" tag shared
        // by the other three requests.
        AppController.getInstance().addToRequestQueue(strReq, tag_match_me);
    }

    private TextView match_me, partner_assignment;
    /**
     * Starts as "match", so the match button requests matching unless this is set to "rec".
     */
    private String match_me_type = "match";

    /**
     * Called for the completed status with tomorrow and the day after. It reads the first calendar
     * entry to show its date and type, or turns the screen into an upgrade prompt when nothing is
     * scheduled. The local progress dialog is dismissed in both callbacks.
     */
    private void findMyCalenderForRange(final String start_date, final String end_date) {
        empty.setVisibility(View.VISIBLE);
        String tag_match_me = "req_match_me";
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Getting data....");

        String url = URLs.URL_My_Calender + "?user_id=" + PreferenceManager.getUserId()
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&start_date=" + start_date
                + "&end_date=" + end_date
                + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;
        // log the endpoint only; the query carries the auth token
        Log.d("MySessions", "URL match me: " + url.substring(0, url.indexOf('?')));
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("Response my calender me: ", response, "MySessions");
                try {
                    // A body starting with "{" is handled as a status object and anything else as
                    // an array; a body that is neither valid object nor valid array JSON throws
                    // and is only printed to the log.
                    if (response.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("error")) {
                            // Only an explicit error value of false in the object form produces
                            // the no-sessions-left upgrade message; true, or an object without an
                            // error key, leaves the screen unchanged.
                            if (!jsonObject.getBoolean("error")) {
                                ll_nostatus.setVisibility(View.GONE);
                                empty.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                                message_not_assigned.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                                empty.setVisibility(View.VISIBLE);
                                plans.setVisibility(View.VISIBLE);
                                ll_completed_subscription_plan.setVisibility(View.VISIBLE);
                                ll_next_session.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() >= 1) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // The date is shown as the server sent it, unlike
                            // findMyCalenderSession, which converts it. Any event type other than
                            // partner_practice_session is labeled "Mentor Follow Up".
                            next_session_date.setText(jsonObject.getString("date"));
                            String event_type = jsonObject.getString("event_type");
                            if (event_type.equals("partner_practice_session")) {
                                next_session_type.setText("Partner Practice");
                            } else {
                                next_session_type.setText("Mentor Follow Up");
                            }
                            ll_nostatus.setVisibility(View.VISIBLE);
                            ll_completed_subscription_plan.setVisibility(View.GONE);

                        } else {
                            ll_nostatus.setVisibility(View.GONE);
                            // An empty array means nothing is booked in the range, so the upgrade
                            // button, plan button, upgrade text and completed-plan panel are
                            // shown.
                            upgrade_not_assigned.setVisibility(View.VISIBLE);
                            empty.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                            message_not_assigned.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                            empty.setVisibility(View.VISIBLE);
                            plans.setVisibility(View.VISIBLE);
                            ll_completed_subscription_plan.setVisibility(View.VISIBLE);
                            ll_next_session.setVisibility(View.GONE);
                            // resetView also hides the completed view that the completed status
                            // had turned on, so only the upgrade content stays visible.
                            resetView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError ex) {
                progressDialog.dismiss();
                Log.e("NetworkRequests", "error match me: " + ex);
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, tag_match_me);
    }

    /**
     * Called for the no_session_today status with tomorrow and the day after. It builds a single
     * sentence naming the next session and its converted date, or falls back to the same upgrade
     * prompt as findMyCalenderForRange when nothing is booked.
     */
    private void findMyCalenderSession(final String start_date, final String end_date) {
        empty.setVisibility(View.VISIBLE);
        String tag_match_me = "req_match_me";
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setMessage("Getting data....");

        String url = URLs.URL_My_Calender + "?user_id=" + PreferenceManager.getUserId()
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&start_date=" + start_date
                + "&end_date=" + end_date
                + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;
        // log the endpoint only; the query carries the auth token
        Log.d("MySessions", "URL match me: " + url.substring(0, url.indexOf('?')));
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("Response my session me: ", response, "MySessions");
                try {
                    if (response.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("error")) {
                            if (!jsonObject.getBoolean("error")) {
                                ll_next_session.setVisibility(View.GONE);

                                empty.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                                message_not_assigned.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                                empty.setVisibility(View.VISIBLE);
                                plans.setVisibility(View.VISIBLE);
                                resetView();
                            }
                        }
                    } else {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() >= 1) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String date = GlobalsFunctions.convertDate(jsonObject.getString("date"));
                            String event_type = jsonObject.getString("event_type");

                            // Partner sessions are labeled as study-partner practice. Other types
                            // are labeled as a mentor introduction when session_title is exactly
                            // "Introduction", and as a mentor follow-up otherwise.
                            if (event_type.equals("partner_practice_session")) {
                                event_type = "Practice with Study Partner";
                            } else if (jsonObject.has("session_title") && jsonObject.getString("session_title").equals("Introduction")) {
                                event_type = "Introduction session with mentor";
                            } else {
                                event_type = "Follow up session with mentor";
                            }
                            // For example, a partner session yields "Upcoming Session :  'Practice
                            // with Study Partner' on " followed by the date as returned by
                            // GlobalsFunctions.convertDate.
                            no_status_msg.setText("Upcoming Session :  '" + event_type + "' on " + date);
                            ll_next_session.setVisibility(View.VISIBLE);
                        } else {
                            ll_next_session.setVisibility(View.GONE);
                            upgrade_not_assigned.setVisibility(View.VISIBLE);
                            empty.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                            message_not_assigned.setText("It seems like you have no session left or your plan validity has ended, Please upgrade your plan.");
                            empty.setVisibility(View.VISIBLE);
                            plans.setVisibility(View.VISIBLE);
                            resetView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError ex) {
                progressDialog.dismiss();
                Log.e("NetworkRequests", "error match me: " + ex);
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, tag_match_me);
    }


    /**
     * Single entry point for matching requests, used by Checking, the match button and the
     * not-assigned dialog; it forwards straight to findMyPartnerD.
     */
    private void findMyPartner() {
        findMyPartnerD();
    }

    /**
     * Asks the server to find a match, showing a blocking progress dialog meanwhile. session_type
     * 0 calls the study-partner endpoint and any other value the mentor endpoint. A found result
     * reloads the session; otherwise the server's message is shown, or the upload dialog when
     * documents are requested.
     */
    private void findMyPartnerD() {
        final String tag_match_me = "req_match_me";
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting the data...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();
        String url = "";
        if (session_type == 0) {
            url = URLs.URL_FIND_STUDY_PARTNER + "?user_id=" + PreferenceManager.getUserId()
                    + "&auth_token=" + PreferenceManager.getAuthToken()
                    + "&unique=" + System.currentTimeMillis()
                    + "&app_version=" + AppController.getInstance().app_version;
        } else {
            url = URLs.URL_FIND_PRACTICE_EXPERT + "?user_id=" + PreferenceManager.getUserId()
                    + "&auth_token=" + PreferenceManager.getAuthToken()
                    + "&unique=" + System.currentTimeMillis()
                    + "&app_version=" + AppController.getInstance().app_version;
        }
        // log the endpoint only; the query carries the auth token
        Log.d("MySessions", "URL match me: " + url.substring(0, url.indexOf('?')));
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                // An empty body shows the null-response dialog but does not return. Parsing ""
                // then throws, so the catch also shows the generic error and hides the match
                // button.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "",
                            context.getString(R.string.text_error_msg_null_response));
                }
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("Response match me: ", response, "MySessions");
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Without a found key the reply is ignored after the progress dialog closes.
                    // When found is false, the presence of request_document, not its value,
                    // decides between the upload dialog and a plain error.
                    if (jsonObject.has("found")) {
                        if (jsonObject.getBoolean("found")) {
                            getDailyPartner(false);
                        } else {
                            if (jsonObject.has("request_document")) {
                                UploadDocumentDialog(context, "Alert!", jsonObject.getString("message"), "");

                            } else {
                                Dialogs.ErrorDialog(context, "", jsonObject.getString("message"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    empty.setText("Something went wrong, please try again later.");
                    match_me.setVisibility(View.GONE);

                    Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later.");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e("NetworkRequests", "error match me: " + error);
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, tag_match_me);
    }

    /**
     * Returns the local date moved forward by the given number of days, written as year-month-day.
     * Calendar months start at 0, so 1 is added, and neither month nor day is zero-padded: March 7
     * is written with month 3 and day 7, not 03 and 07.
     */
    private String getDateString(int increaseInUnit) {
        Calendar c = Calendar.getInstance();
        if (increaseInUnit != 0)
            c.add(Calendar.DATE, increaseInUnit);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(c.get(Calendar.YEAR) + "-");
        String month = c.get(Calendar.MONTH) + 1 + "";
        stringBuilder.append(month + "-");
        stringBuilder.append(c.get(Calendar.DAY_OF_MONTH));
        return stringBuilder.toString();
    }

    /**
     * Written with the remaining minutes in both session branches of getDailyPartner.
     */
    private int remaining_time = 0;

    /**
     * Enables the practice call from 6 minutes before the scheduled time onward. Scheduled 07:30
     * PM and now 07:25 PM gives -5, which passes; now 07:20 PM gives -10, which fails. Any time
     * after the scheduled one passes, and a scheduled 12:05 AM seen at 11:59 PM gives 1434, which
     * also passes.
     */
    private boolean hasCorrectTime(String time) {
        return betweenMin(time) >= -6;
    }

    /**
     * Joda's minutesBetween counts from the first instant to the second, so the result is now
     * minus the scheduled time in whole minutes: negative before the session and positive after
     * it.
     */
    private long betweenMin(String date) {
        return org.joda.time.Minutes.minutesBetween(convertDAte(date), nowDate()).getMinutes();
    }

    /**
     * Parses a 12-hour time with an AM/PM marker under the English locale, so "PM" parses whatever
     * the device language is. With no date in the pattern, the result falls on Joda's default base
     * date. Text not in this form makes Joda throw IllegalArgumentException, which is not a
     * JSONException.
     */
    private org.joda.time.DateTime convertDAte(String date) {
        return org.joda.time.format.DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH).parseDateTime(date);
    }

    /**
     * The current time is printed and parsed back with the same "hh:mm a" pattern, which drops the
     * date and seconds, so it lands on the same base date as convertDAte and only the time of day
     * is compared.
     */
    private org.joda.time.DateTime nowDate() {
        org.joda.time.DateTime dt = new org.joda.time.DateTime();
        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        return formatter.parseDateTime(formatter.print(dt));
    }

    /**
     * Builds a full-width dialog pinned to the bottom with a transparent background and a zoom
     * animation, offering report, daily-practice toggle, time change, FAQs, calendar and
     * assignments. The option chosen dismisses the sheet, except report, which leaves it open.
     */
    private void SettingDialog(final TextView btn_match_status) {
        final Dialog bottomSheetDialog = new Dialog(context);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.dialog_mysession_settings);
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        TextView tv_cancel = (TextView) bottomSheetDialog.findViewById(R.id.tv_cancel);
        TextView tv_settings_report_problem = bottomSheetDialog.findViewById(R.id.tv_settings_report_problem);
        tv_settings_report_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Practice Session Issue", "\n\nPractice partner name: " + PreferenceManager.getPeerCallerName() + "\n\nPractice Partner id: " + globalConstants.customer_id + "\n\nPractice id: " + PreferenceManager.getString("practice_id"), "ticket_practice", "");

            }
        });
        TextView tv_disable_daily_practice = (TextView) bottomSheetDialog.findViewById(R.id.tv_disable_daily_practice);
        // The label follows the stored match_status flag read at opening time, so it reads "Turn
        // Off" while matching is on and "Turn On" while it is off.
        if (PreferenceManager.isBoolean("match_status")) {
            tv_disable_daily_practice.setText("Turn Off Daily Practice");
        } else {
            tv_disable_daily_practice.setText("Turn On Daily Practice");

        }
        TextView btn_change_time = (TextView) bottomSheetDialog.findViewById(R.id.tv_change_daily_practice_time);
        TextView tv_settings_faqs = (TextView) bottomSheetDialog.findViewById(R.id.tv_faq_settings);
        TextView tv_calendar = (TextView) bottomSheetDialog.findViewById(R.id.tv_calendar);
        TextView tv_assignment = (TextView) bottomSheetDialog.findViewById(R.id.tv_assignment);
        tv_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CalendarAssignmentDialog(context).show();
                bottomSheetDialog.dismiss();
            }
        });
        tv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CalenderDialog(context).show();
                bottomSheetDialog.dismiss();
            }
        });
        // The sheet is dismissed before ChatTimeActivity starts, using the ids from the latest
        // session response.
        btn_change_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", is_Expert)
                        .putExtra("partner_id", partnerId)
                        .putExtra("to", partnerId)
                        .putExtra("practice_id", practiceId).putExtra("callback_id", callbackId));

            }
        });
        tv_settings_faqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                new GlobalsFunctions(context).FaqSection("Daily Practice Session", "", "daily_practice", "");
            }
        });

        // The matching dialog gets the banner view passed in as btn_match_status, the same view
        // onCreate uses to show match status.
        tv_disable_daily_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MatchingDialog(context, true).show(null, btn_match_status);
                bottomSheetDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Builds a centered not-assigned dialog on each call, but shows it only while
     * not_assigned_shown is false, so a refresh that returns not_assigned again does not pop it up
     * a second time. Its schedule button hides both session views and starts matching.
     */
    private void showNotAssignedDialog() {
        final Dialog bottomSheetDialog = new Dialog(context);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.not_assigned);
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setupWindow(0, bottomSheetDialog.getWindow(), window, wlp);
        }
        Button btn_schedual = (Button) bottomSheetDialog.findViewById(R.id.btn_schedual);
        Button btn_support = (Button) bottomSheetDialog.findViewById(R.id.btn_suppert);
        Button btn_ok = (Button) bottomSheetDialog.findViewById(R.id.btn_ok);
        btn_schedual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                practice_session.setVisibility(View.GONE);
                expert_session.setVisibility(View.GONE);
                findMyPartner();
                Dialogs.dismissDialog(bottomSheetDialog);
            }
        });
        btn_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Practice Session Issue", "\n\nPractice partner name: " + PreferenceManager.getPeerCallerName() + "\n\nPractice Partner id: " + globalConstants.customer_id + "\n\nPractice id: " + PreferenceManager.getString("practice_id"), "ticket_practice", "");
                Dialogs.dismissDialog(bottomSheetDialog);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(bottomSheetDialog);
            }
        });
        // The flag is set right after the show call, so the dialog is never offered again during
        // this activity's life, even if it is closed at once.
        if (!not_assigned_shown) {
            Dialogs.showDialogWithExceptionHandlingWithoutBack(bottomSheetDialog);
            not_assigned_shown = true;
        }
    }

    /**
     * Hides only the four session views and clears the shared questions. The no-status view,
     * upcoming-session row, empty text, match button and upgrade controls keep their state, so
     * each caller sets those itself.
     */
    private void resetView() {

        expert_session.setVisibility(View.GONE);
        practice_session.setVisibility(View.GONE);
        completed_view.setVisibility(View.GONE);
        not_assigned.setVisibility(View.GONE);
        AppController.getInstance().questions.clear();
    }

    /**
     * Holds the renewal action read when Renew is tapped; the renew dialog's button handler writes
     * it before extracting the plan id.
     */
    private String action = "";

    //------------Broadcast----------------//

    private void registerReceiver() {
        // Listens only for local, in-process broadcasts with these three actions, the same set the
        // receiver's switch handles. onDestroy unregisters through the same LocalBroadcastManager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("time_reminder");
        filter.addAction("time_finalized");
        filter.addAction("chat_message_received");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Renders the call-via fields stored from the last response. The method label shows only when
     * callVia is non-empty. The note shows only when callViaNote is non-empty, with " Learn more"
     * appended as a blue link that opens the FAQ article whose id came from
     * call_via_faq_artcile_id.
     */
    public void setCallVia() {

        if(!callVia.isEmpty()){
            tvCallVia.setText("Connect using : "+callVia);
            tvCallVia.setVisibility(View.VISIBLE);
        }
        else{
            tvCallVia.setVisibility(View.GONE);

        }
        if(!callViaNote.isEmpty()){
            int colors1 = androidx.core.content.ContextCompat.getColor(context, R.color.blue);
            String text = new StringBuilder().append(callViaNote).append(" Learn more").toString();
            SpannableString ss1 = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    new GlobalsFunctions(context).FaqSection("Learn more", "", "article", callViaFaqArticle);
                }
            };
            // indexOf finds the first "Learn more": for the note "Use the app" the text is "Use
            // the app Learn more", and the span covers 12 to 22. If the note itself contains
            // "Learn more", that earlier occurrence gets the color and the link.
            ss1.setSpan(new ForegroundColorSpan(colors1), text.indexOf("Learn more"), text.indexOf("Learn more") + "Learn more".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss1.setSpan(clickableSpan, text.indexOf("Learn more"), text.indexOf("Learn more") + "Learn more".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvCallViaNote.setVisibility(View.VISIBLE);
            tvCallViaNote.setText(ss1);
            // LinkMovementMethod is what sends taps to the ClickableSpan; without it the "Learn
            // more" text would be colored but not clickable.
            tvCallViaNote.setMovementMethod(LinkMovementMethod.getInstance());

        }
        else{
            tvCallViaNote.setVisibility(View.GONE);

        }


    }

}
