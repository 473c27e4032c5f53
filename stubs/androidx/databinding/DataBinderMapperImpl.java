/* Stand-in for the DataBinderMapperImpl that the data-binding compiler generates (not run here): maps the
 * app's two data-binding layouts, checked by their root tag, to their binding classes. */
package androidx.databinding;

import android.view.View;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.databinding.ActivityCustomizePlanBindingImpl;
import belvitec.engVarta.app.databinding.ActivityHelpBindingImpl;

class DataBinderMapperImpl {
    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (layoutId == R.layout.activity_help) {
            if ("layout/activity_help_0".equals(tag)) return new ActivityHelpBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_customize_plan) {
            if ("layout/activity_customize_plan_0".equals(tag)) return new ActivityCustomizePlanBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_customize_plan is invalid. Received: " + tag);
        }
        return null;
    }
}
