package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import belvitec.engVarta.app.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J10: the learner's home shows its menu, and a menu entry, the app's own or the server's, opens its screen. */
@RunWith(AppTestRunner.class)
public class DashboardTest {

    @Test
    public void menuOpensEditProfile() throws Exception {
        TestUsers.logIn(TestUsers.learner("Menu"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the settings menu did not open", menu);
        assertTrue(menu.isShowing());
        View editProfile = menu.findViewById(R.id.tv_edit_profile);
        assertEquals(View.VISIBLE, editProfile.getVisibility());
        editProfile.performClick();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        assertTrue(!menu.isShowing());
    }

    @Test
    public void serversMenuEntryOpensItsLinkInTheApp() throws Exception {
        TestUsers.logIn(TestUsers.learner("Links"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.img_settings).performClick();
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.side_menu_recycler);
        MainLooper.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 2);
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 1920);
        TextView vocabulary = entries.getChildAt(1).findViewById(R.id.tv_left_menu_item);
        assertEquals("Vocabulary series", vocabulary.getText().toString());
        vocabulary.performClick();

        Intent link = shadowOf(dashboard).getNextStartedActivity();
        ResolveInfo receiver = dashboard.getPackageManager().resolveActivity(link, 0);
        HelpCenter router = Robolectric.buildActivity(HelpCenter.class, link.setClassName(dashboard, receiver.activityInfo.name)).setup().get();
        assertEquals(VocabularyActivityForUser.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpTileOpensTheLearnersHelpPage() throws Exception {
        TestUsers.logIn(TestUsers.learner("Help"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.ll_help).performClick();

        Intent help = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), help.getComponent().getClassName());
        assertEquals(URLs.URL_FAQ_C, help.getStringExtra("url"));
        assertEquals("Help", help.getStringExtra("title"));
    }
}
