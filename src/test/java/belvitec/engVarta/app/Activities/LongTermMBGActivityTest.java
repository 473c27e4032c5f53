/*
 * Drives the long-term MBG screen under Robolectric. An expert opens it from the dashboard menu,
 * reserves the first of five available slots, turns its auto-renew off, and files a one-day leave
 * for it from the earliest date the pickers allow. The test then checks the leave in the log and
 * cancels it. The helpers rebind list rows straight from the adapters, find the newest showing
 * dialog that holds a given view, and drive the date picker. After each tap the test waits on the
 * main looper until the screen shows the backend's answer.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import belvitec.engVarta.app.Activities.MGB.LongTermMBGActivity;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** The expert reserves a long-term MBG slot from TeacherDashboard's menu, takes leave from it, and cancels the leave. */
@RunWith(AppTestRunner.class)
public class LongTermMBGActivityTest {

    /** Row i of a list, bound afresh from the adapter the screen set. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        // Callers must wait for the adapter to be set first; a null adapter here fails on the next
        // call.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A throwaway parent gives the holder its context and layout params without touching the
        // on-screen list. The row therefore reflects the adapter's current data even if the real
        // list has not laid out yet.
        RecyclerView parent = new RecyclerView(list.getContext());
        parent.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // Passing the item's view type makes an adapter with several row layouts inflate the right
        // one for position i.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The newest dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the end finds the most recently shown dialog first. The isShowing check
        // skips dismissed ones, so with the log and the form both open, each id resolves to the
        // dialog that actually holds it.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        throw new AssertionError("no dialog shows " + id);
    }

    /**
     * Assumes the view is a TextView; any other view type throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the first day the screen's date picker offers; returns it as the screen writes it. */
    private static String pickFirstDay(EditText field) {
        // The tap is expected to open a DatePickerDialog, which is then taken as the latest
        // dialog.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar first = Calendar.getInstance();
        // The picker's minimum date is the earliest day the screen accepts. Moving there and
        // pressing OK makes the screen's own listener write that date into the field, in the
        // screen's own format.
        first.setTimeInMillis(picker.getDatePicker().getMinDate());
        picker.updateDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener run before the field is read.
        MainLooper.idle();
        return field.getText().toString();
    }

    @Test
    public void reservedSlotTakesLeaveThatCanBeCancelled() throws Exception {
        TestUsers.logIn(TestUsers.expert("Leave"));
        LongTermMBGActivity screen = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_long_term_mbg, LongTermMBGActivity.class);
        RecyclerView available = screen.findViewById(R.id.recyclerView_available_slots_audio);
        RecyclerView mine = screen.findViewById(R.id.recyclerView_your_slots);
        // Five available slots is the starting count; the reservation below is checked by that
        // count dropping to four.
        MainLooper.waitFor("the slots", () -> available.getAdapter() != null && available.getAdapter().getItemCount() == 5);
        String slot = text(row(available, 0), R.id.tv_time_available_slot);

        row(available, 0).findViewById(R.id.tv_claimStatus).performClick();
        dialogWith(R.id.ll_agree_and_submit).findViewById(R.id.ll_agree_and_submit).performClick();
        // A successful reservation moves the slot: the available list shrinks from 5 to 4 and the
        // "your slots" list becomes visible.
        MainLooper.waitFor("the reserved slot", () -> mine.getVisibility() == View.VISIBLE && available.getAdapter().getItemCount() == 4);
        assertEquals(slot, text(row(mine, 0), R.id.tv_time_your_slot));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_send_leave_application).getVisibility());
        row(mine, 0).findViewById(R.id.toggle).performClick(); // auto-renew off
        // Auto-renew off is confirmed by the row's label switching to an "End on …" text.
        MainLooper.waitFor("auto-renew off", () -> mine.getAdapter().getItemCount() == 1 && text(row(mine, 0), R.id.tv_auto_renew_text).startsWith("End on "));

        screen.findViewById(R.id.tv_send_leave_application).performClick();
        Dialog log = dialogWith(R.id.ll_apply_leave);
        // The leave list is taken from the log dialog once, so it can be polled after the form and
        // its confirmation close.
        RecyclerView leaves = log.findViewById(R.id.recyclerView_my_leave);
        log.findViewById(R.id.ll_apply_leave).performClick();
        Dialog form = dialogWith(R.id.ll_send_application);
        // Lets the form fill its slot list before child 0 is read.
        MainLooper.idle();
        ListView slots = form.findViewById(R.id.list_time_slots);
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        String start = pickFirstDay(form.findViewById(R.id.leave_start_date));
        // The end date is the same first allowed day, so the leave covers one day.
        pickFirstDay(form.findViewById(R.id.leave_end_date));
        ((EditText) form.findViewById(R.id.et_reason)).setText("Family wedding");
        form.findViewById(R.id.ll_send_application).performClick();
        // The form's send opens a confirmation; its positive button submits.
        dialogWith(R.id.btn_positive).findViewById(R.id.btn_positive).performClick(); // Submit
        MainLooper.waitFor("the leave in the log", () -> leaves.getAdapter() != null && leaves.getAdapter().getItemCount() == 1);
        View leave = row(leaves, 0);
        // The log row shows the date through GlobalsFunctions.convertDate, so the picked field
        // text is converted the same way before comparing.
        assertEquals(GlobalsFunctions.convertDate(start), text(leave, R.id.tv_slot_date));

        leave.findViewById(R.id.cancel_leave_button).performClick();
        // Cancelling removes the only leave, so the list reaches zero and the empty-log text
        // shows.
        MainLooper.waitFor("the leave cancelled", () -> leaves.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, log.findViewById(R.id.tv_no_leave).getVisibility());
    }
}
