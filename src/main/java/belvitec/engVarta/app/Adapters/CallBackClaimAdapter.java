/*
 * Shows pending callbacks as rows and lets the user claim one through a GET request to the
 * reserved-callback URL. A row tap calls callBackInit, which shows a progress dialog and queues
 * the request under a fixed tag. On success the claim is stored in the shared GlobalConstants
 * singleton, tvCallBack replaces rlClaimCallBack on screen, and a CountDownTimer rewrites
 * tvCallBack every second until it hides both views. Success, server error, parse error and
 * network failure each dismiss the caller's dialog, with every path but success also dismissing it
 * unguarded.
 */
package belvitec.engVarta.app.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Waiting;

public class CallBackClaimAdapter extends RecyclerView.Adapter<CallBackClaimAdapter.ViewHolder> {
    private static final String TAG = "CallBackClaimAdapter";

    /**
     * Kept as given, not copied; binding and getItemCount read this same list.
     */
    private List<Waiting> waitingList;
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    private Context context;
    /**
     * The dialog, tvCallBack and rlClaimCallBack belong to the caller; only the network callbacks
     * in callBackInit change them.
     */
    private Dialog dialog;
    private TextView tvCallBack;
    private RelativeLayout rlClaimCallBack;

    public CallBackClaimAdapter(List<Waiting> waitingList, Context context, Dialog dialog,
                                RelativeLayout rlClaimCallBack, TextView tvCallBack) {
        this.waitingList = waitingList;
        this.context = context;
        this.dialog = dialog;
        this.tvCallBack = tvCallBack;
        this.rlClaimCallBack = rlClaimCallBack;
        // Resets the static lastPosition that every adapter in this package shares, so this
        // adapter starts at -1 before onBindViewHolder passes positions to setAnimation.
        GlobalsFunctions.lastPosition = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.callback_claim_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Waiting waiting = waitingList.get(position);
        holder.callerName.setText("#" + waiting.getCall_id());
        holder.callerTime.setText(waiting.getTime());

        // Hidden for a null or empty duration, so a recycled row never shows the previous item's
        // value.
        if (waiting.getSession_duration() != null && waiting.getSession_duration().length() > 0) {
            holder.tvSessionDuration.setVisibility(View.VISIBLE);
            holder.tvSessionDuration.setText(waiting.getSession_duration());
        } else {
            holder.tvSessionDuration.setVisibility(View.GONE);
        }

        holder.remainingTime.setText(waiting.getRemaining_time() + " min left to Callback");

        int bg_color = Color.parseColor(context.getString(R.color.color_dark_red));
        int white_color = Color.parseColor(context.getString(R.color.White));
        int black_color = Color.parseColor(context.getString(R.color.black));
        int shadow_color = Color.parseColor(context.getString(R.color.shadow));

        // parseInt throws NumberFormatException for null or non-numeric text. Example: "4" takes
        // the red branch, while "5" and above take the black-text branch.
        int remainingSec = Integer.parseInt(waiting.getRemaining_time());
        if (remainingSec < 5) {
            //If remaining time is less than 5 minutes, change the color of row.
            holder.callerName.setTextColor(white_color);
            holder.callerTime.setTextColor(white_color);
            holder.remainingTime.setTextColor(white_color);
            holder.llMain.setBackgroundColor(bg_color);
        } else {
            // Each branch sets all three text colours and the background, so nothing carries over
            // from a recycled row.
            holder.callerName.setTextColor(black_color);
            holder.callerTime.setTextColor(black_color);
            holder.remainingTime.setTextColor(black_color);
            // Compared case-insensitively: "HIGH" gets a white background, and any other priority
            // gets the shadow colour.
            if (waiting.getPriority().equalsIgnoreCase("high")) {
                holder.llMain.setBackgroundColor(white_color);
            } else {
                holder.llMain.setBackgroundColor(shadow_color);
            }
        }
        OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View view) {
                // Uses the Waiting captured for this binding, so the ids are the ones of the row
                // that was tapped.
                callBackInit(waiting.getCall_id(), waiting.getCustomerId());
                reset();
            }
        };
        holder.lltakeIt.setOnClickListener(onOneOffClickListener);

        // Here you apply the animation when the view is bound
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView callerName, callerTime, remainingTime, tvSessionDuration;
        LinearLayout lltakeIt;
        LinearLayout llMain;

        public ViewHolder(View view) {
            super(view);
            callerName = view.findViewById(R.id.tv_caller_name);
            callerTime = view.findViewById(R.id.tv_time);
            lltakeIt = view.findViewById(R.id.ll_take_it);
            remainingTime = view.findViewById(R.id.tv_remaining);
            llMain = view.findViewById(R.id.ll_main);
            tvSessionDuration = view.findViewById(R.id.tv_session_duration);
        }
    }

    @Override
    public int getItemCount() {
        return waitingList.size();
    }

    /**
     * Puts every parameter in the query string, cancels any earlier claim still queued under the
     * same tag, shows a non-cancelable progress dialog, then queues the request.
     */
    public void callBackInit(final String callback_id, final String customer_id) {
        Log.d(TAG, "callBackInit() called with: callback_id = [" + callback_id + "], customer_id = [" + customer_id + "]");

        final CustomProgressDialog callPdialog = new CustomProgressDialog(context, 0);
        StringBuilder url = new StringBuilder();
        url.append(URLs.URL_RESERVED_CALLBACK)
                .append("?auth_token=")
                .append(PreferenceManager.getAuthToken())
                .append("&user_id=")
                .append(PreferenceManager.getUserId())
                .append("&callback_id=")
                .append(callback_id)
                .append("&wait_time=")
                .append(gc.remainingSeconds)
                .append("&unique=")
                .append(System.currentTimeMillis() / 1000.0)
                .append("&app_version=")
                .append(AppController.getInstance().app_version);

        String finalUrl = url.toString();
        String tag_json_obj = "req_callback_claim";
        // Drops any claim request still pending under this tag, so only the newest one can deliver
        // a response.
        AppController.getInstance().cancelPendingRequests(tag_json_obj);

        callPdialog.setCancelable(false);
        callPdialog.setMessage("Claiming Call...");
        callPdialog.show();

        // Runs HideCallPDialog("36") 10 seconds after the request whatever the response, on the
        // main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                new GlobalsFunctions(context).HideCallPDialog("36");
            }
        }, 10000);
        // The auth token is left out of the log
        Log.d("verify-" + TAG, "Request callback claim: " + URLs.URL_RESERVED_CALLBACK + "?callback_id=" + callback_id);

        // Volley delivers both listeners on the main thread, so they may touch the views directly.
        StringRequest strReq = new StringRequest(Request.Method.GET, finalUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed before parsing, so a parse failure still
                        // leaves it closed.
                        callPdialog.dismiss();
                        try {
                            Log.d("verify-" + TAG, "Response callback claim: " + response);
                            JSONObject jObj = new JSONObject(response);
                            // A missing "error" key throws JSONException and goes to the catch
                            // block without changing any shared state.
                            boolean error = jObj.getBoolean("error");
                            // The result is discarded, but a missing "message" throws here, before
                            // any view or singleton field is changed.
                            jObj.getString("message");
                            if (!error) {
                                // Seconds to wait, or 0 when the key is absent.
                                int remaining_time = jObj.has("current_wait_time") ? jObj.getInt("current_wait_time") : 0;
                                tvCallBack.setVisibility(View.VISIBLE);
                                rlClaimCallBack.setVisibility(View.GONE);
                                // These three fields record the claim for code outside this
                                // adapter.
                                gc.ReservedCallBackId = callback_id;
                                gc.ReservedUserId = customer_id;
                                gc.CallBackReserve = true;

                                // Stops any earlier timer so that two timers never write to
                                // tvCallBack at once.
                                if (gc.CallClaimScreenTimer != null) {
                                    gc.CallClaimScreenTimer.cancel();
                                }
                                //Calculating new wait time on Reserving call
                                gc.CallClaimScreenTimer = new CountDownTimer(remaining_time * 1000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        // Example: 125000 ms gives 125 s and 2 min, shown as "2
                                        // min 5 sec"; 45000 ms shows "45 sec".
                                        long seconds = millisUntilFinished / 1000;
                                        long minutes = seconds / 60;
                                        if (minutes > 0) {
                                            tvCallBack.setText("⏰ Next Callback in " + (minutes % 60) + " min " + (seconds % 60) + " sec");
                                        } else {
                                            tvCallBack.setText("⏰ Next Callback in " + (seconds % 60) + " sec");
                                        }
                                    }

                                    // Hides both views, so neither the countdown nor the claim
                                    // layout stays visible.
                                    public void onFinish() {
                                        tvCallBack.setVisibility(View.GONE);
                                        rlClaimCallBack.setVisibility(View.GONE);
                                    }
                                };
                                gc.CallClaimScreenTimer.start();

                                ToastHelper.error(context, jObj.getString("message"));
                                // Any exception from dismiss is printed and swallowed so the
                                // success path finishes.
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Server reported error: the message is shown and no
                                // GlobalConstants field is touched.
                                Log.e("verify-" + TAG, error + "");
                                ToastHelper.error(context, jObj.getString("message"));
                                dialog.dismiss();
                                callPdialog.dismiss();
                            }
                        } catch (JSONException e) {
                            Log.e("verify-" + TAG, "callback claim exception : " + e.getLocalizedMessage());
                            ToastHelper.error(context, "Something went wrong.");
                            dialog.dismiss();
                            callPdialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("verify-" + TAG, "callback claim error : " + error.getMessage());
                Dialogs.ErrorDialog(context, "Call Failed!", "Something went wrong.");
                dialog.dismiss();
                callPdialog.dismiss();
                new GlobalsFunctions(context).HideCallPDialog("38");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }


}
