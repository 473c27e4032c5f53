/*
 * Declares the data-binding base type for the activity_help layout, exposing three linear-layout
 * rows and four text views as final fields. It does not look views up itself. The static bind and
 * inflate methods delegate to ViewDataBinding, which creates the binding registered for the layout
 * ID, and each method casts the result back to this type. The non-deprecated overloads pass null
 * for the component argument. A subclass constructor supplies the resolved child views.
 */
package belvitec.engVarta.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import belvitec.engVarta.app.R;

public abstract class ActivityHelpBinding extends ViewDataBinding {
    public final LinearLayout llFaq;
    public final LinearLayout llHelpCentre;
    public final LinearLayout llHowItWorks;
    public final TextView tvCondition;
    public final TextView tvFaq;
    public final TextView tvHelpCentre;
    public final TextView tvHowItWorks;

    public static ActivityHelpBinding bind(View view) {
        return bind(view, null);
    }

    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ActivityHelpBinding bind(View view, Object obj) {
        // The cast holds only if the binding registered for R.layout.activity_help extends this
        // type; obj is the binding component, null when reached through bind(View).
        return (ActivityHelpBinding) ViewDataBinding.bind(obj, view, R.layout.activity_help);
    }

    @Deprecated
    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // inflateInternal inflates through the data-binding machinery, attaching to viewGroup when
        // z is true, and returns the binding for the new root.
        return (ActivityHelpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_help, viewGroup, z, obj);
    }

    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Same as the four-argument overload with no parent and no attachment.
        return (ActivityHelpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_help, null, false, obj);
    }

    /**
     * i is handed to ViewDataBinding as the count of observable local fields; the subclass in this
     * package passes 0.
     */
    public ActivityHelpBinding(Object obj, View view, int i, LinearLayout llFaq, LinearLayout llHelpCentre, LinearLayout llHowItWorks, TextView tvCondition, TextView tvFaq, TextView tvHelpCentre, TextView tvHowItWorks) {
        super(obj, view, i);
        this.llFaq = llFaq;
        this.llHelpCentre = llHelpCentre;
        this.llHowItWorks = llHowItWorks;
        this.tvCondition = tvCondition;
        this.tvFaq = tvFaq;
        this.tvHelpCentre = tvHelpCentre;
        this.tvHowItWorks = tvHowItWorks;
    }
}
