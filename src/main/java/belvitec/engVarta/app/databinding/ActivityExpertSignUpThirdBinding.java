/*
 * Binds the activity_expert_sign_up_third layout to typed fields. inflate turns the layout into a
 * view tree, attaches it to a parent if asked, and hands the root to bind, which looks up two
 * buttons, an image and a text view by ID. Each reference is final and set once in the private
 * constructor, so instances come only from bind or inflate. A layout missing any of the four
 * children fails inside bind, not later when a field is used.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ActivityExpertSignUpThirdBinding implements ViewBinding {
    public final Button btnNos;
    public final Button btnYess;
    public final ImageView ivBack;
    private final LinearLayout rootView;
    public final TextView tvJoinUser;

    public static ActivityExpertSignUpThirdBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is inflated without parent layout params and
        // is not attached; the caller must place getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityExpertSignUpThirdBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false and adds the view by hand when z is true, so
        // bind receives the inflated layout itself rather than the parent; z true with a null
        // viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_expert_sign_up_third, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityExpertSignUpThirdBinding(LinearLayout linearLayout, Button button, Button btnYess, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.btnNos = button;
        this.btnYess = btnYess;
        this.ivBack = imageView;
        this.tvJoinUser = textView;
    }

    public static ActivityExpertSignUpThirdBinding bind(View view) {
        // The checks run in a fixed order and the nesting stops at the first null, so if both
        // buttons are missing only btn_nos is reported.
        int id = R.id.btn_nos;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_yess;
            Button btnYess = (Button) ViewBindings.findChildViewById(view, id);
            if (btnYess != null) {
                id = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.tv_join_user;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The cast assumes the layout's root is a LinearLayout; any other root
                        // type throws ClassCastException here.
                        return new ActivityExpertSignUpThirdBinding((LinearLayout) view, button, btnYess, imageView, textView);
                    }
                }
            }
        }
        // id is the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
