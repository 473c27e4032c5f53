package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * One listener class serves several settings views. The kind given at construction fixes the
 * handler.
 */
public final class DashboardClickListener2 implements View.OnClickListener {
    public final int kind;
    public final TeacherDashboard dashboard;

    /** kind: 0 runSettingsZero, 1 runSettingsOne, otherwise runSettingsTwo */
    public DashboardClickListener2(TeacherDashboard dashboard, int kind) {
        this.kind = kind;
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 or 1, negatives included, runs runSettingsTwo.
        switch (kind) {
        case 0: TeacherDashboard.runSettingsZero(dashboard, view); break;
        case 1: TeacherDashboard.runSettingsOne(dashboard, view); break;
        default: TeacherDashboard.runSettingsTwo(dashboard, view); break;
        }
    }
}
