/*
 * Shows a full-screen dialog that lists notification entries in a vertical RecyclerView. show()
 * creates a fresh notificationCentreList each time and binds it to a NotificationCentreAdapter.
 * parseData appends one entry, taken from a JSON object's "assignment" field, to that list. The
 * toolbar logo closes the dialog. The progress dialog is created non-cancelable in the constructor
 * and is not shown by the code in this class.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.NotificationCentreAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.NotificationCentreModal;

public class NotificationCentre {
    private Context context;

    private CustomProgressDialog progressBar;
    private Dialog notification_centre;
    private TextView empty;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;

    private List<NotificationCentreModal> notificationCentreList;

    public NotificationCentre(Context context) {
        this.context = context;
        progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);
    }

    /**
     * Requires show() to have run first, because notificationCentreList is created there and is
     * null before that.
     */
    private void parseData(JSONObject jsonObject) throws JSONException {
        NotificationCentreModal notificationCentreModal = new NotificationCentreModal();
        notificationCentreModal.setContent(jsonObject.getString("assignment"));
        notificationCentreList.add(notificationCentreModal);

    }

    public void show() {
        // Each call builds a new Dialog and rebinds the views, so earlier list contents are
        // dropped.
        notification_centre = new Dialog(context, R.style.DialogFullScreen);
        // Outside touches are disabled, so the toolbar logo or a back press closes the dialog.
        notification_centre.setCanceledOnTouchOutside(false);
        notification_centre.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notification_centre.setContentView(R.layout.notification_centre);

        Window window = notification_centre.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation_2);
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setupWindow(0, notification_centre.getWindow(), window, wlp);
        }

        TextView toolbar_title = notification_centre.findViewById(R.id.toolbar_title);
        empty = notification_centre.findViewById(R.id.tv_empty);

        ImageView toolbar_logo = notification_centre.findViewById(R.id.toolbar_logo);
        recyclerView = notification_centre.findViewById(R.id.recyclerView);

        NpaLinearLayoutManager mLayoutManager = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The list starts empty here. Entries added through parseData later go into this same
        // list.
        notificationCentreList = new ArrayList<>();

        try {
            // The cast holds because the list was just created as an ArrayList.
            adapter = new NotificationCentreAdapter((ArrayList<NotificationCentreModal>) notificationCentreList, context);
            recyclerView.setAdapter(adapter);
        } catch (IndexOutOfBoundsException e) {
            Log.d("index out of bound exception :", e.getMessage());
        }

        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        // The logo acts as the close button for the dialog.
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notification_centre.dismiss();
            }
        });

        notification_centre.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        notification_centre.show();
    }
}
