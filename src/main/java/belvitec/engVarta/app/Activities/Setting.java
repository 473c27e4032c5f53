/*
 * Settings screen with two toggles that each ask for confirmation before a change is applied
 * through GlobalsFunctions.TurnOnOffFreeTrialNotifications with "on" or "off". Each click listener
 * first puts its toggle back to the previous state and shows a dialog. Only on OK does it set the
 * requested state and send the change; Cancel leaves the previous state shown. The activity's
 * context, set in onCreate, is read through the static getContext helper when building dialogs and
 * GlobalsFunctions instances.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

@SuppressLint("SetTextI18n")
public class Setting extends BaseActivity {
    private TextView toolbar_title;
    private Context context;
    RelativeLayout rlStopNotification , rlStopSound;
    ToggleButton toggleStopNotification,toggleStopSound;
    public GlobalConstants gc;

    {
        // Instance initializer, so gc is set before onCreate runs.
        gc = GlobalConstants.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.context = this;
        this.toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Setting");

        ImageView toolbar_logo = (ImageView) findViewById(R.id.toolbar_logo);
        // The toolbar logo acts as a back button by closing this screen.
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlStopNotification = (RelativeLayout) findViewById(R.id.rl_stop_notification);
        rlStopSound = (RelativeLayout) findViewById(R.id.rl_stop_sound);
        toggleStopNotification = (ToggleButton) findViewById(R.id.toggle_stop_notification);
        toggleStopSound = (ToggleButton) findViewById(R.id.toggle_stop_sound);

        toggleStopNotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before the click listener runs, so
                // toggleChecked is the state the user asked for.
                final ToggleButton btn=(ToggleButton)v;
                final boolean toggleChecked = btn.isChecked();
                String message;
                // The flip is undone so the button keeps its old state until the user confirms.
                // Example: tapping an unchecked button gives toggleChecked true, reverts to
                // unchecked, and shows the resume message.
                if(btn.isChecked()) {
                    btn.setChecked(false);
                }
                else {
                    btn.setChecked(true);
                }
                if(!btn.isChecked()) {
                     message = "Are you sure you want to resume the notification?";
                }
                else {
                     message = "Are you sure you want to pause the notification?";
                }
                new AlertDialog.Builder(Setting.getContext(Setting.this))
                        .setMessage(message)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // OK applies the requested state: checked sends "on", unchecked
                                // sends "off", and the toggle is passed along with the call.
                                if(toggleChecked){
                                    btn.setChecked(true);
                                    new GlobalsFunctions(Setting.getContext(Setting.this)).TurnOnOffFreeTrialNotifications("on",toggleStopNotification);

                                }
                                else{
                                    btn.setChecked(false);
                                    new GlobalsFunctions(Setting.getContext(Setting.this)).TurnOnOffFreeTrialNotifications("off",toggleStopNotification);

                                }
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });

        // Same revert, confirm and apply sequence as the notification toggle, with sound wording;
        // OK sends "on" when the requested state is checked and "off" otherwise.
        toggleStopSound.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ToggleButton btn=(ToggleButton)v;
                final boolean toggleChecked = btn.isChecked();
                String message;
                if(btn.isChecked()) {
                    btn.setChecked(false);
                }
                else {
                    btn.setChecked(true);
                }
                if(!btn.isChecked()) {
                    message = "Are you sure you want to start the sound?";
                }
                else {
                    message = "Are you sure you want to stop the sound?";
                }
                new AlertDialog.Builder(Setting.getContext(Setting.this))
                        .setMessage(message)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(toggleChecked){
                                    btn.setChecked(true);
                                    new GlobalsFunctions(Setting.getContext(Setting.this)).TurnOnOffFreeTrialNotifications("on",toggleStopNotification);
                                }
                                else{
                                    btn.setChecked(false);
                                    new GlobalsFunctions(Setting.getContext(Setting.this)).TurnOnOffFreeTrialNotifications("off",toggleStopNotification);

                                }
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });

        new GlobalsFunctions(context).storeTicketParsing(context);


    }

    /**
     * Returns the context field, which is null until onCreate assigns it, so the result is only
     * meaningful after onCreate.
     */
    public static Context getContext(Setting setting) {
        return setting.context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
