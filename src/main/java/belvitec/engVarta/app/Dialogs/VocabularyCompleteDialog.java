/*
 * Shows a dialog covering 90 percent of the screen at the end of a vocabulary lesson, in variants
 * chosen by the constructor flags. With unlockNowView the dialog welcomes the user to day 1, and
 * its button opens that day in VocabularyActivityForUser and then starts playback. Otherwise its
 * button closes the host activity. recapAlert hides the button and says when the day named by
 * nextDay will be ready. Layout and listeners are set in onCreate, so the flags must be set at
 * construction.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import belvitec.engVarta.app.Activities.VocabularyActivityForUser;
import belvitec.engVarta.app.R;

public class VocabularyCompleteDialog extends Dialog {

    public Activity c;
    public Dialog d;
    ImageView imageView_close;
    TextView tv_goto_todashboard;
    Context ctx;
    Boolean unlockNowView;
    Boolean recapAlert = false;
    String nextDay;

    /**
     * unlockNowView is a boxed Boolean that onCreate unboxes, so it must not be null; recapAlert
     * is a primitive.
     */
    public VocabularyCompleteDialog(Activity activity, Boolean unlockNowView, boolean recapAlert, String nextDay) {
        super(activity);
        this.c = activity;
        this.ctx = activity;
        this.unlockNowView = unlockNowView;
        this.recapAlert = recapAlert;
        this.nextDay = nextDay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_vocab);
        // Width and height are each 90 percent of the screen, for example 972 by 1944 px on a 1080
        // by 2160 display.
        int width = (int) (c.getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (c.getResources().getDisplayMetrics().heightPixels * 0.90);
        getWindow().setLayout(width, height);

        imageView_close = findViewById(R.id.imageView_close);
        tv_goto_todashboard = findViewById(R.id.tv_goto_todashboard);

        // This variant hides the close icon, leaving Watch Now as the visible action.
        if (unlockNowView) {
            imageView_close.setVisibility(View.INVISIBLE);
            TextView tv_titie = (TextView) findViewById(R.id.bravo_body);
            tv_titie.setText("Welcome to the Day 1 of your vocabulary Series!");
            tv_goto_todashboard.setText("Watch Now");
            tv_goto_todashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host must be a VocabularyActivityForUser, because it is cast here.
                    // checkVocabulary opens day 1 first.
                    dismiss();
                    ((VocabularyActivityForUser) c).checkVocabulary(1, "1", true);

                    // The main-looper handler runs playButtonAction on the UI thread 1000 ms after
                    // the tap, well after checkVocabulary has returned.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((VocabularyActivityForUser) c).playButtonAction();
                        }
                    }, 1000);
                }
            });
        } else {
            imageView_close.setVisibility(View.VISIBLE);
            tv_goto_todashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Finishing the host after dismissal returns the user to the screen beneath
                    // it.
                    c.finish();
                }
            });

        }
        // This is checked after the branch above, so when both flags are set the recap text
        // replaces the day 1 text and the button is hidden.
        if (recapAlert) {
            tv_goto_todashboard.setVisibility(View.GONE);
            TextView tv_titie = (TextView) findViewById(R.id.bravo_body);
            // With nextDay 5, the text names Vocab Day 5.
            tv_titie.setText("Thanks for joining today's lesson. The next one, \"Vocab Day " + nextDay + "\", will be ready tomorrow morning. Happy learning!");
        }
        // The close icon always opens a new VocabularyActivityForUser. It keeps this listener in
        // the unlock variant too, where it is invisible.
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                c.startActivity(new Intent(c, VocabularyActivityForUser.class));
            }
        });

    }
}
