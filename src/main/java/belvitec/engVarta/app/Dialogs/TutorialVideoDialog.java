/*
 * Shows a single app-wide tutorial prompt that previews a YouTube video and lets the user either
 * open the video or close the prompt. The dialog is kept in the shared GlobalConstants singleton
 * rather than in this object, so each call to show replaces any prompt already on screen. The Link
 * argument is used as a YouTube video id in both the thumbnail address and the watch address. Each
 * call also writes false to the show_tutorial_dialog preference.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class TutorialVideoDialog {
    private Context context;

    public TutorialVideoDialog(Context context) {
        this.context = context;
    }

    public  void show(String title, String body, String Link) {

        GlobalConstants globalConstants = GlobalConstants.INSTANCE;

        // Dismissing and clearing the previous dialog first means this method leaves at most one
        // tutorial prompt open, even when show is called twice in a row.
        if (globalConstants.tutorial_dialog != null) {
            globalConstants.tutorial_dialog.dismiss();
            globalConstants.tutorial_dialog = null;
        }

        globalConstants.tutorial_dialog = new Dialog(context);

        // Android requires window features to be requested before setContentView, so this order
        // must be kept.
        globalConstants.tutorial_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        globalConstants.tutorial_dialog.setContentView(R.layout.youtube_dialog);

        Window window = globalConstants.tutorial_dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        TextView tv_title = globalConstants.tutorial_dialog.findViewById(R.id.tv_title);
        TextView tv_body = globalConstants.tutorial_dialog.findViewById(R.id.tv_body);
        ImageView iv_thumbnail = globalConstants.tutorial_dialog.findViewById(R.id.iv_thumbnail);
        Button tv_watch_now = globalConstants.tutorial_dialog.findViewById(R.id.tv_watch_now);
        Button tv_later = globalConstants.tutorial_dialog.findViewById(R.id.tv_later);

        tv_title.setText(title);
        tv_body.setText(body);

        GlobalsFunctions funs = new GlobalsFunctions(context);
        // The thumbnail address is the YouTube image path, then the id, then /0.jpg, so Link must
        // be a bare video id and not a full watch address.
        funs.LoadImageView("https://img.youtube.com/vi/" + Link + "/0.jpg", iv_thumbnail, context);

        Dialogs.showDialogWithExceptionHandlingWithoutBack(globalConstants.tutorial_dialog);

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shared field at tap time, so it closes whichever tutorial dialog is
                // current at that moment.
                Dialogs.dismissDialog(globalConstants.tutorial_dialog);
            }
        });

        tv_watch_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same id is appended to the YouTube watch address, and ACTION_VIEW lets the
                // system choose an app or a browser to open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Link));
                context.startActivity(intent);
                Dialogs.dismissDialog(globalConstants.tutorial_dialog);
            }
        });

        // This runs as soon as the prompt is shown, not on a button tap, so the flag is cleared
        // even if the user ignores the video.
        PreferenceManager.setBoolean("show_tutorial_dialog", false);

    }
}
