/*
 * Offers a full-screen choice between resetting a forgotten password by email or by SMS, then
 * hands off to the matching dialog. show builds the dialog, records it in the shared
 * GlobalConstants field selectForgorPassDialog, wires the three taps and displays it. Each option
 * opens its follow-up dialog before dismissing this one.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class SelectForgotPassDialog {
    LinearLayout llSms, llEmail;
    ImageView ivClose;
    private Context context;
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Set once by the constructor. When it is false, this code leaves the SMS row at whatever
     * visibility the layout gives it.
     */
    Boolean showPhoneOTPOption = false;

    public SelectForgotPassDialog(Context context, boolean showPhoneOTPOption) {
        this.context = context;
        this.showPhoneOTPOption = showPhoneOTPOption;
    }

    public void show() {
        final Dialog terms = new Dialog(context, R.style.DialogFullScreen);
        // SmsFwdPassDialog.show writes this same field, so it ends up holding whichever of the two
        // dialogs was shown last.
        gc.selectForgorPassDialog = terms;
        Window window = terms.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimation);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
        }
        terms.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside taps ignored, this code closes the dialog only through the close icon or by
        // picking an option.
        terms.setCanceledOnTouchOutside(false);
        terms.setContentView(R.layout.forget_password_dialog_new);

        ivClose = terms.findViewById(R.id.iv_close);
        llEmail = terms.findViewById(R.id.ll_email);
        llSms = terms.findViewById(R.id.ll_sms);

        if(showPhoneOTPOption) {
            llSms.setVisibility(View.VISIBLE);
        }

        ivClose.setOnClickListener(v -> {
            terms.dismiss();
        });

        // The follow-up dialog is shown before this one is dismissed, so the screen is never left
        // empty between them.
        llSms.setOnClickListener(v -> {
            SmsFwdPassDialog selectForgetPassDialog = new SmsFwdPassDialog(context);
            selectForgetPassDialog.show();
            terms.dismiss();
        });

        llEmail.setOnClickListener(v -> {
            EmailFwdPassDialog emailFwdPassDialog = new EmailFwdPassDialog(context);
            emailFwdPassDialog.show();
            terms.dismiss();
        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(terms);
    }
}
