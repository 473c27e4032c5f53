/*
 * Builds the assignment dialog for a call screen and returns it without showing it. One
 * constructor takes a single assignment text and the other a list of CallAssignment items. show()
 * then picks a layout by the logged-in user type. Customers get a plain dialog showing the single
 * text or an empty message; other users get a full-screen dialog with the list in a RecyclerView
 * or the empty message. The built dialog is also stored in the GlobalConstants singleton before it
 * is returned.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.Adapters.CallAssignmentAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallAssignment;

public class CallAssignmentDialog {
    private Dialog assignment;
    private String assignmentCustomer;
    private Context context;
    /**
     * Starts empty, so the text constructor leaves a non-null list; the list constructor may
     * replace it with null, which show() checks for.
     */
    private List<CallAssignment> assignments = new ArrayList<>();
    private TextView empty;
    /**
     * Created only by the list constructor and still null after the text constructor.
     */
    private CustomProgressDialog progressBar;
    private RecyclerView.Adapter adapter;
    private GlobalConstants gc = GlobalConstants.INSTANCE;


    private static final String TAG = "CallAssignmentDialog";

    /**
     * Leaves assignments as the empty default list and progressBar null.
     */
    public CallAssignmentDialog(Context context,String customerAssignment){
        this.context = context;
        assignmentCustomer = customerAssignment;
    }

    /**
     * Sets assignmentCustomer to an empty string, so show() can call isEmpty on it.
     */
    public CallAssignmentDialog(Context context, List<CallAssignment> assignments){
        assignmentCustomer = "";
        this.context = context;
        progressBar = new CustomProgressDialog(context, 0);
         this.assignments = assignments;

    }


    /**
     * Each call creates a new Dialog and overwrites the previous one in the field and in the
     * singleton. This method never calls show on it, so the caller must show the returned Dialog.
     */
    public Dialog show(){


        // Customers get a regular-size dialog that closes on an outside touch; any other type gets
        // the full-screen style, which does not.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")){
            assignment = new Dialog(context);
            assignment.requestWindowFeature(Window.FEATURE_NO_TITLE);
            assignment.setContentView(R.layout.video_call_assignment_dialog);
            assignment.setCanceledOnTouchOutside(true);

        }else {
            assignment = new Dialog(context, R.style.DialogFullScreen);
            assignment.requestWindowFeature(Window.FEATURE_NO_TITLE);
            assignment.setContentView(R.layout.call_assignment_dialog);
            assignment.setCanceledOnTouchOutside(false);


        }


        Window window = assignment.getWindow();


        if (window != null) {

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation);
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setupWindow(0,assignment.getWindow(),window, lp);
        }



        TextView title = assignment.findViewById(R.id.tv_title);
        empty = assignment.findViewById(R.id.tv_empty);

        ImageView tv_close = assignment.findViewById(R.id.tv_close);


        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assignment.dismiss();
            }
        });


        RecyclerView recyclerView = assignment.findViewById(R.id.recyclerView);

        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")){

            // Either a non-empty list or a non-empty text leads to the text view; with neither,
            // "No Assignment" is shown.
            if ((assignments != null && assignments.size() >0) || !assignmentCustomer.isEmpty()){
                adapter = new CallAssignmentAdapter(assignments, context);
                recyclerView.setAdapter(adapter);
                // For customers the list or assignmentCustomer only decides between text and the
                // empty message: the recycler stays hidden and assignmentCustomer is shown instead.
                recyclerView.setVisibility(View.GONE);
                TextView assignment_customer = assignment.findViewById(R.id.video_customer_assignment);
                assignment_customer.setText(assignmentCustomer);
                assignment_customer.setVisibility(View.VISIBLE);
                title.setText("Assignment");
                adapter.notifyDataSetChanged();
            }else {
                empty.setText("No Assignment");
                empty.setVisibility(View.VISIBLE);
            }
        }else {

            Log.d("assignment list", String.valueOf(assignments != null ? assignments.size() : 0));

            title.setText("Assignments");
            // NpaLinearLayoutManager lays the list out vertically from top to bottom.
            recyclerView.setLayoutManager(new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));





            // The list is shown only when it is non-null and non-empty; otherwise the recycler is
            // hidden and the empty message takes its place.
            if (assignments!=null && assignments.size() > 0){

                adapter = new CallAssignmentAdapter(assignments, context);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else {
                recyclerView.setVisibility(View.GONE);
                empty.setText("No Assignment");
                empty.setVisibility(View.VISIBLE);
            }

            assignment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }






        // Kept in the GlobalConstants singleton so other code can reach this dialog after show()
        // returns; each call replaces the earlier reference.
        gc.callScreenAssignmentDialog = assignment;
        return assignment;



    }
}
