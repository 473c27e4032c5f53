/*
 * Shows a dialog where the user picks how long to wait before a short call reminder, then stores
 * when it is due. show builds the dialog and a spinner of fixed labels. The set button maps the
 * chosen label to an amount and unit and hands them to setShortCallReminder, which saves now plus
 * that delay through PreferenceManager and shows a confirmation. The back icon and the not-today
 * text only dismiss the dialog, which appears only when GlobalConstants.INSTANCE.isActive is
 * false.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class CallReminderTimeDialog {
    private final Context context;

    public CallReminderTimeDialog(Context context) {
        this.context = context;
    }

    /**
     * Stores the current time plus time hours when timeFormat is "h", otherwise plus time minutes.
     * For example, 2 with "h" adds 2 × 3,600,000 = 7,200,000 ms, and 15 with "m" adds 900,000 ms.
     * The multiplication is int arithmetic, and the largest offered choice, 5 hours = 18,000,000
     * ms, fits well within it.
     */
    private void setShortCallReminder(int time, String timeFormat) {
        if (timeFormat.equals("h")) {
            PreferenceManager.setCallShortReminderTimestamp(System.currentTimeMillis() + (3600000 * time));
            Dialogs.ErrorDialog(context, "Success", "You will be reminded after " + time + " hours");
            // Returning here keeps the minute branch from also storing a timestamp and showing a
            // second message.
            return;
        }
        PreferenceManager.setCallShortReminderTimestamp(System.currentTimeMillis() + (60000 * time));
        Dialogs.ErrorDialog(context, "Success", "You will be reminded after " + time + " mins");
    }

    public void show() {
        final Dialog time = new Dialog(context, R.style.DialogFullScreen);
        Window window = time.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimation);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            time.setCanceledOnTouchOutside(false);
        }
        time.setContentView(R.layout.call_reminder_time_dialog);

        Spinner sp_time = time.findViewById(R.id.spinner_time);
        Button set_reminder = time.findViewById(R.id.set_reminder);
        ImageView buttonBack = time.findViewById(R.id.toolbar_logo);
        TextView et_not_today = time.findViewById(R.id.et_not_today);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.dismiss();
            }
        });

        // Index 0 is a prompt, not a choice. The other labels must match the switch cases in the
        // set button listener exactly, since a label with no matching case sets no reminder.
        List<String> categories_time = new ArrayList<>();
        categories_time.add("Select time");
        categories_time.add("15 mins");
        categories_time.add("30 mins");
        categories_time.add("1 hour");
        categories_time.add("2 hours");
        categories_time.add("3 hours");
        categories_time.add("4 hours");
        categories_time.add("5 hours");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.drop_down_item_dark, categories_time);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        sp_time.setAdapter(dataAdapter);
        sp_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Dims the spinner while the prompt is selected and restores full opacity for a
                // real choice.
                if (sp_time.getSelectedItem().toString().equals("Select time")) {
                    sp_time.setAlpha(0.4f);
                } else
                    sp_time.setAlpha(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        set_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sp_time.getSelectedItem() != "Select time") {
                    String selected_time = sp_time.getSelectedItem().toString();
                    time.dismiss();
                    // The dialog is already dismissed here, so the confirmation from
                    // setShortCallReminder appears on its own.
                    switch (selected_time) {
                        case "15 mins":
                            setShortCallReminder(Integer.parseInt("15"), "m");
                            break;
                        case "30 mins":
                            setShortCallReminder(Integer.parseInt("30"), "m");
                            break;
                        case "1 hour":
                            setShortCallReminder(Integer.parseInt("1"), "h");
                            break;
                        case "2 hours":
                            setShortCallReminder(Integer.parseInt("2"), "h");
                            break;
                        case "3 hours":
                            setShortCallReminder(Integer.parseInt("3"), "h");
                            break;
                        case "4 hours":
                            setShortCallReminder(Integer.parseInt("4"), "h");
                            break;
                        case "5 hours":
                            setShortCallReminder(Integer.parseInt("5"), "h");
                            break;
                    }
                }
            }
        });
        et_not_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.dismiss();
            }
        });

        // When isActive is true, show returns without displaying anything, so none of the
        // listeners above can be triggered.
        if (!GlobalConstants.INSTANCE.isActive)
            time.show();

    }
}
