/*
 * Gives typed access to the activity_feedback_preference layout. inflate builds the view tree and
 * passes its root to bind, which fetches the submit button and the expandable-height list by ID.
 * bind then stores them with the root in final fields. Both children are required: bind throws a
 * NullPointerException naming the first one absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import belvitec.engVarta.app.R;

public final class ActivityFeedbackPreferenceBinding implements ViewBinding {
    public final Button btnSubmit;
    public final ExpandableHeightListView listView;
    private final LinearLayout rootView;

    public static ActivityFeedbackPreferenceBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment; the caller decides where getRoot() goes.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFeedbackPreferenceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching manually when z is true means viewGroup must be non-null then; with z false
        // the parent may be null.
        View inflate = layoutInflater.inflate(R.layout.activity_feedback_preference, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityFeedbackPreferenceBinding(LinearLayout linearLayout, Button button, ExpandableHeightListView expandableHeightListView) {
        this.rootView = linearLayout;
        this.btnSubmit = button;
        this.listView = expandableHeightListView;
    }

    public static ActivityFeedbackPreferenceBinding bind(View view) {
        // Lookup order is btn_submit then list_view; if both are missing, the message names
        // btn_submit and the list is never searched.
        int id = R.id.btn_submit;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.list_view;
            // The cast requires the list_view node to be an ExpandableHeightListView; a plain
            // ListView there throws ClassCastException.
            ExpandableHeightListView expandableHeightListView = (ExpandableHeightListView) ViewBindings.findChildViewById(view, id);
            if (expandableHeightListView != null) {
                // The layout root must be a LinearLayout for this cast to succeed.
                return new ActivityFeedbackPreferenceBinding((LinearLayout) view, button, expandableHeightListView);
            }
        }
        // id is the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
