/*
 * Starts Splash as the launcher would, for a learner already marked as signed in through
 * PreferenceManager. It then checks that the user id reached Branch's stored identity and the
 * customer id in its request metadata.
 */
package belvitec.engVarta.app.Helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.Activities.Splash;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.TestBackend;
import io.branch.referral.PrefHelper;

/** When a signed-in learner starts the app, the marketing services know the learner by the user id. */
@RunWith(AppTestRunner.class)
public class MarketingIdentityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.get();
    }

    @Test
    public void startingTheAppNamesTheUserToMarketing() throws Exception {
        // The preferences must be initialised and filled before Splash is built, because it reads
        // the signed-in state while it starts.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        PreferenceManager.setLoggedIn(true);
        PreferenceManager.setLoggedInType("customer");
        PreferenceManager.setUserId("7171");

        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Identifying the user can be posted to the main looper, so it is drained before the
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();

        PrefHelper prefs = PrefHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("7171", prefs.getString("bnc_identity"));
        // The same id must also be sent as request metadata under the customer-id key.
        assertEquals("7171", prefs.getRequestMetadata().getString("$moengage_customer_id"));
    }
}
