/*
 * Shows a list of MGB time slots as rows, one row per slot, each with its start and end times and
 * a single action label that is set from the clock and the slot's flags. Times arrive as
 * "HH:mm:ss" strings. The helpers read only the hour and minute and compare them with today's date
 * on the device clock. A tap on Claim or Release opens a confirm dialog, then setClaimAsDone or
 * setReleaseClaimAsDone sends a GET request through the app's Volley queue. On success the slot
 * object in the list is changed in place and notifyDataSetChanged rebinds every row, so the new
 * label comes from onBindViewHolder again. Both requests share the progressDialog and errorDialog
 * fields. A release refusal that comes with options is handed to MGBActivity.
 */
package belvitec.engVarta.app.Adapters;

import com.android.volley.DefaultRetryPolicy;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.CustomViews.MGBSlots;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;

public class MGBAdapter extends RecyclerView.Adapter<MGBAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list object itself, not a copy. The view updates change
     * its items in place, and getItemCount reads its size, so it must be non-null.
     */
    private List<MGB> mgbList;

    private boolean claim_status;
    private Context context;
    /**
     * Both request methods replace this field each time, and their callbacks dismiss whatever
     * dialog the field holds when the response arrives.
     */
    CustomProgressDialog progressDialog;
    /**
     * Holds GlobalConstants.INSTANCE. Only its buffer_start value is read, to move the shown
     * opening times earlier.
     */
    GlobalConstants gc;
    private static final String TAG = "MGBAdapter";

    /**
     * Needs a Context that can show dialogs. The failed-claim refresh and the release options path
     * cast it to MGBActivity.
     */
    public MGBAdapter(List<MGB> mgbList, Context context) {
        this.context = context;
        this.mgbList = mgbList;
        // Sets the static GlobalsFunctions.lastPosition back to -1 each time an adapter is built.
        // This value lives outside the adapter and is shared through GlobalsFunctions.
        GlobalsFunctions.lastPosition = -1;
        gc = GlobalConstants.INSTANCE;
    }

    @Override
    public MGBAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mgb_slotlist_item, parent, false);

        return new MGBAdapter.ViewHolder(view);


    }



    /**
     * Picks one of eight row states, checked in this order. First, an end time not more than a
     * minute ahead gives Completed. For an available slot: a claimed one shows Release, an
     * opening-soon one shows one of two opening labels, and any other shows Claim. For an
     * unavailable slot: a claimed one shows Release with an availability note, one whose start
     * hour has arrived shows Slot Full, and any other shows its opening time. Only the Claim and
     * Release states get a click listener.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        // The position is kept final and captured by the listeners below. Their later callbacks
        // use the index from bind time, not the row's current adapter position.
        final MGB mgb = mgbList.get(position);
        // Rows that set no click listener of their own must not keep a recycled row's listener.
        holder.claimStatus.setOnClickListener(null);
        // Both times are formatted by GlobalsFunctions.HoursToAmPm, and only for display. The
        // comparisons below use the raw strings.
        holder.startTime.setText(GlobalsFunctions.HoursToAmPm(mgb.getStartTime()));
        holder.endTime.setText(GlobalsFunctions.HoursToAmPm(mgb.getEndTime()));
        // Positive only while at least one whole minute is left before the end time. A slot whose
        // end has passed today is shown as Completed, whatever its flags.
        if (getDiffernce(mgb.getEndTime(),0) > 0) {

            // Whether the slot can be claimed now decides which set of states applies. A claimed
            // slot (isStatus) can show Release in either set.
            if (mgb.isAvailable()) {

                // The slot is already claimed by this user. Release sends accept_penalty 0 and an
                // empty option, and the server may answer with options instead of releasing.
                if (mgb.isStatus()) {
                    holder.claimStatus.setText("Release");
                    holder.claimStatus.setBackgroundResource(R.drawable.btn_dzn_red_hollow);

                    int color_place = Color.parseColor(context.getString(R.color.color_dark_red));

                    holder.claimStatus.setTextColor(color_place);
                    holder.extra_info.setVisibility(View.GONE);

                    holder.claimStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setTitle("Are you sure?");
                            alertDialog.setMessage("Release slot now");
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "release",  new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    String claim_id = mgb.getMbgClaimID(); // Get the correct claim_id
                                    Log.d(TAG, "Attempting to release slot with claim_id: " + claim_id);
                                    setReleaseClaimAsDone(holder.claimStatus, position, mgb.getId(), 0, claim_id, "");
                                }
                            });
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                }
                            });
                            alertDialog.show();
                        }
                    });
                } else if (mgb.isOpening_soon()) {
                    // Under 61 means the start is at most about an hour away, or already passed.
                    // For example, with a start of "15:00:00" at 14:10 and buffer_start 10, the
                    // orange label reads "Opening at 2:50 PM".
                    if (getDiffernce(mgb.getStartTime(),0) < 61) {
                        holder.claimStatus.setText("Opening soon!");
                        holder.claimStatus.setBackgroundResource(R.drawable.orange_transparent_button);
                        int color_place = Color.parseColor(context.getString(R.color.app_blue));
                        holder.claimStatus.setTextColor(color_place);
                        holder.extra_info.setTextColor(color_place);
                        // The shown time is the start moved back by gc.buffer_start minutes, using
                        // getTimeBeforXmin.
                        holder.extra_info.setText("Opening at " + getTimeBeforXmin(mgb.getStartTime(),gc.buffer_start));
                        holder.extra_info.setVisibility(View.VISIBLE);

                    } else {
                        holder.claimStatus.setText("Opening soon!");
                        holder.claimStatus.setBackgroundResource(R.drawable.gray_button_hollow);
                        int color_place = Color.parseColor(context.getString(R.color.colorBlack));
                        holder.claimStatus.setTextColor(color_place);
                        holder.extra_info.setVisibility(View.GONE);
                        holder.claimStatus.setBackgroundResource(R.drawable.gray_button_hollow);
                        // This replaces the "Opening soon!" text set above. For starts 61 or more
                        // minutes away, the button itself shows the opening time and the extra
                        // line stays hidden.
                        holder.claimStatus.setText("Opening at " + getTimeBeforXmin(mgb.getStartTime(),gc.buffer_start));

                    }

                } else {

                    // Claim state: the slot is open and not yet claimed by this user.
                    holder.claimStatus.setText("Claim");
                    holder.claimStatus.setBackgroundResource(R.drawable.btn_dzn_green_hollow);
                    Log.d("check_mgb", "1");
                    int color_place = Color.parseColor(context.getString(R.color.app_green));
                    holder.claimStatus.setTextColor(color_place);
                    holder.extra_info.setTextColor(color_place);
                    holder.extra_info.setVisibility(View.VISIBLE);
                    // The plural is used only when two or more seats remain. For example, 5
                    // available and 3 taken gives "2 seats left", and 1, 0 or fewer uses "seat".
                    // The minutes are counted to the start plus MGBSlots.buffer_end. With a start
                    // of 15:00, a buffer_end of 15 and a time of 14:20, that is about 55.
                    if (mgb.getSlots_available() - mgb.getSlots_taken() > 1) {
                        holder.extra_info.setText(mgb.getSlots_available()
                                - mgb.getSlots_taken() + " seats left ( " + getDiffernce(mgb.getStartTime(),
                                MGBSlots.buffer_end) + " mins left )");
                    } else {
                        holder.extra_info.setText(mgb.getSlots_available()
                                - mgb.getSlots_taken() + " seat left ( " + getDiffernce(mgb.getStartTime(),
                                MGBSlots.buffer_end) + " mins left )");
                    }

                    Log.d("check_mgb_start_time",mgb.getStartTime());
                    Log.d("check_mgb_buffer_end",""+MGBSlots.buffer_end);
                    // This row uses OnOneOffClickListener rather than a plain listener, and calls
                    // its reset() at the end of every onOneClick.
                    OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
                        @Override
                        public void onOneClick(View v) {
                            // The dialog opens only when the clicked view is this row's
                            // claimStatus label. reset() below runs either way.
                            if (v == holder.claimStatus) {

                                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setTitle("Are you sure?");
                                alertDialog.setMessage("Please make sure to be available on same time");
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "claim",  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // Passes the bind-time position, so the row changed after
                                        // success is the one at that index when the response
                                        // arrives.
                                        setClaimAsDone(position, mgb.getId());
                                    }
                                });
                                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                    }
                                });
                                alertDialog.show();
                            }
                            reset();
                        }
                    };
                    holder.claimStatus.setOnClickListener(onOneOffClickListener);
                }
            } else {
                // The slot is not open for claiming, but this user holds a claim on it. The button
                // still offers Release, and the extra line asks the user to be available.
                if (mgb.isStatus()) {
                    holder.claimStatus.setText("Release");
                    holder.claimStatus.setBackgroundResource(R.drawable.btn_dzn_red_hollow);

                    int color_place = Color.parseColor(context.getString(R.color.color_dark_red));

                    int color_place1 = Color.parseColor(context.getString(R.color.app_green));
                    holder.claimStatus.setTextColor(color_place);
                    holder.extra_info.setTextColor(color_place1);
                    holder.extra_info.setText("Please be available during this hour");
                    holder.extra_info.setVisibility(View.VISIBLE);
                    // The listener reads mgb.isStatus() again when clicked, so it chooses between
                    // claiming and releasing from the object's state at click time, not at bind
                    // time.
                    OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
                        @Override
                        public void onOneClick(View v) {
                            if (v == holder.claimStatus) {
                                // The claim path inside this listener is reached only if the same
                                // object has lost its claim since binding. Before the claim
                                // request it checks the stored availability.
                                if (!mgb.isStatus()) {
                                    // PreferenceManager.getAvailability() is the locally stored
                                    // flag. Only when it is false does the user have to be made
                                    // available on the server first.
                                    if (PreferenceManager.getAvailability()) {
                                        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setTitle("Want to claim this slot?");
                                        alertDialog.setMessage("Please make sure to be available on same time.");
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Claim",  new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                setClaimAsDone(position, mgb.getId());

                                            }
                                        });
                                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();

                                            }
                                        });
                                        alertDialog.show();

                                    } else {
                                        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                        alertDialog.setTitle("You need to be available before claiming the slot");
                                        alertDialog.setMessage("Please make sure to be available on same time.");
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Make me available & Claim",  new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                // If GlobalsFunctions.checkOnlyCallPermissions
                                                // returns false, nothing further happens and no
                                                // request is sent.
                                                if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
                                                    // The claim is sent only after the server accepts
                                                    // availability "1" with type "audio". The two
                                                    // requests run in sequence, not in parallel.
                                                    NetworkRequests.setAvailabilityServer("1", "audio", new NetworkRequests.ResultHandler<JSONObject>() {
                                                        @Override
                                                        public void onSuccess(JSONObject result) {
                                                            setClaimAsDone(position, mgb.getId());
                                                        }

                                                        // If setting availability fails, no claim is sent
                                                        // and no message is shown.
                                                        @Override
                                                        public void onFailure(VolleyError error) {

                                                        }
                                                    });
                                                }

                                            }
                                        });
                                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                } else {
                                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setTitle("Are you sure?");
                                    alertDialog.setMessage("Release slot now");
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "release",  new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            // Same release call as the available-slot branch, with
                                            // the claim id read from the object at the moment the
                                            // user confirms.
                                            setReleaseClaimAsDone(holder.claimStatus, position, mgb.getId(), 0,mgb.getMbgClaimID(),"");
                                        }
                                    });
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                        }
                                    });
                                    alertDialog.show();
                                }

                            }
                            reset();
                        }
                    };



                    holder.claimStatus.setOnClickListener(onOneOffClickListener);

                }
                else if (isCurrentHour(mgb.getStartTime())) {
                    // Reached when the slot is unavailable, not claimed by this user, and
                    // isCurrentHour says its start hour (after the buffer) has come.
                    holder.claimStatus.setText("Slot Full!");
                    holder.extra_info.setText("This slot is running");
                    holder.extra_info.setVisibility(View.VISIBLE);
                    holder.claimStatus.setBackgroundResource(R.drawable.btn_dzn_green_hollow);
                    int color_place = Color.parseColor(context.getString(R.color.app_green));
                    holder.claimStatus.setTextColor(color_place);
                    holder.extra_info.setTextColor(color_place);
                }else {
                    // Unavailable and not yet started: the button shows the start moved back by
                    // buffer_start. The extra line is filled in but stays hidden.
                    holder.claimStatus.setText("Opening at " + getTimeBeforXmin(mgb.getStartTime(), gc.buffer_start));
                    holder.extra_info.setText("This slot is running");
                    holder.extra_info.setVisibility(View.GONE);
                    holder.claimStatus.setBackgroundResource(R.drawable.gray_button_hollow);
                    int color_place = Color.parseColor(context.getString(R.color.colorBlack));
                    int color_place1 = Color.parseColor(context.getString(R.color.app_green));
                    holder.claimStatus.setTextColor(color_place);
                    holder.extra_info.setTextColor(color_place1);
                }



            }
        }
        else {

            // The end time has passed, so every flag is ignored and no listener is set; the one
            // from a recycled row was already cleared.
            holder.claimStatus.setText("Completed!");
            holder.extra_info.setText("Slot completed for today");
            holder.extra_info.setVisibility(View.GONE);
            holder.claimStatus.setBackgroundResource(R.drawable.red_button_hollow);
            int color_place = Color.parseColor(context.getString(R.color.color_dark_red));

            holder.claimStatus.setTextColor(color_place);
            holder.extra_info.setTextColor(color_place);
        }

        // Runs for every state, with the bind position.
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    /**
     * Returns whole minutes from now until today's time at the given hour and minute, plus buffer.
     * The result is negative once that time has passed. Both calendars keep the current seconds
     * and milliseconds, so the difference is whole minutes apart from the few milliseconds between
     * the two getInstance calls. Division truncates toward zero. For example, an end of "14:30:00"
     * at 13:45 gives 44 or 45, depending on those milliseconds.
     */
    private int getDiffernce(String time, int buffer){
        // Midnight is read as the end of today (23:59), not the start. Otherwise a slot ending at
        // "00:00:00" would count as finished all day.
        if (time.equals("00:00:00")){
            time = "23:59:59";
        }
        Calendar c_end = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        int hour_end = Integer.valueOf(time.split(":")[0]);
        int min_end = Integer.valueOf(time.split(":")[1]);
        c_end.set(java.util.Calendar.HOUR_OF_DAY, hour_end);
        // Calendar is lenient, so minutes past 59 roll into the next hour. For example, 14:50 with
        // a buffer of 15 becomes 15:05.
        c_end.set(java.util.Calendar.MINUTE, min_end + buffer);
        long milisDiff = c_end.getTimeInMillis() - c.getTimeInMillis();
        return (int) milisDiff / (60 * 1000);
    }

    /**
     * Formats the time moved back by min_before minutes as "h:mm AM/PM". The minute may go below
     * zero, and Calendar borrows from the hour: "10:05:00" with 10 gives "9:55 AM".
     */
    private String getTimeBeforXmin(String time, int min_before){
        Calendar c = Calendar.getInstance();
        int hour = Integer.valueOf(time.split(":")[0]);
        // Only the hour and minute fields are parsed, so the seconds part of the string is
        // ignored. At least two colon-separated parts are required, or indexing throws.
        int min = Integer.valueOf(time.split(":")[1]) - min_before;
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min );
        String am_pm = "AM";
        // AM or PM is read after the shift. So "12:05:00" moved back 10 minutes gives "11:55 AM",
        // while "12:15:00" moved back 10 gives "12:05 PM".
        if (c.get(Calendar.AM_PM) == Calendar.PM){
            am_pm = "PM";
        }
        // A start hour of "13" always prints as "12", whatever the shift. Every other hour uses
        // Calendar.HOUR, with 0 shown as 12. Minutes are zero-padded, so 9:05 prints as "9:05".
        if (time.split(":")[0].equals("13")) {
            return  "12" + ":" + String.format(Locale.US, "%02d", c.get(Calendar.MINUTE)) + " "
                    + am_pm;
        }
        // For example, "00:30:00" with 0 gives "12:30 AM", and "15:00:00" with 10 gives "2:50 PM".
        return (c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR)) + ":"
                + String.format(Locale.US, "%02d", c.get(Calendar.MINUTE)) + " "
                + am_pm;
    }

    /**
     * True when the start hour, after adding MGBSlots.buffer_end minutes, is at or before the
     * current hour of the day; only hours are compared. For example, a start of "10:00:00" with
     * buffer 15 becomes 10:15, which is true from 10:00 on. A start of "10:50:00" becomes 11:05,
     * which stays false until 11:00.
     */
    private boolean isCurrentHour(String time) {
        Calendar c = Calendar.getInstance();
        Calendar c_time = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour_end = Integer.valueOf(time.split(":")[0]);
        // Adding the buffer can roll the hour forward through Calendar's leniency. That later hour
        // is the one compared below.
        int min_end = Integer.valueOf(time.split(":")[1]) + MGBSlots.buffer_end;
        c.set(java.util.Calendar.HOUR_OF_DAY, hour_end);
        c.set(Calendar.MINUTE, min_end);
        if (c.get(Calendar.HOUR_OF_DAY) <= c_time.get(Calendar.HOUR_OF_DAY)){
            return true;
        }else {
            return false;
        }

    }




    /**
     * Claims the slot with the given id. The row is changed only after the server reports success,
     * and the position says which list entry to mark claimed. The progress dialog cannot be
     * cancelled, so it stays up until a response or a Volley error dismisses it.
     */
    private void setClaimAsDone(final int position, final String mgb_id) {

        progressDialog = new CustomProgressDialog(context,0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Current time plus up to 1000 random milliseconds, so each request URL differs. Being a
        // double, it is appended in Double.toString form, which uses exponent notation for values
        // this large.
        double unique = System.currentTimeMillis() + 1000*Math.random();
        StringBuilder sb;
        String URI;
        sb = new StringBuilder();
        sb.append(URLs.URL_CLAIM_MGB);
        sb.append("?unique=");
        sb.append(unique);
        sb.append("&auth_token=");
        // The auth token, user id and app version are read from shared app state when the request
        // is built, and sent as query parameters.
        sb.append(PreferenceManager.getAuthToken());

        sb.append("&user_id=");
        sb.append(PreferenceManager.getUserId());

        sb.append("&id=");
        sb.append(mgb_id);

        sb.append("&app_version=");
        sb.append(AppController.getInstance().app_version);
        URI = sb.toString();
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d(TAG, "URL for claim: " + URLs.URL_CLAIM_MGB);
        // Volley calls both listeners on the main thread, so they can touch dialogs and the
        // adapter directly.
        Request req = new StringRequest(Request.Method.GET, URI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        Log.d(TAG, "Response from claim API: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws if "error" is missing or not a boolean. The catch
                            // below then only logs it, and the user sees nothing more after the
                            // progress dialog closes.
                            boolean isError = jsonObject.getBoolean("error");

                            // Three outcomes: error true shows the server message; success true
                            // updates the row; anything else shows the message and reloads the
                            // slots. A missing "success" key also throws into the catch.
                            if (isError) {
                                String errorMsg = jsonObject.optString("message", "An error occurred");
                                Log.e(TAG, "Error in response: " + errorMsg);
                                ErrorDialog(context, "", errorMsg);
                            } else if (jsonObject.getBoolean("success")) {
                                String claimId = null;
                                String successMsg = jsonObject.optString("message", "Slot claimed successfully");

                                // Get claim_id directly if available
                                if (jsonObject.has("claim_id")) {
                                    // claimId stays null when the response has no claim_id. A
                                    // later release of this slot then sends the text "null" as its
                                    // claim_id.
                                    claimId = jsonObject.getString("claim_id");
                                    Log.d(TAG, "Claim ID received: " + claimId);
                                } else {
                                    Log.d(TAG, "No claim_id found in response");
                                }

                                ErrorDialog(context, "", successMsg);
                                // Marks the entry claimed and rebinds every row, so this slot now
                                // shows Release.
                                setClaimInView(position, claimId);

                                AppAnalytics appAnalytics = AppAnalytics.getInstance();
                                // requireNonNull throws if the app's analytics instance is null.
                                // This happens after the row is already updated and before the
                                // event is sent.
                                Objects.requireNonNull(AppController.getInstance().getAppFireBaseAnalytics());
                                appAnalytics.sendAppAnalytics("N_MBG_slot_claimed");
                            } else {
                                // A response with error false and success false is treated as a
                                // refusal: the slot list may be out of date, so MGBActivity is
                                // asked to reload it.
                                String errorMsg = jsonObject.optString("message", "An error occurred");
                                Log.e(TAG, "Claim failed: " + errorMsg);
                                ErrorDialog(context, "", errorMsg);

                                // Refresh the slots after a failed claim
                                try {
                                    ((MGBActivity) context).mgbSlots.getData(true);
                                } catch (Exception ex) {
                                    Log.e(TAG, "Exception while refreshing data: " + ex.getMessage());
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSONException: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or timeout failure: the progress dialog closes, and the row
                        // keeps its current state with no message to the user.
                        progressDialog.dismiss();
                        Log.e(TAG, "VolleyError: " + error.getMessage());
                    }
                });
        // 10-second timeout, one retry, backoff multiplier 1.0, so the retry also waits 10
        // seconds. In the worst case the progress dialog stays about 20 seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        // The tag names this request in the shared queue, so it can be found or cancelled by tag.
        AppController.getInstance().addToRequestQueue(req, "req_claim_mgb");
    }


    /**
     * Marks the entry at position as claimed with the given claim id, which may be null. The
     * bounds check covers a list that changed between binding and the response. An out-of-range
     * position is only logged.
     */
    private void setClaimInView(int position, String mbgClaimID) {
        try {
            if (mgbList != null && position >= 0 && position < mgbList.size()) {
                MGB mgb = mgbList.get(position);
                mgb.setStatus(true);
                mgb.setMbgClaimID(mbgClaimID);
                // set puts back the same object taken above. The change itself was made through
                // the setters.
                mgbList.set(position, mgb);
                // Rebinds all rows rather than one item, so every row's state and listener is
                // worked out again.
                notifyDataSetChanged();
                Log.d(TAG, "Updated MGB object with claim_id: " + mbgClaimID + " at position: " + position);
            } else {
                Log.e(TAG, "Invalid position or mgbList is null in setClaimInView");
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in setClaimInView: " + e.getMessage());
        }
    }

    /**
     * Resets the entry to an open, unclaimed slot. With an end time still ahead, rebinding shows
     * it as Claim.
     */
    private void setClaimReleaseInView(int position) {
        try {
            if (mgbList != null && position >= 0 && position < mgbList.size()) {
                MGB mgb = mgbList.get(position);
                mgb.setStatus(false);
                // Available is forced true and opening_soon false, so the row goes to the Claim
                // branch, not to an opening-time label.
                mgb.setAvailable(true);
                mgb.setOpening_soon(false);
                mgb.setMbgClaimID(null);
                mgbList.set(position, mgb);
                notifyDataSetChanged();
                Log.d(TAG, "Released claim at position: " + position);
            } else {
                Log.e(TAG, "Invalid position or mgbList is null in setClaimReleaseInView");
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in setClaimReleaseInView: " + e.getMessage());
        }
    }

    Dialog errorDialog;

    /**
     * Shows a single-button message dialog. It is used for server error messages and for success
     * messages alike. The title must be non-null, and every call in this class passes an empty
     * one, which hides the header and its divider.
     */
    public void ErrorDialog(Context context,String title, String message) {
        // Only one message dialog from this adapter is shown at a time: a new message closes the
        // previous one first.
        if(errorDialog!=null)
            errorDialog.dismiss();
        errorDialog = new Dialog(context);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(R.layout.error_dialog);
        Window window = errorDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            errorDialog.getWindow().setAttributes(layoutParams);
        }
        TextView messageEv = errorDialog.findViewById(R.id.ev_dialog_messege);
        View line_error = errorDialog.findViewById(R.id.line_error);
        TextView tv_title = errorDialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        // An empty title hides both the title view and the divider line, leaving only the message
        // and the OK button.
        if (title.equals("")){
            tv_title.setVisibility(View.GONE);
            line_error.setVisibility(View.GONE);
        }
        messageEv.setText(message);
        Button btnPositive = errorDialog.findViewById(R.id.btn_positive);
        btnPositive.setText("OK");

        // The dialog is shown before the OK listener is attached. The listener dismisses through
        // the errorDialog field, which by then points to this dialog.
        errorDialog.show();

        btnPositive.setOnClickListener(new View.OnClickListener() {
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


    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return mgbList.size();
    }

    /**
     * Holds the four text views from mgb_slotlist_item: the start and end times, the extra info
     * line, and the claimStatus action label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView startTime;
        TextView endTime;
        TextView extra_info;
        TextView claimStatus;

        public ViewHolder(View v) {
            super(v);
            startTime = v.findViewById(R.id.tv_startTime);
            endTime = v.findViewById(R.id.tv_endTime);
            extra_info = v.findViewById(R.id.extra_info);
            claimStatus = v.findViewById(R.id.tv_claimStatus);

        }
    }


    /**
     * Sets the claimed slot as released
     */
    public void setReleaseClaimAsDone(TextView view, int position, String mgb_id, int acceptPenalty,String claim_id,String pick) {
        // acceptPenalty and pick are passed through to the server unchanged. Row taps always send
        // 0 and an empty string, so other values come from callers outside the row binding.
        Log.d(TAG, "setReleaseClaimAsDone called with position: " + position + ", id: " + mgb_id + ", claim_id: " + claim_id);
        
        // The same shared progress dialog field as in setClaimAsDone. A new request replaces
        // whatever dialog it held.
        progressDialog = new CustomProgressDialog(context,0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        double unique = System.currentTimeMillis() + 1000*Math.random();
        StringBuilder sb;
        String URI;
        sb = new StringBuilder();
        sb.append(URLs.URL_RELEASE_MGB);
        sb.append("?unique=");
        sb.append(unique);
        sb.append("&auth_token=");
        sb.append(PreferenceManager.getAuthToken());

        sb.append("&user_id=");
        sb.append(PreferenceManager.getUserId());

        sb.append("&id=");
        sb.append(mgb_id);

        sb.append("&app_version=");
        sb.append(AppController.getInstance().app_version);
        
        // A null claim_id is appended as the literal text "null".
        sb.append("&claim_id=");
        sb.append(claim_id);

        // Sent as accept_penalty and option. They let a repeated release call carry the user's
        // answer to an earlier options response.
        sb.append("&accept_penalty=");
        sb.append(acceptPenalty);

        sb.append("&option=");
        sb.append(pick);

        URI = sb.toString();
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d(TAG, "URL for release claim: " + URLs.URL_RELEASE_MGB);
        
        Request req = new StringRequest(Request.Method.GET, URI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        Log.d(TAG, "Response from release API: " + response);


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Here error false means the request itself was handled. The release
                            // happened only if "success" is also true, and a missing "success"
                            // counts as false.
                            boolean isError = jsonObject.getBoolean("error");
                            
                            if (!isError) {
                                // Only this path changes the row; every other outcome leaves the
                                // slot marked as claimed.
                                if (jsonObject.optBoolean("success", false)) {
                                    // Successfully released the slot
                                    String message = jsonObject.optString("message", "Slot released successfully");
                                    ErrorDialog(context, "", message);
                                    setClaimReleaseInView(position);
                                    Log.d(TAG, "Slot released successfully");
                                } else {
                                    String message = jsonObject.optString("message", "Release failed");
                                    ErrorDialog(context, "", message);
                                    Log.e(TAG, "Release failed: " + message);
                                }
                            } else {
                                // Hit a failure (maybe we got options)
                                if (jsonObject.has("options")) {
                                    // An error carrying "options" is not shown here. The options
                                    // object, with the position, slot id and original claim id, is
                                    // handed to MGBActivity. The row stays unchanged.
                                    JSONObject options = jsonObject.getJSONObject("options");
                                    Log.d(TAG, "Options received for release: " + options.toString());
                                    
                                    // Pass data to MGBActivity to show dialog - pass original claim_id
                                    if (context instanceof MGBActivity) {
                                        ((MGBActivity) context).presentReleaseAlertWithData(options, position, mgb_id, claim_id);
                                    } else {
                                        // Outside MGBActivity the options response is only logged.
                                        // The user gets no dialog, and the progress dialog is
                                        // already closed.
                                        Log.e(TAG, "Context is not an instance of MGBActivity");
                                    }
                                } else {
                                    // Just an error w/o options
                                    String message = jsonObject.optString("message", "Error in response");
                                    ErrorDialog(context, "", message);
                                    Log.e(TAG, "Error in response: " + message);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSON parsing error: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As with claims, a network failure only closes the progress dialog. The
                        // slot stays shown as claimed.
                        progressDialog.dismiss();
                        Log.e(TAG, "Volley error: " + error.getMessage());
                    }
                });
        // Same policy as for claims: a 10-second timeout with one retry at the same timeout.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(req, "req_release_mgb");
    }
}
