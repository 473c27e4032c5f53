/*
 * Builds a list of selectable times between the stored opening and closing times, shows it as a
 * bottom dialog, and writes the chosen entry into text views supplied by the caller. Every time
 * value moves through the code as an English "hh:mm a" string that is parsed with Joda-Time onto
 * its default date, shifted and printed back, so the arithmetic wraps at midnight. show() converts
 * both bounds to local time and, for type 1, moves the start up to the current quarter-hour slot.
 * It then steps by hours (type 0, "start to end" ranges) or by 15 minutes (type 1, single start
 * times) until the start passes the close.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DialogBackground;

import org.joda.time.DateTime;
import org.joda.time.Minutes;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormat;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

public class TimeListDialog {
    private Context context;
    private int type;
    private Dialog timeListDialog;
    private TextView title;
    /**
     * Filled by show() and never cleared, so a second show() on the same instance appends to the
     * entries of the first.
     */
    private ArrayList<String> ListTime = new ArrayList<>();
    private ArrayList<String> TempList = new ArrayList<>();

    public TimeListDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    private void AddOneHour(String cuTime) {
        DateFormat f = new SimpleDateFormat("hh:mm a");
        String d = f.format(new Date());
        Date date = null;
        try {
            date = f.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR, 1);

        Log.d("check_time ,", "Time here : " + cal.getTime());
    }

    private String addMinToDate(String inputTime, int min) {

        // Joda fills fields missing from the pattern with 1970-01-01 in the default zone, and the
        // English locale keeps AM/PM parseable whatever the device language. Text not matching the
        // pattern makes parseDateTime throw IllegalArgumentException. Example: "11:50 PM" with min
        // 15 prints "12:05 AM", since only the time of day is printed.
        DateTimeFormatter formatterUS = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);

        DateTime timeUSPacific = formatterUS.parseDateTime(inputTime);

        DateTime timeIST = timeUSPacific;
        if (min != 0) {
            // shift by the given minutes through the parsed time's calendar system
            long millis = timeUSPacific.getChronology().minutes().add(timeUSPacific.getMillis(), min);
            if (millis != timeUSPacific.getMillis()) {
                timeIST = new DateTime(millis, timeUSPacific.getChronology());
            }
        }

        String result = formatterUS.print(timeIST.getMillis());
        return result;
    }
    private String addOneHourTodate(String inputTime) {

        DateTimeFormatter formatterUS = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);

        DateTime timeUSPacific = formatterUS.parseDateTime(inputTime);

        // shift by one hour through the parsed time's calendar system
        long millis = timeUSPacific.getChronology().hours().add(timeUSPacific.getMillis(), 1);
        DateTime timeIST = millis != timeUSPacific.getMillis()
                ? new DateTime(millis, timeUSPacific.getChronology()) : timeUSPacific;

        String result = formatterUS.print(timeIST.getMillis());
        return result;
    }

    private long betweenMin(String start, String end) {

        // Both times sit on the same 1970 date, so the result is the clock distance within one day
        // regardless of order: "09:00 AM" and "10:15 AM" give 75, while "11:30 PM" and "12:15 AM"
        // give 1395, not 45.
        Minutes duration = Minutes.minutesBetween(convertDAte(start), convertDAte(end));

        return Math.abs(duration.getMinutes());
    }

    private DateTime convertDAte(String dateini) {

        DateTimeFormatter formatterUS = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        // The result keeps the 1970-01-01 date, so comparing two results by getMillis orders them
        // by time of day only, and "12:15 AM" sorts before "11:00 PM".
        DateTime timeUSPacific = formatterUS.parseDateTime(dateini);
        DateTime timeIST = timeUSPacific;
        return timeIST;
    }

    private String getCurrentTimeSection() {

        DateTime currInstant = new DateTime(); //set date time to current instant
        DateTimeFormatter formatterUS = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        String resultCurrTime = formatterUS.print(currInstant);
        // Lowercasing lets the marker checks below ignore case; the hour keeps the leading zero as
        // printed, such as "09".
        String lowerCurrTime = resultCurrTime.toLowerCase();

        String hour = "";
        String min = "";
        if (lowerCurrTime.contains("am")) {
            String timeDigits = lowerCurrTime.replace(" am", "");
            hour = timeDigits.split(":")[0];
            min = timeDigits.split(":")[1];
        } else {
            String timeDigits = lowerCurrTime.replace(" pm", "");
            hour = timeDigits.split(":")[0];
            min = timeDigits.split(":")[1];
        }

        String finalmin = "";
        // Examples: minutes 00 to 14 give :15, 16 to 29 give :30, and 31 to 44 give :45, all
        // within the current hour.
        if (Integer.parseInt(min) < 15) {  // if minute less then 15 fix it to 9:15
            finalmin = String.valueOf(15);
        } else if (Integer.parseInt(min) > 15 && Integer.parseInt(min) < 30) { // if minute between 15 to 30 return 9:30
            finalmin = String.valueOf(30);
        } else if (Integer.parseInt(min) > 30 && Integer.parseInt(min) < 45) {
            finalmin = String.valueOf(45);
        } else {
            // otherwise round up to the start of the next hour
            String newTime = addOneHourTodate(resultCurrTime);
            newTime = newTime.toLowerCase();
            if (newTime.contains("am")) {

                hour = newTime.replace(" am", "");
                hour = hour.split(":")[0];
                newTime = hour + ":" + "00" + " AM";
            } else {
                hour = newTime.replace(" pm", "");
                hour = hour.split(":")[0];
                newTime = hour + ":" + "00" + " PM";
            }
            // Replacing resultCurrTime makes the marker check below read the shifted time, so
            // 11:50 AM gives "12:00 PM". Minutes of exactly 15, 30 or 45, as well as 46 to 59, all
            // land in this branch, so 09:30 AM becomes 10:00 AM.
            resultCurrTime = newTime;
            finalmin = "00";

        }
        // In the three quarter-hour branches the marker comes from the current time, so 11:40 PM
        // gives "11:45 PM".
        if (resultCurrTime.toLowerCase().contains("am")) {
            resultCurrTime = hour + ":" + finalmin + " AM";
        } else {
            resultCurrTime = hour + ":" + finalmin + " PM";
        }

        return resultCurrTime;
    }


    private String minusOneMin(String timedOut) {
        DateTimeFormatter formatterUS = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        DateTime timeUSPacific = formatterUS.parseDateTime(timedOut);
        // show() uses this as its stop test: an entry one minute after closeTime ends a loop.
        // Example: "10:00 AM" gives "09:59 AM".
        DateTime timeIST = timeUSPacific.minusMinutes(1);
        String result = formatterUS.print(timeIST.getMillis());
        return result;
    }

    public void show(TextView startTime, TextView endTime) {
        // The loops below match these strings exactly against the formatter's output, so closeTime
        // can only be met if it comes back in the same "hh:mm a" form.
        String openTime = GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime());
        String closeTime = GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime());


        Log.d("register", "engvarta_open_time :" + PreferenceManager.getEngvartaOpenTime());
        Log.d("register", "engvarta_closed_time :" + PreferenceManager.getEngvartaCloseTime());

        if (type == 1) {

            String currentTimeSection = getCurrentTimeSection();
            long now = convertDAte(currentTimeSection).getMillis();
            long close = convertDAte(closeTime).getMillis();
            // start from the current time slot when the opening time has already passed
            if (convertDAte(openTime).getMillis() < now) {
                // past closing time of a window that does not cross midnight: start one minute
                // after close so that no slot is listed
                if (convertDAte(openTime).getMillis() <= close && now > close) {
                    openTime = addMinToDate(closeTime, 1);
                } else {
                    // This covers a start that has not yet passed closing, and also a window whose
                    // close sorts before its open on the 1970 date, such as one running past
                    // midnight.
                    openTime = currentTimeSection;
                }
            }
            SharedHelpers.logValue("SopenTime :", openTime, "register");
        }

        // A new dialog is built on each call.
        timeListDialog = new Dialog(context);
        timeListDialog.setContentView(R.layout.time_list_dialog);
        title = timeListDialog.findViewById(R.id.tv_title);

        Window whiteListDialog1 = timeListDialog.getWindow();
        // getWindow() can return null; when it does not, the dialog spans the full width and sits
        // at the bottom.
        if (whiteListDialog1 != null) {
            WindowManager.LayoutParams wlp = whiteListDialog1.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.BOTTOM;
            DialogBackground.setColor(0, timeListDialog.getWindow());
            whiteListDialog1.setWindowAnimations(R.style.DialogAnimation_2);
            whiteListDialog1.setAttributes(wlp);
        }

        final ListView listView = (ListView) timeListDialog.findViewById(R.id.lv_location);
        if (type == 0) {


            // The loop ends only when openTime reaches closeTime plus one minute, so closeTime has
            // to fall one minute before an hour that is reachable from openTime; otherwise the 24
            // hourly values cycle without a match. Trace for 09:00 AM to 11:59 AM: "09:00 AM to
            // 10:00 AM", then "10:00 AM to 11:00 AM", then the end 12:00 PM is cut to give "11:00
            // AM to 11:59 AM", and openTime 12:00 PM stops the loop.
            while (!minusOneMin(openTime).equals(closeTime)) {
                String startTime1 = openTime;
                openTime = addOneHourTodate(openTime);
                String end = addOneHourTodate(startTime1);
                if (minusOneMin(end).equals(closeTime)) {
                    end = minusOneMin(end);
                }
                String time = startTime1 + " to " + end;
                ListTime.add(time);
            }
        }
        if (type == 1) {
            title.setText("Select Time");
            // Same stop rule with 15-minute steps: 09:00 PM to 09:59 PM lists 09:00, 09:15, 09:30
            // and 09:45 PM. When the start was set to closeTime plus one minute, the test fails at
            // once and the list stays empty.
            while (!minusOneMin(openTime).equals(closeTime)) {
                String timeAdd15Min = addMinToDate(openTime, 15);
                if (minusOneMin(timeAdd15Min).equals(closeTime)) {
                    timeAdd15Min = minusOneMin(timeAdd15Min);
                }

                ListTime.add(openTime);
                openTime = addMinToDate(openTime, 15);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.simple_listview_item_white, ListTime);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 0) {
                    // A type 0 selection is written only for the customer login type; other types
                    // just close the dialog.
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        String text = listView.getItemAtPosition(position).toString();
                        if (startTime != null) {

                            startTime.setText(text);
                        }
                        if (endTime != null)
                            endTime.setText(text.split(" to ")[1]);
                    }
                }
                if (type == 1) {
                    String text = listView.getItemAtPosition(position).toString();
                    if (startTime != null)
                        startTime.setText(text);
                    // Type 1 entries contain no " to ", so endTime is left as it was.
                    if (endTime != null && text.contains(" to "))
                        endTime.setText(text.split(" to ")[1]);
                }
                // The dialog closes after every tap, whether or not anything was written.
                Dialogs.dismissDialog(timeListDialog);
            }

        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(timeListDialog);
    }
}
