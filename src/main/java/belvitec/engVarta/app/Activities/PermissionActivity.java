/*
 * Asks the user for a set of runtime permissions and shows which ones are still missing. onCreate
 * picks the layout by login type and chooses the permission set from the permission_type extra and
 * the API level. It then marks each row as granted or not, and arms the Allow button only if part
 * of the set is missing. onRequestPermissionsResult either finishes with a toast or shows a dialog
 * listing the denied permissions with a settings shortcut, and in both cases may then add calendar
 * entries. While alive, the activity registers itself in GlobalConstants.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class PermissionActivity extends BaseActivity {

    /**
     * Allow button. checkPermissions gives it a request listener, and a denied result replaces
     * that with one that only finishes the activity.
     */
    private Button allow;
    private Context context;
    boolean isAllowPressed = false;
    TextView tvMicroPhone, tvVideo, tvManageCall, tvCalendar, tvBluetooth, tvNotification;
    ImageView iv1, iv2, iv3, iv4, iv5, iv6;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Results
     * with any other code are ignored there.
     */
    private static final int MULTIPLE_PERMISSIONS = 10;

    /**
     * Rebuilt on each checkPermissions call with the permissions not yet granted. The Allow
     * listener reads it when tapped, so it always holds the latest check.
     */
    List<String> listPermissionsNeeded;
    /**
     * Default set, used when the permission_type extra is absent or matches neither value.
     * onCreate may replace it before checkPermissions reads it.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Static accessor for the private context field. It returns null until onCreate has assigned
     * it.
     */
    public static Context getContext(PermissionActivity permissionActivity) {
        return permissionActivity.context;
    }

    /**
     * Check Bluetooth Permission
     *
     * @return boolean
     */
    private boolean hasBluetoothPermission() {
        // Below API 31 (S), BLUETOOTH_CONNECT is not a runtime permission, so the check counts as
        // granted there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PermissionChecker.checkSelfPermission(getBaseContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check Manage Call Permission
     *
     * @return boolean
     */
    private boolean hasManageCallPermission() {
        return PermissionChecker.checkSelfPermission(getBaseContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check MicroPhone Permission
     *
     * @return boolean
     */
    private boolean hasMicroPhonePermission() {
        return PermissionChecker.checkSelfPermission(getBaseContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check Read Calender Permission
     *
     * @return boolean
     */
    private boolean hasReadCalendarPermission() {
        return PermissionChecker.checkSelfPermission(getBaseContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check Video Permission
     *
     * @return boolean
     */
    private boolean hasVideoPermission() {
        return PermissionChecker.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check Write Calender Permission
     *
     * @return boolean
     */
    private boolean hasWriteCalendarPermission() {
        return PermissionChecker.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true for an empty array as well. The caller covers that case by also checking the
     * length.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns true when every permission in the current set is granted. Otherwise it points Allow
     * at a request for only the missing ones and returns false. Example: with RECORD_AUDIO granted
     * and READ_PHONE_STATE not, only READ_PHONE_STATE goes into the request.
     */
    public boolean checkPermissions() {
        listPermissionsNeeded = new ArrayList<String>();

        for (String p : permissions) {
            int result = PermissionChecker.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            allow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    isAllowPressed = true;

                    // context is this activity and is set in onCreate before checkPermissions
                    // runs, so the cast holds.
                    ActivityCompat.requestPermissions(((Activity) context), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Customers get the dashboard layout and any other login type gets the expert layout. Both
        // layouts must contain every view id looked up below.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            setContentView(R.layout.activity_permission_dashboard);
        } else {
            setContentView(R.layout.activity_permission_expert);
        }

        // Published in GlobalConstants so other code can reach the live instance. onDestroy clears
        // it.
        gc.permissionActivity = this;

        RelativeLayout micro_permission = (RelativeLayout) findViewById(R.id.microphone_permission);
        RelativeLayout video_permission = (RelativeLayout) findViewById(R.id.video_permission);
        RelativeLayout manage_call_permission = (RelativeLayout) findViewById(R.id.manage_call_permission);
        RelativeLayout bluetooth_permission = (RelativeLayout) findViewById(R.id.bluetooth_permission);
        RelativeLayout notification_permission = (RelativeLayout) findViewById(R.id.notification_permission);

         // The notification row is shown only from API 33 (Tiramisu), where POST_NOTIFICATIONS is
         // a runtime permission.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                notification_permission.setVisibility(View.VISIBLE);
         }else {
                notification_permission.setVisibility(View.GONE);
         }

        // The extra chooses the permission set. For phone, the set grows with the API level: API
        // 33 and up adds Bluetooth and notifications, API 31 to 32 adds only Bluetooth, and lower
        // levels keep microphone and phone state. For calender, only calendar read and write are
        // requested and the other rows are hidden.
        if (getIntent().hasExtra("permission_type")) {
            if (getIntent().getStringExtra("permission_type").equalsIgnoreCase("phone")) {
                // Records that Bluetooth has been asked for, already here in onCreate and before
                // any request is made.
                AppController.getInstance().getPrefsManagerGlobal().setAskedBluetoothPermission(true);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissions = new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.POST_NOTIFICATIONS
                    };
                }else
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions = new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.BLUETOOTH_CONNECT
                    };
                    notification_permission.setVisibility(View.GONE);
                }else {
                    permissions = new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_PHONE_STATE
                    };
                    bluetooth_permission.setVisibility(View.GONE);
                    notification_permission.setVisibility(View.GONE);
                }
            } else if (getIntent().getStringExtra("permission_type").equalsIgnoreCase("calender")) {
                micro_permission.setVisibility(View.GONE);
                manage_call_permission.setVisibility(View.GONE);
                video_permission.setVisibility(View.GONE);
                bluetooth_permission.setVisibility(View.GONE);
                notification_permission.setVisibility(View.GONE);
                permissions = new String[]{
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR,

                };
            }
        }

        tvMicroPhone = (TextView) findViewById(R.id.tv_microphone);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        tvManageCall = (TextView) findViewById(R.id.tv_manage_call);
        tvCalendar = (TextView) findViewById(R.id.tv_calendar);
        tvBluetooth = (TextView) findViewById(R.id.tv_bluetooth);
        tvNotification = (TextView) findViewById(R.id.tv_notification);

        iv1 = (ImageView) findViewById(R.id.iv_1);
        iv2 = (ImageView) findViewById(R.id.iv_2);
        iv3 = (ImageView) findViewById(R.id.iv_3);
        iv4 = (ImageView) findViewById(R.id.iv_4);
        iv5 = (ImageView) findViewById(R.id.iv_5);
        iv6 = (ImageView) findViewById(R.id.iv_6);


        // A granted row is dimmed and gets a green check, and any other row gets an error icon.
        // The calendar row needs both read and write to count as granted.
        try {
            if (hasMicroPhonePermission()) {
                tvMicroPhone.setAlpha(0.4f);
                iv1.setBackgroundResource(R.drawable.check_green);
            } else {
                iv1.setBackgroundResource(R.drawable.icon_error);
            }

            if (hasManageCallPermission()) {
                tvManageCall.setAlpha(0.4f);
                iv2.setBackgroundResource(R.drawable.check_green);
            } else {
                iv2.setBackgroundResource(R.drawable.icon_error);

            }

            if (hasReadCalendarPermission() && hasWriteCalendarPermission()) {
                tvCalendar.setAlpha(0.4f);
                iv3.setBackgroundResource(R.drawable.check_green);
            } else {
                iv3.setBackgroundResource(R.drawable.icon_error);
            }

            // Below API 31, the Bluetooth icon keeps its layout default, since
            // hasBluetoothPermission would report true there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                if(hasBluetoothPermission()){
                    tvBluetooth.setAlpha(0.4f);
                    iv5.setBackgroundResource(R.drawable.check_green);
                }else{
                    iv5.setBackgroundResource(R.drawable.icon_error);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                if(hasNotificationPermission()){
                    tvNotification.setAlpha(0.4f);
                    iv6.setBackgroundResource(R.drawable.check_green);
                }else{
                    // Unlike the other rows, a denied notification row also gets an explicit alpha
                    // of 0.8.
                    tvNotification.setAlpha(0.8f);
                    iv6.setBackgroundResource(R.drawable.icon_error);
                }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // context is set only here, after the checks above, which use getBaseContext. It must be
        // set before checkPermissions so the Allow listener can cast it.
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);
        allow = (Button) findViewById(R.id.button_allow);



        // Arms Allow for the missing permissions. The return value is discarded, so a fully
        // granted set leaves Allow without a listener set here.
        checkPermissions();

    }

    @Override
    public void onDestroy() {
        gc.permissionActivity = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only MULTIPLE_PERMISSIONS is handled. Any result with a grant missing leads to the
        // denial dialog, and both branches fall through to the calendar step at the end.
        if (requestCode == MULTIPLE_PERMISSIONS) {
            // Success requires every requested permission to be granted.
            if (grantResults.length > 0 && allGranted(grantResults)) {
                ToastHelper.success(context, "Permission granted.");
                // finish only schedules the close, so the code below still runs, including the
                // calendar step.
                finish();
                if (getIntent().hasExtra("add_event")) {

                }

            } else {

                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                customAlertDialog.setType(2);
                customAlertDialog.setTitle("Permission Denied");
                customAlertDialog.setAnimate(false);
                // The body is rendered as HTML because setHtmlBody(true) is set. Only Microphone,
                // Phone State, Notifications, Bluetooth and Calendar get list entries.
                String description = "calender".equalsIgnoreCase(getIntent().getStringExtra("permission_type")) ? "Following permissions are required:\n<ul>" : "Following permissions are required to make call:\n<ul>";


                // Here permissions is the method parameter, which shadows the field. The i <
                // grantResults.length guard treats a missing result as denied.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                        description = description + "<li> &nbsp Microphone</li>";
                    } else if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                        description = description + "<li> &nbsp Phone State</li>";
                    }else if (permission.equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                        description = description + "<li> &nbsp Notifications</li>";
                    } else if (permission.equalsIgnoreCase(Manifest.permission.BLUETOOTH_CONNECT)) {
                        description = description + "<li> &nbsp Bluetooth</li>";
                    } else if ((permission.equalsIgnoreCase(Manifest.permission.READ_CALENDAR) || permission.equalsIgnoreCase(Manifest.permission.WRITE_CALENDAR)) && !description.contains("Calendar")) {
                        description = description + "<li> &nbsp Calendar</li>";
                    }
                }

                description = description + "</ul>\nTo allow these permissions please click on goto settings notifications page.";

                customAlertDialog.setHtmlBody (true);

                customAlertDialog.setBody(description);
                customAlertDialog.setGravity(Gravity.START);



                // Allow is repointed so it only closes the activity, which means a denial never
                // re-requests from this screen.
                allow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                });
                customAlertDialog.setButton3("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        customAlertDialog.dismiss();
                        finish();
                    }
                });
                // Opens this app's details page in system settings through a package URI. NEW_TASK
                // gives it its own task, and this activity finishes behind it.
                customAlertDialog.setButton1("Go to Settings", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlertDialog.dismiss();

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        finish();

                    }
                });

                customAlertDialog.show();


                // For a logged-in expert who is not marked available, the availability
                // confirmation dialog is also shown after the denial dialog.
                if (!PreferenceManager.getAvailability() && PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                    TeacherDashboard.ConfirmAvailabilityDialog(context);

                }

            }
            // Runs after either branch. When calendar permission is held and a user is logged in,
            // AddCalender is called, and an IllegalArgumentException from it is only logged.
            if (new GlobalsFunctions(context).checkCalenderPermission() && PreferenceManager.isLoggedIn()) {
                try {
                    new GlobalsFunctions(context).AddCalender();
                } catch (IllegalArgumentException e) {
                    Log.d("getting_illegal_argument_exception :", e.getMessage());
                }

            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
