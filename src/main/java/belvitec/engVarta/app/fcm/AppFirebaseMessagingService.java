/*
 * Turns each incoming FCM data message into a one-off WorkManager job for FirebaseBroadcastWorker,
 * with the message's key-value pairs as its input Data. A refreshed token makes FCMKeyHelper
 * register again.
 */
package belvitec.engVarta.app.fcm;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

import belvitec.engVarta.app.Helper.FirebaseBroadcastWorker;

/**
 * Receives the app's pushes: each data message goes to FirebaseBroadcastWorker, which hands it to
 * PushnotificationHelper; a new token goes to FCMKeyHelper.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Messages with an empty data map, such as notification-only pushes, are dropped and never
        // enqueued.
        if (remoteMessage.getData().isEmpty()) return;
        Data input = new Data.Builder().putAll(new HashMap<String, Object>(remoteMessage.getData())).build();
        WorkManager.getInstance(getApplicationContext())
                .enqueue(new OneTimeWorkRequest.Builder(FirebaseBroadcastWorker.class).setInputData(input).build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The new token string is not passed on. Only the flag false reaches
        // registerAndSetFCM_Token.
        new FCMKeyHelper(getApplicationContext()).registerAndSetFCM_Token(false);
    }
}
