/*
 * Lists a user's call recordings in a RecyclerView and handles each row's play, download, delete,
 * call and feedback actions. onBindViewHolder fills a row from a Recordings item and checks the
 * downloaded list in preferences and the ratings to choose the icons and click paths. A click
 * opens a player through StartRecording, asks for a download through ConfirmDownload,
 * DownloadRecAutomatic and then DownloadFileFromURL, or asks for feedback through
 * FeedbackSkipDialog. Downloads share state through GlobalConstants: rec_status holds ids in
 * flight, downlodingProgressIds maps ids to progress bars and downloadingStatus maps ids to
 * percents. Several adapter fields pass one row's views to the task. The context is cast to
 * MyRecordings to post work to the UI thread.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import belvitec.engVarta.app.Activities.CallFeedback;
import belvitec.engVarta.app.Activities.MyRecordings;
import belvitec.engVarta.app.Activities.MyRecordingsDetail;
import belvitec.engVarta.app.Activities.MyRecordingsVideoDetail;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.AppFireBaseAnalytics;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.RecordingDownloadService;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Recordings;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.ViewHolder> {

    /**
     * Must be a MyRecordings activity, because the background threads cast it to that class to
     * call runOnUiThread, and it also serves dialogs, intents and the files directory.
     */
    private final Context context;

    /**
     * The rows to show, held by reference; setDownloadingStatusInList swaps an element in place
     * and rebinds.
     */
    private final List<Recordings> recordingsList;

    /**
     * When true, the delete date and the call-expert icon are hidden, though getAllow_calling can
     * show the icon again, and the call-expert click does not open the call dialog.
     */
    private boolean from_practice_call;
    /**
     * The shared GlobalConstants singleton; its rec_status collection is read by both click
     * handlers and written by the download task.
     */
    private GlobalConstants gc;
    /**
     * A listing of the app files directory, passed in by the caller and replaced after each
     * download; checkRec scans it to decide whether a row gets the delete button and the grey play
     * background.
     */
    File[] file;

    private String TAG = "RecordingAdapter";

    /**
     * The progress bar of the row about to download, set by DownloadRecAutomatic on the UI thread
     * just before the task starts and copied in onPreExecute.
     */
    private ProgressBar download_status;
    /**
     * Rec id of the download about to start, copied in onPreExecute before a later download can
     * change it.
     */
    private String downloaded_id;
    /**
     * Adapter position of the download about to start; the task uses its copy to clear the row's
     * downloading flag when it ends.
     */
    private int mPosition;


    /**
     * Play icon of the row clicked last, set by both click handlers; onPreExecute copies it so the
     * task can disable it and later set the play image.
     */
    private ImageView play2;
    /**
     * Play area of the row clicked last, copied in onPreExecute and disabled until the download
     * succeeds.
     */
    private LinearLayout play_ll2;
    /**
     * Rec id of the row bound most recently, overwritten on every bind.
     */
    private String recIdG;
    private String speeddd;


    /**
     * Keeps the list, context and file listing by reference, and resets the shared
     * GlobalsFunctions.lastPosition to -1 before any row is bound.
     */
    public RecordingAdapter(List<Recordings> recordingsList, Context context, boolean from_practice_call, File file[]) {
        this.recordingsList = recordingsList;
        this.context = context;
        this.from_practice_call = from_practice_call;
        GlobalsFunctions.lastPosition = -1;
        gc = GlobalConstants.INSTANCE;

        this.file = file;

    }


    /**
     * Inflates one row without attaching it to the parent, as RecyclerView attaches the view
     * itself.
     */
    @Override
    public RecordingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_recording_list_item_new, parent, false);
        return new RecordingAdapter.ViewHolder(mview);

    }


    /**
     * Fills one row and sets its click listeners. The listeners capture this row's Recordings item
     * and position, so a click acts on the item that was bound last to the holder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A position past the end of the list returns at once and leaves the recycled view showing
        // what it showed before.
        if (recordingsList.size() <= position)
            return;

        Recordings recordings = recordingsList.get(position);
        // A null element is logged and the holder is left unchanged.
        if (recordings == null) {
            Log.e(TAG, "onBindViewHolder: Recording is null at postion: "+position );
            return;
        }

        Drawable progressDrawable = holder.ratingCustomer.getProgressDrawable();
        // A RatingBar progress drawable is a LayerDrawable whose layers 0, 1 and 2 are background,
        // secondary progress and progress; the last two get one tint, and the background is masked
        // with DST_IN.
        LayerDrawable stars = (LayerDrawable) holder.ratingCustomer.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#1BBB31"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor("#1BBB31"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.parseColor("#455a64"), PorterDuff.Mode.DST_IN);

        recIdG = recordings.getRec_id();
        // While a download of this rec id runs, its id sits in gc.rec_status, so both play views
        // are disabled; each rebind checks this again.
        holder.ll_play.setEnabled(!gc.rec_status.contains(recordings.getRec_id()));
        holder.play.setEnabled(!gc.rec_status.contains(recordings.getRec_id()));
        // The local file name is the rec id plus this suffix; for an audio row with id 42 it is
        // "42_rec.mp3", and for a video row it is "42_rec.m3u8".
        String fileType = recordings.getCall_mode().equalsIgnoreCase("video")?"_rec.m3u8":"_rec.mp3";

        if(recordings.isRefunded()) {
            holder.refund.setVisibility(View.VISIBLE);
        } else
            holder.refund.setVisibility(View.GONE);

        // Video rows show the play image and hide the progress bar without looking for a file.
        // Audio rows show the download image until the file name appears in the downloaded list
        // kept in preferences.
        if(recordings.getCall_mode().equalsIgnoreCase("video")){
            holder.play.setImageResource(R.drawable.play_button);
            holder.download_statusI.setVisibility(View.GONE);
        }else {
            if (!isRecordingDownloaded(recordings.getRec_id() + fileType)) {

                holder.play.setImageResource(R.drawable.download_button);
            } else if (isRecordingDownloaded(recordings.getRec_id() + fileType)) {
                holder.play.setImageResource(R.drawable.play_button);
                holder.download_statusI.setVisibility(View.GONE);
            }
        }



        // The row is seen from the expert's side when the signed-in user is the tutor of that
        // call, and from the customer's side otherwise.
        String userId =  PreferenceManager.getUserId();
        String type;
        if (userId.equalsIgnoreCase(recordings.getTutor_id()))
        {
            type = "expert";
        }
        else
        {
            type = "customer";
        }

        // Practice calls show the feedback marker when the viewer has not rated yet: a customer
        // when conversation_rating is "0", an expert when rating is "0". Other calls show it when
        // either conversation_rating or quality_rating is "0". For example, a non-practice call
        // with ratings "4" and "0" shows the marker and makes it clickable.
        if(recordings.getCall_type()!=null  && recordings.getCall_type().equalsIgnoreCase("practice"))
        {
            if(type.equalsIgnoreCase("customer") && recordings.getConversation_rating().equals("0"))
            {
                holder.feedback_not_done.setVisibility(View.VISIBLE);
                holder.feedback_not_done.setClickable(true);
            }
            else
            {
                if(type.equalsIgnoreCase("expert") && recordings.getRating().equals("0"))
                {
                    holder.feedback_not_done.setVisibility(View.VISIBLE);
                    holder.feedback_not_done.setClickable(true);
                }
                else
                {
                    holder.feedback_not_done.setVisibility(View.GONE);
                    holder.feedback_not_done.setClickable(false);
                }

            }

        }
        else
        {
            if (recordings.getConversation_rating().equals("0") || recordings.getQuality_rating().equals("0")) {
                holder.feedback_not_done.setVisibility(View.VISIBLE);
                holder.feedback_not_done.setClickable(true);
            }
            else
            {
                holder.feedback_not_done.setVisibility(View.GONE);
                holder.feedback_not_done.setClickable(false);
            }
        }

        // On practice calls each side sees the other side's rating: a customer sees rating and an
        // expert sees conversation_rating. Other calls show rating. Any exception here, such as a
        // null call type or a value that Float.parseFloat rejects, falls back to parsing rating.
        try
        {
            if(recordings.getCall_type().equalsIgnoreCase("practice"))
            {
                if(type.equalsIgnoreCase("customer"))
                {
                    if(recordings.getRating()!=null && !recordings.getRating().isEmpty())
                        holder.ratingCustomer.setRating(Float.parseFloat(recordings.getRating()));
                }
                else
                {
                    if(recordings.getConversation_rating()!=null && !recordings.getConversation_rating().isEmpty())
                        holder.ratingCustomer.setRating(Float.parseFloat(recordings.getConversation_rating()));
                }
            }
            else
            {
                if(recordings.getRating()!=null)
                    holder.ratingCustomer.setRating(Float.parseFloat(recordings.getRating()));
            }

        }
        catch (Exception e){
            Log.d("exception :",e.getMessage());
            if(recordings.getRating()!=null)
                holder.ratingCustomer.setRating(Float.parseFloat(recordings.getRating()));
        }


        // A row whose item is marked as downloading registers its progress bar under the rec id.
        // The running task looks the bar up by id on every update, so progress goes to whichever
        // holder now shows that recording.
        if (recordings.isDownloading()) {
            holder.download_statusI.setVisibility(View.VISIBLE);
            GlobalConstants.downlodingProgressIds.put(recordings.getRec_id(), holder.download_statusI);
        } else {

            holder.download_statusI.setVisibility(View.GONE);
        }


        holder.recordingName.setText("Rec - " + recordings.getRec_id());
        // The duration is upper-cased before timeConvert builds the text shown in front of "
        // mins".
        holder.recordingDuration.setText(new GlobalsFunctions(context).timeConvert(recordings.getDuration().toUpperCase()) + " mins");
        holder.deleteInfo.setText(recordings.getDeletedIn());
        holder.recordingDate.setText(GlobalsFunctions.convertTime_(recordings.getDate_time(), false));

        // The delete date is hidden on the practice-call screen and shown otherwise.
        if (from_practice_call) {
            holder.deleteInfo.setVisibility(View.GONE);

        } else {
            holder.deleteInfo.setVisibility(View.VISIBLE);
        }

        // The colours are stored as string resources and parsed once per bind, for use in the
        // posted runnables below.
        int grey = Color.parseColor(context.getString(R.color.on_touch_white));
        int white = Color.parseColor(context.getString(R.color.White));

        // checkRec scans the file listing off the UI thread. The result is posted back: when a
        // non-empty file for this id is found, the play area turns grey and the delete button
        // shows; otherwise the play area is white and delete is hidden.
        new Thread(new Runnable() {
            public void run() {
                if (checkRec(recordings.getRec_id())) {
                    ((MyRecordings) context).runOnUiThread(new Runnable() {
                        public void run() {
                            holder.ll_play.setBackgroundColor(grey);
                            holder.ll_delete.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    ((MyRecordings) context).runOnUiThread(new Runnable() {
                        public void run() {
                            holder.ll_play.setBackgroundColor(white);
                            holder.ll_delete.setVisibility(View.GONE);


                        }
                    });
                }
            }
        }).start();


        // A click on the play area takes one of four paths. A running download shows a toast. With
        // both ratings given, a video or downloaded audio opens the player, and an audio file not
        // downloaded yet asks to download it. With a rating missing, the feedback dialog opens,
        // unless the audio is already downloaded, in which case the player opens.
        holder.ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            if (gc.rec_status.contains(recordings.getRec_id())) {
                Log.d("check_rec_status :" ,"this rec is in progress..."+recordings.getRec_id());
                Toast.makeText(context, "Recording downloading already in progress.", Toast.LENGTH_SHORT).show();
            } else {

                Log.d("check_rec_status :" ,"this rec is not in progress..."+recordings.getRec_id());

                // DownloadFileFromURL reads play_ll2 and play2 in onPreExecute, so they must
                // point at this row before a download is started from this click.
                play_ll2 = holder.ll_play;
                play2 = holder.play;

                // True when either rating is "0". It goes to the player negated as the "feedback"
                // extra, so "true" there means both ratings were given.
                boolean is_feed;

                if (recordings.getConversation_rating().equals("0") || recordings.getQuality_rating().equals("0"))
                    is_feed = true;
                else
                    is_feed = false;

                final boolean finalIsFeed = is_feed;

                Log.d("check_finish_feedback :" ,"place :1");

                // Both ratings are set: the recording can be played or downloaded without asking
                // for feedback.
                if (!recordings.getConversation_rating().equals("0") && !recordings.getQuality_rating().equals("0")) {
                    Log.d("verify-"+RecordingAdapter.class.getName()+",reach to play/download the recording." );
                    if(recordings.getCall_mode().equalsIgnoreCase("video")){

                        // The call and tutor ids are stored in preferences before the player
                        // opens, so the screens it leads to can read them.
                        PreferenceManager.setCall_id(recordings.getCall_id());
                        PreferenceManager.setTutorId(recordings.getTutor_id());
                        // StartRecording runs on a new thread; its first argument is only logged,
                        // and "2" marks this path.
                        new Thread(new Runnable() {
                            public void run() {
                                StartRecording("2",recordings.getRec_id(), recordings.getRating(), recordings.getDate_time(),
                                            recordings.getDuration(), recordings.getRemark(),context.getFilesDir()+"/"+
                                                recordings.getRec_id()+fileType,"yesR", position+"", !finalIsFeed+"",
                                        recordings.getCall_type(), recordings.getCall_id(),
                                        recordings.getConversation_rating(), recordings.getConncted_with(), recordings,recordings.getCall_mode());
                            }}).start();

                    }
                    else if (!isRecordingDownloaded(recordings.getRec_id() + fileType)) {
                        // An audio file that is not downloaded yet first goes through the download
                        // confirmation; playback is possible only after a later click.
                        Log.d("verify-"+RecordingAdapter.class.getName()+",reach to download the recording." );
                        ConfirmDownload(holder.download_statusI, recordings.getRec_id(), position, recordings.getRec_url(),fileType,recordings.getCall_id());
                    } else {

                        PreferenceManager.setCall_id(recordings.getCall_id());
                        PreferenceManager.setTutorId(recordings.getTutor_id());
                        new Thread(new Runnable() {
                            public void run() {
                                StartRecording("2", recordings.getRec_id(), recordings.getRating(), recordings.getDate_time(),
                                        recordings.getDuration(), recordings.getRemark(), context.getFilesDir() + "/" +
                                                recordings.getRec_id()+fileType, "yesR", position + "", !finalIsFeed + "", recordings.getCall_type(),
                                        recordings.getCall_id(), recordings.getConversation_rating(), recordings.getConncted_with(), recordings,recordings.getCall_mode());
                            }
                        }).start();

                    }
                } else {
                    // A rating is missing and this is a video row, so the dialog asks for feedback
                    // and offers "Skip & Play" instead of a download.
                    if(recordings.getCall_mode().equalsIgnoreCase("video")){
                        FeedbackSkipDialog(recordings, holder.download_statusI, recordings.getRec_id(), recordings.getRec_url(),
                                position, recordings.getCall_id(), recordings.getTutor_id(), recordings.getTitle(), recordings.getBody(), recordings.getCall_type(),
                                recordings.getAssignment(), recordings.getAssignment_id(),recordings.getCall_mode());
                    }
                    else if (!isRecordingDownloaded(recordings.getRec_id() + fileType)) {
                        Log.d("check_finish_feedback :" ,"place :"+!isRecordingDownloaded(recordings.getRec_id()));
                        // An audio file that is not downloaded yet needs feedback first; its skip
                        // button starts the download.
                        FeedbackSkipDialog(recordings, holder.download_statusI, recordings.getRec_id(), recordings.getRec_url(),
                                position, recordings.getCall_id(), recordings.getTutor_id(), recordings.getTitle(), recordings.getBody(), recordings.getCall_type(),
                                recordings.getAssignment(), recordings.getAssignment_id(),recordings.getCall_mode());

                    } else {
                        // Feedback is missing but the audio is already on the device, so it plays
                        // directly; "1" marks this path in the log.
                        PreferenceManager.setCall_id(recordings.getCall_id());
                        PreferenceManager.setTutorId(recordings.getTutor_id());
                        new Thread(new Runnable() {
                            public void run() {
                                StartRecording("1", recordings.getRec_id(), recordings.getRating(), recordings.getDate_time(),
                                        recordings.getDuration(), recordings.getRemark(), context.getFilesDir() + "/" +
                                                recordings.getRec_id()+fileType, "yesR", position + "", !finalIsFeed + "", recordings.getCall_type(),
                                        recordings.getCall_id(), recordings.getConversation_rating(), recordings.getConncted_with(), recordings,recordings.getCall_mode());
                            }
                        }).start();

                    }

                }
            }
            }
        });

        // A tap on the rating bar opens the call confirmation directly, without the network,
        // permission and phone-call checks that the call-expert icon runs first.
        holder.ratingCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmCallDialog(recordings.getTutor_id());
                    }
        });


        // The play icon has its own listener with the same rules as the play area, except that
        // video rows share the audio branches here; its paths are logged as "4" and "3".
        holder.play.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gc.rec_status.contains(recordings.getRec_id())) {
                    Log.d("check_rec_status :" ,"this rec is in progress..."+recordings.getRec_id());
                    Toast.makeText(context, "Recording downloading already in progress.", Toast.LENGTH_SHORT).show();
                } else {

                    Log.d("check_rec_status :" ,"this rec is not in progress..."+recordings.getRec_id());
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Log.d("check_rec_status :" ,"array size ;"+gc.rec_status.size());
                Log.d("check_rec_status :" ,"array data :"+gc.rec_status.toString());

                // As in the play-area handler, these must point at this row before ConfirmDownload
                // can start a task that copies them.
                play_ll2 = holder.ll_play;
                play2 = holder.play;

                boolean is_feed;

                if (recordings.getConversation_rating().equals("0") || recordings.getQuality_rating().equals("0"))
                    is_feed = true;
                else
                    is_feed = false;

                final boolean finalIsFeed = is_feed;

                // This handler has no separate video branch. With both ratings given, video
                // skips isRecordingDownloaded and opens the player, as it is never downloaded.
                if (!recordings.getConversation_rating().equals("0") && !recordings.getQuality_rating().equals("0")) {
                    Log.d("verify-"+RecordingAdapter.class.getName()+",reach to play/download the recording." );
                    if (!recordings.getCall_mode().equalsIgnoreCase("video") && !isRecordingDownloaded(recordings.getRec_id() + fileType)) {
                        Log.d("verify-"+RecordingAdapter.class.getName()+",reach to download the recording." );
                        ConfirmDownload(holder.download_statusI, recordings.getRec_id(), position, recordings.getRec_url(),fileType,recordings.getCall_id());
                    } else {

                        // Reached for video rows and for downloaded audio when both ratings exist;
                        // "4" marks this path.
                        PreferenceManager.setCall_id(recordings.getCall_id());
                        PreferenceManager.setTutorId(recordings.getTutor_id());
                        new Thread(new Runnable() {
                            public void run() {
                                StartRecording("4", recordings.getRec_id(), recordings.getRating(), recordings.getDate_time(),
                                        recordings.getDuration(), recordings.getRemark(), context.getFilesDir() + "/" +
                                                recordings.getRec_id()+fileType, "yesR", position + "", !finalIsFeed + "", recordings.getCall_type(),
                                        recordings.getCall_id(), recordings.getConversation_rating(), recordings.getConncted_with(), recordings,recordings.getCall_mode());
                            }
                        }).start();
                    }
                } else {


                    // A rating is missing; a video row looks for "<id>_rec.m3u8" in the downloaded
                    // list, and when that name is absent it gets the feedback dialog with "Skip &
                    // Play".
                    if (!isRecordingDownloaded(recordings.getRec_id() + fileType)) {
                        Log.d("check_finish_feedback :" ,"place :"+!isRecordingDownloaded(recordings.getRec_id()));
                        FeedbackSkipDialog(recordings, holder.download_statusI, recordings.getRec_id(), recordings.getRec_url(),
                                position, recordings.getCall_id(), recordings.getTutor_id(), recordings.getTitle(), recordings.getBody(), recordings.getCall_type(),
                                recordings.getAssignment(), recordings.getAssignment_id(),recordings.getCall_mode());

                    } else {
                        PreferenceManager.setCall_id(recordings.getCall_id());
                        PreferenceManager.setTutorId(recordings.getTutor_id());
                        new Thread(new Runnable() {
                            public void run() {
                                // Unlike the other branches, this one builds the path on a worker
                                // thread and calls StartRecording back on the UI thread; "3" marks
                                // it.
                                String rec_path = context.getFilesDir() + "/" +
                                        recordings.getRec_id()+fileType;
                                ((MyRecordings) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        StartRecording("3", recordings.getRec_id(), recordings.getRating(), recordings.getDate_time(),
                                                recordings.getDuration(), recordings.getRemark(), rec_path, "yesR", position + "", !finalIsFeed + "", recordings.getCall_type()
                                                , recordings.getCall_id(), recordings.getConversation_rating(), recordings.getConncted_with(), recordings,recordings.getCall_mode());
                                    }
                                });
                            }
                        }).start();
                    }
                }

            }
            }
        }));

        // The screen flag sets the icon's visibility first, and getAllow_calling then decides it.
        // If that call throws, the exception is logged and the first setting stays.
        if (from_practice_call) {
            holder.callExpert.setVisibility(View.GONE);
        } else {
            holder.callExpert.setVisibility(View.VISIBLE);
        }

        try {
            if (recordings.getAllow_calling()) {
                holder.callExpert.setVisibility(View.VISIBLE);
            } else
                holder.callExpert.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d("allow_calling_Exception", e.getMessage());
        }


        // Delete asks for confirmation first; the row's file suffix picks which local file is
        // removed.
        holder.ll_delete.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowConfirmationDialog(recordings.getRec_id(), position, fileType, recordings.getCall_id());
            }
        }));


        // One listener serves both the call icon and the feedback marker and checks which view was
        // clicked; reset() is called after either branch.
        final OnOneOffClickListener oneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {

                if (v == holder.callExpert) {

                    // Checks run in order: network, then call permissions, then isLatestVersion.
                    // The call dialog opens only when that last call returns false and no phone
                    // call is active. A true result shows the update dialog, and an active phone
                    // call shows the already-on-a-call dialog.
                    if (!new GlobalsFunctions(context).haveNetworkConnection())
                        Dialogs.ErrorDialog(context, "", "No Internet Connection. App may not work.");
                    else
                    if(GlobalsFunctions.checkOnlyCallPermissions(context,false))
                    if (!new GlobalsFunctions(context).isLatestVersion()) {
                        if (!GlobalsFunctions.hasActivePhoneCall(context)) {
                            if (!from_practice_call) {
                                ConfirmCallDialog(recordings.getTutor_id());
                            }
                        } else
                            AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");

                    } else
                        Dialogs.appUpdateAvailableDialog(context, 1);


                }

                // Stores call, tutor, title and body in preferences and opens CallFeedback with
                // the assignment, position and call type, with "yesR" as the from_activity extra,
                // the same extras FeedbackSkipDialog sends.
                if (v == holder.feedback_not_done) {
                    Log.d("verify-feedback","feed6");
                    Intent intent = new Intent(context, CallFeedback.class);
                    PreferenceManager.setCall_id(recordings.getCall_id());
                    PreferenceManager.setTutorId(recordings.getTutor_id());
                    PreferenceManager.setFeedbackTitle(recordings.getTitle());
                    PreferenceManager.setFeedbackBody(recordings.getBody());
                    intent.putExtra("assignment", recordings.getAssignment());
                    intent.putExtra("assignment_id", recordings.getAssignment_id());
                    intent.putExtra("from_activity", "yesR");
                    intent.putExtra("position", position + "");
                    intent.putExtra("call_type", recordings.getCall_type());
                    context.startActivity(intent);

                }
                reset();


            }

        };


        holder.callExpert.setOnClickListener(oneOffClickListener);
        holder.feedback_not_done.setOnClickListener(oneOffClickListener);

        // The expert's comment is shown only when it is non-null and non-empty.
        if(recordings.getComment_expert()!=null && !recordings.getComment_expert().isEmpty()) {
            holder.tvReview.setVisibility(View.VISIBLE);
            holder.tvReview.setText(recordings.getComment_expert());
        }
        else
        {
            holder.tvReview.setVisibility(View.GONE);
        }

        // Runs the entry animation for this position; the constructor reset
        // GlobalsFunctions.lastPosition to -1 beforehand.
        GlobalsFunctions.setAnimation(holder.itemView, position, context);

    }





    @Override
    public int getItemCount() {
        return recordingsList.size();
    }


    /**
     * Looks up each row view once per inflated layout; onBindViewHolder then only sets values and
     * listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView recordingName;
        final TextView recordingDate;
        final TextView recordingDuration;
        final LinearLayout ll_play;
        final ImageView callExpert;
        final RatingBar ratingCustomer;
        final TextView deleteInfo;
        final TextView refund;
        final ImageView play;
        final ImageView feedback_not_done;
        /**
         * Not final, unlike the other views, though only the constructor assigns it in this class.
         */
        ProgressBar download_statusI;
        final LinearLayout ll_delete;
        public TextView tvReview;

        public ViewHolder(View view) {

            super(view);

            recordingName = view.findViewById(R.id.tv_recording_title);
            recordingDate = view.findViewById(R.id.tv_recording_date);
            recordingDuration = view.findViewById(R.id.tv_recording_duration);
            ll_play = view.findViewById(R.id.ll_play);
            callExpert = view.findViewById(R.id.iv_call_expert);
            ratingCustomer = view.findViewById(R.id.rb_customer);
            deleteInfo = view.findViewById(R.id.tv_delete_date);
            refund = view.findViewById(R.id.tv_refund);
            play = view.findViewById(R.id.img_play);
            feedback_not_done = view.findViewById(R.id.iv_feedback_not_done);
            download_statusI = view.findViewById(R.id.download_status);
            ll_delete = view.findViewById(R.id.ll_delete);
            tvReview = view.findViewById(R.id.tv_review);

        }

    }

    /**
     * Rebuilds the recording list in global preferences: it clears the list, then appends the name
     * of every file in the app files directory with a length above zero. If listFiles returns
     * null, the list stays cleared.
     */
    private void refreshList() {
        AppController.getInstance().getPrefsManagerGlobal().setRecordingList("");
        File files[] = new File(context.getFilesDir() + "/").listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.length() > 0) {
                    AppController.getInstance().getPrefsManagerGlobal().AppendRecordingList(file.getName());
                }
            }
        }

    }

    /**
     * Calls are refused with a dialog until the email is verified. Otherwise a confirmation dialog
     * opens; "Call" marks the call as started from recordings, logs analytics, stores the expert
     * as tutor id, prepares the shared progress dialog and starts the call through the Twilio
     * helper.
     */
    private void ConfirmCallDialog(final String expert__id) {

        Log.d("first_check_keys recording:", PreferenceManager.getEmailVerified() + "");
        if (!PreferenceManager.getEmailVerified()) {
            new GlobalsFunctions(context).EmailNotVerifiedDialog("Please verify your email address to connect with an expert.");
            return;
        } else {
            final Dialog myDialog = new Dialog(context);
            myDialog.setCanceledOnTouchOutside(false);


            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(R.layout.confirmation_dialog);

            Window window = myDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

                window.setWindowAnimations(R.style.DialogAnimationZoom);

                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(wlp);
            }

            TextView tv_title = myDialog.findViewById(R.id.tv_title);
            tv_title.setText("Do you want to call this Expert?");
            TextView tv_dialog_messege = myDialog.findViewById(R.id.ev_dialog_messege);
            tv_dialog_messege.setText("Please make sure you are in a good network");

            final Button yes = myDialog.findViewById(R.id.btn_positive);
            Button no = myDialog.findViewById(R.id.btn_exit);
            yes.setText("Call");
            no.setText("Cancel");

            myDialog.setCanceledOnTouchOutside(false);
            myDialog.show();

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gc.callFromRecording = true;
                    AppAnalytics.getInstance().sendAppAnalytics(AppController.getInstance().getAppFireBaseAnalytics().N_call_initiated_from_recording_screen);
                    myDialog.dismiss();
                    yes.setEnabled(false);
                    PreferenceManager.setTutorId(expert__id);
                    // The progress dialog is built on GlobalConstants.INSTANCE.Push_context, not
                    // on this adapter's context, and is made non-cancelable before initiateCall
                    // runs.
                    gc.CallPDialog = new CustomProgressDialog(GlobalConstants.INSTANCE.Push_context, 0);
                    gc.CallPDialog.setCancelableTouchOutSide(false);
                    gc.CallPDialog.setCancelable(false);
                    AppController.getInstance().getTwilioHelperInstance(context).initiateCall(true, false);
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

        }

    }

    /**
     * Shows a yes/no dialog; "Yes" calls DeleteRec with the row's id, position, suffix and call
     * id, then dismisses the dialog.
     */
    private void ShowConfirmationDialog(final String rec_id, final int position, final String filetype, final String call_id) {

        Log.d(TAG, "ShowConfirmationDialog() called with: rec_id = [" + rec_id + "], position = [" + position + "], filetype = [" + filetype + "], call_id = [" + call_id + "]");

        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);


        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView tv_title = myDialog.findViewById(R.id.tv_title);
        tv_title.setText("Attention");
        TextView tv_dialog_messege = myDialog.findViewById(R.id.ev_dialog_messege);
        tv_dialog_messege.setText("Hey , Do you want to delete this Recording?");

        Button yes = myDialog.findViewById(R.id.btn_positive);
        Button no = myDialog.findViewById(R.id.btn_exit);
        yes.setText("Yes");
        no.setText("No");

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeleteRec(rec_id, position, filetype, call_id);
                myDialog.dismiss();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Opens MyRecordingsVideoDetail when callMode is "video", compared case-insensitively, and
     * MyRecordingsDetail otherwise, with the recording's data as extras. It also logs a played
     * event with duration, ratings and date. The assignment extras are added only when both are
     * non-null.
     */
    public void StartRecording(final String from_activity, String rec_id, String rating, String date_time, String duration,
                               String remark, String link, String fromActivity, String position, String feedback, String callType,
                               String callId, String conversationRating, String conncteedWith, Recordings recordings,String callMode) {

        Log.d("going_to_play_recording_from :", from_activity);
        Intent intent;
        if (callMode.equalsIgnoreCase("video")) {
             intent = new Intent(context, MyRecordingsVideoDetail.class);
        }else {
            intent = new Intent(context, MyRecordingsDetail.class);
        }
        intent.putExtra("rec_id", rec_id);
        intent.putExtra("rating", rating);
        intent.putExtra("date",date_time);
        intent.putExtra("time", duration);
        intent.putExtra("remark", remark);
        intent.putExtra("link", link);

        intent.putExtra("from_activity", fromActivity);
        intent.putExtra("position", position);
        intent.putExtra("feedback", feedback);

        intent.putExtra("callType", callType);
        intent.putExtra("prepration_url", recordings.getPrepareUrl());
        intent.putExtra("prepration_url_type", recordings.getPrepareUrlType());
        intent.putExtra("url_server", recordings.getRec_url());
        intent.putExtra("call_mode",callMode);

        if (recordings.getAssignment() != null && recordings.getAssignment_id() != null) {
            intent.putExtra("assignment", recordings.getAssignment());
            intent.putExtra("assignment_id", recordings.getAssignment_id());
        }

        if(recordings.getTutor_id()!=null)
            intent.putExtra("tutor_id", recordings.getTutor_id());

        if(recordings.getCall_id()!=null)
            intent.putExtra("call_id", recordings.getCall_id());

        if(recordings.getNextAssignment()!=null)
            intent.putExtra("next_assignment", recordings.getNextAssignment());

        if(recordings.isResultPrepared())
            intent.putExtra("isResultPrepared",true);

        // The duration string is taken as whole seconds and cut to whole minutes by integer
        // division, so "185" gives 3. A non-integer string makes Integer.parseInt throw
        // NumberFormatException, as do rating and conversationRating below.
        int timeDuration = Integer.parseInt(duration) / 60;
        HashMap<String, Object> params = new HashMap<>();
        // date_time must be in "yyyy-MM-dd HH:mm:ss" form; a ParseException is printed and the
        // event is sent without "Session Date".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            params.put("Session Date", simpleDateFormat.parse(date_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        params.put("Connected with", conncteedWith);
        params.put("Session Duration", timeDuration);
        params.put("Mentor Rating", Integer.parseInt(rating));
        params.put("Student Rating", Integer.parseInt(conversationRating));
        params.put("Call ID", callId);
        params.put("Call Type", callType);
        AppFireBaseAnalytics appFireBaseAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
        appFireBaseAnalytics.logCTEventsToFirebase(AppController.getInstance().getWebEngageAnalytics().N_Session_Recording_Played, params);
        // Several callers run this from a worker thread, and the intent is started with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Splits the comma-separated downloaded list from preferences and checks for an exact entry.
     * With a list "12_rec.mp3,15_rec.mp3", "15_rec.mp3" is found, while "15" or "5_rec.mp3" is
     * not, because List.contains compares whole strings.
     */
    private boolean isRecordingDownloaded(String recording_id) {

        String playlist = AppController.getInstance().getPrefsManagerGlobal().getDownloadedRecordingsList();
        List<String> list = Arrays.asList(playlist.split(","));
        try {
            return list.contains(recording_id);
        } catch (IndexOutOfBoundsException e) {
            return false;
        }

    }

    /**
     * Scans the stored file listing, not the disk, for a non-empty file whose name contains
     * "<id>_rec". For id 42 both "42_rec.mp3" and "42_rec.m3u8" count. Zero-length files are
     * skipped, and a null listing returns false.
     */
    private boolean checkRec(final String rec) {
        boolean found = false;

        File[] listFiles = file;
        if (listFiles != null) {
            for (File fi : listFiles) {
                if (fi.length() > 0) {
                    if (fi.getName().contains(rec + "_rec"))
                        found = true;
                }
            }
        }

        return found;

    }

    /**
     * Deletes a file, or a directory after its children recursively. After each delete it rebuilds
     * the preference list through refreshList, so a directory of n files triggers n+1 rebuilds.
     * Exceptions are printed and logged instead of thrown.
     */
    public void DeleteUserdata(String path) {
        try {
            File fileOrDirectory = new File(path);
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles())
                    DeleteUserdata(child.getPath());
                fileOrDirectory.delete();
                refreshList();
            } else {
                fileOrDirectory.delete();
                refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LoginScreen", "exception deleting user data: " + e);
        }
    }

    /**
     * Deletes "<filesDir>/<rec_id><filetype>" on a worker thread, sends a "Recording Deleted"
     * event with the call id, then rebinds all rows on the UI thread, where adapter notifications
     * must run.
     */
    public void DeleteRec(final String rec_id, final int PositionDelete, final String filetype, final String call_id) {

        try {

            new Thread(new Runnable() {
                public void run() {

                    String file_to_delete = context.getFilesDir() + "/" + rec_id + filetype;
                    DeleteUserdata(file_to_delete);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("Call_id", call_id);
                    AppAnalytics.sendCleverTapEvent("Recording Deleted", params);
                    ((MyRecordings) context).runOnUiThread(new Runnable() {
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });

                }
            }).start();
        } catch (Exception s) {


        }

    }

    /**
     * Checks free space off the UI thread, then, if getRemainingSize reports more than 50, sets up
     * the download on the UI thread. Below that it shows a low-space dialog and starts nothing.
     */
    public void DownloadRecAutomatic(ProgressBar pb, int lastPosition, String rec_id, String url, String filetype,
                                     String call_id) {
        Log.d(TAG, "DownloadRecAutomatic() called with: status = [" + pb + "], position = [" + lastPosition + "], rec_id = [" + rec_id + "], url = [" + url + "], call_mode = [" + filetype + "], call_id = [" + call_id + "]");


        new Thread(new Runnable() {
            public void run() {

                if (new GlobalsFunctions(context).getRemainingSize() > 50) {
                    ((MyRecordings) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // These three shared fields must be set before executeOnExecutor,
                            // because onPreExecute runs inside that call on this same thread and
                            // copies them at once.
                            download_status = pb;
                            downloaded_id = rec_id;
                            mPosition = lastPosition;
                            // The percent starts at 0 under the rec id and is raised by
                            // onProgressUpdate.
                            GlobalConstants.downloadingStatus.put(rec_id, 0);
                            Log.d("verify-"+RecordingAdapter.class.getName()+",finally going to download the recording from this url:"+url);
                            // The foreground service is started before the transfer begins.
                            // onPostExecute sends "stopforeground" on success, stops it on failure.
                            Intent intent = new Intent(context, RecordingDownloadService.class);
                            intent.setAction("startforeground");
                            context.startForegroundService(intent);
                            // The task gets its parameters in a fixed order: PLH[0] is the URL,
                            // PLH[1] the rec id, PLH[2] a suffix or call mode, and PLH[3] the call
                            // id. The thread pool executor lets several downloads run at once, not
                            // one after another.
                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, rec_id,filetype,call_id);


                        }
                    });

                } else {

                    ((MyRecordings) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Dialogs.ErrorDialog(context, "", "Your phone have low space to download this recording .");
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Downloads one recording into the app files directory and reports progress, success or
     * failure back to the rows. Its fields keep copies of shared adapter state, so that a later
     * download does not change what this task updates.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String downloaded_id_asyncTask;
        String recIdAsync;
        ProgressBar pb;
        LinearLayout play_async;
        ImageView play_icon;
        int position;
        /**
         * This default is replaced in doInBackground from PLH[2], before any file is named.
         */
        String filetype = "_rec.mp3";
        String call_id = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the thread that called executeOnExecutor, here the UI thread,
            // right after DownloadRecAutomatic set download_status, downloaded_id and mPosition.
            // These adapter fields are shared by all rows and are overwritten by later binds,
            // clicks and downloads, so they are copied once here and the task works from its own
            // copies. recIdG is set on every bind, so it holds the row bound most recently, while
            // play2 and play_ll2 hold the row clicked last.
            play_icon = play2;
            position = mPosition;
            pb = download_status;
            play_async = play_ll2;
            recIdAsync = recIdG;
            downloaded_id_asyncTask = downloaded_id;

            // The bar turns indeterminate until the first progress update gives it a percent.
            pb.setVisibility(View.VISIBLE);
            pb.setIndeterminate(true);
            play_async.setEnabled(false);
            play_icon.setEnabled(false);
            position = mPosition;

        }

        @Override
        protected String doInBackground(String... PLH) {
            Log.d("check_rec_status progress:","rec id add :"+ PLH[1]);
            // The id is added before any network work, so both click handlers, which check
            // rec_status, refuse a second download of the same recording while this one runs.
            // onPostExecute removes it when the download ends, failed or not.
            gc.rec_status.add(PLH[1]);
            // Registers the copied bar under the id so onProgressUpdate can find it, unless a
            // later bind has put another holder's bar there.
            GlobalConstants.downlodingProgressIds.put(PLH[1], pb);
            recIdAsync = PLH[1];
            call_id = PLH[3];
            // Only "video", compared case-insensitively, selects the playlist suffix; any other
            // value gives "_rec.mp3". ConfirmDownload passes the suffix "_rec.mp3" and
            // FeedbackSkipDialog passes the call mode, such as "audio", and both lead to
            // "42_rec.mp3" for id 42.
            if(PLH[2].equalsIgnoreCase("video"))
                filetype = "_rec.m3u8";
            else
                filetype = "_rec.mp3";

            File part = null;
            FileOutputStream fileOut = null, fos = null;
            BufferedInputStream in = null;
            try {
                String path = context.getFilesDir()+"/";
                File file = new File(path);
                // The directory is created if missing, and the target file is created empty before
                // the connection opens.
                file.mkdirs();

                File localFile = new File(file, PLH[1] + filetype);
                if (!localFile.exists())
                    localFile.createNewFile();
                part = localFile;


                // This stream truncates the file; the bytes are written through fos below, a
                // second stream opened on the same path.
                fileOut = new FileOutputStream(localFile);

                //download file in background
                Log.d("download "+PLH[0]);
                URL u = new URL(PLH[0]);
                URLConnection c = u.openConnection();
                c.connect();

                //in can be 0 if url is wrong or no response
                int totalSize=c.getContentLength();
                in = new BufferedInputStream(c.getInputStream(), 1024 * 8);
                String filepath=context.getFilesDir()+"/"+PLH[1]+filetype;
                fos=new FileOutputStream(filepath);

                byte data[] = new byte[1024];
                long totals = 0;
                int count1;
                while ((count1 = in.read(data)) != -1) {

                    totals += count1;
                    // Each 1 KB read publishes the percent so far: with a total of 200000 bytes,
                    // 50000 bytes read give "25".
                    publishProgress("" + (int) ((totals * 100) / totalSize));
                    fos.write(data, 0, count1);
                }
                fos.flush();
                fos.close();
                in.close();

                fileOut.close();
                // Clearing part marks success, so the finally block keeps the file.
                part = null;



            } catch(Exception e) {
                // Any failure returns "fail". onPostExecute then shows a toast and sends a failed
                // event. The file created above is removed in finally, so no partial file stays.
                Log.e("DownloadError", "Error downloading file: " + e.getMessage());
                return "fail";
            } catch (StackOverflowError e) {
                Log.e("DownloadError", "StackOverflowError - Recording is too long: " + e.getMessage());
                return "fail";
            } finally {
                // Each stream is closed again quietly; the close calls above already ran on the
                // success path.
                DemoAdapter.closeQuietly(fos);
                DemoAdapter.closeQuietly(in);
                DemoAdapter.closeQuietly(fileOut);
                // part is non-null only when the transfer did not complete, so only an unfinished
                // file is deleted.
                if (part != null) part.delete();
            }

            return "success";
        }

        /**
         * Runs on the UI thread, but first relists the files directory on a worker thread: the
         * shared file array is replaced so that checkRec sees the new file on the next bind, and
         * refreshList rebuilds the preference list. The result is then handled back on the UI
         * thread.
         */
        @Override
        protected void onPostExecute(String result) {


            new Thread(new Runnable() {
                public void run() {

                    File f = new File(context.getFilesDir() + "/");
                    file = f.listFiles();
                    refreshList();
                    ((MyRecordings) context).runOnUiThread(new Runnable() {
                        public void run() {
                            if (result.equals("fail")) {
                                Toast.makeText(context, "Failed to download the recording!", Toast.LENGTH_SHORT).show();
                                // On failure the percent and in-flight entries for the id are
                                // removed, the row's downloading flag is cleared and the service
                                // is stopped, so the row can start a new download.
                                GlobalConstants.downloadingStatus.remove(recIdAsync);
                                gc.rec_status.remove(recIdAsync);
                                setDownloadingStatusInList(position);
                                context.stopService(new Intent(context, RecordingDownloadService.class));
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("Call_id", call_id);
                                params.put("Status", "Failed");
                                AppAnalytics.sendCleverTapEvent("Recording Downloaded", params);
                            } else {
                                // The bar is looked up by id again rather than using the copy, as
                                // the row may now be shown by another holder.
                                pb = getProgressBar(recIdAsync);
                                ToastHelper.success(context, "Recording downloaded " + recIdAsync, Toast.LENGTH_SHORT);

                                pb.setVisibility(View.GONE);
                                play_async.setEnabled(true);
                                play_icon.setEnabled(true);
                                // Clearing the downloading flag rebinds every row, so the play
                                // icon and the delete button are refreshed from the new file
                                // listing.
                                setDownloadingStatusInList(position);
                                play_icon.setImageResource(R.drawable.play_button);
                                GlobalConstants.downloadingStatus.remove(recIdAsync);
                                // Removing the id here lets this recording be clicked again, as
                                // the "fail" branch above does too.
                                gc.rec_status.remove(recIdAsync);
                                Log.d("check_rec_status progress:","rec id remove :"+ recIdAsync);


                                try {

                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("Call_id", call_id);
                                    params.put("Status", "Success");
                                    AppAnalytics.sendCleverTapEvent("Recording Downloaded", params);
                                    // The foreground service started in DownloadRecAutomatic is
                                    // told to stop here on success (the "fail" branch stops it
                                    // without the downloaded notice). Exceptions from these calls
                                    // are ignored.
                                    Intent intent = new Intent(context, RecordingDownloadService.class);
                                    intent.setAction("stopforeground");
                                    context.startService(intent);
                                } catch (Exception exception) {
                                }
                            }
                        }
                    });
                }
            }).start();

        }

        /**
         * AsyncTask already delivers this on the UI thread; the post through runOnUiThread adds
         * one more hop. The bar is looked up by id each time, so a row bound during the download
         * takes over the progress display.
         */
        protected void onProgressUpdate(String... progress) {
            ((MyRecordings) context).runOnUiThread(new Runnable() {
                public void run() {
                    pb = getProgressBar(recIdAsync);
                    pb.setVisibility(View.VISIBLE);
                    pb.setIndeterminate(false);
                    pb.setMax(100);

                    pb.setProgress(Integer.parseInt(progress[0]));

                    // The latest percent is kept per rec id, next to the bar map.
                    GlobalConstants.downloadingStatus.put(recIdAsync, Integer.parseInt(progress[0]));
                }
            });
        }
    }

    /**
     * Marks the item at position as no longer downloading and rebinds every row. The element is
     * removed and put back at the same index, so the list order and size stay the same. A position
     * past the end only logs.
     */
    private void setDownloadingStatusInList(int position) {
        try {
            if (recordingsList.size() <= position) {
                Log.e(TAG, "Out of bound issue");
                return;
            }
            Recordings recording = recordingsList.get(position);
            recording.setDownloading(false);
            recordingsList.remove(position);
            recordingsList.add(position, recording);
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before downloading; "Download" passes the row's bar, position, id, URL, suffix and call
     * id to DownloadRecAutomatic, then closes the dialog, and "Cancel" only closes it.
     */
    private void ConfirmDownload(final ProgressBar pb, final String rec_id, final int position, final String url,
                                 final String filetype, final String call_id) {

        Log.d(TAG, "ConfirmDownload() called with: status = [" + pb + "], rec_id = [" + rec_id + "], position = [" + position + "], url = [" + url + "], call_mode = [" + filetype + "], call_id = [" + call_id + "]");
        final Dialog myDialog = new Dialog(context);


        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView message = myDialog.findViewById(R.id.ev_dialog_messege);
        TextView title = myDialog.findViewById(R.id.tv_title);

        title.setText("Download recording");
        message.setText("To play recording you need to download it first.");

        Button download = myDialog.findViewById(R.id.btn_positive);
        download.setText("Download");
        Button cancel = myDialog.findViewById(R.id.btn_exit);
        cancel.setText("Cancel");

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.d("verify-"+RecordingAdapter.class.getName()+",status :" + pb + " ,position :" + position + " ,rec_id :" + rec_id + " ,url :"+url);

                DownloadRecAutomatic(pb, position, rec_id, url,filetype,call_id);


                myDialog.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Asks for feedback before a download or a video play. This dialog hides the title and the top
     * buttons and uses the bottom pair: "give" opens CallFeedback with the same extras as the
     * feedback marker. The skip button plays a video at once or starts an audio download.
     */
    private void FeedbackSkipDialog(final Recordings recordings, final ProgressBar pb, final String rec_id, final String url, final int position, final String call_sid,
                                    final String tutor_id, final String title, final String assignment_body, final String call_type, final String assignment, final String assignment_id,String callMode) {


        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);

        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView tv_title = myDialog.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        LinearLayout ll_top = myDialog.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = myDialog.findViewById(R.id.ll_bottom);
        ll_top.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        TextView message = myDialog.findViewById(R.id.ev_dialog_messege);
        message.setText("To download your recording please share the feedback first");

        Button give = myDialog.findViewById(R.id.btn_yes);

        Button skip = myDialog.findViewById(R.id.btn_no);

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        // Only video rows get new skip text; audio rows keep the text from the layout.
        if(callMode.equalsIgnoreCase("video")){
            skip.setText("Skip & Play");
        }

        give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("verify-feedback","feed3");
                Intent intent = new Intent(context, CallFeedback.class);
                PreferenceManager.setCall_id(call_sid);
                PreferenceManager.setTutorId(tutor_id);
                PreferenceManager.setFeedbackTitle(title);
                PreferenceManager.setFeedbackBody(assignment_body);
                intent.putExtra("assignment", assignment);
                intent.putExtra("assignment_id", assignment_id);
                intent.putExtra("from_activity", "yesR");
                intent.putExtra("position", position + "");
                intent.putExtra("call_type", call_type);
                context.startActivity(intent);

                myDialog.dismiss();

            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("verify--"+RecordingAdapter.class.getName()+",status :"+pb+" ,position :"+position+" ,rec_id :"+rec_id+" ,url :"+url);
                if(callMode.equalsIgnoreCase("video")){

                    PreferenceManager.setCall_id(call_sid);
                    PreferenceManager.setTutorId(tutor_id);
                    new Thread(new Runnable() {
                        public void run() {
                            // The link here is the files path plus the rec id without a suffix,
                            // and the feedback extra is "false" as a rating is still missing.
                            StartRecording("2",recordings.getRec_id(), recordings.getRating(), recordings.getDate_time(),
                                    recordings.getDuration(), recordings.getRemark(), context.getFilesDir()+"/"+
                                            recordings.getRec_id(),"yesR", position+"", "false",
                                    recordings.getCall_type(), recordings.getCall_id(),
                                    recordings.getConversation_rating(), recordings.getConncted_with(), recordings,recordings.getCall_mode());
                        }}).start();

                }else {
                    // The call mode is passed where a suffix is expected; doInBackground turns any
                    // value other than "video" into "_rec.mp3".
                    DownloadRecAutomatic(pb, position, rec_id, url,callMode,recordings.getCall_id());
                }
                myDialog.dismiss();

            }
        });

    }

    /**
     * Returns the bar registered for the id, or null when none was put in the map.
     */
    private ProgressBar getProgressBar(String rec_id) {
        return GlobalConstants.downlodingProgressIds.get(rec_id);
    }

    /**
     * Returns the stored value for the key, or -1 when there is no entry.
     */
    private int isDownloading(int position) {
        if (GlobalConstants.downloadingStatus.get(position) == null) {
            return -1;
        } else
            return GlobalConstants.downloadingStatus.get(position);
    }

    /**
     * Subtracts the whole days elapsed from 30: a date 5.5 days back gives 475200000 ms, which
     * divides to 5 and returns "25", and a date 40 days back returns "-10". Math.abs makes a
     * future date count the same way.
     */
    private String diffInDays(String date_time) {

        long differnceInMiliis = dateToTimestamp(date_time);

        long differnceInMiliis2 = GlobalsFunctions.getCurrentTimeInMili();

        long diff = differnceInMiliis2 - differnceInMiliis;


        // days left out of 30 since the given date
        long days = 30L - Math.abs(diff) / 86400000L;

        return String.valueOf(days);
    }


    /**
     * Timestamp.valueOf needs "yyyy-[m]m-[d]d hh:mm:ss[.f...]" and throws IllegalArgumentException
     * on other text; the result is epoch milliseconds in the default time zone.
     */
    private long dateToTimestamp(String date) {
        return Timestamp.valueOf(date).getTime();
    }


}
