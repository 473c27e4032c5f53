package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J32: the expert claims a minimum-business-guarantee slot from TeacherDashboard, then releases it. */
@RunWith(AppTestRunner.class)
public class MGBActivityTest {

    /** The row of the day's last slot (claimable all day), bound afresh from the list the screen shows. */
    private static RecyclerView.ViewHolder allDayRow(MGBActivity screen) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = screen.mgbSlots.adapter;
        RecyclerView parent = new RecyclerView(screen);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (((TextView) row.itemView.findViewById(R.id.tv_startTime)).getText().toString().equals(GlobalsFunctions.HoursToAmPm("23:00:00"))
                    && ((TextView) row.itemView.findViewById(R.id.tv_endTime)).getText().toString().equals(GlobalsFunctions.HoursToAmPm("00:00:00")))
                return row;
        }
        return null;
    }

    private static String status(MGBActivity screen) {
        return ((TextView) allDayRow(screen).itemView.findViewById(R.id.tv_claimStatus)).getText().toString();
    }

    private static void confirm(MGBActivity screen) {
        allDayRow(screen).itemView.findViewById(R.id.tv_claimStatus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void slotIsClaimedAndReleased() throws Exception {
        TestUsers.logIn(TestUsers.expert("Slot"));
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_mbg).performClick();
        MGBActivity screen = MainLooper.open(dashboard, MGBActivity.class);

        MainLooper.waitFor(() -> screen.mgbSlots != null && screen.mgbSlots.adapter != null && allDayRow(screen) != null);
        assertEquals("Claim", status(screen));
        confirm(screen);
        MainLooper.waitFor(() -> "Slot claimed successfully".equals(HistoryWalletTest.errorMessage()));
        assertEquals("Release", status(screen));
        assertEquals(1, TestUsers.post("my_mbg_log", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("data").length()); // dates with claims

        confirm(screen);
        MainLooper.waitFor(() -> "Slot released successfully".equals(HistoryWalletTest.errorMessage()));
        assertEquals("Claim", status(screen));
        assertEquals(0, TestUsers.post("my_mbg_log", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("data").length()); // dates with claims
    }
}
