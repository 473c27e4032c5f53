/*
 * Shows long-term MBG time slots in a RecyclerView in one of two modes, chosen by the type string:
 * "MySlot" rows with an auto-renew toggle, or "AvailableSlot" rows with a remaining-seat count and
 * a Reserve button. Tapping Reserve opens a commitment dialog, and its agree button sends the
 * claim request. Flipping the toggle sends an auto-renew request. Both requests go through the
 * app's Volley queue, and their replies either reload the list through
 * LongTermMBGActivity.getData() or redraw the current rows, so the context passed in must be a
 * LongTermMBGActivity.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.MGB.LongTermMBGActivity;
import belvitec.engVarta.app.CustomViews.MGBSlots;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;

public class MBGSlotsAdapter extends RecyclerView.Adapter<MBGSlotsAdapter.ViewHolder> {
    /**
     * Kept as a field so ErrorDialog can dismiss the dialog it showed last before it builds a new
     * one.
     */
    Dialog errorDialog;
    /**
     * Replaced by each claim request and dismissed by that request's success or error callback.
     */
    CustomProgressDialog progressDialog;
    private List<MGB> mgbList;
    private Context context;
    /**
     * Matched ignoring case against "MySlot" and "AvailableSlot" by both onBindViewHolder and the
     * ViewHolder constructor; any other value sets up neither section.
     */
    private String type;
    private boolean claim_status;
    GlobalConstants globalConstants;


    /**
     * Marks the row at position as claimed by setting its status to true and putting the same
     * object back at the same index, then redraws every row.
     */
    private void setClaimInView(int position) {

        try {
            // An empty or null list is left alone; an out-of-range position throws inside the try
            // and is only logged.
            if (mgbList != null && mgbList.size() > 0) {
                MGB mgb = mgbList.get(position);
                mgb.setStatus(true);
                // Removing and re-adding at one index keeps the list size and the order of the
                // other rows unchanged.
                mgbList.remove(position);
                mgbList.add(position, mgb);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d("getting exception in ClaimView:", e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MGB mgb = mgbList.get(position);

        // The divider view is hidden only under the last row and shown again on all others,
        // because holders are recycled between positions.
        if (position == mgbList.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        if (type.equalsIgnoreCase("MySlot")) {
            // Start and end times are formatted the same way, and each ":00" substring is removed
            // from the formatted text before the two are joined with " to ".
            holder.tvTimeMySlots.setText(GlobalsFunctions.HoursToAmPm(mgb.getStartTime()).replace(":00", "") + " to " + GlobalsFunctions.HoursToAmPm(mgb.getEndTime()).replace(":00", ""));
        } else if (type.equalsIgnoreCase("AvailableSlot")) {
            holder.tvTimeAvailableSlots.setText(GlobalsFunctions.HoursToAmPm(mgb.getStartTime()).replace(":00", "") + " to " + GlobalsFunctions.HoursToAmPm(mgb.getEndTime()).replace(":00", ""));
        }

        if (type.equalsIgnoreCase("MySlot")) {
            // The old listener is removed first so that the setChecked calls below, which run on
            // every bind, do not fire the previous row's listener and send an auto-renew request.
            holder.toggleButton.setOnCheckedChangeListener(null);
            // An auto-renew value of "1" shows the switch on with a renew date; any other value
            // shows it off with an end date, both taken from getAutoRenewDate().
            if (mgb.getAutoRenew().equalsIgnoreCase("1")) {
                holder.toggleButton.setChecked(true);
                holder.tvAutoRenewText.setText("Renew on " + GlobalsFunctions.convertDate(mgb.getAutoRenewDate()));
            } else {
                holder.toggleButton.setChecked(false);
                holder.tvAutoRenewText.setText("End on " + GlobalsFunctions.convertDate(mgb.getAutoRenewDate()));
            }
        }

        // The listener is attached in both modes. Each change by the user sends the row's reserved
        // id with "1" when switched on or "0" when switched off; the label is not changed here and
        // is redrawn only when the list is reloaded or rebound.
        holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                    DisableAutoRenew(position, mgb.getReservedId(), "1");
                    if (holder.tvAutoRenewText.getText().toString().contains("End on ")) {
                        String tempString = holder.tvAutoRenewText.getText().toString().replace("End on ", "Renew on ");
                    }

                } else {
                    DisableAutoRenew(position, mgb.getReservedId(), "0");
                    if (holder.tvAutoRenewText.getText().toString().contains("Renew on ")) {
                        String tempString = holder.tvAutoRenewText.getText().toString().replace("Renew on ", "End on ");
                    }
                }
            }
        });

        // Color.parseColor accepts only "#RRGGBB" or "#AARRGGBB" strings, so these colour
        // resources must be stored in that form or binding throws IllegalArgumentException.
        int app_green = Color.parseColor(context.getString(R.color.app_green));
        int color_dark_red = Color.parseColor(context.getString(R.color.color_dark_red));
        int color_white = Color.parseColor(context.getString(R.color.White));

        // Remaining seats are slots available minus slots taken. For example 5 and 5 give 0, which
        // hides the seat text, the Reserve button and the amount and shows the all-claimed label
        // instead.
        if ((mgb.getSlots_available() - mgb.getSlots_taken()) == 0) {
            holder.extra_info.setVisibility(View.GONE);
            holder.claimStatus.setVisibility(View.GONE);
            holder.allSlotsClaimed.setVisibility(View.VISIBLE);
            holder.mbgAmount.setVisibility(View.INVISIBLE);
        } else {
            holder.claimStatus.setVisibility(View.VISIBLE);
            holder.extra_info.setVisibility(View.VISIBLE);
            holder.allSlotsClaimed.setVisibility(View.GONE);

            // For example 5 available and 3 taken give "2 seats left", while 4 and 3 give "1 seat
            // left". A negative difference also falls into the singular branch.
            if ((mgb.getSlots_available() - mgb.getSlots_taken()) > 1) {
                holder.extra_info.setText((mgb.getSlots_available() - mgb.getSlots_taken()) + " seats left");
            } else {
                holder.extra_info.setText((mgb.getSlots_available() - mgb.getSlots_taken()) + " seat left");
            }
            // The Reserve button's text, colour, clickability and alpha are set again on each bind
            // because a recycled holder may carry another row's state.
            holder.claimStatus.setText("Reserve");
            holder.claimStatus.setTextColor(color_white);
            holder.claimStatus.setClickable(true);
            holder.claimStatus.setAlpha(1f);
            holder.mbgAmount.setVisibility(View.VISIBLE);
            holder.mbgAmount.setText("MBG Amount : Rs." + mgb.getLongTermMBGAmount());
        }

        GlobalsFunctions.setAnimation(holder.itemView, position, context);

        // The click passes this row's id and its amount and penalty strings to the commitment
        // dialog. It is matched against claimStatus, the only view this listener is attached to,
        // and reset() runs after every click.
        OnOneOffClickListener click = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                if (v == holder.claimStatus) {
                    confessionDialog(position, mgb.getId(), mgb.getLongTermMBGAmount(), mgb.getLongTermMBGMaxPenalty(), mgb.getLongTermMBGPerIncidentPenalty());
                }
                reset();
            }
        };
        holder.claimStatus.setOnClickListener(click);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both modes use the same layout; the ViewHolder hides the section that the adapter's type
        // does not use.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mbg_slot_list_available_claimed, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Reloads the whole list through the activity instead of changing rows locally; a context that
     * is not a LongTermMBGActivity makes the cast throw ClassCastException.
     */
    private void setClaimInView() {
        ((LongTermMBGActivity) context).getData();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeMySlots, tvTimeAvailableSlots, extra_info, allSlotsClaimed, tvAutoRenewText, mbgAmount;
        TextView claimStatus;
        LinearLayout llMyLeave, llMySlots;
        RelativeLayout rlAvailableSlots;
        ToggleButton toggleButton;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            extra_info = itemView.findViewById(R.id.extra_info);
            claimStatus = itemView.findViewById(R.id.tv_claimStatus);
            // The Reserve button starts hidden; onBindViewHolder shows it only for rows that still
            // have free seats.
            claimStatus.setVisibility(View.GONE);
            llMySlots = itemView.findViewById(R.id.ll_my_slots);
            llMyLeave = itemView.findViewById(R.id.ll_my_leave);
            rlAvailableSlots = itemView.findViewById(R.id.rl_available_slots);
            tvTimeMySlots = itemView.findViewById(R.id.tv_time_your_slot);
            tvAutoRenewText = itemView.findViewById(R.id.tv_auto_renew_text);
            tvTimeAvailableSlots = itemView.findViewById(R.id.tv_time_available_slot);
            allSlotsClaimed = itemView.findViewById(R.id.tv_all_slots_claimed);
            mbgAmount = itemView.findViewById(R.id.mbg_amount);

            // The type is read through the static accessor with the enclosing adapter instance, so
            // every holder of one adapter shows the same section.
            if (getType(MBGSlotsAdapter.this).equalsIgnoreCase("MySlot")) {
                llMySlots.setVisibility(View.VISIBLE);
                rlAvailableSlots.setVisibility(View.GONE);
            } else if (getType(MBGSlotsAdapter.this).equalsIgnoreCase("AvailableSlot")) {
                llMySlots.setVisibility(View.GONE);
                rlAvailableSlots.setVisibility(View.VISIBLE);
            }

            // The leave section is hidden in both modes.
            llMyLeave.setVisibility(View.GONE);
            toggleButton = itemView.findViewById(R.id.toggle);
            view = itemView.findViewById(R.id.view);
        }
    }


    public MBGSlotsAdapter(List<MGB> mgbList, Context context, String type) {
        this.context = context;
        this.mgbList = mgbList;
        this.type = type;
        // Resets a static counter shared through GlobalsFunctions, which setAnimation is given
        // each bound position alongside; the MissedCallAdapter constructor resets the same field.
        GlobalsFunctions.lastPosition = -1;
        globalConstants = GlobalConstants.INSTANCE;

    }


    /**
     * Static accessors that take the adapter instance give the inner listeners and the ViewHolder
     * access to its private context and type.
     */
    public static Context getContext(MBGSlotsAdapter mgbSlotsAdapter) {
        return mgbSlotsAdapter.context;
    }

    public static String getType(MBGSlotsAdapter mgbSlotsAdapter) {
        return mgbSlotsAdapter.type;
    }

    /**
     * Called after a claim reply to reload the list through the activity.
     */
    public static void refreshClaimView(MBGSlotsAdapter mgbSlotsAdapter) {
        mgbSlotsAdapter.setClaimInView();
    }

    @Override
    public int getItemCount() {
        return mgbList.size();
    }


    /**
     * Returns the minutes from now until the start time plus buffer minutes on today's date, read
     * from an "HH:mm:ss" string; seconds and milliseconds stay those of the current time.
     */
    private int getDiffernce(String start_time, int buffer) {

        // Midnight is treated as 23:59:59 so that it counts as the end of today, not its start.
        if (start_time.equals("00:00:00")) {
            start_time = "23:59:59";
        }

        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarCurrent = Calendar.getInstance();

        int start_hour = Integer.valueOf(start_time.split(":")[0]);
        int start_min = Integer.valueOf(start_time.split(":")[1]);


        calendarStart.set(Calendar.HOUR_OF_DAY, start_hour);
        // Calendar is lenient by default, so minutes past 59 carry into the next hour. For example
        // "10:50:00" with buffer 15 becomes 11:05 today.
        calendarStart.set(Calendar.MINUTE, start_min + buffer);

        long millisStart = calendarStart.getTimeInMillis();
        long millisCurrent = calendarCurrent.getTimeInMillis();

        // For example, at 10:00 a start of "10:30:00" with buffer 5 gives 35; a time already
        // passed gives a negative value.
        return (int) (millisStart - millisCurrent) / (60 * 1000);

    }

    /**
     * Builds a 12-hour label for the start time minus buffer minutes. For example "15:30" with
     * buffer 10 becomes 15:20, which is HOUR 3, MINUTE 20 and PM, giving "3:20 PM".
     */
    private String getTimeBeforXmin(String start_time, int buffer) {

        Calendar calendarStart = Calendar.getInstance();

        int start_hour = Integer.valueOf(start_time.split(":")[0]);
        int start_min = Integer.valueOf(start_time.split(":")[1]);


        calendarStart.set(Calendar.HOUR_OF_DAY, start_hour);
        calendarStart.set(Calendar.MINUTE, start_min - buffer);

        int am_pm = calendarStart.get(Calendar.AM_PM);
        String send_am = "";

        // AM_PM is 1 for PM and 0 for AM.
        if (am_pm == 1) {
            send_am = "PM";
        } else {
            send_am = "AM";
        }


        // An hour of exactly "13" in the input is shown as "12"; every other hour comes from
        // Calendar.HOUR, which runs 0 to 11.
        String hour = (start_time.split(":")[0].equals("13")) ? "12" : String.valueOf(calendarStart.get(Calendar.HOUR));


        return hour
                + ":"
                + calendarStart.get(Calendar.MINUTE)
                + " " + send_am;

    }

    /**
     * Shifts the given "HH:mm" time by MGBSlots.buffer_end minutes on today's date and returns
     * true when the resulting hour of day is not later than the current hour.
     */
    private boolean isCurrentHour(String hour) {

        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarCurrent = Calendar.getInstance();
        calendarStart.setTimeInMillis(System.currentTimeMillis());

        int start_hour = Integer.valueOf(hour.split(":")[0]);
        int start_min = Integer.valueOf(hour.split(":")[1]);

        calendarStart.set(Calendar.HOUR_OF_DAY, start_hour);
        calendarStart.set(Calendar.MINUTE, start_min + MGBSlots.buffer_end);


        // Only hours are compared, so minutes are ignored; a shift that carries past midnight
        // lands on a small hour of the next day and so compares as early.
        return calendarStart.get(Calendar.HOUR_OF_DAY) <= calendarCurrent.get(Calendar.HOUR_OF_DAY);

    }


    /**
     * Sends the auto-renew choice for one reserved slot as a GET request; auto_renew is "1" to
     * turn it on and "0" to turn it off, and position is not used in the request.
     */
    public void DisableAutoRenew(int position, String reserveId, String auto_renew) {

        // The random "unique" value makes each request URL differ, and all values are joined
        // without URL encoding.
        String url_for_auto_renew_off = URLs.URL_AUTO_RENEW_OFF_FOR_LONG_MBG + "?unique=" + (Math.random() * 1000) +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&reserve_id=" + reserveId +
                "&auto_renew=" + auto_renew +
                "&app_version=" + AppController.getInstance().app_version; // 0 for off 1 for on

        // the full url carries the auth token, so only the endpoint is logged
        Log.d("verify- DisableAutoRenew", "url : " + URLs.URL_AUTO_RENEW_OFF_FOR_LONG_MBG);
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url_for_auto_renew_off,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("verify- DisableAutoRenew", "response : " + response);
                        try {
                            JSONObject jmain = new JSONObject(response);
                            boolean error = jmain.getBoolean("error");
                            // Only error=false reloads the list through the activity. An error
                            // reply or a network failure redraws the rows from the stored state,
                            // and an unparsable body is only logged.
                            if (!error) {

                                ((LongTermMBGActivity) getContext(MBGSlotsAdapter.this)).getData();

                            } else {
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("verify- DisableAutoRenew", "error : " + error);
                // Rebinding resets each toggle from the stored getAutoRenew() value, so after a
                // failed request the switch goes back to its previous position.
                notifyDataSetChanged();
            }
        });
        AppController.getInstance().addToRequestQueue(mStringRequest, "req_first_lang");

    }


    /**
     * Shows a single-button message dialog; an earlier one from this adapter is dismissed first,
     * so at most one is open at a time.
     */
    public void ErrorDialog(Context context, String title, String msg) {
        if (errorDialog != null)
            errorDialog.dismiss();

        errorDialog = new Dialog(context);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(R.layout.error_dialog);

        Window window = errorDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // The dialog cannot be closed by tapping outside; the OK button or the back key closes
            // it.
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            window.setAttributes(wlp);
        }

        TextView error_msg = errorDialog.findViewById(R.id.ev_dialog_messege);
        View line_error = errorDialog.findViewById(R.id.line_error);
        TextView tv_title = errorDialog.findViewById(R.id.tv_title);
        tv_title.setText(title);

        // An empty title hides both the title view and the line under it, leaving only the
        // message.
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
            line_error.setVisibility(View.GONE);
        }
        error_msg.setText(msg);

        Button btn_positive = errorDialog.findViewById(R.id.btn_positive);
        btn_positive.setText("OK");
        errorDialog.show();


        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                errorDialog.dismiss();
            }
        });

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });


        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {


            }
        });


        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {


            }
        });

    }

    /**
     * Asks the server to claim the slot with mbgId while a non-cancelable progress dialog blocks
     * the screen; position is not used.
     */
    public void applyForLongTermMBG(int position, String mbgId) {


        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url_for_long_term_mbg = URLs.URL_APPLY_FOR_LONG_MBG + "?unique=" + (Math.random() * 1000) +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&id=" + mbgId +
                "&app_version=" + AppController.getInstance().app_version;

        // the full url carries the auth token, so only the endpoint is logged
        Log.d("verify- applyForLongTermMBG", "url_for_long_term_mbg : " + URLs.URL_APPLY_FOR_LONG_MBG);

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url_for_long_term_mbg,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("verify- applyForLongTermMBG", "response_for_long_term_mbg : " + response);

                        // The progress dialog is dismissed before parsing so it closes even when
                        // the body is not valid JSON.
                        progressDialog.dismiss();

                        try {
                            JSONObject jmain = new JSONObject(response);

                            // getBoolean throws JSONException when "error" (or "success" below) is
                            // missing or not a boolean, which sends the reply to the failure
                            // dialog in the catch block.
                            boolean error = jmain.getBoolean("error");

                            // error=false with success=true counts as claimed when "message" is
                            // absent or equals the string "true". Any other message is shown as
                            // is. Every parsed branch ends by reloading the list through the
                            // activity.
                            if (!error) {
                                boolean success = jmain.getBoolean("success");

                                if (success) {
                                    if (jmain.has("message")) {
                                        if (jmain.getString("message").equals("true")) {

                                            ErrorDialog(getContext(MBGSlotsAdapter.this), "", "Slot claimed successfully");
                                            refreshClaimView(MBGSlotsAdapter.this);

                                        } else {

                                            if (jmain.has("message") && !jmain.get("message").toString().isEmpty()) {
                                                ErrorDialog(getContext(MBGSlotsAdapter.this), "", jmain.get("message").toString());
                                            }

                                            refreshClaimView(MBGSlotsAdapter.this);
                                        }

                                    } else {

                                        ErrorDialog(getContext(MBGSlotsAdapter.this), "", "Slot claimed successfully");
                                        refreshClaimView(MBGSlotsAdapter.this);
                                    }
                                } else {

                                    if (jmain.has("message") && !jmain.get("message").toString().isEmpty()) {
                                        ErrorDialog(getContext(MBGSlotsAdapter.this), "", jmain.get("message").toString());
                                    }

                                    ((LongTermMBGActivity) getContext(MBGSlotsAdapter.this)).getData();

                                }

                            } else {
                                if (jmain.has("message") && !jmain.get("message").toString().isEmpty()) {
                                    ErrorDialog(getContext(MBGSlotsAdapter.this), "", jmain.get("message").toString());
                                }

                                ((LongTermMBGActivity) getContext(MBGSlotsAdapter.this)).getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable reply is reported as a failed claim and the list is
                            // still reloaded.
                            ErrorDialog(getContext(MBGSlotsAdapter.this), "", "Slot claimed unsuccessfully");
                            ((LongTermMBGActivity) getContext(MBGSlotsAdapter.this)).getData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the progress dialog; no message is shown and the
                // list is not reloaded.
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(mStringRequest, "req_first_lang");


    }


    /**
     * Opens the full-screen commitment dialog for one slot; the claim request is sent only when
     * the user taps agree, which closes the dialog first.
     */
    public void confessionDialog(int position, String mbgId, String mbgAmount, String maxPenalty, String penalityAmt) {

        final Dialog myDialog = new Dialog(context, R.style.DialogFullScreen);

        Window dialogWindow = myDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        myDialog.setContentView(R.layout.long_term_mbg_commitment);

        TextView tvCommitment = myDialog.findViewById(R.id.tv_commitment);
        LinearLayout llAgreeAndSubmit = myDialog.findViewById(R.id.ll_agree_and_submit);

        // mbgAmount must be a whole-number string or parseInt throws NumberFormatException before
        // the dialog opens. For example "50" gives a month earning of 1500.
        int mbg_commitment_amount = 30 * Integer.parseInt(mbgAmount);

        // every placeholder must be present; a missing one leaves the text empty
        String temp = "";
        if (LongTermMBGActivity.CommitmentTextNew.contains("{month_earning}")) {
            temp = LongTermMBGActivity.CommitmentTextNew.replace("{month_earning}", String.valueOf(mbg_commitment_amount));
        }
        String withMaxPenalty = "";
        if (temp.contains("{max_penalty}")) {
            withMaxPenalty = temp.replace("{max_penalty}", String.valueOf(maxPenalty));
        }
        String withMbgAmount = "";
        if (withMaxPenalty.contains("{mbg_amount}")) {
            withMbgAmount = withMaxPenalty.replace("{mbg_amount}", String.valueOf(mbgAmount));
        }
        String withPenalty = "";
        if (withMbgAmount.contains("{penalty}")) {
            withPenalty = withMbgAmount.replace("{penalty}", String.valueOf(penalityAmt));
        }


        tvCommitment.setText(withPenalty);

        myDialog.show();

        llAgreeAndSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                myDialog.dismiss();
                applyForLongTermMBG(position, mbgId);


            }
        });

    }


}
