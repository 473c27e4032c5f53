/*
 * Builds a dialog that lists validity log entries for either the audio or the video product. The
 * entries are read from preferences as a JSON array string and passed to ValidityBreakupAdapter.
 * All setup happens in the constructor, which uses the shared Push_context from GlobalConstants
 * instead of a passed-in context, so that context must already be set. show only puts the finished
 * dialog on screen. The done button closes the dialog, and tapping outside it does not.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import belvitec.engVarta.app.Adapters.ValidityBreakupAdapter;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ValidityBreakupDialog {
    Dialog validityDialog;
    RecyclerView validityRecycler;
    Button doneButton;

    /**
     * Instance field initializers run before the constructor body, so the singleton is already in
     * place when the constructor reads Push_context.
     */
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    public ValidityBreakupDialog(String source) {
        validityDialog = new Dialog(globalConstants.Push_context);
        validityDialog.setCanceledOnTouchOutside(false);
        validityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        validityDialog.setContentView(R.layout.dialog_validity_breakup);

        Window window = validityDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            validityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }

        doneButton = validityDialog.findViewById(R.id.done_dialog);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validityDialog.dismiss();
            }
        });

        validityRecycler = validityDialog.findViewById(R.id.validity_breakup_recycler);
        validityRecycler.setLayoutManager(new LinearLayoutManager(globalConstants.Push_context));

        JSONArray validityLog = new JSONArray();
        // Only a source equal to audio, ignoring case (for example AUDIO), reads validity_log. Any
        // other value, including video or an unknown string, reads validity_log_video.
        String validity = (source.equalsIgnoreCase("audio")) ? PreferenceManager.getString("validity_log") : PreferenceManager.getString("validity_log_video");

        // An empty stored string skips parsing and leaves the list empty. Text that is not a JSON
        // array throws, is logged, and also leaves validityLog as the empty array created above.
        if (!validity.equalsIgnoreCase("")) {
            try {
                validityLog = new JSONArray(validity);
                if (validityLog.length() > 0) {

                } else {
                    validityLog = new JSONArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter always receives a non-null array, so with no stored log the dialog opens
        // with zero rows.
        RecyclerView.Adapter adapter = new ValidityBreakupAdapter(validityLog, globalConstants.Push_context);
        validityRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void show() {
        Dialogs.showDialogWithExceptionHandlingWithoutBack(validityDialog);
    }
}
