/*
 * Signs in a fresh expert before each test, then opens the daily availability screen through
 * TeacherDashboard's settings menu. slots() waits for a ViewPager page fragment, found by the tag
 * FragmentPagerAdapter gives it, and for its hour list to show. tap() clicks a row, and saveButton
 * finds the save button beside that list. The tests check that audio and video hours are saved
 * apart and come back checked, that a closed slot refuses a tap, and that the reminders toggle is
 * kept locally, on the server and after a fresh sign-in. The static openFromMenu overloads are
 * package-visible and reused by EditProfileTest.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestUsers;

/** The expert picks the daily hours they take audio and video calls in, from TeacherDashboard's menu. */
@RunWith(AppTestRunner.class)
public class EditDailyAvailabilityTimeTest {
    /**
     * Kept so the last test can sign the same expert in again after resetting the device.
     */
    private String expert;

    @Before
    public void signedInExpert() throws Exception {
        expert = TestUsers.expert("Hours");
        TestUsers.logIn(expert);
    }

    /** Opens an entry of TeacherDashboard's settings menu and starts the screen it asks for. */
    static <T extends Activity> T openFromMenu(int entry, Class<T> screen) {
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        // Drains the dashboard's posted work before its settings button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return openFromMenu(dashboard, entry, screen);
    }

    /** Opens an entry of the settings menu of this TeacherDashboard and starts the screen it asks for. */
    static <T extends Activity> T openFromMenu(TeacherDashboard dashboard, int entry, Class<T> screen) {
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken as the menu; the assertion below fails with a readable
        // message if the tap showed nothing.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("the settings menu did not open", menu.isShowing());
        menu.findViewById(entry).performClick();
        // Hands the dashboard's next start to MainLooper.open, which returns a screen of the given
        // class.
        return MainLooper.open(dashboard, screen);
    }

    private static void tap(ListView list, int position) {
        // A fresh row view is built from the adapter, so the click does not depend on the ListView
        // having laid out its children; the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The daily availability screen from the menu: its audio (0) or video (1) page's hours, once loaded. */
    private static ListView slots(EditDailyAvailabilityTimeUpdate screen, int page) {
        // "android:switcher:<pager id>:<page>" is the tag FragmentPagerAdapter gives its pages, so
        // 0 is audio and 1 is video. The fragment is absent until the pager adds it, hence the
        // wait.
        MainLooper.waitFor("the page", () -> screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page) != null);
        View view = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
        ListView list = view.findViewById(R.id.list_view_time);
        MainLooper.waitFor("the hours", () -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static EditDailyAvailabilityTimeUpdate open() {
        return openFromMenu(R.id.tv_daily_practice, EditDailyAvailabilityTimeUpdate.class);
    }

    private static View saveButton(ListView list) {
        // Looked up in the list's parent so that each page finds its own button and not the other
        // page's.
        return ((View) list.getParent()).findViewById(R.id.btn_save);
    }

    @Test
    public void savedHoursComeBackChecked() throws Exception {
        EditDailyAvailabilityTimeUpdate screen = open();
        ListView list = slots(screen, 0);
        // Row 12 is 6 PM to 7 PM, a slot open for hiring.
        tap(list, 12);
        assertTrue(list.isItemChecked(12));
        saveButton(list).performClick();
        // A successful save sends the screen back to TeacherDashboard and shows the success toast.
        assertEquals(TeacherDashboard.class.getName(), MainLooper.started(screen).getComponent().getClassName());
        assertEquals("Scheduled Time Saved successfully.", ShadowToast.getTextOfLatestToast());

        // A new screen is opened through the menu, so the checked row comes from what was saved.
        // The count of 1 shows that nothing else was saved with it.
        ListView again = slots(open(), 0);
        assertTrue(again.isItemChecked(12));
        assertEquals(1, again.getCheckedItemCount());
    }

    @Test
    public void videoHoursAreSavedApart() throws Exception {
        EditDailyAvailabilityTimeUpdate screen = open();
        ListView video = slots(screen, 1);
        // Row 13 is 7 PM to 8 PM.
        tap(video, 13);
        saveButton(video).performClick();
        assertEquals(TeacherDashboard.class.getName(), MainLooper.started(screen).getComponent().getClassName());
        assertEquals("Scheduled Time Saved successfully.", ShadowToast.getTextOfLatestToast());

        EditDailyAvailabilityTimeUpdate again = open();
        ListView videoAgain = slots(again, 1);
        assertTrue(videoAgain.isItemChecked(13));
        assertEquals(1, videoAgain.getCheckedItemCount());
        // The audio page stays empty, which proves the video hour was not saved into it.
        assertEquals(0, slots(again, 0).getCheckedItemCount());
    }

    @Test
    public void slotsNotOpenForHiringCannotBePicked() throws Exception {
        EditDailyAvailabilityTimeUpdate screen = open();
        ListView list = slots(screen, 0);
        tap(list, 0);
        assertFalse(list.isItemChecked(0));
        assertEquals(GlobalConstants.expertNotAvailableSlot, ShadowToast.getTextOfLatestToast());
        // The refused tap leaves save disabled; performClick below still reaches the click
        // listener, which answers with a message.
        assertFalse(saveButton(list).isEnabled());

        saveButton(list).performClick();
        // Row 0 was checked and unchecked: the list still names it, so the app asks for at least one hour.
        assertEquals("Please Select at leat one Schedule Time", HistoryWalletTest.errorMessage());
        // No screen was started, so nothing was saved.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void remindersInTheseHoursOnlyStaysOn() throws Exception {
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        // Opening the menu only after isRefreshing turns false keeps the reload from racing the
        // screen being opened.
        MainLooper.waitFor("the home screen's reload", () -> !TeacherDashboard.isRefreshing);
        EditDailyAvailabilityTimeUpdate screen = openFromMenu(dashboard, R.id.tv_daily_practice, EditDailyAvailabilityTimeUpdate.class);
        ToggleButton reminders = screen.findViewById(R.id.toggle);
        assertFalse(reminders.isChecked());
        // Toggling asks for confirmation, and the dialog's positive button below accepts it.
        reminders.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The setting is stored as the string "1" under callback_reminders_in_selected_hours_only,
        // first in local preferences.
        MainLooper.waitFor("the saved setting", () -> "1".equals(PreferenceManager.getString("callback_reminders_in_selected_hours_only")));
        // The server's expert_detail must hold the same value, so the change was sent and not only
        // kept on the phone.
        assertEquals("1", TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("expert_detail").getString("callback_reminders_in_selected_hours_only"));

        // Back home and opened again, the switch is on.
        screen.finish();
        assertTrue(((ToggleButton) openFromMenu(dashboard, R.id.tv_daily_practice, EditDailyAvailabilityTimeUpdate.class)
                .findViewById(R.id.toggle)).isChecked());

        // On a fresh phone, the expert's details bring it back.
        TestUsers.deviceOnline();
        TestUsers.logIn(expert);
        assertTrue(((ToggleButton) open().findViewById(R.id.toggle)).isChecked());
    }
}
