/*
 * Binds call history records to rows in one of three modes, fixed when the adapter is built: mode
 * 0 uses the teacher history row with stars, price, refund and not-rated markers, and other modes
 * use the assignment row. The mode picks the layout in onCreateViewHolder and the container field
 * the ViewHolder fills, and onBindViewHolder attaches its row tap handler to whichever container
 * is set. Tapping a row that still needs a rating builds an ExpertFeedback intent and passes it to
 * SendFeedBack, which starts it only after the user confirms in a bottom dialog. The recording
 * label opens MusicPlayActivity.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Activities.ExpertFeedback;
import belvitec.engVarta.app.Activities.MusicPlayActivity;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.History;

public class ReceivedCallAdapter extends RecyclerView.Adapter<ReceivedCallAdapter.ViewHolder> {
    private static final String TAG = "ReceivedCallAdapter";
    /**
     * Kept by reference, not copied, so the caller's changes to this list reach getItemCount and
     * binding only once the adapter is notified.
     */
    private List<History> historyList;
    /**
     * Starts the recording and feedback screens and hosts the confirmation dialog, so it has to be
     * a context that can do both.
     */
    private Context context;
    /**
     * 0 selects the teacher history row, 1 and 2 the assignment row, with 2 also replacing title
     * and date; any other value gets the assignment row and only the tap handlers and animation.
     */
    private int mode = 0;



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final History history = historyList.get(position);
        // A null entry is logged and skipped, so a recycled holder keeps whatever text and
        // visibility its previous item set.
        if (history == null) {
            Log.d(TAG, "onBindViewHolder: History is null");
            return;
        }
        if (mode == 0) {
            // The cast needs the rating bar's progress drawable to be a LayerDrawable with at
            // least three layers. The whole drawable is filtered with DST_IN first, then layers 1
            // and 2 get one tint and background layer 0 another.
            Drawable drawable = holder.ratingBar.getProgressDrawable();
            LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
            drawable.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
            stars.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.parseColor("#455a64"), PorterDuff.Mode.SRC_ATOP);

            // Without a call id the title is left as it was.
            if (history.getCall_id() != null) {
                holder.callName.setText("Call - " + history.getCall_id());
            }
            if (mode != 2)
                holder.callDuration.setText("  |  " + GlobalsFunctions.convertDuration(history.getDuration()));
            if (mode != 2)
                holder.callDate.setText(GlobalsFunctions.convertTime_(history.getDate(), false).toLowerCase());
            // Visibility is set both ways so a recycled row never keeps another item's refund
            // label.
            if(history.isIsrefunded()){
                holder.refund.setVisibility(View.VISIBLE);
            }else{
                holder.refund.setVisibility(View.GONE);
            }
            // The not-rated marker shows only for records still needing a rating. Inside it, the
            // remaining feedback time shows only when that text is non-null and non-empty, and is
            // hidden otherwise.
            if (history.isIs_rating()) {
                holder.isRating.setVisibility(View.VISIBLE);

                if(history.getLeftTimeToFeedback() != null && !history.getLeftTimeToFeedback().equalsIgnoreCase("")) {
                    holder.leftFeedbackTime.setVisibility(View.VISIBLE);
                    holder.leftFeedbackTime.setText(history.getLeftTimeToFeedback());
                }else{
                    holder.leftFeedbackTime.setVisibility(View.GONE);
                }
            } else
                holder.isRating.setVisibility(View.GONE);
        }

            // Attached in every mode and on every bind, replacing the previous item's listener;
            // the player gets the recording id as its link and stream type 1.
            holder.recording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MusicPlayActivity.class);
                    intent.putExtra("link", history.getRecording_id());
                    intent.putExtra("title", "Recording");
                    intent.putExtra("stream_type", 1);
                    context.startActivity(intent);
                }
            });
            // At most one of the two containers is assigned, depending on the mode when the holder
            // was built, so at most one of these blocks attaches a row tap handler.
            if (null != holder.ll_history) {
                holder.ll_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check runs at tap time against the record captured in this bind;
                        // records that need no rating ignore the tap.
                        if (history.isIs_rating()) {
                            Intent intent = new Intent(context, ExpertFeedback.class);
                            // The bind-time position is sent as text, e.g. position 3 becomes "3".
                            intent.putExtra("position", position + "");
                            intent.putExtra("recording_duration", history.getDurationSec());
                            intent.putExtra("from_activity", "yesH");
                            intent.putExtra("name", history.getName());
                            intent.putExtra("call_type", history.getCall_type());
                            intent.putExtra("image", history.getImage());
                            intent.putExtra("recording_url", history.getRecording());
                            intent.putExtra("feedback_id", history.getCall_id());
                            intent.putExtra("call_mode", history.getCall_mode());
                            // Assignment, call sid and customer extras are added only when their
                            // value is non-null and non-empty, so the feedback screen must treat
                            // them as optional.
                            if (history.getId() != null && !history.getId().isEmpty()) {
                                intent.putExtra("assignment_text", history.getAssign_name());
                                intent.putExtra("assignment_id", history.getId());
                            }
                            if (history.getCall_sid() != null && !history.getCall_sid().isEmpty()) {
                                intent.putExtra("call_sid", history.getCall_sid());
                            }
                            if (history.getCustomer_id() != null && !history.getCustomer_id().isEmpty()) {
                                intent.putExtra("customer_id", history.getCustomer_id());
                            }
                            // These preference writes run before the dialog opens, so they stay
                            // even if the user cancels. The call id is stored even when call sid
                            // is null or empty.
                            PreferenceManager.setTutorId(PreferenceManager.getUserId());
                            PreferenceManager.setCall_id(history.getCall_sid());
                            SendFeedBack(context, intent);
                        }
                    }
                });
            }
            // Same handler as above, for the assignment row's LinearLayout container; any change
            // to the extras has to be made in both places.
            if (null != holder.ll_history_linearLayout) {
                holder.ll_history_linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (history.isIs_rating()) {
                            Intent intent = new Intent(context, ExpertFeedback.class);
                            intent.putExtra("position", position + "");
                            intent.putExtra("recording_duration", history.getDurationSec());
                            intent.putExtra("from_activity", "yesH");
                            intent.putExtra("name", history.getName());
                            intent.putExtra("call_type", history.getCall_type());
                            intent.putExtra("image", history.getImage());
                            intent.putExtra("recording_url", history.getRecording());
                            intent.putExtra("feedback_id", history.getCall_id());
                            intent.putExtra("call_mode", history.getCall_mode());
                            if (history.getId() != null && !history.getId().isEmpty()) {
                                intent.putExtra("assignment_text", history.getAssign_name());
                                intent.putExtra("assignment_id", history.getId());
                            }
                            if (history.getCall_sid() != null && !history.getCall_sid().isEmpty()) {
                                intent.putExtra("call_sid", history.getCall_sid());
                            }
                            if (history.getCustomer_id() != null && !history.getCustomer_id().isEmpty()) {
                                intent.putExtra("customer_id", history.getCustomer_id());
                            }
                            PreferenceManager.setTutorId(PreferenceManager.getUserId());
                            PreferenceManager.setCall_id(history.getCall_sid());
                            SendFeedBack(context, intent);
                        }
                    }
                });
            }
        if (mode == 0) {
            // The rating string is parsed only when non-empty, e.g. "4.5" fills four and a half
            // stars; an empty rating leaves the bar as it was.
            if (!TextUtils.isEmpty(history.getRating()))
                holder.ratingBar.setRating(Float.parseFloat(history.getRating()));
            if (mode != 2)
                if (history.getDemo().equals("1")) {
                    holder.callAmount.setText("Demo call");
                } else {
                    if (history.getPrice().equals("")) {
                        holder.callAmount.setText("₹ " + 0);
                    } else {
                        holder.callAmount.setText("₹ " + history.getPrice());
                    }
                }
        }
        // Mode 1 writes no text; it only shows the recording label and hides price, stars, the
        // not-rated marker and the refund label.
        if (mode == 1) {
            holder.callAmount.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.isRating.setVisibility(View.GONE);
            holder.recording.setVisibility(View.VISIBLE);
            holder.refund.setVisibility(View.GONE);
        }
        // Mode 2 uses the assignment name as the title and puts the unformatted date string into
        // the duration view, hiding the date view itself.
        if (mode == 2) {

            holder.callName.setText(history.getAssignment());
            holder.callAmount.setVisibility(View.GONE);
            holder.callDate.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.isRating.setVisibility(View.GONE);
            holder.callDuration.setText(history.getDate());
            holder.refund.setVisibility(View.GONE);
        }
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    /**
     * viewType is ignored: the layout depends only on mode, which the ViewHolder reads again to
     * pick its container field.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (mode == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_teacher_call_history, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.peer_call_assignment_adapter, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Non-static so its constructor can read the adapter's mode. Both layouts use the id
     * ll_history for their container, which goes into the RelativeLayout field in mode 0 and the
     * LinearLayout field otherwise.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView callName, callDuration, callDate, callAmount, recording,leftFeedbackTime, refund;
        RatingBar ratingBar;
        ImageView isRating;
        RelativeLayout ll_history;

        LinearLayout ll_history_linearLayout;

        public ViewHolder(View findViewById) {
            super(findViewById);
            callName = findViewById.findViewById(R.id.tv_call_name);
            ratingBar = findViewById.findViewById(R.id.rb_teacher);
            isRating = findViewById.findViewById(R.id.iv_feedback_not_done);
            refund = findViewById.findViewById(R.id.tv_refund);
            callDate = findViewById.findViewById(R.id.tv_call_date);
            recording = findViewById.findViewById(R.id.tv_play_recording);
            leftFeedbackTime = findViewById.findViewById(R.id.left_feedback_time);
            callDuration = findViewById.findViewById(R.id.tv_call_duration);
            if (mode == 0) {
                ll_history = findViewById.findViewById(R.id.ll_history);
            } else {
                ll_history_linearLayout = findViewById.findViewById(R.id.ll_history);
            }
            callAmount = findViewById.findViewById(R.id.tv_call_amount);
        }
    }

    /**
     * Resets the shared static GlobalsFunctions.lastPosition to -1 on every construction.
     * ReviewAdapter does the same, so building either adapter changes that value for both.
     */
    public ReceivedCallAdapter(List<History> historyList, Context activity, int mode) {
        this.historyList = historyList;
        this.context = activity;
        this.mode = mode;
        GlobalsFunctions.lastPosition = -1;
    }

    /**
     * Shows a full-width confirmation sheet at the bottom of the screen. The feedback intent
     * starts only from the give-feedback button, after the dialog is dismissed, and cancel just
     * dismisses.
     */
    private void SendFeedBack(final Context context, final Intent i) {
        Log.d(TAG, "SendFeedBack() called with: context = [" + context + "], i = [" + i + "]");
        final Dialog myDialog = new Dialog(context);
        // Outside touches cannot close the dialog while it is being built; this is switched back
        // on after show().
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.settings_call_history);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }
        // Both buttons must exist in settings_call_history, or setting their listeners fails.
        TextView tv_cancel = myDialog.findViewById(R.id.tv_cancel);
        TextView tv_give_feedback = myDialog.findViewById(R.id.tv_give_feedback);
        tv_give_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                context.startActivity(i);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
        myDialog.setTitle("Settings");
        myDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too; they bind as skipped rows.
        return historyList.size();
    }

}
