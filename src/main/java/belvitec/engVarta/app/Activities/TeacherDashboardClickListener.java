/*
 * Sends a view click to one of TeacherDashboard's static handlers, passing the stored dashboard
 * and the clicked view, so one listener class serves several buttons by its kind.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

public final class TeacherDashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final TeacherDashboard dashboard;

    /** kind: 0 onSettingsIconClick, 1 onChangePasswordClick, otherwise onLogoutClick */
    public TeacherDashboardClickListener(TeacherDashboard dashboard, int kind) {
        this.kind = kind;
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 or 1, negatives included, runs onLogoutClick.
        switch (kind) {
        // Each case breaks, so exactly one handler runs per click.
        case 0: TeacherDashboard.onSettingsIconClick(dashboard, view); break;
        case 1: TeacherDashboard.onChangePasswordClick(dashboard, view); break;
        default: TeacherDashboard.onLogoutClick(dashboard, view); break;
        }
    }
}
