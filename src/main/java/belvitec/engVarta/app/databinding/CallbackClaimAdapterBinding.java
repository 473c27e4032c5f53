/*
 * Inflates or binds the callback_claim_adapter layout and keeps six of its child views in final
 * fields. Both inflate overloads end in bind, the only caller of the private constructor, so every
 * instance holds non-null children. bind checks the ids in a fixed order and throws at the first
 * absent one.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CallbackClaimAdapterBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout llMain;
    public final LinearLayout llTakeIt;
    public final TextView tvCallerName;
    public final TextView tvRemaining;
    public final TextView tvSessionDuration;
    public final TextView tvTime;

    public static CallbackClaimAdapterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CallbackClaimAdapterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflater from returning the parent, so bind receives the layout root;
        // attachToParent is honoured by the addView below instead.
        View root = layoutInflater.inflate(R.layout.callback_claim_adapter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private CallbackClaimAdapterBinding(LinearLayout rootView, LinearLayout llMain, LinearLayout llTakeIt, TextView tvCallerName, TextView tvRemaining, TextView tvSessionDuration, TextView tvTime) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.llTakeIt = llTakeIt;
        this.tvCallerName = tvCallerName;
        this.tvRemaining = tvRemaining;
        this.tvSessionDuration = tvSessionDuration;
        this.tvTime = tvTime;
    }

    public static CallbackClaimAdapterBinding bind(View view) {
        // id is reassigned before each lookup so the throw at the end names the view that was
        // missing; with ll_take_it absent, only ll_main was found and the message names
        // ll_take_it.
        int id = R.id.ll_main;
        LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llMain != null) {
            id = R.id.ll_take_it;
            LinearLayout llTakeIt = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llTakeIt != null) {
                id = R.id.tv_caller_name;
                TextView tvCallerName = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvCallerName != null) {
                    id = R.id.tv_remaining;
                    TextView tvRemaining = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvRemaining != null) {
                        id = R.id.tv_session_duration;
                        TextView tvSessionDuration = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvSessionDuration != null) {
                            id = R.id.tv_time;
                            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvTime != null) {
                                // Needs a LinearLayout root; any other root class throws
                                // ClassCastException at this cast.
                                return new CallbackClaimAdapterBinding((LinearLayout) view, llMain, llTakeIt, tvCallerName, tvRemaining, tvSessionDuration, tvTime);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
