/*
 * Wraps the session duration item layout. The inflate overloads build the tree from
 * R.layout.item_session_duration and pass it to bind, which looks up each required child by id.
 * bind then returns a binding that holds direct references to those children, so callers read
 * fields instead of searching the tree again. The root view is also stored as layConstraintParent,
 * so both fields point at the same ConstraintLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ItemSessionDurationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout layConstraint;

    public final ConstraintLayout layConstraintParent;

    public final RadioButton rdTime;

    public final TextView tvSessText;

    public final View view1;

    public final View view2;

    public static ItemSessionDurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach set to false, and attaching happens afterwards through
     * addView. So when attachToParent is true, parent must not be null.
     */
    public static ItemSessionDurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_session_duration, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemSessionDurationBinding(ConstraintLayout rootView, ConstraintLayout layConstraint, ConstraintLayout layConstraintParent, RadioButton rdTime, TextView tvSessText, View view1, View view2) {
        this.rootView = rootView;
        this.layConstraint = layConstraint;
        this.layConstraintParent = layConstraintParent;
        this.rdTime = rdTime;
        this.tvSessText = tvSessText;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Lookups run in a fixed order, and i holds the id last tried, so the exception names the
     * first missing view. For example, if lay_constraint and rdTime are present but tvSessText is
     * absent, i equals R.id.tvSessText when the checks fall through.
     */
    public static ItemSessionDurationBinding bind(View view) {
        int i = R.id.lay_constraint;
        ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
        if (constraintLayout1 != null) {
            // The root is cast only after lay_constraint is found. It is passed to the constructor
            // twice, as rootView and as layConstraintParent.
            ConstraintLayout constraintLayout2 = (ConstraintLayout)view;
            i = R.id.rdTime;
            RadioButton radioButton = (RadioButton)ViewBindings.findChildViewById(view, i);
            if (radioButton != null) {
                i = R.id.tvSessText;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.view_1;
                    View view1 = ViewBindings.findChildViewById(view, i);
                    if (view1 != null) {
                        i = R.id.view_2;
                        View view2 = ViewBindings.findChildViewById(view, i);
                        if (view2 != null)
                            return new ItemSessionDurationBinding(constraintLayout2, constraintLayout1, constraintLayout2, radioButton, textView, view1, view2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
