/*
 * Shows the post-registration prompt asking an expert to upload a voice recording. It reuses the
 * upgrade_confirm layout and overwrites its title, message and button labels. "Upload" opens
 * UploadRecordings and then closes the dialog, while "Later" only closes it. Each show clears the
 * "showWelcomeDialog" preference and sends an analytics event.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Activities.UploadRecordings;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

public class WelcomeDialogExpert {

    private final Context context;
    private Dialog welcomeDialog;

    public WelcomeDialogExpert(Context context) {
        this.context = context;
    }

    public void showWelcomeDialog() {
        welcomeDialog = new Dialog(context);
        welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        welcomeDialog.setContentView(R.layout.upgrade_confirm);
        Window window = welcomeDialog.getWindow();
        // getWindow can return null, in which case the width, animation and gravity settings are
        // skipped.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            layoutParams.gravity = Gravity.CENTER;
            SharedHelpers.setupWindow(0, welcomeDialog.getWindow(), window, layoutParams);
        }
        // Only users logged in as "expert" get a dialog that back and outside taps cannot close;
        // any other type can cancel it.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            welcomeDialog.setCancelable(false);
            welcomeDialog.setCanceledOnTouchOutside(false);
        }
        final Button btnPositive = welcomeDialog.findViewById(R.id.btn_positive);
        TextView tvMessage = welcomeDialog.findViewById(R.id.ev_dialog_messege);
        TextView tvTitle = welcomeDialog.findViewById(R.id.tv_title);
        tvTitle.setText("To Approve your Profile - Send us your voice Recording!");
        tvMessage.setText("Here are few tips for you to make a better impression in this step: \n• Keep it short.\n" +
                "• Start the recording by introducing yourself.\n" +
                "• Keep your accent natural & do not read from a book, it will be better if you speak your thoughts.\n" +
                "• Follow the conversational tone, like how you would do a conversation with a friend.");
        // Left gravity keeps the bullet lines aligned as a list instead of centred.
        tvMessage.setGravity(Gravity.LEFT);
        final Button btnNegative = welcomeDialog.findViewById(R.id.btn_exit);
        // btn_exit is forced visible and relabelled "Later" so both choices appear.
        btnNegative.setVisibility(View.VISIBLE);
        btnPositive.setText("Upload");
        btnNegative.setText("Later");
        // Cleared before the dialog is shown, so the flag is already off even if showing it fails.
        PreferenceManager.setBoolean("showWelcomeDialog", false);

        Dialogs.showDialogWithExceptionHandlingWithoutBack(welcomeDialog);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(
                        new Intent(context, UploadRecordings.class));
                Dialogs.dismissDialog(welcomeDialog);
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(welcomeDialog);
            }
        });

        // Sent each time the dialog is shown, after both listeners are wired.
        AppAnalytics.getInstance().sendAppAnalytics("N_registraton_finished_expert");
    }
}
