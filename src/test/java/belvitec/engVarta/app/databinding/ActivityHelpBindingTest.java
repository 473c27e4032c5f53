/*
 * Inflates the help screen's generated binding under Robolectric. It then checks that each of five
 * view fields holds the very instance found by its id under the binding's root.
 */
package belvitec.engVarta.app.databinding;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belvitec.engVarta.app.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityHelpBindingTest {

    @Test
    public void dataBindingPutsEachHelpViewInItsField() {
        // The activity is only built, not created; it serves just as the context for its layout
        // inflater.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Applies the app theme before inflating, so theme attributes the layout may use can
        // resolve.
        activity.setTheme(R.style.AppTheme);
        ActivityHelpBinding binding = ActivityHelpBinding.inflate(activity.getLayoutInflater());
        // The Impl hands the mapped slots to the base constructor in its own order.
        assertSame(binding.getRoot().findViewById(R.id.ll_faq), binding.llFaq);
        assertSame(binding.getRoot().findViewById(R.id.ll_help_centre), binding.llHelpCentre);
        assertSame(binding.getRoot().findViewById(R.id.ll_how_it_works), binding.llHowItWorks);
        assertSame(binding.getRoot().findViewById(R.id.tv_how_it_works), binding.tvHowItWorks);
        assertSame(binding.getRoot().findViewById(R.id.tv_condition), binding.tvCondition);
    }
}
