/*
 * Binds the batch_list_item layout to typed view references: inflate builds the tree and passes
 * its root to bind, which finds the image and title views under that root and stores them with the
 * root in one immutable holder.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

public final class BatchListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CircleImageView ivTrafficLevel;

    public final TextView tvTrafficTitle;

    public static BatchListItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and then adds the root by hand when asked; parent must be non-null
     * whenever attachToParent is true, since addView is called on it.
     */
    public static BatchListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.batch_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private BatchListItemBinding(LinearLayout rootView, CircleImageView ivTrafficLevel, TextView tvTrafficTitle) {
        this.rootView = rootView;
        this.ivTrafficLevel = ivTrafficLevel;
        this.tvTrafficTitle = tvTrafficTitle;
    }

    public static BatchListItemBinding bind(View view) {
        // id always holds the lookup in progress: if the image is found but the title is not, id
        // is R.id.tv_traffic_title at the throw, so the message names that missing view.
        int id = R.id.iv_traffic_level;
        CircleImageView ivTrafficLevel = (CircleImageView) ViewBindings.findChildViewById(view, id);
        if (ivTrafficLevel != null) {
            id = R.id.tv_traffic_title;
            TextView tvTrafficTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTrafficTitle != null) {
                return new BatchListItemBinding((LinearLayout) view, ivTrafficLevel, tvTrafficTitle);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
