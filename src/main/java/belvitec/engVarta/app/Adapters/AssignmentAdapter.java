/*
 * Binds Assignment items into assignment_list_item rows, showing each item's date, content and
 * status label, and routes taps to the assignment's preparation URL. Finished rows (isStatus true)
 * are dimmed and open the URL when the row or its content is tapped. Pending rows instead show the
 * prepare button, which logs an analytics event before opening the URL. A URL whose type is
 * "external" opens through ACTION_VIEW, and any other type opens CustomWebView. Pending rows also
 * read the hosting AssignmentActvity's proceedToPrepare flag to tap the prepare button
 * automatically, and completed rows share GlobalConstants.assignment_completed to decide which of
 * them shows its header.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Activities.AssignmentActvity;
import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Assignment;

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.ViewHolder> {
    /**
     * Shared singleton: Push_context is used to build the CustomWebView intents, and
     * assignment_completed carries header state from one bind to the next.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    private final Context context;
    private List<Assignment> assignmentList;

    public AssignmentAdapter(List<Assignment> assignmentList, Context context) {
        this.context = context;
        this.assignmentList = assignmentList;
    }

    @NonNull
    @Override
    public AssignmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assignment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final AssignmentAdapter.ViewHolder holder, int position) {
        final Assignment assignment = assignmentList.get(position);
        // Every standalone word "at" in the date is replaced. For example, "12 Jan at 5 PM" shows as "12 Jan | 5
        // PM".
        if (assignment.getDate().contains(" at ")) {
            holder.date.setText(assignment.getDate().replace(" at ", " | "));
        }
        else {
            holder.date.setText(assignment.getDate());
        }

        // Finished rows hide the prepare button and show a disclosure icon. The same listener goes
        // on both the row and its content text, so a tap on either one opens the result.
        if (assignment.isStatus()) {
            holder.prepareButton.setVisibility(View.GONE);
            holder.discloserIcon.setVisibility(View.VISIBLE);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no preparation URL the row only shows a toast, and nothing is launched.
                    if (assignment.getPrepration_url() != null) {
                        //On Required external URL type for finishing assignment
                        if (assignment.getPrepration_url_type() != null
                                && assignment.getPrepration_url_type().equalsIgnoreCase("external")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(assignment.getPrepration_url()));
                            context.startActivity(browserIntent);
                        }
                        //Else proceed with custom webview
                        else {
                            // The explicit intent is built from Push_context and pinned to that
                            // context's package. It is started with the adapter's context and,
                            // unlike the prepare button path, without waiting for a result.
                            Intent intent = new Intent(globalConstants.Push_context, CustomWebView.class);
                            intent.setPackage(globalConstants.Push_context.getPackageName());
                            intent.putExtra("title", "Practice Assignment");
                            intent.putExtra("url", assignment.getPrepration_url());
                            context.startActivity(intent);
                        }

                    } else {
                        Toast.makeText(context, "Practice result not available for this Assignment!", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            holder.itemView.setOnClickListener(onClickListener);
            holder.content.setOnClickListener(onClickListener);
        }
        else {
            holder.prepareButton.setVisibility(View.VISIBLE);
            holder.discloserIcon.setVisibility(View.GONE);
            // Both listeners are cleared because holders are recycled. Otherwise a pending row
            // that reuses a holder from a finished row would still open that row's URL.
            holder.itemView.setOnClickListener(null);
            holder.content.setOnClickListener(null);
            try {
                // One second after binding, if the host activity has proceedToPrepare set, the
                // prepare button is tapped programmatically and the flag is cleared. Each pending
                // row posts its own runnable, but because the flag is cleared, only the first one
                // to run clicks. The context is cast to AssignmentActvity inside run().
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (((AssignmentActvity) context).proceedToPrepare) {
                            holder.prepareButton.performClick();
                            ((AssignmentActvity) context).proceedToPrepare = false;
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The label is set on every bind. prepareText restores the layout's original label, so a
        // recycled holder does not keep "View Result".
        if (assignment.isResultPrepared()) {
            holder.prepareButton.setText("View Result");
        } else {
            holder.prepareButton.setText(holder.prepareText);
        }
        holder.prepareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event name depends on whether a result is ready. After that, the
                // same URL routing as the finished-row tap applies.
                if (assignment.isResultPrepared()) {
                    //send assignment view result clicked event
                    AppAnalytics.sendCleverTapEvent("Assignment Result Viewed");
                } else {
                    //send assignment prepare button clicked event
                    AppAnalytics.sendCleverTapEvent("Prepare Assignment Button Tapped");
                }

                if (assignment.getPrepration_url() != null) {
                    //On Required external URL type for finishing assignment
                    if (assignment.getPrepration_url_type() != null
                            && assignment.getPrepration_url_type().equalsIgnoreCase("external")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(assignment.getPrepration_url()));
                        context.startActivity(browserIntent);
                    }
                    //Else proceed with custom webview
                    else {
                        Intent intent = new Intent(globalConstants.Push_context, CustomWebView.class);
                        intent.setPackage(globalConstants.Push_context.getPackageName());
                        intent.putExtra("title", "Practice Assignment");
                        intent.putExtra("url", assignment.getPrepration_url());

                        // The web view is launched through the activity's startForResult launcher,
                        // so the activity receives the outcome. With any other host context,
                        // nothing is launched on this path.
                        if (context instanceof AssignmentActvity) {
                            ((AssignmentActvity) context).startForResult.launch(intent);
                        }
                    }
                }

            }
        });

        holder.content.setText(assignment.getContent());
        holder.expertId.setText("Expert Id: " + assignment.getExpertId());
        // The expert id text is filled in, but the view is hidden unconditionally here.
        holder.expertId.setVisibility(View.GONE);

        // Finished rows hide the how-it-works link and drop to 0.8 alpha. Pending rows reset the
        // alpha to 1 because a recycled holder may carry the dimmed value.
        if(assignment.isStatus()){
            holder.llHowItWorks.setVisibility(View.GONE);
            holder.itemView.setAlpha((float) 0.8);
            // For completed rows, the header shows only on the row bound while
            // assignment_completed is still false. That bind sets the flag, so later completed
            // rows hide their header. This adapter only ever sets the flag to true.
            // getFinish_type() must be non-null here.
            if(assignment.getFinish_type().equals("complete")){
                if(globalConstants.assignment_completed){
                    holder.rlHeader.setVisibility(View.GONE);
                } else {
                    holder.rlHeader.setVisibility(View.VISIBLE);
                }

                globalConstants.assignment_completed = true;
                holder.markDone.setText("Completed");
                int color =  Color.parseColor(context.getString(R.color.colorBlack));
                holder.markDone.setTextColor(color);
            } else {
                holder.markDone.setText("Cancelled!");
                int color =  Color.parseColor(context.getString(R.color.colorBlack));
                holder.markDone.setTextColor(color);
            }
        }
        else {
            holder.llHowItWorks.setVisibility(View.VISIBLE);
            holder.itemView.setAlpha((float) 1);
            holder.markDone.setText("Pending");
            int color =  Color.parseColor(context.getString(R.color.black));
            holder.content.setTextColor(color);
            holder.rlHeader.setVisibility(View.VISIBLE);
        }

        // Opens the assignment section of the FAQ through GlobalsFunctions.
        holder.llHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                globalsFunctions.FaqSection("Assignment","","assignment","");
            }
        });
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, content, expertId, markDone,llHowItWorks;
        Button prepareButton;
        final CharSequence prepareText;
        RelativeLayout rlHeader;
        ImageView discloserIcon;
        public ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            content = view.findViewById(R.id.tv_content);
            expertId = view.findViewById(R.id.tv_expert_id);
            markDone = view.findViewById(R.id.tv_mark_as_done);
            prepareButton = view.findViewById(R.id.prepare_assignment_btn);
            // Captured from the inflated layout before any bind changes the button text, so it
            // holds the original label used for unprepared results.
            prepareText = prepareButton.getText();
            llHowItWorks = view.findViewById(R.id.ll_how_it_works);
            rlHeader = view.findViewById(R.id.rl_header);
            discloserIcon = view.findViewById(R.id.disclouser_icon);
        }
    }
}
