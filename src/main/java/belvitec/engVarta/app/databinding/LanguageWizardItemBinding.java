/*
 * Binds the language wizard item layout R.layout.language_wizard_item, whose only required child
 * is the text view tv under a ConstraintLayout root.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class LanguageWizardItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tv;

    public static LanguageWizardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent may be null. With true, a null parent fails at addView.
     */
    public static LanguageWizardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.language_wizard_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LanguageWizardItemBinding(ConstraintLayout rootView, TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    /**
     * A single null test guards the one lookup. When tv is absent, the exception carries its
     * resource name; otherwise the root is cast to ConstraintLayout and stored with tv.
     */
    public static LanguageWizardItemBinding bind(View view) {
        int i = R.id.tv;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LanguageWizardItemBinding((ConstraintLayout)view, textView);
    }
}
