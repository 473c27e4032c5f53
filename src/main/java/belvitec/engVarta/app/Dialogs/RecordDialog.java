/*
 * Builds a one-button information dialog whose text is fixed when it is constructed, from whether
 * a conference call is running at that moment.
 */
package belvitec.engVarta.app.Dialogs;

import android.content.Context;
import android.view.View;

import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;

/**
 * Tells the expert on the receiving call screen whether the running call is being recorded.
 */
public class RecordDialog {
    private final CustomAlertDialog dialog;

    public RecordDialog(Context context) {
        dialog = new CustomAlertDialog(context);
        dialog.setType(1);
        dialog.setTitle("Call Recording");
        // Read once here. If the call connects while the dialog is open, it keeps the "starts when
        // connected" text.
        dialog.setBody(CalvofenMethodCalls.getSharedInstance().isInConference()
                ? "This call is being recorded."
                : "Recording starts when the call is connected.");
        dialog.setButton3("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
