/*
 * Binds the activity_attendance layout, a LinearLayout root holding one required CalendarView from
 * the applandeo material calendar library. inflate creates the tree and passes it to bind. bind
 * finds the calendar by id and returns a binding through the private constructor, or throws a
 * NullPointerException with the resource name when the calendar is missing.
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

import com.applandeo.materialcalendarview.CalendarView;

import belvitec.engVarta.app.R;

public final class ActivityAttendanceBinding implements ViewBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityAttendanceBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot stays false so that bind receives the layout's own LinearLayout; when bl is
        // true the view is added afterwards, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.activity_attendance, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityAttendanceBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityAttendanceBinding(@NonNull LinearLayout linearLayout, @NonNull CalendarView calendarView) {
        this.rootView = linearLayout;
        this.calendarView = calendarView;
    }

    @NonNull
    public static ActivityAttendanceBinding bind(@NonNull View view) {
        int n = R.id.calendarView;
        CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, n);
        if (calendarView != null) {
            // Casting the root throws ClassCastException if the layout's top view is another type;
            // getRoot later returns this same cast view.
            return new ActivityAttendanceBinding((LinearLayout)view, calendarView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
