/*
 * Inflates or binds the call_waiting_list_item layout and keeps nine of its child views in final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind, the
 * only caller of the private constructor, so any instance has every child present. bind looks the
 * ids up in a fixed order and throws on the first one it cannot find. getRoot returns the
 * LinearLayout that was passed to bind.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CallWaitingListItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot to meet the ViewBinding contract; it is the same
     * object given to bind.
     */
    private final LinearLayout rootView;
    /**
     * The public fields are final and set only by the constructor, which bind calls once all nine
     * lookups succeed, so none is null.
     */
    public final ImageView btnTakeIt;
    public final ImageView ivCallMode;
    public final LinearLayout llMain;
    public final RelativeLayout rlTakeIt;
    public final TextView tvCallbackVia;
    public final TextView tvCallerName;
    public final TextView tvRemaining;
    public final TextView tvSessionDuration;
    public final TextView tvTime;

    public static CallWaitingListItemBinding inflate(LayoutInflater layoutInflater) {
        // No parent: the layout gets no parent layout params and is never attached.
        return inflate(layoutInflater, null, false);
    }

    public static CallWaitingListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return the new layout root rather than the parent,
        // which is what bind needs; attaching is then done by hand with addView.
        View root = layoutInflater.inflate(R.layout.call_waiting_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private CallWaitingListItemBinding(LinearLayout rootView, ImageView btnTakeIt, ImageView ivCallMode, LinearLayout llMain, RelativeLayout rlTakeIt, TextView tvCallbackVia, TextView tvCallerName, TextView tvRemaining, TextView tvSessionDuration, TextView tvTime) {
        this.rootView = rootView;
        this.btnTakeIt = btnTakeIt;
        this.ivCallMode = ivCallMode;
        this.llMain = llMain;
        this.rlTakeIt = rlTakeIt;
        this.tvCallbackVia = tvCallbackVia;
        this.tvCallerName = tvCallerName;
        this.tvRemaining = tvRemaining;
        this.tvSessionDuration = tvSessionDuration;
        this.tvTime = tvTime;
    }

    public static CallWaitingListItemBinding bind(View view) {
        // id tracks the lookup in progress, so a failure reports that exact id; if tv_remaining is
        // missing, the six views before it were found and the message names tv_remaining.
        int id = R.id.btn_take_it;
        ImageView btnTakeIt = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnTakeIt != null) {
            id = R.id.iv_call_mode;
            ImageView ivCallMode = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivCallMode != null) {
                id = R.id.ll_main;
                LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llMain != null) {
                    id = R.id.rl_take_it;
                    RelativeLayout rlTakeIt = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (rlTakeIt != null) {
                        id = R.id.tv_callback_via;
                        TextView tvCallbackVia = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvCallbackVia != null) {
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
                                            // The root is cast to LinearLayout, so a root of
                                            // another class fails here with ClassCastException
                                            // even when every child exists.
                                            return new CallWaitingListItemBinding((LinearLayout) view, btnTakeIt, ivCallMode, llMain, rlTakeIt, tvCallbackVia, tvCallerName, tvRemaining, tvSessionDuration, tvTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
