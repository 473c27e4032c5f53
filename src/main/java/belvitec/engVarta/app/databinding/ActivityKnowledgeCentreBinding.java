/*
 * Inflates the knowledge centre layout and keeps typed references to its demo-recording row,
 * message text, recycler list and included toolbar. Both inflate overloads end in bind, which
 * looks up each required child in a fixed order. It builds the holder only when all four are
 * found, and otherwise throws an exception naming the first id that was missing. The toolbar child
 * is wrapped in its own nested binding, built from the view that was found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityKnowledgeCentreBinding implements ViewBinding {
    public final LinearLayout llDemoRecording;
    private final FrameLayout rootView;
    public final TextView messageText;
    public final RecyclerView recyclerView;
    public final ToolbarWhiteDesignBinding toolbar;

    public static ActivityKnowledgeCentreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false so that bind always receives the layout's
     * own root. It is then attached by hand when z is true; passing z true with a null viewGroup
     * fails at addView.
     */
    public static ActivityKnowledgeCentreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_knowledge_centre, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivityKnowledgeCentreBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, ToolbarWhiteDesignBinding toolbarWhiteDesignBinding) {
        this.rootView = frameLayout;
        this.llDemoRecording = linearLayout;
        this.messageText = textView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbarWhiteDesignBinding;
    }

    /**
     * i is reassigned before each lookup, so when a check fails it still holds the id just
     * searched. For example, with no message_text child, i is R.id.message_text and the exception
     * names that resource. The root is cast to FrameLayout, so a layout with another root type
     * fails with a ClassCastException.
     */
    public static ActivityKnowledgeCentreBinding bind(View view) {
        int i = R.id.ll_demo_recording;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.message_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.toolbar;
                    View toolbarView = ViewBindings.findChildViewById(view, i);
                    if (toolbarView != null) {
                        return new ActivityKnowledgeCentreBinding((FrameLayout) view, linearLayout, textView, recyclerView, ToolbarWhiteDesignBinding.bind(toolbarView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
