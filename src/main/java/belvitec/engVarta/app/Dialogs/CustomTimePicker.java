/*
 * Opens a time picker preset to the current time in 12-hour mode and writes the chosen time into
 * the given TextView as "hh:mm AM/PM".
 */
package belvitec.engVarta.app.Dialogs;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class CustomTimePicker {
    private Context context;
    public CustomTimePicker(Context context) {
        this.context = context;
    }
    public void show(String title,TextView textView){
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.set(Calendar.HOUR_OF_DAY, selectedHour);
                selectedCal.set(Calendar.MINUTE, selectedMinute);
                // Maps the 24-hour value to 12-hour form, with 0 shown as 12. For example, 0:05
                // gives "12:05 AM", 12:30 gives "12:30 PM" and 13:05 gives "01:05 PM".
                final int hourOfDay = selectedHour % 12;
                textView.setText(String.format("%02d:%02d %s", hourOfDay == 0 ? 12 : hourOfDay,
                        selectedCal.get(Calendar.MINUTE), selectedHour < 12 ? "AM" : "PM"));
            }
        }, hour, minute,false);
        mTimePicker.setTitle(title);
        mTimePicker.show();
    }
}
