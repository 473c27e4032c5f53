/*
 * WorkManager job that posts a local practice-reminder notification to logged-in customers and
 * opens Dashboard when it is tapped. doWork checks the shared call state and the login type before
 * it builds the notification. Every path except an exception reports success, so WorkManager does
 * not retry the job.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class DailyPracticeReminderWorker extends Worker {
    private static final String TAG = "DailyPracticeReminderWo";
    private WorkerParameters workerParams;

    protected GlobalConstants gc = GlobalConstants.INSTANCE;

    public DailyPracticeReminderWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        workerParams = params;
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d(TAG, "doWork() called");
        try {
            // remind logged-in customers only when no call is in progress
            if(!CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() || CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() == null) {
                // A null login type makes equals throw, and the catch turns that into failure.
                if (PreferenceManager.getLoggedInType().equals("customer")) {
                    Bundle pushPayload = new Bundle();
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    pushPayload.putString("title", "Your today's practice session is due.");
                    pushPayload.putString("body", "Remember practice is the key to great results. Are you ready for your today's session?");
                    pushPayload.putString("type", "call_reminder_local");
                    intent.putExtras(pushPayload);
                    // The intent extras repeat the title and body with type call_reminder_local,
                    // so Dashboard receives the same text that the notification shows.
                    new NotificationUtils(getApplicationContext()).showNotificationMessage("reminder", intent, "Your today's practice session is due.", "Remember practice is the key to great results. Are you ready for your today's session?", true, "Reminder", 989);
                    return ListenableWorker.Result.success();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ListenableWorker.Result.failure();
        }
        // Non-customers and users in a call also end here as success, so the skipped reminder is
        // not retried.
        return ListenableWorker.Result.success();
    }
}
