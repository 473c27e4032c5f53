/*
 * Routes a click to the activity's start-date or end-date handler: choice 0 calls
 * startDateClicked, and any other value, including negative ones, calls endDateClicked with the
 * clicked view.
 */
package belvitec.engVarta.app.Activities.MGB;

import android.view.View;

public final class LongTermMBGClickListener implements View.OnClickListener {
    public final int choice;
    public final LongTermMBGActivity activity;

    public LongTermMBGClickListener(LongTermMBGActivity activity, int choice){
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public final void onClick( View v) {
        switch (this.choice){
            case 0:
                activity.startDateClicked(v);
                break;
            default:
                activity.endDateClicked(v);
        }
    }
}
