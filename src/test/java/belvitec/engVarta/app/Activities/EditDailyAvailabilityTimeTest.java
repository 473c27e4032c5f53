package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestUsers;

/** J33: the expert picks the daily hours they take calls in, from TeacherDashboard's menu. */
@RunWith(AppTestRunner.class)
public class EditDailyAvailabilityTimeTest {
    @Before
    public void signedInExpert() throws Exception {
        TestUsers.logIn(TestUsers.expert("Hours"));
    }

    /** Opens an entry of TeacherDashboard's settings menu and starts the screen it asks for. */
    static <T extends Activity> T openFromMenu(int entry, Class<T> screen) {
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("the settings menu did not open", menu.isShowing());
        menu.findViewById(entry).performClick();
        return MainLooper.open(dashboard, screen);
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static ListView slots() throws Exception {
        EditDailyAvailabilityTime screen = openFromMenu(R.id.tv_daily_practice, EditDailyAvailabilityTime.class);
        ListView list = screen.findViewById(R.id.list_view_time);
        MainLooper.waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void savedHoursComeBackChecked() throws Exception {
        ListView list = slots();
        EditDailyAvailabilityTime screen = (EditDailyAvailabilityTime) list.getContext();
        // Row 12 is 6 PM to 7 PM, a slot open for hiring.
        tap(list, 12);
        assertTrue(list.isItemChecked(12));
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(TeacherDashboard.class.getName(), MainLooper.started(screen).getComponent().getClassName());
        assertEquals("Scheduled Time Saved successfully.", ShadowToast.getTextOfLatestToast());

        ListView again = slots();
        assertTrue(again.isItemChecked(12));
        assertEquals(1, again.getCheckedItemCount());
    }

    @Test
    public void slotsNotOpenForHiringCannotBePicked() throws Exception {
        ListView list = slots();
        EditDailyAvailabilityTime screen = (EditDailyAvailabilityTime) list.getContext();
        tap(list, 0);
        assertFalse(list.isItemChecked(0));
        assertEquals(GlobalConstants.expertNotAvailableSlot, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());

        screen.findViewById(R.id.btn_save).performClick();
        // Row 0 was checked and unchecked: the list still names it, so the app asks for at least one hour.
        assertEquals("Please Select at leat one Schedule Time", HistoryWalletTest.errorMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
