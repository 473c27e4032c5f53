/*
 * Inflates the quiz screen's generated binding with a bare activity's inflater. It checks by
 * identity that the binding's fields are the layout's own views: the root itself and two children
 * found by id.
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
public class ActivityQuizeScreenBindingTest {

    @Test
    public void inflatesTheQuizScreenLayoutThroughItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        // The setup matches the help-screen test: an uncreated activity themed with AppTheme,
        // inflated without a parent.
        ActivityQuizeScreenBinding binding = ActivityQuizeScreenBinding.inflate(activity.getLayoutInflater());
        // The root carries the MainLayot id, and each looked-up child sits under it.
        assertSame(binding.getRoot(), binding.MainLayot);
        assertSame(binding.rvQuizes, binding.getRoot().findViewById(R.id.rvQuizes));
        assertSame(binding.ivBack, binding.getRoot().findViewById(R.id.iv_back));
    }
}
