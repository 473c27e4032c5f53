/*
 * Click listener that chooses its action by caseIndex and casts payload to match. 0 checks a
 * SessionAdapter row's radio button, and 1 checks a SessionDurationAdapter row's. Any other value
 * passes the view and a JSONObject payload to the left menu's click handler.
 */
package belvitec.engVarta.app.Adapters;

import android.view.View;

import org.json.JSONObject;

public final
class AdapterClickListener
        implements View.OnClickListener {
    public final
    int caseIndex;
    public final
    Object payload;

    public AdapterClickListener(Object object, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default: {
                AdapterLeftMenu.ViewHolder.Companion.handleItemClick(view, (JSONObject) this.payload);
                return;
            }
            case 1: {
                ((SessionDurationAdapter.ViewHolder) this.payload).rbCheck.setChecked(true);
                return;
            }
            // Case 0 falls out of the switch to the statement below.
            case 0:
        }
        ((SessionAdapter.ViewHolder) this.payload).rbCheck.setChecked(true);
    }
}
