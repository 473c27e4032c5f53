/*
 * Shows a bitmap in a zoom-animated dialog that acts as a tappable banner. The constructor builds
 * the dialog and wires the tap. showDialog displays it. A tap closes the dialog and passes
 * deepLinkUrl to GlobalsFunctions.handleDynamicResponse, which receives the activity as its
 * context.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;

public class FullScreenImageDialog {

    private Dialog imgDialog;
    private Activity activity;


    /**
     * Only the bitmap and deepLinkUrl are used; the activity is kept for the tap handler.
     */
    public FullScreenImageDialog(Activity activity, final String deepLinkUrl, String description, Uri fileUrl, Bitmap bitmap){
        this.activity = activity;
        imgDialog = new Dialog(activity);
        imgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imgDialog.setContentView(R.layout.full_screen_image_dialog_layout);

        Window window = imgDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, imgDialog.getWindow(), window, layoutParams);
        }

        ImageView img = imgDialog.findViewById(R.id.full_screen_image_dialog_img);
        // If setting the bitmap throws, the trace is printed and the dialog still shows, without
        // an image.
        try {
            img.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the link is handled, so whatever the link opens is
                // not covered by the image.
                Dialogs.dismissWithExceptionHandling(imgDialog);
                GlobalsFunctions.handleDynamicResponse(deepLinkUrl,activity);
            }
        });
    }

    /**
     * Each call shows the same dialog instance built in the constructor; back presses are handled
     * by the shared helper.
     */
    public void showDialog(){
        Dialogs.showDialogWithExceptionHandlingWithoutBack(imgDialog);
    }

}
