/*
 * Lists CallAssignment items with their date, name and a status control, and lets the user finish
 * or cancel an unfinished one. Tapping Done or Cancel opens a confirmation dialog. Confirming
 * calls setMarkAsFinish, which sends a Volley GET to the finish or cancel endpoint. On a response
 * it calls setMarkInView, which updates the list item and rebinds the rows. Items that were
 * already finished when loaded are hidden, while items finished through this adapter get
 * assignOnRuntime set and stay visible. Unfinished items with a preparation URL also get a button
 * that shows that URL in a popup.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallAssignment;

public class CallAssignmentAdapter extends RecyclerView.Adapter<CallAssignmentAdapter.ViewHolder> {
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    private String TAG = "CallAssignmentAdapter";
    private final Context context;
    private List<CallAssignment> assignmentList;

    public CallAssignmentAdapter(List<CallAssignment> assignmentList, Context context) {
        this.context = context;
        this.assignmentList = assignmentList;
    }

    @NonNull
    @Override
    public CallAssignmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_assignment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final CallAssignmentAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final CallAssignment assignment = assignmentList.get(position);
        holder.date.setText("Date: " + assignment.getDate());
        holder.content.setText(assignment.getName());
        // The icon and the visibility are reset on every bind because the cancelled branch swaps
        // in a red icon and finished rows may be hidden. Without this, a recycled holder would
        // keep both.
        holder.markDone.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.check_green), null, null, null);
        holder.item.setVisibility(View.VISIBLE);
        if (assignment.isFinished()) {
            // A finished item whose finish type is "complete" shows a green "Finished!". Any other
            // finish type is treated as cancelled. getFinish_type() must be non-null whenever
            // isFinished() is true.
            if (assignment.getFinish_type().equals("complete")) {
                holder.markDone.setText("Finished!");
                int color = Color.parseColor(context.getString(R.color.color_green2));
                holder.markDone.setTextColor(color);
                Log.d("check_color :", "place 1");
            } else {
                int color = Color.parseColor(context.getString(R.color.danger_red));

                holder.markDone.setTextColor(color);
                holder.markDone.setText("Cancelled!");

                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to 60 by 60 pixels first. A freshly loaded drawable has empty bounds and would
                // not show.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_cancel_red);
                drawable.setBounds(0, 0, 60, 60);
                holder.markDone.setCompoundDrawables(drawable, null, null, null);
                Log.d("check_color :", "place 2");
            }

            // For hiding cancel button from card view
            holder.llCancel.setVisibility(View.GONE);

            // For hiding card view in assignment tab
            if (!assignment.isAssignOnRuntime()) {
                // Only items that were finished before loading stay hidden. setMarkInView sets
                // assignOnRuntime on items finished here, so they remain on screen after the
                // rebind.
                holder.item.setVisibility(View.GONE);
            }
        } else {
            // Unfinished rows show a green "Done" action, and the cancel area is made visible next
            // to it.
            holder.markDone.setText("Done");

            int color = Color.parseColor(context.getString(R.color.color_green2));
            holder.markDone.setTextColor(color);


            // For showing cancel button on card view
            holder.cancell.setVisibility(View.VISIBLE);
            holder.llCancel.setVisibility(View.VISIBLE);

            Log.d("check_color :", "place 4");
        }


        // The listener captures the assignment and the position as bound, and taps on finished
        // items do nothing. The yes button passes "cancelled" to setMarkAsFinish; the Done button
        // below takes the same path with "complete".
        holder.cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!assignment.isFinished()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    AlertDialog builder = alertDialog.create();
                    builder.setTitle("Are you sure?");
                    builder.setMessage("Mark this assignment as cancelled");
                    builder.setButton(DialogInterface.BUTTON_POSITIVE, "yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // For removing preparation button from card view.
                            holder.viewPracticeResultButton.setVisibility(View.GONE);
                            // The practice button is hidden as soon as the user confirms, before
                            // the server replies. The error path does not show it again.
                            setMarkAsFinish(holder.markDone, position, assignment.getId(), "cancelled", holder.llCancel, assignment.getCustomerId(), assignment.getExpertID());
                        }
                    });
                    builder.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        holder.markDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!assignment.isFinished()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    AlertDialog builder = alertDialog.create();
                    builder.setTitle("Are you sure?");
                    builder.setMessage("Mark this assignment as done");
                    builder.setButton(DialogInterface.BUTTON_POSITIVE, "yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // For removing preparation button from card view
                            holder.viewPracticeResultButton.setVisibility(View.GONE);
                            setMarkAsFinish(holder.markDone, position, assignment.getId(), "complete", holder.llCancel, assignment.getCustomerId(), assignment.getExpertID());
                        }
                    });
                    builder.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });

        // The practice button appears only for unfinished items with a non-null, non-empty
        // preparation URL. Otherwise it is hidden, which also clears it on recycled holders.
        if (!assignment.isFinished() && assignment.getPreprationURLString() != null && !assignment.getPreprationURLString().isEmpty()) {

            holder.viewPracticeResultButton.setVisibility(View.VISIBLE);
            holder.viewPracticeResultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is shown on Push_context from GlobalConstants rather than on the
                    // adapter's context.
                    GlobalsFunctions.showPopupWithAlert(globalConstants.Push_context, assignment.getPreprationURLString());


                }
            });
        } else {
            // For hiding preparation button from card view
            holder.viewPracticeResultButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        return assignmentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, cancell, content, markDone;
        LinearLayout item;
        Button viewPracticeResultButton;
        RelativeLayout llMarkDone, llCancel;

        public ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            cancell = view.findViewById(R.id.tv_cancel);
            item = view.findViewById(R.id.ll_caller_assignment_item);
            content = view.findViewById(R.id.tv_content);
            markDone = view.findViewById(R.id.tv_mark_as_done);
            viewPracticeResultButton = view.findViewById(R.id.view_practice_result_btn);
            llMarkDone = view.findViewById(R.id.ll_mark_as_done);
            llCancel = view.findViewById(R.id.ll_cancel);
            // Default icons are set once per holder with the adapter's context, which is reachable
            // because ViewHolder is an inner class.
            markDone.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.check_green), null, null, null);
            cancell.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_cancel_red), null, null, null);
        }
    }

    /**
     * Sends the finish or cancel request for one assignment and shows a non-cancelable progress
     * dialog until Volley answers. An mType of "complete" selects URL_ASSIGNMENT_FINISH, and any
     * other value selects URL_ASSIGNMENT_CANCEL.
     */
    private void setMarkAsFinish(TextView t, int mPosition, String mId, String mType, RelativeLayout llCancel, String customerId, String expertId) {
        // The conference id of the current call, taken from CallViewModel, is sent as call_sid.
        String conferenceId = CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId();
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        String URL;
        if (mType.equals("complete"))
            URL = URLs.URL_ASSIGNMENT_FINISH + "?app_version=" + AppController.getInstance().app_version;
        else
            URL = URLs.URL_ASSIGNMENT_CANCEL + "?app_version=" + AppController.getInstance().app_version;
        // Query parameters are appended after the app_version already in the base string: auth
        // token, customer id, user id, assignment id, call sid, and unique. unique is the current
        // time in milliseconds, which makes each request URL distinct.
        URL = new StringBuilder(URL).append("&auth_token=").append(PreferenceManager.getAuthToken()).append("&customer_id=").append(customerId).append("&user_id=").append(PreferenceManager.getUserId()).append("&assignment_id=").append(mId).append("&call_sid=").append(conferenceId).append("&unique=").append(System.currentTimeMillis()).append("&app_version=").append(AppController.getInstance().app_version).toString();
        progressDialog.show();

        // The auth token is masked so it does not end up in the log
        Log.d("AssignmentDialog", "URL ASSIGNMENT: " + URL.replaceAll("auth_token=[^&]*", "auth_token=***"));

        // Any response, including an empty one, marks the row. A null or empty body first shows an
        // error dialog, and then the list item is still updated.
        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                Log.d("AssignmentDialog", "RESPONSE CALL ASSIGNMENT ADAPTER RESPONSE: " + response);
                // setMarkInView updates the item and calls notifyDataSetChanged, so the next
                // layout pass rebinds this row from the updated item. The direct edits to t below
                // apply immediately in the meantime.
                setMarkInView(mPosition, mType);

                int color = Color.parseColor(context.getString(R.color.color_green2));
                if (mType.equals("complete"))
                    t.setText("Finished!");
                else
                    t.setText("Cancelled!");

                Log.d("check_color :", "place 3");
                t.setTextColor(color);

                // Hides the cancel area of the row whose views were captured when it was bound.
                llCancel.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the dialog is dismissed and only an error message is shown.
                // The item stays unfinished, so Done and Cancel still respond.
                progressDialog.dismiss();

                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
        AppController.getInstance().addToRequestQueue(request, "");
    }

    /**
     * Marks the item at mPosition as finished with the given type and as assigned at runtime, so
     * onBindViewHolder keeps it visible. The size check skips the update when the list no longer
     * reaches that index; for example, a response for position 4 arriving after the list shrank to
     * 3 items changes nothing. The item is removed and put back at the same index, so the order is
     * unchanged, and notifyDataSetChanged rebinds every row.
     */
    private void setMarkInView(int mPosition, String mType) {
        Log.d(TAG, "setMarkInView() called with: mPosition = [" + mPosition + "], type = [" + mType + "]");

        if (assignmentList.size() > mPosition) {
            CallAssignment assignment = assignmentList.get(mPosition);
            assignment.setFinished(true);
            assignment.setAssignOnRuntime(true);
            assignment.setFinish_type(mType);
            assignmentList.remove(mPosition);
            assignmentList.add(mPosition, assignment);
            notifyDataSetChanged();
        }
    }

}
