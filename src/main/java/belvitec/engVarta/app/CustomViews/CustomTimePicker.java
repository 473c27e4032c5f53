/*
 * Shows a dialog for picking a start time with hour and minute number pickers and AM/PM toggles,
 * then writes the start time and a derived end time into TextViews the caller passes in. show
 * builds a new dialog on each call, fills the pickers from the start TextView's text and wires up
 * the buttons. The OK handler formats both times as "hh:mm AM" or "hh:mm PM". The toggle listeners
 * and the OK handler share the am_pm field, and its value carries over between calls on the same
 * instance.
 */
package belvitec.engVarta.app.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import java.util.Calendar;

import belvitec.engVarta.app.R;

public class CustomTimePicker {
    private Context context;
    private Dialog dialog;
    private Button ok, cancel;
    private MaterialNumberPicker hour, min;
    private TextView title, am, pm;
    private int startHour, startMin, endHour, endMin, type = 0;
    private String am_pm = "PM", titleA;
    private boolean isAMPresent;

    public CustomTimePicker(Context context) {
        this.context = context;
    }

    /**
     * Parses the hour from text like "07:30 am". It lowercases the text, strips the " am" or " pm"
     * suffix and takes the part before the colon. It records in isAMPresent whether "am" occurred,
     * and raises an hour of 0 to 1.
     */
    private int getHourValue(String s) {
        int hour;
        if (s.toLowerCase().contains("am")) {
            isAMPresent = true;
            hour = (Integer.valueOf(s.toLowerCase().replace(" am", "").split(":")[0]));
        } else {
            hour = (Integer.valueOf(s.toLowerCase().replace(" pm", "").split(":")[0]));
            isAMPresent = false;
        }
        if (hour == 0)
            hour = 1;
        return hour;
    }

    private boolean isAMPresent(String s) {
        return s.toLowerCase().contains("am");
    }

    public void show(String title, String start_time, String Radius, TextView start_t, TextView end_t, int type) {
        this.type = type;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_timepicker_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(
                    R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        hour = dialog.findViewById(R.id.tp_hour);
        min = dialog.findViewById(R.id.tp_min);
        this.title = dialog.findViewById(R.id.tv_page_title);
        am = dialog.findViewById(R.id.tp_am);
        pm = dialog.findViewById(R.id.tp_pm);
        ok = dialog.findViewById(R.id.tp_ok);
        cancel = dialog.findViewById(R.id.tp_cancel);

        // Fills the pickers from existing start text, which is expected in the form "hh:mm AM" or
        // "hh:mm PM"; any text without "AM" is treated as PM. For "09:30 AM" the hour picker gets
        // 9, the minute picker gets 30, and AM is shown at full opacity while PM is dimmed.
        if (start_t != null && !start_t.getText().toString().equals("")) {
            String start_time_value = start_t.getText().toString();
            if (start_time_value.contains("AM")) {
                String s = start_time_value.replace(" AM", "");
                hour.setValue(Integer.parseInt(s.split(":")[0]));
                min.setValue(Integer.parseInt(s.split(":")[1]));
                am_pm = "AM";
                am.setAlpha(1.0f);
                pm.setAlpha(0.5f);
            } else {
                String s = start_time_value.replace(" PM", "");
                hour.setValue(Integer.parseInt(s.split(":")[0]));
                min.setValue(Integer.parseInt(s.split(":")[1]));
                am_pm = "PM";
                pm.setAlpha(1.0f);
                am.setAlpha(0.5f);
            }
        }
        this.title.setText(title);
        am.setOnClickListener(view -> {
            am_pm = "AM";
            pm.setAlpha(0.5f);
            am.setAlpha(1f);
        });
        pm.setOnClickListener(view -> {
            am_pm = "PM";
            am.setAlpha(0.5f);
            pm.setAlpha(1f);
        });
        cancel.setOnClickListener(view -> dialog.dismiss());
        ok.setOnClickListener(view -> {
            String hour_v = String.valueOf(hour.getValue());
            String min_v = String.valueOf(min.getValue());
            // End time defaults to one hour after the chosen start time
            String end_hour_v = String.valueOf(hour.getValue() + 1);
            String end_min_v = String.valueOf(min.getValue());
            // Pads both values to two digits, so 9:05 becomes "09" and "05". The checks for 11 and
            // 12 below compare these padded strings.
            if (hour.getValue() < 10) {
                hour_v = "0" + hour_v;
            }
            if (min.getValue() < 10) {
                min_v = "0" + min_v;
            }

            // The start text is written before the end-time adjustments because those can change
            // am_pm, and the start time must keep the period the user chose.
            if (start_t != null) {
                String FormattedTime_Start = hour_v + ":" + min_v + " " + am_pm;
                start_t.setText(FormattedTime_Start);
            }

            // The end time is normally one hour later in the same period, so 09:05 AM gives 10:05
            // AM. For 11 PM the end is capped at 11:59 PM instead of crossing midnight. For 11 AM
            // the end rolls to 12 PM and am_pm switches to PM. For 12 the end hour becomes 1.
            if (hour_v.equals("11") && am_pm.equals("PM")) {
                end_min_v = "59";
                am_pm = "PM";
                end_hour_v = "11";
            }
            if (hour_v.equals("11") && am_pm.equals("AM")) {
                end_hour_v = "12";
                am_pm = "PM";
            }
            if (hour_v.equals("12")) {
                end_hour_v = "1";
            }
            // Pads the end values to two digits, so an end hour of 1 becomes "01".
            if (end_hour_v.length() < 2) {
                end_hour_v = "0" + end_hour_v;
            }
            if (end_min_v.length() < 2) {
                end_min_v = "0" + end_min_v;
            }
            if (end_t != null) {
                String FormattedTime_End = end_hour_v + ":" + end_min_v + " " + am_pm;
                end_t.setText(FormattedTime_End);
            }

            dialog.dismiss();
        });
        dialog.show();
    }
}
