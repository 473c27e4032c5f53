/*
 * Turns a view click into one of three static Dashboard handlers, each given the stored Dashboard
 * and the clicked view. The integer kind fixed at construction picks URL input, version status or
 * runtime permission.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * Click listener for {@link Dashboard}; the kind passed in picks the handler.
 */
public final class DashboardClickListener implements View.OnClickListener {

    static final int KIND_URL_INPUT          = 0;
    static final int KIND_VERSION_STATUS     = 1;
    static final int KIND_RUNTIME_PERMISSION = 2;

    public final Dashboard dashboard;
    public final int kind;

    public DashboardClickListener(Dashboard dashboard, int kind) {
        this.dashboard = dashboard;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case KIND_URL_INPUT:          Dashboard.onUrlInputClick(dashboard, view);          break;
            case KIND_VERSION_STATUS:     Dashboard.onVersionStatusClick(dashboard, view);     break;
            // Any kind outside 0 and 1 ends up in the runtime permission handler.
            case KIND_RUNTIME_PERMISSION:
            default:                      Dashboard.onRuntimePermissionClick(dashboard, view); break;
        }
    }
}
