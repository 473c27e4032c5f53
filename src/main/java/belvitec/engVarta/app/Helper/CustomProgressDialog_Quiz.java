/*
 * Builds the same full-screen transparent Dialog wrapper as CustomProgressDialog, but with the
 * custom_progress_dialog_quiz layout and without a title view or setMessage. Create it through the
 * constructor, then call show and dismiss. Most methods check progressDialog for null, so they do
 * nothing if construction failed.
 */
package belvitec.engVarta.app.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import belvitec.engVarta.app.R;

public class CustomProgressDialog_Quiz {
    public Context context;
    public Dialog progressDialog;

    public CustomProgressDialog_Quiz(Context context, int layoutresId) {
        this.context = context;
        ProgressDialogCustom(layoutresId);
    }

    private void ProgressDialogCustom(int layoutresId) {
        try {
            // On failure progressDialog stays null, so show, dismiss and the setters do nothing.
            progressDialog = new Dialog(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Window window = progressDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.custom_progress_dialog_quiz);
    }

    public void DontCancelDialogOnBackPress(){
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every key event stops back presses from cancelling the dialog once
                // this listener is set.
                return true;
            }
        });
    }

    public void dismiss() {
        // Only a dialog that is showing is dismissed, so extra calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            Dialogs.dismissDialog(progressDialog);
        }
    }

    public boolean isShowing() {
        if (progressDialog != null) return progressDialog.isShowing();
        return false;
    }

    public void setCancelable(boolean cancelable) {
        if (progressDialog != null) progressDialog.setCancelable(cancelable);
    }

    public void setCancelableTouchOutSide(boolean cancelable) {
        if (progressDialog != null) progressDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        try {
            // A context that is not an Activity throws at the cast and is logged by the catch. A
            // finishing activity skips showing silently, with no log, unlike CustomProgressDialog.
            if (progressDialog != null && !((Activity) context).isFinishing()) {
                Dialogs.showDialogWithExceptionHandlingWithoutBack(progressDialog);
            }
        } catch (Exception e) {
            Log.d("verify- custom progress dialog exception", e.getMessage());
        }
    }
}
