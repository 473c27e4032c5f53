/*
 * Builds a small dialog with a mobile number field, an exit button and a resend button; both
 * buttons close the dialog by hiding it. Resend accepts a 10-character entry with a confirmation
 * toast and refuses anything else with a toast while the dialog stays open. showPhoneDialog
 * creates a new Dialog on every call and replaces myDialog, so the listeners close only the most
 * recent instance.
 */
package belvitec.engVarta.app.Dialogs;

import belvitec.engVarta.app.Helper.DialogCallbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.R;

class FirebasePhoneVerification {
    private Dialog myDialog;
    private Context context;
    DialogCallbacks callbacks;

    public FirebasePhoneVerification(Context context) {
        this.context = context;
    }

    private void showPhoneDialog() {
        myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.firebase_phone_verify_dialog);

        final EditText mobileInput = (EditText) myDialog.findViewById(R.id.et_mobile);
        Button btnExit = (Button) myDialog.findViewById(R.id.btn_exit);
        Button btnResend = (Button) myDialog.findViewById(R.id.btn_resend);
        Window window = myDialog.getWindow();
        if (window != null) {
            // The transparent background leaves only the layout's own drawing visible, without the
            // default window frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Without writing the attributes back, the full width set above would not be applied.
            window.setAttributes(layoutParams);
        }
        // Both views are made visible here, whatever visibility the layout gives them.
        btnResend.setVisibility(View.VISIBLE);
        mobileInput.setVisibility(View.VISIBLE);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() keeps the window attached to the context rather than removing it as
                // dismiss() would.
                myDialog.hide();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.hide();
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number is accepted when it has exactly 10 characters after trimming; the
                // characters are not checked to be digits. An invalid entry shows its toast
                // and the dialog stays open so the entry can be corrected.
                if (mobileInput.getText().toString().trim().length() == 10) {
                    ToastHelper.info(context,"code sent to new number",Toast.LENGTH_SHORT);
                    myDialog.hide();
                } else {
                    ToastHelper.info(context, "Enter valid number!", Toast.LENGTH_SHORT);
                    return;
                }
                myDialog.hide();
            }
        });

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }
}
