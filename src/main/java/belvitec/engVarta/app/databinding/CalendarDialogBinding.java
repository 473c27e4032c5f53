/*
 * Binds the calendar_dialog layout to typed references: a dismiss button, a calendar view, a
 * bottom container, an image and three text views under a RelativeLayout root. inflate builds the
 * tree without attaching it and passes the root to bind, which resolves the seven views in a fixed
 * order and stores them in one immutable holder. Any missing view stops binding with an exception
 * naming it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;

import belvitec.engVarta.app.R;

public final class CalendarDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnDismiss;

    public final CalendarView calendarView;

    public final LinearLayout llBottom;

    public final ImageView tvClose;

    public final TextView tvIndicatorAbsent;

    public final TextView tvIndicatorPresent;

    public final TextView tvTitle;

    /**
     * Uses a null parent, so the root gets no layout params from a container and stays detached.
     */
    public static CalendarDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * bind runs on the root whether or not it was attached; passing attachToParent true with a
     * null parent throws at addView.
     */
    public static CalendarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, so every field is non-null once an instance exists.
     */
    private CalendarDialogBinding(RelativeLayout rootView, Button btnDismiss, CalendarView calendarView, LinearLayout llBottom, ImageView tvClose, TextView tvIndicatorAbsent, TextView tvIndicatorPresent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.calendarView = calendarView;
        this.llBottom = llBottom;
        this.tvClose = tvClose;
        this.tvIndicatorAbsent = tvIndicatorAbsent;
        this.tvIndicatorPresent = tvIndicatorPresent;
        this.tvTitle = tvTitle;
    }

    /**
     * Seven nested lookups; a view is searched only after every earlier one was found. Example:
     * with btn_dismiss, calendarView and ll_bottom present but tv_close absent, id is
     * R.id.tv_close at the throw and the two indicator views and the title go unchecked.
     */
    public static CalendarDialogBinding bind(View view) {
        int id = R.id.btn_dismiss;
        Button btnDismiss = (Button) ViewBindings.findChildViewById(view, id);
        if (btnDismiss != null) {
            id = R.id.calendarView;
            CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, id);
            if (calendarView != null) {
                id = R.id.ll_bottom;
                LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llBottom != null) {
                    id = R.id.tv_close;
                    ImageView tvClose = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (tvClose != null) {
                        id = R.id.tv_indicator_absent;
                        TextView tvIndicatorAbsent = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvIndicatorAbsent != null) {
                            id = R.id.tv_indicator_present;
                            TextView tvIndicatorPresent = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvIndicatorPresent != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    // The root must be a RelativeLayout for this cast to succeed;
                                    // any other root type throws ClassCastException.
                                    return new CalendarDialogBinding((RelativeLayout) view, btnDismiss, calendarView, llBottom, tvClose, tvIndicatorAbsent, tvIndicatorPresent, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the message identifies which view was
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
