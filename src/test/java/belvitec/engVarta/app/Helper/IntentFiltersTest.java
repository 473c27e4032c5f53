/*
 * Checks that the IntentFilter built by IntentFilters.addIntentfilters holds each broadcast action
 * the app's receiver handles. Constants and literal action strings are tested alike.
 */
package belvitec.engVarta.app.Helper;

import static org.junit.Assert.assertTrue;

import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.AppTestRunner;

/** The receiver of the app's broadcasts only hears the actions of IntentFilters. */
@RunWith(AppTestRunner.class)
public class IntentFiltersTest {

    @Test
    public void filterHoldsTheActionsTheReceiverHandles() {
        IntentFilter filter = new IntentFilters(RuntimeEnvironment.getApplication()).addIntentfilters();
        for (String action : new String[]{Constants.ACTION_PRACTICE_COMPLETE_PUSH, Constants.ACTION_TRIAL_COMPLETE,
                Constants.ACTION_CALLBACK_CREATED, "ACTION_CALLBACK_REMINDER", Constants.ACTION_CALL_COMPLETED,
                "MISSED_CALL", "dynamic_push"}) {
            // The action is the failure message, so a failing run names the missing action.
            assertTrue(action, filter.hasAction(action));
        }
    }
}
