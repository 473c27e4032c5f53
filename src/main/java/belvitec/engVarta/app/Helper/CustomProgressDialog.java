/*
 * Wraps a full-screen Dialog with a transparent background that shows the custom_progress_dialog
 * layout with a changeable title. The constructor builds the dialog once. Callers then set
 * options, call show and later dismiss. Most methods check progressDialog for null first, so they
 * do nothing if construction failed.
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
import android.widget.TextView;

import belvitec.engVarta.app.R;

public class CustomProgressDialog {
    public Context context;
    public Dialog progressDialog;
    private TextView textView;

    public CustomProgressDialog(Context context, int layoutresId) {
        this.context = context;
        ProgressDialogCustom(layoutresId);
    }

    /**
     * If the Dialog constructor throws, progressDialog and textView stay null, and the
     * null-checked methods below do nothing.
     */
    private void ProgressDialogCustom(int layoutresId) {
        try {
            progressDialog = new Dialog(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // getWindow can return null, hence the guard. Size and gravity are written into the
        // attribute object returned by the window.
        Window window = progressDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        // findViewById returns null when the layout lacks progress_title, and in that case
        // setMessage does nothing.
        textView = (TextView) progressDialog.findViewById(R.id.progress_title);
    }

    public void DontCancelDialogOnBackPress(){
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key event, including back, so once this listener
                // is set, keys can no longer cancel the dialog.
                return true;
            }
        });
    }

    public void dismiss() {
        // Only a dialog that is showing is dismissed, so repeated calls do nothing.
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

    public void setMessage(String titile) {
        if (progressDialog != null && textView != null) {
            textView.setText(titile);
        }
    }

    public void show() {
        try {
            // The cast throws if context is not an Activity, and the catch below logs the
            // exception instead of showing the dialog. Showing is also skipped while the activity
            // is finishing.
            if (progressDialog != null && !((Activity) context).isFinishing()) {
                Log.d("CustomProgressDialog going to go");
                Dialogs.showDialogWithExceptionHandlingWithoutBack(progressDialog);
            } else {
                Log.d("CustomProgressDialog show cancled becuase the activity is finishing ");
            }
        } catch (Exception e) {
            Log.d("verify- custom progress dialog exception", e.getMessage());
        }
    }
}
