/*
 * Maps the activity_first_language layout onto a save button, a language ListView and a close
 * container, held in final fields. Callers either use an inflate overload, which ends in bind, or
 * call bind on a root they already inflated. bind checks the three children in the order btn_save,
 * list_view_language, rl_close. It builds the object only when all three exist.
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
import android.widget.RelativeLayout;

import belvitec.engVarta.app.R;

public final class ActivityFirstLanguageBinding implements ViewBinding {
    public final Button btnSave;
    public final ListView listViewLanguage;
    /**
     * rl_close is typed as RelativeLayout, so the layout element with that ID must be a
     * RelativeLayout or a subclass for the cast in bind to succeed.
     */
    public final RelativeLayout rlClose;
    private final LinearLayout rootView;

    public static ActivityFirstLanguageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFirstLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and then calling addView keeps the returned root equal
        // to the inflated layout even when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_first_language, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityFirstLanguageBinding(LinearLayout linearLayout, Button button, ListView listView, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.btnSave = button;
        this.listViewLanguage = listView;
        this.rlClose = relativeLayout;
    }

    public static ActivityFirstLanguageBinding bind(View view) {
        int id = R.id.btn_save;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.list_view_language;
            // If list_view_language is absent, id stays at that value and rl_close is never looked
            // up.
            ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                id = R.id.rl_close;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    // Casting view to LinearLayout requires that type at the layout root;
                    // otherwise ClassCastException is thrown.
                    return new ActivityFirstLanguageBinding((LinearLayout) view, button, listView, relativeLayout);
                }
            }
        }
        // id is the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
