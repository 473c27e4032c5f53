package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppStart;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** From the menu a learner picks a practice batch and saves it; saving needs a batch. */
@RunWith(AppTestRunner.class)
public class SelectBatchTest {

    /** Menu, My batch: the kinds of batch. */
    private static UpdateBatchActivity openKinds() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_batch).performClick();
        return open(dashboard, UpdateBatchActivity.class);
    }

    /** Menu, My batch, audio: the batch list as SelectBatch shows it. */
    private static SelectBatch openBatches() throws Exception {
        return openBatches(openKinds()).get();
    }

    private static ActivityController<SelectBatch> openBatches(UpdateBatchActivity kinds) throws Exception {
        kinds.findViewById(R.id.tv_audio).performClick();
        Intent next = shadowOf(kinds).getNextStartedActivity();
        assertEquals(SelectBatch.class.getName(), next.getComponent().getClassName());
        ActivityController<SelectBatch> screen = Robolectric.buildActivity(SelectBatch.class, next).setup();
        RecyclerView slots = screen.get().findViewById(R.id.recyclerView_timeslot);
        waitFor("the batches", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 5);
        return screen;
    }

    private static String myBatch() throws Exception {
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("user_detail").getString("my_batch");
    }

    @Test
    public void learnerSavesABatch() throws Exception {
        TestUsers.logIn(TestUsers.learner("batch"));
        UpdateBatchActivity kinds = openKinds();
        SelectBatch batches = openBatches(kinds).get();
        RecyclerView slots = laidOut(batches);
        assertFalse(((RadioButton) slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_check)).isChecked());
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_main).performClick();
        batches.findViewById(R.id.btn_save).performClick();
        waitFor("the saved batch", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(batches.isFinishing());
        assertEquals("2", myBatch());

        // My batch opened again in the same session shows the saved batch chosen.
        ActivityController<SelectBatch> reopened = openBatches(kinds);
        RecyclerView again = laidOut(reopened.get());
        assertTrue(((RadioButton) again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_check)).isChecked());
        assertFalse(((RadioButton) again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_check)).isChecked());
        reopened.pause().stop().destroy(); // the user leaves it: the screen forgets the selection it showed
    }

    private static RecyclerView laidOut(SelectBatch batches) {
        RecyclerView slots = batches.findViewById(R.id.recyclerView_timeslot);
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 3000);
        return slots;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the section headers' and the legend's dots' real pixels
    public void upAndDownScrollTheSlots() throws Exception {
        TestUsers.logIn(TestUsers.learner("arrows"));
        SelectBatch batches = openBatches();
        MainLooper.frames(1);
        // the traffic legend: the stub's three levels side by side on the screen, each dot drawn in its level's colour
        RecyclerView legend = batches.findViewById(R.id.recyclerView_batch);
        Bitmap legendDrawn = AppStart.drawn(legend);
        String[] levels = {"Low Traffic", "Medium Traffic", "High Traffic"};
        int[] colours = {0xFF4CAF50, 0xFFFFC107, 0xFFF44336};
        for (int i = 0; i < levels.length; i++) {
            RecyclerView.ViewHolder level = legend.findViewHolderForAdapterPosition(i);
            assertNotNull(levels[i] + " is not shown", level);
            View item = level.itemView;
            assertEquals(levels[i], ((TextView) item.findViewById(R.id.tv_traffic_title)).getText().toString());
            int[] at = new int[2];
            item.getLocationInWindow(at);
            assertTrue(levels[i] + " at " + at[0], at[0] >= 0 && at[0] + item.getWidth() <= batches.getWindow().getDecorView().getWidth());
            View dot = item.findViewById(R.id.iv_traffic_level);
            assertEquals(levels[i], colours[i], legendDrawn.getPixel(item.getLeft() + dot.getLeft() + dot.getWidth() / 2,
                    item.getTop() + dot.getTop() + dot.getHeight() / 2));
        }
        ImageView up = batches.findViewById(R.id.iv_top);
        ImageView down = batches.findViewById(R.id.iv_bottom);
        // each arrow, the same grey placeholder, shows its word over it, readable there
        TextView upWord = wordOn(up);
        TextView downWord = wordOn(down);
        assertEquals("Up", upWord.getText().toString());
        assertEquals("Down", downWord.getText().toString());
        // at the top only Down shows: Up, which would move nothing, is hidden with its word
        assertEquals(View.GONE, up.getVisibility());
        assertEquals(0, upWord.getWidth());
        assertCovers(down, downWord);

        // the list, as the layout bounds it, shows fewer than its five slots: the arrows scroll it
        RecyclerView slots = batches.findViewById(R.id.recyclerView_timeslot);
        assertTrue(slots.canScrollVertically(1));
        // the stub's slots: two in the morning, then one each in the afternoon, evening and night (slots 2, 3 and 4);
        // the Afternoon header as the list draws it above its slot
        int header = batches.getResources().getDimensionPixelSize(R.dimen.section_header_height);
        Bitmap atTop = AppStart.drawn(slots);
        int afternoon = slots.findViewHolderForAdapterPosition(2).itemView.getTop() - header;
        int[] scrolled = {0};
        slots.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                scrolled[0] += dy;
            }
        });
        down.performClick();
        MainLooper.frames(30);
        // Down scrolls by 400 pixels at most: here to the end of the five slots
        assertTrue("Down scrolled the slots down by " + scrolled[0], scrolled[0] > 0 && scrolled[0] <= 400);
        assertFalse(slots.canScrollVertically(1));
        // at the bottom the code hides Down, and its word goes with it
        assertEquals(View.GONE, down.getVisibility());
        assertEquals(0, downWord.getWidth());
        assertCovers(up, upWord);
        // the Afternoon header stays at the top, pushed up by the Evening one: it ends where that one begins
        Bitmap atEnd = AppStart.drawn(slots);
        int evening = slots.findViewHolderForAdapterPosition(3).itemView.getTop() - header;
        assertTrue(slots.findViewHolderForAdapterPosition(2).itemView.getTop() < 0 && evening > 0 && evening < header);
        for (int y = 0; y < evening; y++)
            for (int x = 0; x < slots.getWidth(); x++)
                assertEquals(atTop.getPixel(x, afternoon + header - evening + y), atEnd.getPixel(x, y));
        up.performClick();
        MainLooper.frames(30);
        assertEquals("Up scrolled the slots back up", 0, scrolled[0]);
        // back at the top the code hides Up, and its word goes with it
        assertEquals(View.GONE, up.getVisibility());
        assertEquals(0, upWord.getWidth());
        assertCovers(down, downWord);
    }

    /** The word laid over an icon-only image: the text beside it in its own frame. */
    static TextView wordOn(ImageView icon) {
        ViewGroup frame = (ViewGroup) icon.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof TextView) return (TextView) frame.getChildAt(i);
        }
        throw new AssertionError("no word on " + icon.getResources().getResourceEntryName(icon.getId()));
    }

    /** The word is shown over the whole shown icon and reads on the icon's colour. */
    static void assertCovers(ImageView icon, TextView word) {
        assertTrue(icon.isShown());
        assertTrue(word.isShown());
        assertTrue(icon.getWidth() > 0);
        assertEquals(icon.getLeft(), word.getLeft());
        assertEquals(icon.getTop(), word.getTop());
        assertEquals(icon.getWidth(), word.getWidth());
        assertEquals(icon.getHeight(), word.getHeight());
        int behind = ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(word.getCurrentTextColor(), behind) >= 4.5);
    }

    @Test
    public void savingNeedsABatch() throws Exception {
        TestUsers.logIn(TestUsers.learner("nobatch"));
        SelectBatch batches = openBatches();
        batches.findViewById(R.id.btn_save).performClick();
        assertEquals("Please select a batch first.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", myBatch());
    }
}
