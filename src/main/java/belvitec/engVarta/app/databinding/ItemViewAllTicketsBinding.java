/*
 * Binds the single-button item layout R.layout.item_view_all_tickets and exposes its
 * viewAllTicketBtn text view along with the LinearLayout root.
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

public final class ItemViewAllTicketsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView viewAllTicketBtn;

    public static ItemViewAllTicketsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. When attachToParent is true, the view is added
     * through addView, which needs parent to be non-null.
     */
    public static ItemViewAllTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_view_all_tickets, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemViewAllTicketsBinding(LinearLayout rootView, TextView viewAllTicketBtn) {
        this.rootView = rootView;
        this.viewAllTicketBtn = viewAllTicketBtn;
    }

    /**
     * With only one required child, a single null test replaces the nesting. A missing
     * view_all_ticket_btn throws a NullPointerException carrying that id's resource name. A root
     * that is not a LinearLayout fails the cast.
     */
    public static ItemViewAllTicketsBinding bind(View view) {
        int i = R.id.view_all_ticket_btn;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ItemViewAllTicketsBinding((LinearLayout)view, textView);
    }
}
