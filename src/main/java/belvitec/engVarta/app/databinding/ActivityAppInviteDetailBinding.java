/*
 * Gives typed access to the activity_app_invite_detail layout, whose single required child is a
 * RecyclerView under a LinearLayout root. inflate builds the view tree and hands it to bind. bind
 * looks the list up by id and builds the binding through the private constructor, or throws a
 * NullPointerException naming the id when the list is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityAppInviteDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static ActivityAppInviteDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityAppInviteDetailBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAppInviteDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is false so that the inflated LinearLayout, not the parent, reaches bind.
        // It is added afterwards only when bl is true, which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_app_invite_detail, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityAppInviteDetailBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityAppInviteDetailBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityAppInviteDetailBinding bind(@NonNull View view) {
        int n = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, n);
        if (recyclerView != null) {
            // Casting the root throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ActivityAppInviteDetailBinding((LinearLayout)view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
