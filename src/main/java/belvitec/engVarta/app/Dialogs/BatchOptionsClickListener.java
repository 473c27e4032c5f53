/*
 * Forwards a view click to a static handler on BatchOptionsDialog. The mode fixed at construction
 * picks the handler: 0 goes to dismissClick.
 */
package belvitec.engVarta.app.Dialogs;

import android.view.View;

public final class BatchOptionsClickListener implements android.view.View.OnClickListener
{
    public final int mode;
    public final BatchOptionsDialog dialog;

    public BatchOptionsClickListener(BatchOptionsDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch(mode)
        {
            case 0: {
                BatchOptionsDialog.dismissClick(dialog, v);
                return;
            }
            // Any other mode, including negative values, goes to saveClick.
            default: {
                BatchOptionsDialog.saveClick(dialog, v);
                return;
            }
        }
    }
}
