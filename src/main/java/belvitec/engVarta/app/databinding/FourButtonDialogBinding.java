/*
 * Holds typed references to the views of the four_button_dialog layout, whose root is a
 * LinearLayout. The inflate methods create the layout and pass its root to bind, which looks up
 * eight child ids in order and throws a NullPointerException naming the first one absent, so every
 * field of a returned binding is set.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class FourButtonDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btn1;

    public final Button btn2;

    public final Button btn3;

    public final Button btn4;

    public final LinearLayout llThreeButton;

    public final TextView tvMessage;

    public final TextView tvTitle;

    /**
     * Typed only as View, so any widget class may carry this id; bind applies no cast to it.
     */
    public final View viewSpeedtest;

    private FourButtonDialogBinding(LinearLayout rootView, Button btn1, Button btn2, Button btn3,
            Button btn4, LinearLayout llThreeButton, TextView tvMessage, TextView tvTitle,
            View viewSpeedtest) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.llThreeButton = llThreeButton;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.viewSpeedtest = viewSpeedtest;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FourButtonDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FourButtonDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; with attachToParent true, parent must be
        // non-null for the addView call to succeed.
        View root = inflater.inflate(R.layout.four_button_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The button lookups run first, so if the root lacks both btn_3 and tv_title the message names
     * btn_3.
     */
    public static FourButtonDialogBinding bind(View rootView) {
        // The id of the first missing view is kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_1;
            Button btn1 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn_2;
            Button btn2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn_3;
            Button btn3 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn_4;
            Button btn4 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.ll_three_button;
            LinearLayout llThreeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llThreeButton == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_speedtest;
            // Unlike the entries above there is no cast, so this lookup can fail only by returning
            // null.
            View viewSpeedtest = ViewBindings.findChildViewById(rootView, id);
            if (viewSpeedtest == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another type throws ClassCastException
            // even after all children were found.
            return new FourButtonDialogBinding((LinearLayout) rootView, btn1, btn2, btn3, btn4,
                    llThreeButton, tvMessage, tvTitle, viewSpeedtest);
        }
        // Reached only through a break, with id naming the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
