/*
 * Starts downloads, as a WorkManager task, for each say-audio entry in the shared GlobalConstants
 * list whose file is not yet saved. Each URL is cut down to a file name. The customer Dashboard or
 * the TeacherDashboard held in GlobalConstants then checks whether that file exists and, if it
 * does not, launches its own DownloadFileFromURL task. An error on one entry is recorded and the
 * loop moves on, so the worker reports failure if any entry or the list copy threw.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import java.util.concurrent.CopyOnWriteArrayList;

import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Say_Audio;

public class SayDownloadWorker extends Worker {

    private static final String TAG = "SayDownloadWorker";

    private Context context;
    private GlobalConstants gc = GlobalConstants.INSTANCE;


    public SayDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        Log.d(TAG, "SayDownloadWorker() called with: context = [" + context + "], workerParams = [" + workerParams + "]");
        this.context = context;

    }

    @SuppressLint("WrongThread")
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.d(TAG, "doWork() called");

        // The loop runs on the worker's own thread, so every file is checked and its download
        // started before doWork returns.
        boolean failed = false;
        try {
            // Looping over a snapshot means changes that other code makes to gc.sayAudioList
            // during the loop do not affect the iteration. A null list makes this constructor
            // throw, which the outer catch turns into failure.
            CopyOnWriteArrayList<Say_Audio> say_audio_copy = new CopyOnWriteArrayList<Say_Audio>(gc.sayAudioList);

            for (Say_Audio say_audio : say_audio_copy) {
                try {

                    String audioUrl = say_audio.getAudio_new();

                    // split takes a regular expression; if the URL lacks that text, index 1
                    // throws and the catch below skips only this item.
                    String[] splitResult = audioUrl.split(context.getString(R.string.say_url));
                    // fileName is the text between the first match of the pattern and any second
                    // match. For example, the resource text followed by abc.mp3 gives abc.mp3.
                    String fileName = splitResult[1];

                    // Any login type other than customer, compared ignoring case, is handled as a
                    // teacher. A null dashboard reference skips the entry without marking failure.
                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                        if (gc.Dash != null) {
                            if (!gc.Dash.isSayDownloaded(fileName)) {
                                new Dashboard.DownloadFileFromURL().execute(audioUrl, fileName);
                            }
                        }
                    } else {
                        if (gc.Tdash != null) {
                            if (!gc.Tdash.isSayDownloaded(fileName)) {
                                // download audio
                                new TeacherDashboard.DownloadFileFromURL().execute(audioUrl, fileName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The flag is set but the loop continues, so one bad URL does not stop the
                    // remaining downloads.
                    failed = true;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }


        return failed ? ListenableWorker.Result.failure() : ListenableWorker.Result.success();
    }
}
