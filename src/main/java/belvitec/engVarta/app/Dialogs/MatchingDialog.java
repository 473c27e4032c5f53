/*
 * Runs the confirmation flow that switches the logged-in user's matching on or off and sends the
 * change to the server. show() picks the wording from the logged-in type and the stored
 * "match_status" flag. Experts confirm in one dialog and setMatchingStatus sends a GET with the
 * new action. Other users either enable through makeRequest, or go through DisablePracticeStep2,
 * optionally DisableTodaySessionfinal, and then makeRequest, which POSTs to the user-information
 * endpoint. Both request paths update the passed toggle and status text, and refresh whichever
 * dashboard is registered in GlobalConstants, only when the reply's "error" is false.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DialogBackground;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class MatchingDialog {

    private final Context context;
    private boolean finish;
    /**
     * Shared by makeRequest and setMatchingStatus; each call replaces it, and the response
     * listeners dismiss whatever instance the field holds when the reply arrives.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set once in the constructor, to 1 when the scheduled-session preference equals "1" and 0
     * otherwise; it chooses the threshold in isShowDisableFromToday.
     */
    int session_type;
    /**
     * Read once in the constructor, so later changes to the preference are not seen by this
     * instance.
     */
    int remaining_time = 0;

    public MatchingDialog(Context context, boolean finish) {
        this.context = context;
        this.finish = finish;

        if (PreferenceManager.getScheduledSession().equals("1")) {
            session_type = 1;
        } else {
            session_type = 0;
        }

        // Any parse failure, such as a missing or non-numeric value, leaves remaining_time at 0,
        // which makes isShowDisableFromToday return false.
        try {
            remaining_time = Integer.parseInt(PreferenceManager.getString("remaining_practice_time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user how to disable daily practice. The button3 choice only closes the dialog. The
     * button1 choice sends the change with disable_from_today "0". The button2 choice exists only
     * when isShowDisableFromToday allows it, and sends "1". Every path that sends passes finish as
     * true.
     */
    private void DisablePracticeStep2(String key, String value, boolean showProgressBar, final ToggleButton match_status, final TextView tvTextStatus) {
        final CustomAlertDialog disablePracticeStep2 = new CustomAlertDialog(context);
        disablePracticeStep2.setType(2);
        disablePracticeStep2.setCancelableTouchOutside(false);
        disablePracticeStep2.setBody("By disabling your daily practice you won't be matched for further sessions.");
        disablePracticeStep2.setButton3("No, Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablePracticeStep2.dismiss();
            }
        });

        // The option to also cancel today's session is offered only when enough remaining time is
        // left, as computed from the values read in the constructor.
        if (isShowDisableFromToday()) {
            disablePracticeStep2.setButton2("Daily Practice is turned off", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When the "no_session_today" flag is set, the request goes out directly;
                    // otherwise the user first sees the cancellation warning in
                    // DisableTodaySessionfinal.
                    if (PreferenceManager.isBoolean("no_session_today")) {
                        makeRequest(key, value, showProgressBar, match_status, tvTextStatus, "1", true);
                    } else {
                        DisableTodaySessionfinal(key, value, showProgressBar, match_status, tvTextStatus, "1", true);
                    }

                    disablePracticeStep2.dismiss();
                }
            });
        }

        disablePracticeStep2.setButton1("Daily Practice is turned off", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                makeRequest(key, value, showProgressBar, match_status, tvTextStatus, "0", true);

                disablePracticeStep2.dismiss();
            }
        });
        disablePracticeStep2.show();

    }

    /**
     * Second confirmation before cancelling today's session. Confirm sends disable_from_today "1"
     * with finish true, which are the same values its only caller passes. Cancel just closes the
     * dialog with no request.
     */
    private void DisableTodaySessionfinal(String key, String value, boolean showProgressBar,
                                          final ToggleButton match_status, final TextView tvTextStatus,
                                          String session_cancelled, boolean finish) {
        final CustomAlertDialog disablePracticeStep3 = new CustomAlertDialog(context);
        disablePracticeStep3.setType(2);
        disablePracticeStep3.setCancelableTouchOutside(false);
        disablePracticeStep3.setBody("Warning: Your today's session will be canceled?.");
        disablePracticeStep3.setButton3("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablePracticeStep3.dismiss();
            }
        });
        disablePracticeStep3.setButton1("Confirm", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                makeRequest(key, value, showProgressBar, match_status, tvTextStatus, "1", true);

                disablePracticeStep3.dismiss();
            }
        });
        disablePracticeStep3.show();
    }

    /**
     * Uses integer division by 60 before comparing. The threshold is 15 for scheduled sessions and
     * 30 otherwise. For example, 900 gives 15 and passes when session_type is 1, while 1799 gives
     * 29 and fails when session_type is 0.
     */
    private boolean isShowDisableFromToday() {

        if (session_type == 1) {
            if (remaining_time / 60 >= 15) {
                return true;
            } else {
                return false;
            }
        } else {
            if (remaining_time / 60 >= 30) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * POSTs one user field (key/value) plus device details and the disable_from_today flag
     * (session_cance). showProgressBar decides whether the spinner and the success and failure
     * dialogs appear. finish decides whether the success dialog receives the context as an
     * Activity.
     */
    private void makeRequest(String key, String value, boolean showProgressBar, final ToggleButton match_status,
                             TextView tvTextStatus, String session_cance, boolean finish) {

        // The progress dialog is always created, so the success listener can dismiss it even when
        // it was never shown.
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);

        if (showProgressBar) {
            progressDialog.show();
        }

        // Final copies used inside the anonymous listeners below.
        final boolean finalShowProgressBar = showProgressBar;
        final String finalValue = value;
        final TextView finalTvTextStatus = tvTextStatus;
        final boolean finalFinish = finish;

        // The auth token, user id and app version travel in the query string; the changed fields
        // go in the POST body built by getParams.
        String url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" +
                PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        Log.d("Edit profile params: " + URLs.UPDATE_USER_INFORMATION);

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        // The listener is declared as a raw Response.Listener, so the Object
                        // callback casts to String and delegates to the typed overload below.
                        onResponse((String) response);
                    }

                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // A null or empty reply always shows an error dialog, whether or not
                        // showProgressBar was set, and stops before any JSON parsing.
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(context, " ", context.getString(R.string.text_error_msg_null_response));
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("Edit profile respnse: " + response);
                            if (!jsonObject.getBoolean("error")) {

                                if (finalShowProgressBar) {

                                    // With finish true the success dialog is handed the context
                                    // cast to Activity, so the context must then be an Activity;
                                    // otherwise it gets null.
                                    if (finalFinish) {
                                        Dialogs.OtherDialog(context, "", "Information saved successfully", (Activity) context);
                                    } else {
                                        Dialogs.OtherDialog(context, "", "Information saved successfully", null);
                                    }

                                    // The registered dashboard is refreshed only for "customer" or
                                    // "expert" logins, and only if that dashboard reference is
                                    // non-null.
                                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer") && GlobalConstants.INSTANCE.Dash != null) {
                                        GlobalConstants.INSTANCE.Dash.refreshInfo("", false);
                                    } else if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert") && GlobalConstants.INSTANCE.Tdash != null) {
                                        GlobalConstants.INSTANCE.Tdash.refreshInfo();
                                    }
                                }
                                // The toggle and the status text are updated only after the server
                                // accepts the change. They are updated even when no dialogs are
                                // shown.
                                if (match_status != null)
                                    match_status.setChecked(GlobalsFunctions.getBooleanValue(finalValue));
                                if (finalTvTextStatus != null) {
                                    // A value of "1" hides the status text, and any other value
                                    // shows it. For example, disabling sends "0", so the text
                                    // becomes visible.
                                    if (finalValue.equals("1")) {
                                        finalTvTextStatus.setVisibility(View.GONE);
                                    } else {
                                        finalTvTextStatus.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // On a logout reply the hosting Activity is finished, which
                                // requires the context to be an Activity. Execution then
                                // continues, so the server message dialog below can still be
                                // shown.
                                if (jsonObject.has("logout") && jsonObject.getBoolean("logout")) {
                                    if (finalShowProgressBar) {
                                        Dialogs.ErrorDialog(context, "", "Session Expired.");
                                    }
                                    ((Activity) context).finish();
                                }
                                if (finalShowProgressBar) {

                                    Dialogs.ErrorDialog(context, "", jsonObject.get("message").toString());
                                }

                            }
                        } catch (JSONException e) {
                            // A malformed reply shows a generic error only when dialogs are
                            // enabled; the toggle is left unchanged.
                            e.printStackTrace();
                            if (finalShowProgressBar) {
                                Dialogs.ErrorDialog(context, "", "Some error occurred.");
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are handled only when showProgressBar is true;
                        // otherwise the error is silent and the toggle keeps its state.
                        if (finalShowProgressBar) {
                            progressDialog.dismiss();
                            Dialogs.ErrorDialog(context, "", "Network connection error. Please check your internet");

                            try {
                                // The cast fails when the context is not a Dashboard; the
                                // exception is caught and only logged.
                                Dashboard dashboard = (Dashboard) context;
                                dashboard.refreshInfo("", false);
                            } catch (Exception e) {
                                Log.d("exception", e.getMessage());
                            }
                        }
                    }
                })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // The field name is wrapped in data[...]; for example, disabling practice sends
                // data[match_for_daily_practice]=0.
                params.put("data[" + key + "]", value);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("send_otp", "0");
                params.put("disable_from_today", session_cance);
                Log.d("Edit profile params: " + params);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }

    /**
     * Expert-side switch. It sends a GET whose action is "1" when checked is true and "0" when it
     * is false. The spinner is always shown. On success the toggle moves to the requested state,
     * the status text is hidden when enabled and shown when disabled, and the dashboard is
     * refreshed.
     */
    private void setMatchingStatus(boolean checked, final ToggleButton match_status, final TextView tvTextStatus) {

        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();

        final boolean finalChecked = checked;
        String action = finalChecked ? "1" : "0";
        // The unique parameter uses the current time, so each request URL differs from earlier
        // ones.
        String url = URLs.URL_MATCHING_ME_EXPERT +
                "?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&action=" + action +
                "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;
        Log.d("MatchingDialog", "URL matching_status: " + URLs.URL_MATCHING_ME_EXPERT);
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        onResponse((String) response);
                    }

                    public void onResponse(String response) {
                        Log.d("MatchingDialog", "response matching_status: " + response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("Edit profile respnse: " + response);
                            // On an error reply only a logout is handled, by finishing the
                            // Activity; other errors show nothing.
                            if (!jsonObject.getBoolean("error")) {
                                // The toggle is set to the requested state only once the server
                                // accepts it.
                                if (match_status != null) {
                                    match_status.setChecked(finalChecked);
                                }
                                if (tvTextStatus != null) {
                                    tvTextStatus.setVisibility(finalChecked ? View.GONE : View.VISIBLE);
                                }
                                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer") && GlobalConstants.INSTANCE.Dash != null) {
                                    GlobalConstants.INSTANCE.Dash.refreshInfo("", false);
                                } else if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert") && GlobalConstants.INSTANCE.Tdash != null) {
                                    GlobalConstants.INSTANCE.Tdash.refreshInfo();
                                }

                            } else {
                                if (jsonObject.has("logout") && jsonObject.getBoolean("logout")) {
                                    ((Activity) context).finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed to the stack trace,
                            // and the toggle stays as it was.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure always dismisses the spinner and shows a generic
                        // error, unlike makeRequest, which does this only when showProgressBar is
                        // set.
                        progressDialog.dismiss();
                        Dialogs.ErrorDialog(context, "", "Some error occurred.");
                        Log.e("MatchingDialog", "error matching_status: " + error);
                    }
                });
        AppController.getInstance().addToRequestQueue(strReq, "req_matching_status");
    }

    /**
     * Entry point. It builds the Yes/No dialog and then decides whether to show it. Experts always
     * see it. Other users who are currently matched skip it and go straight to
     * DisablePracticeStep2. Unmatched users see it only when "allow_enable_daily_practice" equals
     * "0"; otherwise they get an error with the stored refusal text.
     */
    public void show(final ToggleButton match_status, final TextView tvTextStatus) {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            DialogBackground.setColor(0, myDialog.getWindow());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        String message;
        String title;
        TextView ev_dialog_message = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = (TextView) myDialog.findViewById(R.id.tv_title);

        // The title and message depend on the logged-in type and on whether "match_status" is
        // currently on.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            if (PreferenceManager.isBoolean("match_status")) {
                title = "Are you sure?";
                message = "  Please note that all your today's followups will be assigned to a new Mentor - it will stay with that new Mentor for the Life time. So you will loose these Users from your students list forever.";
            } else {
                title = "Classes are disabled";
                message = "Do you want to enable it now?";
            }

        } else {

            if (PreferenceManager.isBoolean("match_status")) {

                title = "Are you sure?";
                message = "By disabling your daily practice you won't be matched for further sessions.";
            } else {
                title = "Practice call matching is disabled";
                message = "Do you want to enable it now?";
            }
        }

        tv_title.setText(title);
        ev_dialog_message.setText(message);

        final Button positiveButton = (Button) myDialog.findViewById(R.id.btn_positive);
        Button exitButton = (Button) myDialog.findViewById(R.id.btn_exit);
        positiveButton.setText("Yes");
        exitButton.setText("No");
        myDialog.setCanceledOnTouchOutside(false);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myDialog.dismiss();

                if (PreferenceManager.getLoggedInType().equals("expert")) {
                    // Requests the opposite of the stored match_status, so Yes always flips the
                    // current state.
                    setMatchingStatus(!PreferenceManager.isBoolean("match_status"), match_status, tvTextStatus);
                } else {
                    // The value is the target state: currently matched gives "0" (disable),
                    // otherwise "1" (enable).
                    String value = PreferenceManager.isBoolean("match_status") ? "0" : "1";
                    if (value.equals("0")) {

                        DisablePracticeStep2("match_for_daily_practice", value, true, match_status, tvTextStatus);
                    } else {
                        if (PreferenceManager.getString("allow_enable_daily_practice").equals("0")) {
                            // Enabling sends finish false and disable_from_today "0".
                            makeRequest("match_for_daily_practice", value, true, match_status, tvTextStatus, "0", false);
                        } else {
                            Dialogs.ErrorDialog(context, "", PreferenceManager.getString("do_not_allow_to_enable_daily_practice_text"));
                        }
                    }
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        // The same branches as the Yes handler are evaluated here, before the dialog is shown, to
        // decide whether it appears at all.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            myDialog.show();
        } else {
            String value = PreferenceManager.isBoolean("match_status") ? "0" : "1";
            if (value.equals("0")) {
                DisablePracticeStep2("match_for_daily_practice", value, true, match_status, tvTextStatus);
            } else {

                if (PreferenceManager.getString("allow_enable_daily_practice").equals("0")) {
                    myDialog.show();
                } else {
                    Dialogs.ErrorDialog(context, "", PreferenceManager.getString("do_not_allow_to_enable_daily_practice_text"));
                }
            }
        }
    }
}
