/*
 * Click listener bound to one dialog that forwards the dialog and the clicked view to a static
 * handler on PlanDetailsListAdapter. caseIndex 0 goes to onDialogActionClick and any other value
 * goes to onDialogClick.
 */
package belvitec.engVarta.app.Adapters;

import android.app.Dialog;
import android.view.View;

public final
class DialogClickListener
        implements View.OnClickListener {
    public final
    int caseIndex;
    public final
    Dialog dialog;

    public DialogClickListener(Dialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default: {
                PlanDetailsListAdapter.onDialogClick(this.dialog, view);
                return;
            }
            case 0: 
        }
        PlanDetailsListAdapter.onDialogActionClick(this.dialog, view);
    }
}
