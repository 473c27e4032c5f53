/*
 * Builds a full-width, untitled dialog with a transparent window background and a vertical list of
 * audio routes, then fills that list with an AudioRoutesAdapter. The constructor does all setup,
 * so show() only notifies the calling screen and displays the dialog. The adapter is handed the
 * same dialog so that choosing a route can dismiss it.
 */
package belvitec.engVarta.app.call;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import belvitec.engVarta.app.FeaturesInterfaces.CallScreenCustomerInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenReceiverInterface;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class AudioRoutesDialog {

    private Dialog          dialog;
    private RecyclerView    routesRecycler;
    private AudioRoutesAdapter adapter;
    private Context ctx;
    private static final String TAG = "AudioRoutesDialog";
    public AudioRoutesDialog(Context ctx) {
        this.ctx = ctx;
        // Create Dialog
        dialog = new Dialog(this.ctx, R.style.AppDialogThemeNew);
        // Tapping outside the dialog dismisses it without any route change.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.audio_routes_dialog);
        Window dialog_window = dialog.getWindow();
        if (dialog_window != null) {
            WindowManager.LayoutParams params = dialog_window.getAttributes();
            // The width change only takes effect once the params are written back with
            // setAttributes below.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog_window.setWindowAnimations(R.style.DialogAnimation_2);
            // A transparent window background lets the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_window.setAttributes(params);
        }

        routesRecycler =    dialog.findViewById(R.id.audio_route_recyler);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this.ctx, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this.ctx, R.drawable.recycler_devider_audio_route_list);
        // Construction fails here rather than adding a divider with no drawable.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerDecoration.setDrawable(drawable);
        routesRecycler.addItemDecoration(dividerDecoration);

        routesRecycler.setLayoutManager(new LinearLayoutManager(this.ctx, LinearLayoutManager.VERTICAL, false));
        getAudioRoutesCalvofen();
    }


    private void getAudioRoutesCalvofen() {
        Log.d(TAG, "getAudioRoutesCalvofen() called");
        // The adapter starts its own route query in its constructor and fills its list from that
        // callback, so a new adapter is built on each dialog creation.
        adapter = new AudioRoutesAdapter(ctx,dialog);
        routesRecycler.setAdapter(adapter);
    }

    public void show(){
        // The customer interface is checked first, so a context implementing both only gets the
        // customer update.
        if (ctx instanceof CallScreenCustomerInterface){
            ((CallScreenCustomerInterface) ctx).updateSpeakerButtonState(true);
        }else if (ctx instanceof CallScreenReceiverInterface){
            ((CallScreenReceiverInterface) ctx).updateSpeakerButtonState(true);
        }
        Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
    }

}
