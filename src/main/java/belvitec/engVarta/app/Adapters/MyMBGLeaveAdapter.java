/*
 * Shows a list of MGB leave records as rows in a RecyclerView and sends two kinds of GET request,
 * one to switch off auto renew and one to apply for a long-term slot. Each row shows the date
 * range, slot time, penalty, sent date, id and accumulated leaves, plus a cancel button when the
 * record allows it. Every callback casts the context to LongTermMBGActivity, either to cancel a
 * leave or to call getData() to reload the list. Both network methods queue Volley StringRequests
 * through AppController, read the JSON fields "error", "success" and "message", and report results
 * through the shared errorDialog field.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.MGB.LongTermMBGActivity;
import belvitec.engVarta.app.CustomViews.MGBSlots;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;

public class MyMBGLeaveAdapter extends RecyclerView.Adapter<MyMBGLeaveAdapter.ViewHolder> {
    /**
     * Must be a LongTermMBGActivity: the cancel click, both network callbacks and setClaimInView()
     * cast it to that type and would throw ClassCastException otherwise.
     */
    private Context context;
    private List<MGB> mgbList;
    private String type;
    private boolean claim_status;
    /**
     * Not shown by this adapter; it is passed on to the activity's cancelLeaveApplication so the
     * activity can update it.
     */
    TextView noDataTv;

    GlobalConstants globalConstants;
    /**
     * Holds the views of a shared item layout that has three sections; this adapter only ever
     * shows the leave section.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMySlots, llMyleaves;
        RelativeLayout rlAvailableSlots;
        TextView tvSlotDate,tvSlotTime,tvPenality,tvSendDate,tvLeaveId,tvAccumulatedLeavesUsed;
        Button cancelLeaveButton;

        public ViewHolder(View itemView) {
            super(itemView);

            llMySlots=(LinearLayout)itemView.findViewById(R.id.ll_my_slots);
            llMyleaves=(LinearLayout)itemView.findViewById(R.id.ll_my_leave);
            rlAvailableSlots=(RelativeLayout) itemView.findViewById(R.id.rl_available_slots);
            tvSlotDate=(TextView)itemView.findViewById(R.id.tv_slot_date);
            tvSlotTime=(TextView)itemView.findViewById(R.id.tv_slot_time);
            tvPenality=(TextView)itemView.findViewById(R.id.tv_penality);
            tvSendDate=(TextView)itemView.findViewById(R.id.tv_send_date);
            tvLeaveId=(TextView)itemView.findViewById(R.id.tv_leave_id);
            tvAccumulatedLeavesUsed=(TextView)itemView.findViewById(R.id.tv_accumulated_leaves_count);
            cancelLeaveButton=itemView.findViewById(R.id.cancel_leave_button);

            // The slot and available-slot sections are hidden once per holder, so every recycled
            // row from this adapter stays in leave mode.
            llMySlots.setVisibility(View.GONE);
            rlAvailableSlots.setVisibility(View.GONE);
            llMyleaves.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Sets the status of the item at click_id to true, then removes it and re-inserts it at the
     * same index so list order is kept, and redraws every row. A null or empty list does nothing,
     * and an out-of-range index throws inside the try and is only logged.
     */
    private void setClaimInView(int click_id) {
        try{
            if(mgbList!=null && mgbList.size() > 0)
            {
                MGB mgb = mgbList.get(click_id);
                mgb.setStatus(true);
                mgbList.remove(click_id);
                mgbList.add(click_id,mgb);
                notifyDataSetChanged();
            }
        }catch (Exception e)
        {
            Log.d("getting exception in ClaimView:",e.getMessage());
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Runs for each visible row; the list is read live, so the caller must notify the adapter
        // after changing it.
        final MGB mgb = mgbList.get(position);

        String time = "";


        // A one-day leave shows a single converted date; otherwise both dates are joined with " to
        // ".
        if(mgb.getStartDate().equals(mgb.getEndDate())){
            holder.tvSlotDate.setText(GlobalsFunctions.convertDate(mgb.getStartDate()));
        }else{
            holder.tvSlotDate.setText(GlobalsFunctions.convertDate(mgb.getStartDate())+" to "+GlobalsFunctions.convertDate(mgb.getEndDate()));
        }


        // Example: "09:00 AM - 10:00 AM" becomes "09:00 am to 10:00 am"; no spaces are added
        // around "to".
        time = mgb.getSlotTimeText().replace("-", "to").replace("AM", "am").replace("PM", "pm");

        holder.tvSlotTime.setText(time);
        holder.tvPenality.setText("Penalty Rs. "+mgb.getPenalty_amount());
        holder.tvSendDate.setText("Sent on: "+ GlobalsFunctions.convertDatetoNewFormat(mgb.getLeaveDate()));
        holder.tvLeaveId.setText("Leave Id: "+mgb.getId());
        holder.tvAccumulatedLeavesUsed.setText("Accumulated Leaves Used: "+mgb.getAccumulatedLeaves());
        // The colours are read from resources as strings and parsed on every bind.
        int greenColor = Color.parseColor(context.getString(R.color.app_green));
        int blueColor=Color.parseColor(context.getString(R.color.blue));

        // The string comparison is exact, so only "0" is blue; any other text, including "0.00",
        // turns green.
        if(mgb.getPenalty_amount().equals("0")) {
            holder.tvPenality.setTextColor(blueColor);
        }else {
            holder.tvPenality.setTextColor(greenColor);
        }

        // Visibility is set in both branches because holders are reused, so a row must not keep a
        // button shown for an earlier record.
        if(mgb.isCanCancelLeave()) {
            holder.cancelLeaveButton.setVisibility(View.VISIBLE);

            holder.cancelLeaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (((LongTermMBGActivity) context)).cancelLeaveApplication(mgb.getId(),noDataTv);
                }
            });
        }else {
            holder.cancelLeaveButton.setVisibility(View.GONE);
        }


        // Called last so the animation runs on a row that is already filled in.
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    /**
     * The no-argument overload changes no local data; it asks the activity to fetch fresh data,
     * which the activity then hands back to the list.
     */
    private void setClaimInView()
    {
       //update data
        ((LongTermMBGActivity) context).getData();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mbg_slot_list_available_claimed, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor must always receive a list.
        return mgbList.size();
    }

    /**
     * Keeps the given list by reference, so changes the activity makes to that list are seen here.
     */
    public MyMBGLeaveAdapter(List<MGB> mgbs, Context applicationContext, String type,TextView noDataTv) {
        this.context = applicationContext;
        this.mgbList = mgbs;
        this.type = type;
        this.noDataTv = noDataTv;
        // Resets the static counter shared with GlobalsFunctions.setAnimation before any row is
        // bound.
        GlobalsFunctions.lastPosition = -1;

        globalConstants=GlobalConstants.INSTANCE;
    }

    /**
     * Parses "HH:mm" into today's calendar and subtracts diff minutes. Calendar rolls a negative
     * minute back into the previous hour. For example, "13:10" with diff 15 gives 12:55, where
     * Calendar.HOUR is 0, so the hour-13 rule prints "12:55 PM". Minutes are not zero-padded.
     */
    private String getTimeBeforXmin(String tm, int diff) {
        Calendar calendar = Calendar.getInstance();
        int h = Integer.valueOf(tm.split(":")[0]);
        int min = Integer.valueOf(tm.split(":")[1]);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, min - diff);

        // Calendar.AM_PM is 1 for PM and 0 for AM.
        int type = calendar.get(Calendar.AM_PM);
        String s = "";
        if (type == 1)
            s = "PM";
        else
            s = "AM";

        String hour = tm.split(":")[0].equals("13") ? "12" : String.valueOf(calendar.get(Calendar.HOUR));
        return hour + ":" + calendar.get(Calendar.MINUTE) + " " + s;
    }

    /**
     * Returns the whole minutes from now until today's end time plus buffer. An end of "00:00:00"
     * is read as 23:59:59, so a slot ending at midnight counts as ending tonight, not this
     * morning. Example: at 10:00, end "11:30:00" with buffer 15 gives 11:45, which is 105.
     */
    private int getDiffernce(String end,int buffer) {
        end = end.equals("00:00:00") ? "23:59:59" : end;
        Calendar cal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        int h = Integer.valueOf(end.split(":")[0]);
        int min = Integer.valueOf(end.split(":")[1]);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, min+buffer);
        long current = calendar.getTimeInMillis();
        long lastCut = cal.getTimeInMillis();
        // Both calendars keep the current seconds and milliseconds, so those parts cancel out in
        // the subtraction.
        int diff = (int) (lastCut - current) / (1000 * 60);

        return diff;
    }

    /**
     * Adds MGBSlots.buffer_end minutes to the start time and compares hours only. For example,
     * start "10:50" with buffer_end 15 gives 11:05, which is true at any time from 11:00 onward,
     * even 11:00, before 11:05 is reached.
     */
    private boolean isCurrentHour(String start) {
        Calendar calendar = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = Integer.valueOf(start.split(":")[0]);
        int minutes = Integer.valueOf(start.split(":")[1]);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minutes+MGBSlots.buffer_end);

        if( cal.get(Calendar.HOUR_OF_DAY) <= calendar.get(Calendar.HOUR_OF_DAY))
            return true;
        else
            return false;
    }

    /**
     * Turns auto renew on or off for reserve_id. On success or on any failure it asks the activity
     * to reload, except when the server returns error true, where nothing further happens.
     */
    public void DisableAutoRenew(int click_id, String reserve_id, String auto_renew) {

        String app_version = AppController.getInstance().app_version;
        // unique is the current Unix time in whole seconds, so repeated calls produce different
        // URLs.
        String url = URLs.URL_AUTO_RENEW_OFF_FOR_LONG_MBG
                + "?unique=" + (Integer.valueOf((int) (long) (new Date().getTime() / 1000.0)))
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&reserve_id=" + reserve_id
                + "&auto_renew=" + auto_renew
                + "&app_version=" + app_version;


        // the full url carries the auth token, so only the endpoint is logged
        Log.d("verify- DisableAutoRenew", "url : " + URLs.URL_AUTO_RENEW_OFF_FOR_LONG_MBG);

        // Volley hands the raw Listener an Object; it is cast to String and passed to the typed
        // overload below.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                Log.d("verify- DisableAutoRenew", "response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is missing or not a boolean,
                    // which leads to the catch below, the same as unreadable JSON.
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {
                        (((LongTermMBGActivity) context)).getData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorDialog(context, "", "Unable to update auto renew, please try again.");
                    (((LongTermMBGActivity) context)).getData();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("verify- DisableAutoRenew", "error : " + error);
                // A network failure shows the same message as a parse failure and still reloads,
                // so the list matches the server state.
                ErrorDialog(context, "", "Unable to update auto renew, please try again.");
                (((LongTermMBGActivity) context)).getData();
            }

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,
                "req_first_lang");
    }

    /**
     * Only one error dialog exists at a time; ErrorDialog dismisses the previous one before
     * building a new one.
     */
    Dialog errorDialog;
    CustomProgressDialog progressDialog;
    /**
     * Builds and shows a titleless-window dialog with one OK button that dismisses it; touching
     * outside does not close it. An empty title hides both the title view and its divider line.
     */
    public void ErrorDialog(final Context context, String title, String msg) {


        if (errorDialog != null)
            errorDialog.dismiss();

        errorDialog = new Dialog(context);

        // Android requires the window feature to be requested before setContentView, otherwise it
        // throws.
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(R.layout.error_dialog); // your custom view.
        Window window = errorDialog.getWindow();
        // The width and background are set only when the dialog has a window.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            errorDialog.setCanceledOnTouchOutside(false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }

        final TextView ev_messege = (TextView) errorDialog.findViewById(R.id.ev_dialog_messege);
        final View line_error = (View) errorDialog.findViewById(R.id.line_error);

        TextView tv_title = (TextView) errorDialog.findViewById(R.id.tv_title);
        tv_title.setText(title);

        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
            line_error.setVisibility(View.GONE);
        }


        ev_messege.setText(msg);
        Button positive = (Button) errorDialog.findViewById(R.id.btn_positive);
        positive.setText("OK");
        errorDialog.show();
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });


        // This second dismiss listener replaces the one set above; both have empty bodies.
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }


    /**
     * Shows a progress dialog that cannot be cancelled, then requests a claim for mbg_slot_id. The
     * progress dialog is dismissed on both the response and the error path, so it never stays on
     * screen after the request finishes.
     */
    public void applyForLongTermMBG(int position, String  mbg_slot_id) {

        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String app_version = AppController.getInstance().app_version;

        // Same URL scheme as DisableAutoRenew: the time-based unique value, stored credentials,
        // the slot id and the app version.
        String url_for_long_term_mbg = URLs.URL_APPLY_FOR_LONG_MBG
                + "?unique=" + (Integer.valueOf((int) (long) (new Date().getTime() / 1000.0)))
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&id=" + mbg_slot_id
                + "&app_version=" + app_version;


            // the full url carries the auth token, so only the endpoint is logged
            Log.d("verify- applyForLongTermMBG", "url_for_long_term_mbg : " + URLs.URL_APPLY_FOR_LONG_MBG);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url_for_long_term_mbg, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                Log.d("verify- applyForLongTermMBG", "response_for_long_term_mbg : " + response);
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    // When error is false and success is true, the list is always reloaded through
                    // setClaimInView(). A message of "true" or no message shows the default text,
                    // a non-empty message shows that text, and an empty message shows no dialog.
                    if (!error) {

                        // A missing "success" field throws and falls through to the generic
                        // failure dialog in the catch.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            String msg = "Slot claimed successfully";
                            if (jsonObject.has("message")){
                                if(jsonObject.getString("message").equals("true")){
                                    ErrorDialog(context, "", msg);
                                    setClaimInView();
                                }else{
                                    if (jsonObject.has("message") &&(!jsonObject.get("message").toString().isEmpty())){
                                        msg = jsonObject.get("message").toString();
                                        ErrorDialog(context, "", msg);
                                    }
                                    setClaimInView();
                                }
                            }else{
                                ErrorDialog(context, "", msg);
                                setClaimInView();
                            }
                        }else {
                            // When the claim fails, a dialog appears only if the server sent a
                            // non-empty message; the list is reloaded either way.
                            String msg = "Slot claimed unsuccessfully";
                            if (jsonObject.has("message") &&(!jsonObject.get("message").toString().isEmpty())){
                                msg = jsonObject.get("message").toString();
                                ErrorDialog(context, "", msg);
                            }
                            (((LongTermMBGActivity) context)).getData();

                        }
                    }else {
                        // When error is true, the same rule applies: a dialog appears only for a
                        // non-empty server message, followed by a reload.
                        String msg = "Slot claimed unsuccessfully";
                        if (jsonObject.has("message") &&(!jsonObject.get("message").toString().isEmpty())){
                            msg = jsonObject.get("message").toString();
                            ErrorDialog(context, "", msg);
                        }
                        (((LongTermMBGActivity) context)).getData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorDialog(context, "", "Slot claimed unsuccessfully");
                    (((LongTermMBGActivity) context)).getData();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the progress dialog; it shows no message and does
                // not reload.
                progressDialog.dismiss();
            }

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,
                "req_first_lang");
    }
}
