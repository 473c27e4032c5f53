/*
 * Binds the vocabulary week item layout. inflate builds R.layout.item_vocabulary_week_layout, and
 * bind finds the week label, the week count and the lock image, returning a binding whose fields
 * reference them directly. The root ConstraintLayout is also exposed as mainLay, so both names
 * refer to one view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ItemVocabularyWeekLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; it is never looked up by id.
     */
    public final ConstraintLayout mainLay;

    public final TextView tvWeek;

    public final TextView tvWeekCount;

    public final ImageView weekLockView;

    public static ItemVocabularyWeekLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the view is attached with addView.
     */
    public static ItemVocabularyWeekLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_vocabulary_week_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemVocabularyWeekLayoutBinding(ConstraintLayout rootView, ConstraintLayout mainLay, TextView tvWeek, TextView tvWeekCount, ImageView weekLockView) {
        this.rootView = rootView;
        this.mainLay = mainLay;
        this.tvWeek = tvWeek;
        this.tvWeekCount = tvWeekCount;
        this.weekLockView = weekLockView;
    }

    public static ItemVocabularyWeekLayoutBinding bind(View view) {
        // The root cast happens before any lookup, so a root of another type fails with
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        // i follows each lookup in turn. If tv_week and tv_week_count exist but week_lock_view
        // does not, the throw reports week_lock_view.
        int i = R.id.tv_week;
        TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
        if (textView1 != null) {
            i = R.id.tv_week_count;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.week_lock_view;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
                if (imageView != null)
                    return new ItemVocabularyWeekLayoutBinding(constraintLayout, constraintLayout, textView1, textView2, imageView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
