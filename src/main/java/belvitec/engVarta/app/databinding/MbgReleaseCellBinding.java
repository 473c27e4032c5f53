package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/**
 * A view binding for the mbg_release_cell XML file.
 * This contains a radio button and a reason text.
 */
public final class MbgReleaseCellBinding implements ViewBinding {
    /**
     * Both public views are final and never null after bind returns.
     */
    public final TextView reasonTv;
    /**
     * bind casts the root to LinearLayout, so the cell's top-level element must be one.
     */
    private final LinearLayout rootView;
    public final RadioButton radioReleaseMbg;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the mbg_release_cell layout and binds it.
     * @param layoutInflater {@link LayoutInflater} used.
     * @param container the {@link ViewGroup} corresponding to the layout being inflated.
     * @param addToContainer whether the inflated view should be added to the container.
     * @return {@link MbgReleaseCellBinding}
     */
    public static MbgReleaseCellBinding inflate(
            LayoutInflater layoutInflater, ViewGroup container, boolean addToContainer) {
        // Inflated with attachToRoot false. The container, if any, only provides layout
        // parameters, and attaching depends on addToContainer.
        View view = layoutInflater.inflate(
                R.layout.mbg_release_cell,
                container,
                false
        );
        if (addToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates the layout without a parent container.
     */
    public static MbgReleaseCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds the views of an inflated layout to a new {@link MbgReleaseCellBinding}.
     * @param rootView Mbg release cell root view
     * @return bindings for the mbgReleaseCell layout
     */
    public static MbgReleaseCellBinding bind(View rootView) {
        // id tracks the current lookup. If either lookup gives null, the throw names the one that
        // failed, checking the radio button first.
        int id;
        id = R.id.radio_release_mbg;
        RadioButton radioReleaseMbg = (RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (radioReleaseMbg != null) {
            id = R.id.reason_tv;
            TextView reasonTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reasonTv != null) {
                // Throws ClassCastException if rootView is not a LinearLayout.
                return new MbgReleaseCellBinding((LinearLayout) rootView, radioReleaseMbg, reasonTv);
            }
        }
        // Either missing view surfaces as a NullPointerException with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MbgReleaseCellBinding(LinearLayout rootView,
                                   RadioButton radioReleaseMbg,
                                  TextView reasonTv) {
        this.rootView = rootView;
        this.radioReleaseMbg = radioReleaseMbg;
        this.reasonTv = reasonTv;
    }

}
