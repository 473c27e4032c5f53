package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import belvitec.engVarta.app.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J10: the learner's home shows its menu, and a menu entry opens its screen. */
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
}
