/*
 * Lists waiting callbacks with the same row colouring as the claim list, adding a favourite star,
 * a Phone or Video label and the session duration. Tapping "take it" runs checks in order: an
 * in-app call already running, call permissions, isLatestVersion, an active cellular call, then
 * availability. The chain ends in the dashboard's ConfirmCallDialog. When availability is off, the
 * call and customer ids go into GlobalConstants so the availability dialog can carry them forward.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Waiting;

//Adapter used in Call waiting list
public class CallWaitingAdapter extends RecyclerView.Adapter<CallWaitingAdapter.ViewHolder> {
    /**
     * Kept by reference; getItemCount and binding read this list directly.
     */
    private List<Waiting> waitingList;
    private Context context;

    public CallWaitingAdapter(List<Waiting> waitingList, Context context) {
        this.waitingList = waitingList;
        this.context = context;
        // Resets the static lastPosition shared with the other adapters before positions are
        // passed to setAnimation.
        GlobalsFunctions.lastPosition = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_waiting_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Waiting waiting = waitingList.get(position);
        // A favourite row gets a star after its id, e.g. "#12 ⭐".
        if (waiting.getFavorite())
            holder.callerName.setText("#" + waiting.getCall_id() + " ⭐");
        else
            holder.callerName.setText("#" + waiting.getCall_id());
        holder.callerTime.setText(waiting.getTime());

        //Update drawable of call mode
        if (waiting.getCall_mode().equalsIgnoreCase("audio"))
            holder.iv_call_mode.setImageDrawable(context.getDrawable(R.drawable.ic_phone));
        else
            holder.iv_call_mode.setImageDrawable(context.getDrawable(R.drawable.video_call_icon));

        //Set Visibilty GONE for call mode
        holder.iv_call_mode.setVisibility(View.GONE);

        if (waiting.getSession_duration() != null && waiting.getSession_duration().length() > 0) {
            holder.tvSessionDuration.setVisibility(View.VISIBLE);
            holder.tvSessionDuration.setText(waiting.getSession_duration());
        } else {
            holder.tvSessionDuration.setVisibility(View.GONE);
        }

        // Case-insensitive: "PHONE" shows "Phone" and "video" shows "Video". Null, empty or any
        // other value hides the label.
        if (waiting.getCallVia() != null && !waiting.getCallVia().isEmpty() && waiting.getCallVia().equalsIgnoreCase("phone")) {
            holder.tvCallVia.setText("Phone");
            holder.tvCallVia.setVisibility(View.VISIBLE);
        } else if (waiting.getCallVia() != null && !waiting.getCallVia().isEmpty() && waiting.getCallVia().equalsIgnoreCase("video")) {
            holder.tvCallVia.setText("Video");
            holder.tvCallVia.setVisibility(View.VISIBLE);
        } else {
            holder.tvCallVia.setVisibility(View.GONE);
        }

        holder.remainingTime.setText(waiting.getRemaining_time() + " min left to Callback");

        int bg_color = Color.parseColor(context.getString(R.color.color_dark_red));
        int white_color = Color.parseColor(context.getString(R.color.White));
        int black_color = Color.parseColor(context.getString(R.color.black));
        int shadow_color = Color.parseColor(context.getString(R.color.shadow));

        // Same rule as the claim list: a value under 5 gives a red row with white text, and
        // parseInt throws on non-numeric text.
        int remainingSec = Integer.parseInt(waiting.getRemaining_time());
        //If remaining time is less than 5 minutes, change the color of row.
        if (remainingSec < 5) {
            holder.callerName.setTextColor(white_color);
            holder.callerTime.setTextColor(white_color);
            holder.remainingTime.setTextColor(white_color);
            holder.llMain.setBackgroundColor(bg_color);
        } else {
            holder.callerName.setTextColor(black_color);
            holder.callerTime.setTextColor(black_color);
            holder.remainingTime.setTextColor(black_color);
            // "high" in any case gives a white background; any other priority gets shadow.
            if (waiting.getPriority().equalsIgnoreCase("high")) {
                holder.llMain.setBackgroundColor(white_color);
            } else {
                holder.llMain.setBackgroundColor(shadow_color);
            }
        }
        OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View view) {

                //Condition to check if a call is already running or not
                if (CallViewModel.getSharedInstance(context).hasRunningCall() && CallViewModel.getSharedInstance(context).callConferenceId() != null) {
                    Dialogs.ErrorDialog(context, "There is a running call.", "Tap on the top green bar to resume call screen.");
                    return;
                }

                // When this returns false, nothing else runs except reset().
                if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
                    if (new GlobalsFunctions(context).isLatestVersion()) {
                        Dialogs.appUpdateAvailableDialog(context, 1);
                    } else if (GlobalsFunctions.hasActivePhoneCall(context)) {
                        //Checking if cellular call already running or not
                        //Cellular call is running, show this message
                        AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");
                    } else if (!PreferenceManager.getAvailability() || !GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
                        //Toggle availability init when mic or availibility off
                        GlobalConstants.INSTANCE.toggle_availbility_init_from_call_waiting = true;
                        GlobalConstants.INSTANCE.toggle_availbility_init_from_call_waiting_callback_id = waiting.getCall_id();
                        GlobalConstants.INSTANCE.toggle_availbility_init_from_call_waiting_customer_id = waiting.getCustomerId();
                        if (GlobalConstants.INSTANCE.Tdash != null)
                            TeacherDashboard.ConfirmAvailabilityDialog(context);
                    } else if (new GlobalsFunctions(context).isLatestVersion()) {
                        Dialogs.appUpdateAvailableDialog(context, 1);
                    } else {
                        // Tdash is the dashboard instance held in the singleton; if it is null,
                        // the user is asked to relaunch.
                        if (GlobalConstants.INSTANCE.Tdash != null) {
                            GlobalConstants.INSTANCE.Tdash.ConfirmCallDialog(context, waiting.getCall_id(), waiting.getCustomerId(), "");
                        } else {
                            Dialogs.ErrorDialog(context, "", "Something went wrong, please re-launch the app.");
                        }
                    }
                }
                // Reached on every path except the running-call return above.
                reset();
            }
        };
        holder.takeIt.setOnClickListener(onOneOffClickListener);
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView callerName, callerTime, remainingTime, tvSessionDuration, tvCallVia;
        RelativeLayout takeIt;
        LinearLayout llMain;
        ImageView iv_call_mode;

        public ViewHolder(View view) {
            super(view);
            callerName = view.findViewById(R.id.tv_caller_name);
            callerTime = view.findViewById(R.id.tv_time);
            tvSessionDuration = view.findViewById(R.id.tv_session_duration);
            takeIt = view.findViewById(R.id.rl_take_it);
            remainingTime = view.findViewById(R.id.tv_remaining);
            llMain = view.findViewById(R.id.ll_main);
            tvCallVia = view.findViewById(R.id.tv_callback_via);
            iv_call_mode = view.findViewById(R.id.iv_call_mode);
        }
    }

    @Override
    public int getItemCount() {
        return waitingList.size();
    }
}
