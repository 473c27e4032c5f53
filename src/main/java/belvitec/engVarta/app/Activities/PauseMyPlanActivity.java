/*
 * A form screen for pausing the user's audio or video plan until a chosen resume date. onCreate
 * works out the plan type from the stored plan ids, wires the date picker and the history and FAQ
 * links, and checks the two inputs before PausePlan sends a GET request. A JSON reply leads to a
 * success dialog that closes the screen or to an error dialog. After any parsed reply, the
 * dashboard held in the global constants is refreshed if present.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

@SuppressLint("SetTextI18n")
public class PauseMyPlanActivity extends BaseActivity {
    EditText etResumeDate, etPauseReason;
    LinearLayout lay_plan_type, llPausePlan;
    RadioButton rb_audio, rb_Video;
    TextView toolbar_title, lbl_plan_type;
    ImageView toolbar_image;
    Toolbar toolbar;
    TextView tvPlanHistory, tvPlanPauseFaq;
    /**
     * Hold today's date each time the picker opens and serve as its initial selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    GlobalConstants gc = GlobalConstants.INSTANCE;
    Context context;
    /**
     * Either "audio" or "video", sent as the type parameter; it stays null when both stored plan
     * ids are "0".
     */
    String plan_type;
    private static final String TAG = "PauseMyPlanActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pause_myplan_activity);
        context = PauseMyPlanActivity.this;
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Pause Plan");
        toolbar_image = findViewById(R.id.iv_history);
        lbl_plan_type = findViewById(R.id.lbl_plan_type);
        lay_plan_type = findViewById(R.id.lay_plan_type);
        rb_audio = findViewById(R.id.rb_audio);
        rb_Video = findViewById(R.id.rb_Video);
        toolbar_image.setVisibility(View.GONE);
        android.util.Log.e(TAG,"checkplan_D: "+PreferenceManager.getPlanId()+"===="+PreferenceManager.getVideoPlanId());
        // Both ids differ from "0", meaning the user has both plans, so the chooser is shown and
        // one must be picked.
        if (!PreferenceManager.getPlanId().equalsIgnoreCase("0") && !PreferenceManager.getVideoPlanId().equalsIgnoreCase("0")) {
            lbl_plan_type.setVisibility(View.VISIBLE);
            lay_plan_type.setVisibility(View.VISIBLE);
            // The two radio buttons are kept exclusive here: each listener unchecks the other one.
            // Only the transition to checked sets plan_type.
            rb_audio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                    if (isChecked == true) {
                        plan_type="audio";
                        rb_Video.setChecked(false);

                    }

                }
            });

            rb_Video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                    if (isChecked == true) {
                        plan_type="video";
                        rb_audio.setChecked(false);

                    }

                }
            });
            // Checking audio after both listeners are attached runs the listener above, so
            // plan_type starts as "audio" and video is cleared.
            rb_audio.setChecked(true);
        }else if (!PreferenceManager.getPlanId().equalsIgnoreCase("0")) {
            plan_type="audio";
            lbl_plan_type.setVisibility(View.GONE);
            lay_plan_type.setVisibility(View.GONE);
        } else if (!PreferenceManager.getVideoPlanId().equalsIgnoreCase("0")) {
            plan_type="video";
            lbl_plan_type.setVisibility(View.GONE);
            lay_plan_type.setVisibility(View.GONE);
        }

        ImageView back = findViewById(R.id.toolbar_logo);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyPauseHistory.class));
            }
        });

        etResumeDate = findViewById(R.id.et_resume_date);
        etPauseReason = findViewById(R.id.et_reason);
        llPausePlan = findViewById(R.id.ll_pause_plan);
        tvPlanHistory = findViewById(R.id.tv_plan_history);
        tvPlanPauseFaq = findViewById(R.id.tv_plan_pause_faq);
        // OR-ing keeps the existing paint flags while adding the underline.
        tvPlanHistory.setPaintFlags(tvPlanHistory.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPlanPauseFaq.setPaintFlags(tvPlanPauseFaq.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        tvPlanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MyPauseHistory.class));
            }
        });

        tvPlanPauseFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).FaqSection("Faq", "", "pause_plan", "");

            }
        });

        etResumeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PauseMyPlanActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. There is no zero padding, so
                        // month index 0 and day 9 give "year-1-9".
                        etResumeDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
                // c is changed in place. The first +1 day makes tomorrow the minimum, and the
                // later +15 builds on that, so the maximum is 16 days from today.
                c.add(Calendar.DATE, 1);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

                c.add(Calendar.DATE, 15);  // number of days to add
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();

            }
        });

        llPausePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and only the first missing field is reported. Text is
                // checked only for emptiness, so a reason made of spaces passes.
                if (etResumeDate.getText().toString().isEmpty()) {
                    Dialogs.ErrorDialog(context,"", "Please select resume date");
                } else if (etPauseReason.getText().toString().isEmpty()) {
                    Dialogs.ErrorDialog(context,"", "Please write the reason");
                } else {
                    PausePlan(etResumeDate.getText().toString(), etPauseReason.getText().toString());
                }
            }
        });
    }

    /**
     * Reuses the error dialog layout, with its title and divider hidden, to show the server's
     * message. Tapping outside does not dismiss it, and its button closes both the dialog and this
     * activity.
     */
    private void PlanPauseSuccessfullyDialog(String message) {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = SharedHelpers.setContentGetWindow(myDialog, R.layout.error_dialog, myDialog);

        // Full width and the zoom animation are applied only when a window is returned.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, lp);
        }

        final TextView tvErrorMessage = myDialog.findViewById(R.id.ev_dialog_messege);
        final TextView tvTitle = myDialog.findViewById(R.id.tv_title);
        final View view = myDialog.findViewById(R.id.line_error);
        tvTitle.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tvErrorMessage.setText(message);
        Button positiveBtn = myDialog.findViewById(R.id.btn_positive);
        myDialog.show();

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PauseMyPlanActivity.this.finish();
                myDialog.dismiss();
            }
        });

    }

    /**
     * Re-parses day-month-year text with an English locale and formats it year first with
     * two-digit month and day. A failed parse only prints the stack trace, leaving date null for
     * the format call.
     */
    public String ChangeDateFormat(String strDateToBeFormatted) {
        SimpleDateFormat df_inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat df_show_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = null;
        try {
            date = df_inputFormat.parse(strDateToBeFormatted);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df_show_format.format(date);
    }

    /**
     * Shows a progress dialog that cannot be cancelled, builds the GET URL and queues the request
     * on the shared queue under the tag "req_PausePlan". Both listeners dismiss the progress
     * dialog before doing anything else.
     */
    public void PausePlan(final String resumeDate, final String reason) {
        final CustomProgressDialog progressBar = new CustomProgressDialog(context, 0);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        StringBuilder url = new StringBuilder();
        url.append(URLs.URL_PausePlan);
        url.append("?unique=");
        // Math.random() times 1000 is a double in [0, 1000), for example 437.28, appended as text
        // so each request URL differs.
        url.append((Math.random() * (1000 - 0)));
        url.append("&auth_token=");
        url.append(PreferenceManager.getAuthToken());
        url.append("&user_id=");
        url.append(PreferenceManager.getUserId());
        url.append("&resume_date=");
        url.append(resumeDate);
        url.append("&reason=");
        // The reason is free text and is percent-encoded. The resume date, digits and hyphens from
        // the picker, is appended raw.
        url.append(Uri.encode(reason));
        url.append("&type=");
        url.append(SharedHelpers.appendParam(url, plan_type, "&app_version=").app_version);
        String Activity_url = url.toString();
        Log.d("verify- PausePlan ,", "url : " + URLs.URL_PausePlan);
        StringRequest ser = new StringRequest(Request.Method.GET, Activity_url,
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(final String response) {
                        progressBar.dismiss();
                        try {
                            JSONObject cardObj = new JSONObject(response);

                            // The reply must carry a boolean "error". A missing key or a non-JSON
                            // body lands in the catch, where nothing is shown and the screen stays
                            // open.
                            boolean error = cardObj.getBoolean("error");
                            if (!error) {

                                // A success reply without "message" shows no dialog, so the screen
                                // stays open.
                                if(cardObj.has("message")) {
                                    PauseMyPlanActivity.this.PlanPauseSuccessfullyDialog(cardObj.getString("message"));
                                }

                            } else {
                                if(cardObj.has("message")) {
                                    Dialogs.ErrorDialog(context,"", cardObj.getString("message"));
                                }
                            }
                            // Runs after both a success and a server-side error, provided gc.Dash
                            // exists.
                            if (gc.Dash != null) {
                                gc.Dash.refreshInfo("", false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("verify- PausePlan", "error : " + error);
                        progressBar.dismiss();
                        // On a network failure the form keeps its input, so the user can send
                        // again.
                        Dialogs.ErrorDialog(context, "", "Could not pause the plan. Please try again.");
                    }
                });
        AppController.getInstance().addToRequestQueue(ser, "req_PausePlan");
    }

    @Override
    public void onDestroy() {
        Log.d("check_place:", "2");
        super.onDestroy();
    }

    /**
     * Passes the screen name to GlobalsFunctions.inAppScreen every time the screen comes to the
     * foreground, including the first time.
     */
    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Pause Plan form");
        Log.d("check_place:", "1");
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }
}
