/*
 * Drives one screen that records a voice answer from the microphone, lets the user play it back,
 * and uploads it to the server as a multipart request. The record, stop and re-record buttons move
 * the screen between three rows of controls: record, stop, and play/cancel. The shared fields
 * mRecorder, fileName, duration and MinTimeComplete carry the state of the current take between
 * these handlers. A one-minute CountDownTimer writes the elapsed seconds into duration, and the
 * stop button and stopRecording read it to decide whether the take is kept. The upload button
 * measures the saved file again before sending it.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.FileUriExposedException;
import android.os.SystemClock;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;



import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.StringAppendHelper;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URIHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Back presses are ignored because onBackPressed is empty, so the screen is left only through the
 * toolbar logo or the success dialog's button, and both of these call finish.
 */
public class UploadRecordings extends BaseActivity {
    private static final String TAG = "UploadRecordings";
    /**
     * Request code passed to ActivityCompat.requestPermissions in showPermissionMessage.
     * onRequestPermissionsResult reacts only to results that carry this code, and a grant there
     * goes straight on to start recording.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    // Context handle of this screen
    private Context context;
    // Intent code handle for selecting audio file
    private static final int PICK_AUDIO_REQUEST = 12;
    // TextView handle of selection status
    private TextView status;
    // Textview handle of tvRecordingText
    private TextView tvRecordingText;
    /**
     * The record, stop, play, close and re-record images each get a click listener in initViews
     * and together drive the recording flow.
     */
    private ImageView imageViewRecord;
    private ImageView imageViewStop;
    private ImageView imageViewPlay;
    private ImageView imageViewClose;
    private ImageView imageViewReRecord;
    /**
     * llStop, llUploadRecording and llPlayCancel are the three control rows, and normally only one
     * of them is visible at a time.
     */
    private LinearLayout llStop;
    Button btnUploadRecording;
    private LinearLayout llUploadRecording;
    private LinearLayout llCloseView;
    private LinearLayout llPlayView;
    private LinearLayout llPlayCancel;
    /**
     * Root passed to TransitionManager.beginDelayedTransition so that visibility changes inside it
     * are animated.
     */
    private LinearLayout linearLayoutRecorder;
    /**
     * Holds only RECORD_AUDIO, so grantResults[0] in onRequestPermissionsResult is the result for
     * that permission.
     */
    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO};
    /**
     * Non-null only between a successful startRecording and the next stopRecording. onStop relies
     * on this to detect a take in progress.
     */
    private MediaRecorder mRecorder;
    /**
     * Starts empty. Each take sets it to a new timestamped path, and the file picker can replace
     * it. getDuration, startPlaying and uploadMultipart all read it.
     */
    private String fileName = "";
    /**
     * Started for each take and cancelled in prepareforRecording and stopRecording, so an old
     * timer cannot keep writing duration.
     */
    CountDownTimer recording_timer;
    private Chronometer chronometer;
    /**
     * Elapsed whole seconds as text, written on every timer tick and parsed by the stop button. It
     * becomes "61" once the full minute has passed.
     */
    String duration = "0";
    /**
     * Read by stopRecording to choose between keeping the take, which shows the play and upload
     * controls, and discarding it, which returns to the record button.
     */
    Boolean MinTimeComplete = false;
    /**
     * Kept in a field so that a later call can dismiss the earlier dialog before it builds a new
     * one.
     */
    private Dialog unapproveExpertEmail;
    /**
     * Shared singleton through which onStop reaches players that other screens have registered.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.upload_recordings);
        context = UploadRecordings.this;
        new GlobalsFunctions(context).storeTicketParsing(context);
        // context must be assigned before this call, because initViews passes it to SharedHelpers
        // and the listeners use it for dialogs and toasts.
        initViews();
        new GlobalsFunctions(context).handleExceptionOnMIPhones();
    }


    /**
     * Builds and shows a dialog that reports a failed upload and offers to email the recording.
     * Its Email button opens a mail chooser, and both buttons dismiss the dialog.
     */
    private void UnapprovedExpertEmailDialog(final Context context) {
        // Removes any copy already on screen, so repeated failures leave only one dialog visible.
        if (unapproveExpertEmail != null) {
            Dialogs.dismissDialog(unapproveExpertEmail);
        }
        unapproveExpertEmail = new Dialog(context);
        unapproveExpertEmail.setCanceledOnTouchOutside(false);
        unapproveExpertEmail.requestWindowFeature(1);
        unapproveExpertEmail.setContentView(R.layout.confirmation_dialog);

        Window window = unapproveExpertEmail.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // The window's width is set to MATCH_PARENT before SharedHelpers receives the layout
            // params.
            SharedHelpers.setupWindow(0, unapproveExpertEmail.getWindow(), window, wlp);
        }

        unapproveExpertEmail.setTitle("Ooops! Error Occurred");
        TextView ev_dialog_messege = unapproveExpertEmail.findViewById(R.id.ev_dialog_messege);
        TextView title = unapproveExpertEmail.findViewById(R.id.tv_title);
        title.setText("Ooops! Error Occurred");
        ev_dialog_messege.setText("Having trouble in sending your Voice Recording - Please attach recording file and email it to support@mail.example ");
        final Button btn_positive = unapproveExpertEmail.findViewById(R.id.btn_positive);
        btn_positive.setText("Email");
        Button btn_exit = unapproveExpertEmail.findViewById(R.id.btn_exit);
        btn_exit.setText("Cancel");
        unapproveExpertEmail.setCanceledOnTouchOutside(false);
        unapproveExpertEmail.show();

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to mail apps, and the chooser
                // title is shown above them.
                Intent intent = new Intent(
                        Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Voice Recording");

                // The body carries the user id from PreferenceManager along with the fixed subject
                // line.
                intent.putExtra(Intent.EXTRA_TEXT, "User id : " + PreferenceManager.getUserId());
                startActivity(Intent.createChooser(intent, "Send email..."));
                unapproveExpertEmail.dismiss();
            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unapproveExpertEmail.dismiss();
            }
        });
    }

    //method for checking permission
    private void checkPermissions() {
        // Collects each permission in permissions that is not yet granted, and asks only when
        // something is missing. The record button calls this only after hasRecordAudioPermission
        // returned false, so the list in practice holds RECORD_AUDIO.
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(context.getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            showPermissionMessage(listPermissionsNeeded);
        }
    }

    /**
     * Opens fileName with a throwaway MediaPlayer and returns its length in whole seconds, or 0
     * when the file cannot be measured. The upload button uses 0 to mean there is nothing to
     * upload.
     */
    private int getDuration() {
        if (fileName != null) {
            try {
                // MediaPlayer.create returns null when the source cannot be opened. The following
                // getDuration call then throws, and the catch below turns that into a result of 0.
                MediaPlayer mp = MediaPlayer.create(context, Uri.parse(fileName));
                int duration = mp.getDuration();
                mp.release();
                Log.d("verify-duration-", "" + duration);
                // Integer division truncates, so 59999 ms gives 59 and still counts as too short,
                // while 60000 ms gives 60 and passes.
                return duration / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("verify-duration_exception-", e.getMessage());
            }
        } else {
            Log.d("verify-duration-", "fileName is null");
            Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later");
        }
        return 0;
    }

    /**
     * Decides on each record tap whether to start at once or to go through the permission dialog.
     */
    private boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up every view, sets the starting visibility and wires all click handlers. onCreate
     * calls it once, after context is set.
     */
    private void initViews() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Upload Recording");
        SharedHelpers.setTextColorRes(context, R.color.call_bg, toolbarTitle);
        ImageView toolbar_logo = findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnUploadRecording = findViewById(R.id.btn_uploadRecording);
        linearLayoutRecorder = findViewById(R.id.linearLayoutRecorder);

        llStop = findViewById(R.id.ll_stop);
        llUploadRecording = findViewById(R.id.ll_Upload_Recording);
        llCloseView = findViewById(R.id.ll_cancel_view);
        llPlayView = findViewById(R.id.ll_play_view);
        llPlayCancel = findViewById(R.id.ll_play_cancel);

        // Starting state: only the record row shows, and the stop and play/cancel rows are hidden.
        llStop.setVisibility(View.GONE);
        llUploadRecording.setVisibility(View.VISIBLE);
        llPlayCancel.setVisibility(View.GONE);

        chronometer = (Chronometer) findViewById(R.id.chronometerTimer);
        // Resets the chronometer base so the display reads zero until a take starts.
        chronometer.setBase(SystemClock.elapsedRealtime());

        imageViewRecord = (ImageView) findViewById(R.id.imageViewRecord);
        imageViewStop = (ImageView) findViewById(R.id.imageViewStop);
        imageViewPlay = (ImageView) findViewById(R.id.imageViewPlay);
        imageViewClose = (ImageView) findViewById(R.id.iv_cancel);
        imageViewReRecord = (ImageView) findViewById(R.id.imageView_ReRecord);
        // Get the handle of TextView which displays selection status
        status = (TextView) findViewById(R.id.text_status);
        tvRecordingText = (TextView) findViewById(R.id.tv_recording_text);
        // A recording text saved in PreferenceManager replaces the layout's default text, but only
        // when it is non-empty.
        if (!PreferenceManager.getRecordingText().isEmpty()) {
            tvRecordingText.setText(PreferenceManager.getRecordingText());
        }

        // Discards the take on screen by going back to the record row. fileName still points at
        // the old file until the next take replaces it.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llStop.setVisibility(View.GONE);
                hidebutton();
                llPlayCancel.setVisibility(View.GONE);
            }
        });
        imageViewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the permission already granted, recording starts at once. Otherwise the
                // rationale dialog shows first, and a later grant reaches prepareforRecording
                // through onRequestPermissionsResult.
                if (hasRecordAudioPermission()) {
                    prepareforRecording();
                } else
                    checkPermissions();
            }
        });
        imageViewStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedHelpers.logAndAppend(new StringBuilder("duration "), duration, "verify_recording_duration ");

                // duration counts whole seconds from the timer. For example, stopping at "45"
                // opens the dialog that offers a restart, while "60" or the "61" set by onFinish
                // stops and keeps the take.
                if (Integer.parseInt(duration) < 60) {
                    MinTimeComplete = false;
                    StopRecordingDialog();
                } else {
                    MinTimeComplete = true;
                    prepareforStop();
                }
            }
        });
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlaying();
            }
        });
        imageViewReRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing "2" makes the confirmation only reset the screen to the record row; the
                // recorder is not touched.
                ReRecordConfirmationDialog("2");
            }
        });
        btnUploadRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Measures the saved file rather than trusting duration. For example, 0 s shows
                // the info toast, 45 s shows the too-short error, and 75 s uploads.
                if (getDuration() == 0) {
                    ToastHelper.info(context, "Please upload the recording", 4);
                } else if (getDuration() < 60) {
                    Dialogs.ErrorDialog(context, "Recording is too short!", "Voice recording should be of at least 1 min and not more than 5 mins.");
                } else {
                    uploadMultipart();
                }
            }
        });
    }

    /**
     * Switches to the stop row and hides the upload button, then starts a new take. An old timer
     * is cancelled first so its ticks cannot overwrite duration for the new take.
     */
    private void prepareforRecording() {
        TransitionManager.beginDelayedTransition(linearLayoutRecorder);
        llStop.setVisibility(View.VISIBLE);
        llUploadRecording.setVisibility(View.GONE);
        llPlayCancel.setVisibility(View.GONE);
        if (recording_timer != null) {
            recording_timer.cancel();
        }
        btnUploadRecording.setVisibility(View.GONE);
        try {
            // startRecording handles its own prepare and start failures. Any other exception it
            // throws is only logged here, and the stop row stays visible.
            startRecording();
        } catch (Exception e) {
            Log.d("verify-startRecording exception :", e.getMessage());
        }
    }
    /**
     * Animates the change of control rows and then ends the take. MinTimeComplete must be set
     * before this call, because stopRecording uses it to pick the resulting view.
     */
    private void prepareforStop() {
        TransitionManager.beginDelayedTransition(linearLayoutRecorder);
        stopRecording();
    }
    /**
     * Explains why the permission is needed before asking. Cancel only closes the dialog, and
     * Grant Permission requests the missing permissions with MULTIPLE_PERMISSIONS, whose answer
     * arrives in onRequestPermissionsResult.
     */
    @SuppressLint("RestrictedApi")
    private void showPermissionMessage(final List<String> listPermissionsNeeded) {
        androidx.appcompat.app.AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Grant Permission");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("In order to upload recording you need to allow this app to access storage and record audio permission of your device");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Grant Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(
                        (Activity) context,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        MULTIPLE_PERMISSIONS
                );
            }
        });
        // Both branches return true, so every key press, including back, is consumed, and only the
        // two buttons can close the dialog.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Opens the system picker for any openable audio file. The chosen file comes back to
     * onActivityResult under PICK_AUDIO_REQUEST.
     */
    private void startDialog() {
        Intent intent;
        intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_AUDIO_REQUEST);
    }

    /**
     * Opens MusicPlayActivity for the current file, passing its path as the "link" extra. A null
     * fileName shows a generic error instead.
     */
    private void startPlaying() {
        if (fileName != null) {
            Intent intent = new Intent(context, MusicPlayActivity.class);
            intent.putExtra("link", fileName);
            intent.putExtra("title", "Recording");
            intent.putExtra("stream_type", 1);
            context.startActivity(intent);
        } else {
            Log.d("verify-duration-", "fileName is null when i am going to play");
            Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later");
        }
    }

    /**
     * start audio recording and save it to file
     */
    private void startRecording() {
        // Sets up a MediaRecorder on the microphone and writes to a new file in the app's files
        // directory. It then starts the chronometer and the one-minute timer that drives duration.
        Log.d(TAG, "startRecordingg started");
        // These flags keep the display on and let the window show over the lock screen while a
        // take runs. stopRecording clears the same four flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioEncodingBitRate(320);
        mRecorder.setAudioSamplingRate(48000);
        // Makes sure the files directory exists before the recorder is given an output path inside
        // it.
        File file = new File(context.getFilesDir() + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name comes from the current time in milliseconds, so each take gets its own file,
        // for example <filesDir>/1700000000000.mp3.
        fileName = context.getFilesDir() + "/" + String.valueOf(System.currentTimeMillis() + ".mp3");
        mRecorder.setOutputFile(fileName);

        // If prepare or start fails, the take is ended and the screen returns to the record
        // button. The chronometer and timer below do not start.
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            MinTimeComplete = false;
            stopRecording();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            MinTimeComplete = false;
            stopRecording();
            return;
        }
        // The chronometer is rebased only after the recorder has actually started, so the
        // on-screen time matches the audio.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        try {
            // Counts down 60 s in 1 s steps. Each tick writes the elapsed seconds into duration,
            // and onFinish marks the minimum length as reached.
            recording_timer = new CountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Converts the time left into time elapsed. For example, 45000 ms left gives
                    // 60 - 45 = 15 seconds recorded.
                    int seconds = (int) (60 - (millisUntilFinished / 1000));
                    duration = StringAppendHelper.pad(seconds, "");
                    Log.d("verify_recording_timer ", "working " + seconds);
                }

                public void onFinish() {
                    Log.d("verify_recording_timer", "finish timer");
                    // "61" makes the stop button's check against 60 pass even if the last tick
                    // wrote less than 60.
                    duration = "61";
                    MinTimeComplete = true;
                }
            }.start();
        } catch (Exception e) {

        }
    }

    /**
     * stop audio recording
     */
    private void stopRecording() {
        // Ends a take and then chooses the screen from MinTimeComplete: the play/upload controls
        // for a kept take, or the record row for a discarded one. It is also reached from the
        // picker result and from onStop.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
        // If stop throws, for example when no recorder exists or the recorder was stopped right
        // after it started, the catch still releases a non-null recorder.
        try {
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
            if (mRecorder != null) {
                mRecorder.release();
            }
        }
        // Clearing the field after release lets onStop tell that no take is in progress.
        mRecorder = null;
        // Cancelling stops any further ticks or onFinish from changing duration or MinTimeComplete
        // after the take has ended.
        if (recording_timer != null) {
            recording_timer.cancel();
        }
        Log.d("min_time_complete", "" + MinTimeComplete);
        // A kept take shows the play/cancel row and the upload button, relabelled "Upload
        // Recording".
        if (MinTimeComplete) {
            llPlayCancel.setVisibility(View.VISIBLE);
            llUploadRecording.setVisibility(View.GONE);
            llStop.setVisibility(View.GONE);
            Toast.makeText(this, "Recording saved successfully.", Toast.LENGTH_SHORT).show();
            btnUploadRecording.setText("Upload Recording");
            btnUploadRecording.setVisibility(View.VISIBLE);

        } else {
            llPlayCancel.setVisibility(View.GONE);
            hidebutton();
            llStop.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before starting over. place "1" comes from the too-short stop dialog
     * and ends the running take as discarded. Any other value, such as "2" from the re-record
     * image, only resets the views.
     */
    public void ReRecordConfirmationDialog(final String place) {
        @SuppressLint("RestrictedApi") androidx.appcompat.app.AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Are you sure ?");
        alertDialog.setMessage("You want to rerecord.");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // MinTimeComplete is cleared before prepareforStop so that stopRecording discards
                // the take and returns to the record row.
                if (place.equals("1")) {
                    MinTimeComplete = false;
                    duration = "";
                    prepareforStop();

                } else {
                    llStop.setVisibility(View.GONE);
                    hidebutton();
                    llPlayCancel.setVisibility(View.GONE);
                }
            }
        });
        // This key listener swallows every key, including back, so the user must answer Yes or No.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Shown when stop is pressed before one minute has passed. Close dismisses the dialog and the
     * recording keeps running. Re-Record leads to the confirmation dialog with place "1".
     */
    public void StopRecordingDialog() {
        @SuppressLint("RestrictedApi") androidx.appcompat.app.AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Minimum 1 Minute Recording Required.");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("Do you want to cancel current recording and start over?");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Re-Record", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation dialog is built before this dialog is dismissed, and the take
                // is stopped only if the user confirms it.
                ReRecordConfirmationDialog("1");
                dialog.dismiss();
            }
        });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Returns the screen to the record row by showing that row and hiding the upload button. The
     * callers hide the other rows themselves.
     */
    public void hidebutton() {
        llUploadRecording.setVisibility(View.VISIBLE);
        btnUploadRecording.setVisibility(View.GONE);
    }

    // Result of selecting Audio file
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // A result that is not RESULT_OK takes the else branch, whatever its request code, while a
        // RESULT_OK with another request code matches no case and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_AUDIO_REQUEST:
                    try {
                        // The picked content URI is turned into a file path by URIHelper.
                        // MinTimeComplete set to true makes stopRecording show the play and upload
                        // controls for that file.
                        Uri uri = resultIntent.getData();
                        fileName = URIHelper.getPath(context, uri);
                        MinTimeComplete = true;
                        prepareforStop();
                        status.setText("Recording Selected");
                    } catch (Exception ex) {
                        Toast.makeText(context, "No file selected", Toast.LENGTH_SHORT).show();
                        MinTimeComplete = true;
                        prepareforStop();
                        status.setText("Something went wrong while selecting file");
                    }
                    break;
            }
        } else {
            // A cancelled pick still ends with MinTimeComplete true and stopRecording, so the play
            // and upload controls appear for whatever fileName already holds.
            Toast.makeText(context, "No file selected", Toast.LENGTH_SHORT).show();
            MinTimeComplete = true;
            prepareforStop();
            status.setText("Something went wrong while selecting file");
        }
    }


    /**
     * Empty on purpose to swallow back presses, so a take cannot be left running by backing out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Shows the upload-confirmed dialog. Its button finishes the activity and dismisses the
     * dialog.
     */
    private void RecSuccessFullyDialog() {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = SharedHelpers.setContentGetWindow(myDialog, R.layout.recording_uploaded_successfully_dialog, myDialog);

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }
        Button btn_positive = myDialog.findViewById(R.id.btn_positive);
        myDialog.show();

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                myDialog.dismiss();
            }
        });

    }

    /**
     * Leaving the screen ends a take that is still running. Its MinTimeComplete value decides
     * which controls show on return. Players registered in GlobalConstants by other screens are
     * stopped too.
     */
    @Override
    public void onStop() {
        if (mRecorder != null) {
            stopRecording();
        }
        MusicPlayActivity musicPlayActivity = globalConstants.musicPlayActivity;
        if (musicPlayActivity != null){
            musicPlayActivity.stopMusic();
        }
        MyRecordingsDetail myRecordingsDetail = globalConstants.myRecordingsDetail;
        if (myRecordingsDetail != null){
            myRecordingsDetail.stopMusic();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Passes GlobalsFunctions the same files directory that startRecording writes takes into.
        GlobalsFunctions.DeleteUserdata(context.getFilesDir() + "/");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // Only the result for MULTIPLE_PERMISSIONS is handled. An empty grantResults array, which
        // the platform gives when the request is interrupted, is treated as a denial.
        if (requestCode == MULTIPLE_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareforRecording();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the recorded audio file to the server as a multipart request.
     */

    public void uploadMultipart() {
        // Sends fileName with the auth token and user id as a multipart upload, showing a progress
        // dialog until the observer reports the result. The server's JSON "error" flag chooses
        // between the success dialog and the email fallback.
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Uploading");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        StringBuilder builder = new StringBuilder();
        // The URL comes from SharedHelpers.appendSessionQuery applied to
        // URLs.URL_UPDATE_EXPERT_INFO, with its app_version result appended to the builder.
        String uploadURL = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.URL_UPDATE_EXPERT_INFO,
                "?auth_token=", "&user_id=", "&app_version=").app_version).toString();
        String name = fileName;
        try {
            UUID.randomUUID().toString();
            // The file goes in the "voice" part, and auth_token, user_id and type are sent as form
            // fields. subscribe ties the observer to this activity as the lifecycle owner.
            new MultipartUploadRequest(
                    context,
                    uploadURL)
                    .addFileToUpload(name, "voice")
                    .addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("user_id", PreferenceManager.getUserId())
                    .addParameter("type", "voice")
                    .subscribe(context, this, new RequestObserverDelegate() {
                        // The progress dialog closes as soon as the upload reaches 100 percent,
                        // before the server response arrives.
                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onProgress() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            if (uploadInfo.getProgressPercent() == 100) {
                                pDialog.dismiss();
                            }
                        }

                        // The reply must be JSON with a boolean "error" field. false sends the
                        // analytics event and shows the success dialog, and true shows the email
                        // fallback dialog.
                        @Override
                        public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            Log.d(TAG, "onSuccess() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], serverResponse = [" + serverResponse.getBodyString() + "]");
                            pDialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(serverResponse.getBodyString());
                                boolean error = json.getBoolean("error");
                                if (!error) {
                                    AppAnalytics.getInstance().sendAppAnalytics(AppController.getInstance().getAppFireBaseAnalytics().N_voice_recording_submitted);
                                    RecSuccessFullyDialog();
                                } else {
                                    UnapprovedExpertEmailDialog(context);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("verify-UploadDocuments", "Error while parsing json: " + e.getLocalizedMessage());
                                // A reply that cannot be parsed shows no dialog. It is logged and
                                // passed to GlobalsFunctions.createCustomTicket.
                                new GlobalsFunctions(context).createCustomTicket("Upload Recording Error", "", "ticket_upload_recording", "");
                            } catch (FileUriExposedException e) {
                                e.printStackTrace();
                                Log.e("verify-UploadDocuments", "Error FileUriExposedException: " + e.getLocalizedMessage());
                                new GlobalsFunctions(context).createCustomTicket("Upload Recording Error", "", "ticket_upload_recording", "");
                            }
                        }

                        // A failed transfer closes the progress dialog and is passed to
                        // GlobalsFunctions.createCustomTicket, with no message shown to the user.
                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, Throwable throwable) {
                            Log.d(TAG, "onError() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], throwable = [" + throwable + "]");
                            pDialog.dismiss();
                            new GlobalsFunctions(context).createCustomTicket("Upload Recording Error", "", "ticket_upload_recording", "");
                        }

                        // Called after success or error. Closing the dialog again is harmless
                        // because Dialog.dismiss on a dismissed dialog does nothing.
                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onCompleted() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            pDialog.dismiss();
                        }

                        // Closes the progress dialog when the upload finished while no observer
                        // was attached.
                        @Override
                        public void onCompletedWhileNotObserving() {
                            Log.d(TAG, "onCompletedWhileNotObserving() called");
                            pDialog.dismiss();
                        }
                    });
            // The dialog is shown only after the request has been created and subscribed, so a
            // failure while building it never shows the progress dialog.
            pDialog.setMessage("Uploading Recording...");
            pDialog.show();


        } catch (final Exception ex) {
            // If building or subscribing the request throws, the user gets the email fallback
            // dialog instead.
            pDialog.dismiss();
            UnapprovedExpertEmailDialog(context);
        } catch (final VerifyError e) {
        }
    }
}
