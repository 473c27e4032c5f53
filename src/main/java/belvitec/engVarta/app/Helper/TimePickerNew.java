/*
 * Shows a 12-hour material time picker that writes the chosen time into a TextView and limits
 * choices to a practice window. The window's bounds come from stored preferences. When reading
 * them throws or gives empty text, the app's IST open and close times converted to local time are
 * used instead. The earliest selectable time is also raised to five minutes from now once that
 * lies at or after the opening time.
 */
package belvitec.engVarta.app.Helper;

import static belvitec.engVarta.app.Helper.GlobalsFunctions.AmPmToHours;
import static belvitec.engVarta.app.Helper.GlobalsFunctions.HoursToAmPm;
import static belvitec.engVarta.app.Helper.GlobalsFunctions.convertTimeZoneISTtoLocal;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;

public class TimePickerNew {

    private Context context;

    public TimePickerNew(Context context) {
        this.context = context;
    }

    /**
     * Parses the text before the first colon of what AmPmToHours returns, and gives 0 for null
     * input.
     */
    private int getHourValue(String time) {
        if (time == null) return 0;
        return Integer.valueOf(AmPmToHours(time).split(":")[0]);
    }

    private int getMinValue(String time) {
        if (time == null) return 0;
        return Integer.valueOf(AmPmToHours(time).split(":")[1]);
    }

    public void show(final TextView tv){

        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();

        String time_open, time_close;

        // If reading or converting the stored lower bound throws, the IST open time converted to
        // local time is used instead.
        try {
             time_open =  HoursToAmPm(PreferenceManager.getString("can_practice_between_time_min"));
        }catch (Exception e){
            time_open = convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime());
        }
        try {
             time_close =  HoursToAmPm(PreferenceManager.getString("can_practice_between_time_max"));
        }catch (Exception e){
            time_close = convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime());
        }

        Log.d("time_open" , time_open);
        Log.d("time_close" , time_close);

        if(time_open.isEmpty()){
            time_open = convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime());
        }
        if(time_close.isEmpty()){
            time_close = convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime());
        }

        final boolean is24HourView = false;
        // Create a new time picker dialog with its default settings

        TimePickerDialog.OnTimeSetListener o = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                // The picker reports the hour of the day, so the text is turned into AM/PM form
                // before it is shown.
                String time = hour + ":" + minute + ":" + second;
                Log.d("time_time", time);
                final String timeee = HoursToAmPm(time);
                tv.setText(timeee);
            }
        };

        // The dialog opens on the current time, and the bounds set below limit what may be chosen.
        TimePickerDialog tp = TimePickerDialog.newInstance(o, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), is24HourView);
        tp.setVersion(TimePickerDialog.Version.VERSION_1);
        tp.setMaxTime(new Timepoint(getHourValue(time_close), getMinValue(time_close), 0));
        tp.vibrate(false);
        tp.setMinTime(new Timepoint(getHourValue(time_open), getMinValue(time_open), 0));
        // Hours and minutes are compared: at 10:58 with a 10:00 open time, 11:03 is passed. Near midnight
        // the shift wraps, e.g. 23:58 becomes 0:03, whose hour is usually below the open hour.
        c.add(Calendar.MINUTE, 5);

        // Both sides are minutes since midnight. At 9:40 the shifted 9:45 gives 585, below a 10:00
        // opening of 600, so the minimum stays at the opening time.
        if(c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) >= getHourValue(time_open) * 60 + getMinValue(time_open)) {
            try {
                Log.d("", "set min value current");
                tp.setMinTime(new Timepoint(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 0));
            } catch (Exception e){
                // If this call throws, the opening-time minimum set earlier stays in force.
                Log.d("time_minnn", "Exception to set the minimum time :" + e.getMessage());
            }
        }


        // The cast requires the constructor's context to be an Activity, whose framework fragment
        // manager shows the dialog.
        tp.show(((Activity)context).getFragmentManager(), "Datepickerdialog");


    }
}
