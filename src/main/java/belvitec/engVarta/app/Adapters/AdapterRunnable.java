/*
 * Runnable that refreshes every row of an adapter when run. caseIndex 0 treats the adapter as a
 * SessionAdapter and any other value as a SessionDurationAdapter, so the adapter passed in must be
 * of that type or the cast fails.
 */
package belvitec.engVarta.app.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public final
class AdapterRunnable
        implements Runnable {
    public final
    int caseIndex;
    public final
    RecyclerView.Adapter adapter;

    public AdapterRunnable(RecyclerView.Adapter recyclerViewAdapter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = recyclerViewAdapter;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            default: {
                ((SessionDurationAdapter) this.adapter).notifyDataSetChanged();
                return;
            }
            case 0: 
        }
        ((SessionAdapter) this.adapter).notifyDataSetChanged();
    }
}
