/*
 * Gives typed access to the fragment_edit_daily_availability_time_update_for_video layout: a
 * LinearLayout root plus a save button, a time ListView and two TextViews. Callers inflate through
 * either inflate overload or pass an existing root to bind, which checks the four child ids in
 * order and rejects the root with a NullPointerException on the first one it cannot find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class FragmentEditDailyAvailabilityTimeUpdateForVideoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnSave;

    public final ListView listViewTime;

    public final TextView tvMessage;

    public final TextView tvSetTime;

    private FragmentEditDailyAvailabilityTimeUpdateForVideoBinding(LinearLayout rootView,
            Button btnSave, ListView listViewTime, TextView tvMessage, TextView tvSetTime) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.listViewTime = listViewTime;
        this.tvMessage = tvMessage;
        this.tvSetTime = tvSetTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEditDailyAvailabilityTimeUpdateForVideoBinding inflate(
            LayoutInflater inflater) {
        // No parent means no layout params from a container; the caller adds the root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragmentEditDailyAvailabilityTimeUpdateForVideoBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below does it, so the root is already in
        // parent if bind then throws.
        View root = inflater.inflate(R.layout.fragment_edit_daily_availability_time_update_for_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEditDailyAvailabilityTimeUpdateForVideoBinding bind(View rootView) {
        // The id of the first missing view is kept for the error message.
        int id;
        // With btn_save checked first, a root missing both btn_save and tv_message yields an error
        // naming btn_save.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.list_view_time;
            ListView listViewTime = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listViewTime == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_set_time;
            TextView tvSetTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetTime == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; the root cast to LinearLayout
            // throws ClassCastException for any other root type.
            return new FragmentEditDailyAvailabilityTimeUpdateForVideoBinding((LinearLayout) rootView, btnSave,
                    listViewTime, tvMessage, tvSetTime);
        }
        // getResourceName converts the stored id into its resource name, so the message names the
        // exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
