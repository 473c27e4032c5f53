/*
 * Holds typed references into the tutorial video list item. inflate builds
 * R.layout.item_tutorial_video_new, and bind finds the thumbnail, the inner list item layout and
 * the date and title text views. If any is missing, bind fails with a NullPointerException naming
 * the first id it could not find. The root LinearLayoutCompat is kept privately and returned by
 * getRoot.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import belvitec.engVarta.app.R;

public final class ItemTutorialVideoNewBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView ivThumbnail;

    /**
     * A child LinearLayoutCompat found by the ll_list_item id, distinct from the root view.
     */
    public final LinearLayoutCompat llListItem;

    public final AppCompatTextView tvDate;

    public final AppCompatTextView tvTitle;

    public static ItemTutorialVideoNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because the inflater gets false and attaching happens afterwards, a null parent is accepted
     * only when attachToParent is false.
     */
    public static ItemTutorialVideoNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_tutorial_video_new, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    private ItemTutorialVideoNewBinding(LinearLayoutCompat rootView, AppCompatImageView ivThumbnail, LinearLayoutCompat llListItem, AppCompatTextView tvDate, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.llListItem = llListItem;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    /**
     * Checks run in the order iv_thumbnail, ll_list_item, tv_date, tv_title. If the first two
     * exist and tv_date does not, i is R.id.tv_date when the nesting falls through, so the message
     * names tv_date.
     */
    public static ItemTutorialVideoNewBinding bind(View view) {
        int i = R.id.iv_thumbnail;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.ll_list_item;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)ViewBindings.findChildViewById(view, i);
            if (linearLayoutCompat != null) {
                i = R.id.tv_date;
                AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
                if (appCompatTextView1 != null) {
                    i = R.id.tv_title;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null)
                        return new ItemTutorialVideoNewBinding((LinearLayoutCompat)view, appCompatImageView, linearLayoutCompat, appCompatTextView1, appCompatTextView2);
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
