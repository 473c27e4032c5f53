/*
 * Binds a list of Caller records to scheduled-call rows, each showing the caller's profile, call
 * window, remaining minutes and session type, and wires the row buttons to calling, chat, history
 * and removal. onBindViewHolder decides per row whether the call button is live by comparing the
 * call time with the current time of day through isCorrectTime, betweenMin, convertDAte and
 * nowDate. The call button writes to PreferenceManager and the shared GlobalConstants instance,
 * then hands off to the dashboard held in gc.Tdash or to TeacherDashboard's availability dialog.
 * Removal runs from CancelCallConfirmation to cannotTakeCall, whose network response edits
 * callerList in place, notifies the adapter and shows the empty view once nothing is left.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.CallerList;
import belvitec.engVarta.app.Activities.ChatTimeActivity;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Dialogs.CallHistoryDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Caller;

@SuppressWarnings({"unused"})
public class CallerListAdapter extends RecyclerView.Adapter<CallerListAdapter.ViewHolder> {

    // Shown only from cannotTakeCall, once a removal leaves callerList empty; nothing in this
    // class hides it again.
    private final TextView empty;
    // The same list object the constructor received, so removals made here also change the list
    // the caller holds; its indexes are the adapter positions.
    private final List<Caller> callerList;
    private final Context context;
    // Process-wide state shared with other screens; the call button writes call flags and ids into
    // it and reads the dashboard reference gc.Tdash from it.
    GlobalConstants gc = GlobalConstants.INSTANCE;
    private final Typeface iconFont;
    // Passed through unchanged to ChatTimeActivity by the chat button.
    private boolean isTimeScheduled;
    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent to get its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expert_caller_list_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final Caller caller = callerList.get(position);
        // An empty time_bot_time means the plain time field is shown; otherwise the bot time is
        // converted by HoursToAmPm. Either way isCorrectTime later parses this text with the
        // pattern "hh:mm a", so a value in any other form makes Joda throw during binding.
        String tt = "";
        if (caller.getTime_bot_time().equals("")) {
            tt = caller.getTime();
        } else {
            tt = GlobalsFunctions.HoursToAmPm(caller.getTime_bot_time());
        }
        final String time = tt;
        // The nick name is rendered as HTML, so any tags in it format the text instead of showing
        // literally.
        holder.name.setText(android.text.Html.fromHtml(caller.getNick_name()));
        holder.hobby.setText(caller.getHobbies());
        holder.level.setText(caller.getEnglish_level());
        holder.call_icon.setTypeface(iconFont);
        holder.suggested_time.setText(caller.getLast_suggested_time());
        holder.goal.setText(caller.getGoal());


        // Live when the call time is at most six minutes ahead of now (see isCorrectTime): the
        // button turns green and starts a call; otherwise it is greyed and only explains when it
        // opens.
        if (isCorrectTime(time)) {
            holder.time.setText("Call Time: "+time);
            int color = Color.parseColor(context.getString(R.color.app_green));
            holder.call.setBackgroundColor(color);
            final OnOneOffClickListener listener;
            listener = new OnOneOffClickListener() {
                @Override
                public void onOneClick(View v) {
                    if(!new GlobalsFunctions(context).isLatestVersion()) {
                        // Refused while a phone call is active; otherwise the remaining duration
                        // is stored both as a string and as the integer local_call_duration, so a
                        // non-numeric duration throws here.
                        if (!GlobalsFunctions.hasActivePhoneCall(context)) {
                            gc.isPeerCalll = true;
                            PreferenceManager.setCallerRemain(caller.getDuration());
                            PreferenceManager.setInteger("local_call_duration", Integer.parseInt(caller.getDuration()));
                            if (PreferenceManager.getAvailability()) {
                                // When the permission check fails nothing more happens: the else
                                // below pairs with the gc.Tdash check, not with this if.
                                if (GlobalsFunctions.checkOnlyCallPermissions(context, true))
                                    if (gc.Tdash != null) {
                                        gc.callType = caller.getMentor_session_type();
                                        gc.Tdash.ConfirmCallDialog(context, caller.getId(), caller.getCustomer_id(), "");
                                    }
                                    else {
                                        Dialogs.ErrorDialog(context, "", "Something went wrong, please re-launch the app.");
                                    }
                            } else {
                                // Not available: the callback and customer ids are parked in
                                // GlobalConstants together with the flag, and the availability
                                // dialog is shown instead of the call dialog.
                                gc.toggle_availbility_init_from_call_waiting = true;
                                gc.toggle_availbility_init_from_call_waiting_callback_id = caller.getId();
                                gc.toggle_availbility_init_from_call_waiting_customer_id = caller.getCustomer_id();
                                if (gc.Tdash != null)
                                    TeacherDashboard.ConfirmAvailabilityDialog(context);
                                else
                                    Dialogs.ErrorDialog(context,"","Something went wrong, please re-launch the app.");
                            }
                        } else {
                            AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");
                        }
                    }else{
                        Dialogs.appUpdateAvailableDialog(context,1);                    }
                    reset();
                }
            };
            holder.call.setOnClickListener(listener);
        } else {
            // Too early: the row shows the full window from start to end time, and the button only
            // repeats when it will be activated.
            holder.time.setText(time + " To " + caller.getEndtime());
            int color = Color.parseColor(context.getString(R.color.shadow));
            holder.call.setBackgroundColor(color);
            final OnOneOffClickListener listener2;
            listener2 = new OnOneOffClickListener() {
                @Override
                public void onOneClick(View v) {
                    if(!new GlobalsFunctions(context).isLatestVersion()) {
                        Dialogs.ErrorDialog(context, "", "Call button will be activated 5 min before call time");
                    }else{
                        Dialogs.appUpdateAvailableDialog(context,1);
                    }
                    reset();
                }
            };
            holder.call.setOnClickListener(listener2);
        }
        // When there is no image, the view's picture is cleared.
        if (caller.getImage() != null && !caller.getImage().equals("")) {
            new GlobalsFunctions(context).LoadImage(caller.getImage(), holder.userImage, context);
        } else {
            holder.userImage.setImageDrawable(null);
        }

        // Runs after the branch above and overwrites holder.time, so the final text depends only
        // on whether time_bot_time is empty, not on isCorrectTime; the lock icon follows the same
        // test.
        if (caller.getTime_bot_time().equals("")) {
            holder.time.setText(time + " To " + caller.getEndtime());
            holder.ivLock.setImageDrawable((context.getResources()).getDrawable(R.drawable.ic_lock_unlock));
        } else {
            holder.time.setText("Call Time: "+time);
            holder.ivLock.setImageDrawable((context.getResources()).getDrawable(R.drawable.ic_open_lock));
        }

        holder.btn_completed_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button and call_history below open the same history dialog for the row's
                // customer.
                new CallHistoryDialog(context, caller.getCustomer_id());
            }
        });

        // The duration holds the remaining minutes as text, and Integer.valueOf throws on
        // non-numeric text. Zero or less switches the row to its completed layout and hides the
        // removal button.
        int cd = Integer.valueOf(caller.getDuration());
        if (cd < 1) {
            holder.duration.setText("Completed");
            holder.cannot_take_call.setVisibility(View.GONE);
            holder.llCompleted.setVisibility(View.VISIBLE);
            holder.ll.setVisibility(View.GONE);
            holder.llSetTime.setVisibility(View.GONE);
        } else {
            // The total is divided by 60 with integer division, so 1830 becomes 30, and a
            // remaining duration of 12 then reads "12 mins of 30 mins left".
            int td = caller.getTotal_call_duration() / 60;
            holder.duration.setText(caller.getDuration() + " mins of " + td + " mins left");
            holder.llCompleted.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            holder.llSetTime.setVisibility(View.VISIBLE);
        }


        holder.call_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallHistoryDialog(context, caller.getCustomer_id());
            }
        });

        // When the session type is null, the label's text and background are cleared.
        if (caller.getMentor_session_type() != null) {
            int color = Color.parseColor(context.getString(R.color.black));

            if(caller.getMentor_session_type().equalsIgnoreCase("Introduction")) {
                holder.tvSessionType.setText(caller.getMentor_session_type());
                holder.tvSessionType.setBackgroundDrawable(context.getDrawable(R.drawable.green_corner_rec));
            }else{
                holder.tvSessionType.setText(caller.getMentor_session_type());
                holder.tvSessionType.setBackgroundDrawable(context.getDrawable(R.drawable.blue_corner_rec));
            }
        } else {
            holder.tvSessionType.setText("");
            holder.tvSessionType.setBackgroundDrawable(null);
        }
        final OnOneOffClickListener listener;
        // Saves the session type and time window under the _p preference keys, then opens
        // ChatTimeActivity as the expert side; the caller id goes out as both practice_id and
        // callback_id, and the customer id as both partner_id and to.
        listener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                    PreferenceManager.setString("practice_session_type_p", caller.getMentor_session_type());
                    PreferenceManager.setString("daily_calling_time_p", caller.getTime());
                    PreferenceManager.setString("daily_calling_time_max_p", caller.getEndtime());
                    context.startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", "1").putExtra("partner_id", caller.getCustomer_id()).putExtra("to", caller.getCustomer_id()).putExtra("practice_id", caller.getId()).putExtra("isTimeScheduled", isTimeScheduled).putExtra("follow_up_title", caller.getMentor_session_type()).putExtra("daily_calling_time_expert", caller.getDaily_calling_time()).putExtra("daily_calling_time_expert_max", caller.getDaily_calling_time_max()).putExtra("callback_id", caller.getId()).putExtra("nic_name", caller.getNick_name()));
                    reset();
            }
        };
        holder.chatbot.setOnClickListener(listener);

        holder.cannot_take_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; cannotTakeCall looks the row up by
                // callback_id instead, so an index that has shifted since binding does not remove
                // the wrong row.
                CancelCallConfirmation(context, position, caller.getId(), holder);
            }
        });

    }

    // Asks for confirmation in a dialog built from the shared reason layout with its reason field
    // hidden; only the Remove button goes on to cannotTakeCall, while Exit just dismisses.
    private void CancelCallConfirmation(final Context context, final int position, final String callback_id, final ViewHolder holder) {

        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.reason_dialog_design);

        Window window = myDialog.getWindow();
        // getWindow can return null, and only then are the full-width size, zoom animation and
        // transparent background skipped.
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(wlp);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        EditText et_reason = myDialog.findViewById(R.id.et_reason);
        et_reason.setVisibility(View.GONE);

        final Button btn_exit = myDialog.findViewById(R.id.btn_exit);
        final Button btn_done = myDialog.findViewById(R.id.btn_done);

        TextView dialog_message = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);

        dialog_message.setText("  Please note that if this User is get assigned to a new Mentor - it will stay with that new Mentor for the Life time. So you will loose this User from your students list forever.");

        btn_done.setText("Remove");

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(myDialog);
            }
        });

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(myDialog);
                cannotTakeCall(position, callback_id, holder);
            }
        });
        // Of the outside-touch calls after showing, the last one wins, so a tap outside the dialog
        // dismisses it without removing anything.
        Dialogs.showDialogWithExceptionHandlingWithoutBack(myDialog);
        myDialog.setTitle("Settings");
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCanceledOnTouchOutside(true);
    }

    // The icon font is loaded once here and applied to every row's call icon in onBindViewHolder.
    public CallerListAdapter(List<Caller> callerList, Context context, TextView empty, boolean isTimeScheduled) {

        this.empty = empty;
        this.isTimeScheduled = isTimeScheduled;
        this.callerList = callerList;
        this.context = context;

        this.iconFont = FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf");

    }

    @Override
    public int getItemCount() {
        // The size of the shared list, which shrinks as removals succeed.
        return callerList.size();
    }

    // Example: a call at 10:00 AM checked at 9:55 AM gives -5, so true; checked at 9:50 AM it
    // gives -10, so false. Any moment after the call start gives a positive number and stays true.
    private boolean isCorrectTime(String time) {
        boolean correct = false;
        long diff = betweenMin(time);
        if (diff >= -6) {
            correct = true;
        }
        return correct;
    }

    // Toggles the caller's visible flag and its layout, then puts the same caller back at the same
    // index, so the list size and order do not change.
    private void setVisibilityOfItem(LinearLayout ll, boolean isVisible, int position, Caller caller) {
        if (!isVisible) {
            ll.setVisibility(View.GONE);
            caller.setVisible(false);
            callerList.remove(position);
            callerList.add(position, caller);
        } else {
            ll.setVisibility(View.VISIBLE);
            caller.setVisible(true);
            callerList.remove(position);
            callerList.add(position, caller);
        }
    }

    private long betweenMin(@SuppressWarnings("SameParameterValue") String date) {

        // Minutes from the call time to now: positive once the call time has passed, negative
        // while it is still ahead. Both sides carry only a time of day on the same default date,
        // so a call at 11:58 PM checked at 12:02 AM gives -1436, not 4.
        return Minutes.minutesBetween(convertDAte(date), nowDate()).getMinutes();
    }

    // Current time of day, reduced to "hh:mm a" so it compares with parsed call times
    private DateTime nowDate() {
        DateTime dateTime = new DateTime();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        // Printing and parsing again drops the date, seconds and milliseconds, so both sides of
        // minutesBetween hold only hours and minutes on the same default date.
        String formattedPublishedDate = formatter.print(dateTime);
        return formatter.parseDateTime(formattedPublishedDate);
    }

    private DateTime convertDAte(String date) {
        // Throws IllegalArgumentException when the text is not shaped like 10:05 AM; the result
        // gets the formatter's default date, with no date of its own.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        return formatter.parseDateTime(date);
    }

    // Looks up each row's views once, when the row is inflated; onBindViewHolder then only sets
    // their content and listeners.
    public class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView userImage;
        final LinearLayout call;
        final TextView name;
        final TextView time;
        final TextView duration;
        final TextView goal;
        final LinearLayout ll;
        final ImageView chatbot;
        final TextView cannot_take_call;
        final TextView btn_completed_logs;
        final TextView comopleted;
        final TextView call_history;
        final TextView call_icon;
        final TextView level;
        final TextView hobby;
        final TextView suggested_time;
        ImageView ivLock;
        LinearLayout llSetTime,llCompleted;
        TextView tvSessionType;

        public ViewHolder(View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.iv_caller_image);
            call = itemView.findViewById(R.id.call_now);
            call_icon = itemView.findViewById(R.id.call_now_icon);
            duration = itemView.findViewById(R.id.tv_remaining_duration);
            tvSessionType = itemView.findViewById(R.id.tv_session_type);
            goal = itemView.findViewById(R.id.tv_goal);
            suggested_time = itemView.findViewById(R.id.suggested_time);
            chatbot = itemView.findViewById(R.id.chatbot);
            hobby = itemView.findViewById(R.id.tv_hobbies);
            btn_completed_logs = itemView.findViewById(R.id.btn_completed_logs);
            comopleted = itemView.findViewById(R.id.btn_completed);
            call_history = itemView.findViewById(R.id.btn_call_history);
            ll = itemView.findViewById(R.id.itemvieww);
            level = itemView.findViewById(R.id.tv_english_level);
            cannot_take_call = itemView.findViewById(R.id.cancel_call);

            name = itemView.findViewById(R.id.caller_name);
            time = itemView.findViewById(R.id.caller_time);
            ivLock = itemView.findViewById(R.id.iv_lock);
            llCompleted = itemView.findViewById(R.id.ll_completed);
            llSetTime = itemView.findViewById(R.id.ll_set_time);
        }
    }

    // Shared by every removal request: a new request replaces it, and each response dismisses
    // whichever dialog the field holds when that response arrives.
    private CustomProgressDialog progressDialog;

    private void cannotTakeCall(final int position, final String callback_id, final ViewHolder holder) {

        // The non-cancelable progress dialog stays up until the response or error listener
        // dismisses it.
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // GET query built by concatenation; unique takes the current milliseconds so every request
        // URL differs, and app_version is appended after this string when the request is made.
        String URL_CANNOT_TAKE_CALL = URLs.URL_CANNOT_TAKE_CALLBACK + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&callback_id=" + callback_id +"&unique=" +System.currentTimeMillis()+ "&app_version=" ;
        Log.d("CallerList", "URL cannot_take_call: " + URL_CANNOT_TAKE_CALL  + AppController.getInstance().app_version);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                URL_CANNOT_TAKE_CALL  + AppController.getInstance().app_version, new Response.Listener<String>() {

            @Override
            public void onResponse(@NonNull String response) {

                Log.e("CallerList", "response cannot_take_call: " + response);
                progressDialog.dismiss();

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean throws when the error key is missing; that and any other failure
                    // in this handler is caught below and only printed, after the progress dialog
                    // is already gone.
                    boolean error = jObj.getBoolean("error");

                    if (!error) {

                        ToastHelper.success(context, "Call removed successfully.");

                        // The row is found by its callback id in the current list, and the
                        // notifications use that same index.
                        int index = -1;
                        for (int i = 0; i < callerList.size(); i++) {
                            if (callback_id.equals(callerList.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        // Example: with five rows and the removed one at index 1, four remain, and
                        // rows 1 to 3 are rebound, which refreshes the positions their listeners
                        // captured.
                        if (index != -1) {
                            callerList.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, callerList.size() - index);
                        }
                        if (callerList.isEmpty()) {
                            empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Removal failed: reload the list and show the server message
                        Log.d("====hit api", "2");
                        ((CallerList) context).getCustomerList(false);
                        // This branch casts context to the CallerList activity; the server message
                        // is read and shown after the list reload has been requested.
                        String errorMsg = jObj.getString("message");
                        Dialogs.ErrorDialog(context, "", errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only close the progress dialog and log; the row stays in place
                // and no message is shown.
                progressDialog.dismiss();
                Log.e("NetworkRequests", "error cannot_take_call: " + error);
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_cannot_take_call");
    }
}
