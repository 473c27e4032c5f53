/*
 * Binds the calendar_assignment layout, with a calendar view from the applandeo library, a button,
 * an image and two text views, under a RelativeLayout root. inflate builds the tree and bind
 * collects the five views into one immutable holder, throwing if any is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;

import belvitec.engVarta.app.R;

public final class CalendarAssignmentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView assignment;

    public final Button btnDismiss;

    public final CalendarView calendarView;

    public final ImageView tvClose;

    public final TextView tvTitle;

    public static CalendarAssignmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches only when asked; with attachToParent true the parent must
     * not be null.
     */
    public static CalendarAssignmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_assignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the RelativeLayout root, which is the same view that was passed into bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private CalendarAssignmentBinding(RelativeLayout rootView, TextView assignment, Button btnDismiss, CalendarView calendarView, ImageView tvClose, TextView tvTitle) {
        this.rootView = rootView;
        this.assignment = assignment;
        this.btnDismiss = btnDismiss;
        this.calendarView = calendarView;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    /**
     * Lookups run assignment, btn_dismiss, calendarView, tv_close, tv_title; id tracks the current
     * one, so if tv_close is missing the message names it and tv_title is never checked.
     */
    public static CalendarAssignmentBinding bind(View view) {
        int id = R.id.assignment;
        TextView assignment = (TextView) ViewBindings.findChildViewById(view, id);
        if (assignment != null) {
            id = R.id.btn_dismiss;
            Button btnDismiss = (Button) ViewBindings.findChildViewById(view, id);
            if (btnDismiss != null) {
                id = R.id.calendarView;
                CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, id);
                if (calendarView != null) {
                    id = R.id.tv_close;
                    ImageView tvClose = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (tvClose != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // Requires the root to be a RelativeLayout; a different root type
                            // fails here with ClassCastException.
                            return new CalendarAssignmentBinding((RelativeLayout) view, assignment, btnDismiss, calendarView, tvClose, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName expands id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
