package com.calvofen.sdk.push.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class NotificationHelper {
    public static final String SDK_CHANNEL_COLOR = "calvofen_sdk_channel_color";
    public static final String SDK_CHANNEL_NAME = "calvofen_sdk_channel_name";
    public static final String SDK_CHANNEL_DESCRIPTION = "calvofen_sdk_channel_description";
    public static final String SDK_CHANNEL_ID = "calvofen_sdk_channel_id";

    public static final int DEFAULT_COLOR = Color.WHITE;
    public static final String DEFAULT_DESCRIPTION = "Incoming calls are managed here";
    public static final String DEFAULT_NAME = "Video Conference";
    public static final String DEFAULT_ID = "VideoConference";

    //prevent instantiation
    private NotificationHelper(){
    }

    /**
     * Each channel setting comes from application meta-data and falls back to the DEFAULT_* value
     * when absent.
     */
    public static boolean createNotificationChannel(Context context) {
        return createNotificationChannel(context,
                readMetadata(context, SDK_CHANNEL_ID, DEFAULT_ID),
                readMetadata(context, SDK_CHANNEL_NAME, DEFAULT_NAME),
                readMetadata(context, SDK_CHANNEL_DESCRIPTION, DEFAULT_DESCRIPTION),
                readMetadataInt(context, SDK_CHANNEL_COLOR, DEFAULT_COLOR)
        );
    }

    /**
     * Uses the same key and default as createNotificationChannel(Context), so notifications posted
     * with this id target the channel created there.
     */
    public static String getChannelId(Context context) {
        return readMetadata(context, SDK_CHANNEL_ID, DEFAULT_ID);
    }

    private static String readMetadata(Context context, String metaData, String defaultName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo;
            // From TIRAMISU on, getApplicationInfo takes ApplicationInfoFlags; older releases only
            // have the int-flag overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } else {
                applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            }
            Bundle bundle = applicationInfo.metaData;
            // An app with no meta-data at all gets the default.
            if (bundle == null) return defaultName;

            Object raw = bundle.get(metaData);
            // Numeric values such as colors are stored as Integer; they are returned as decimal text.
            String name = raw instanceof Integer ? String.valueOf(raw) : bundle.getString(metaData);
            // An empty string also falls back to the default.
            return !TextUtils.isEmpty(name) ? name : defaultName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return defaultName;
        }
    }

    /**
     * A null default makes an absent key come back as null, which then yields the int default.
     * An Integer entry or a string that Integer.parseInt accepts is used, e.g. "-16777216". Anything else, or a
     * parse failure, gives the default.
     */
    private static int readMetadataInt(Context context, String metaData, int defaultName) {
        try {
            String value = readMetadata(context, metaData, null);
            return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : defaultName;
        } catch (Exception e) {
            return defaultName;
        }
    }

    @SuppressLint("NewApi")
    public static boolean createNotificationChannel(Context context,
                                                    String id,
                                                    CharSequence name,
                                                    String description,
                                                    int color) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Returns true even though no channel is created on these releases.
            return true;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_HIGH;


        // IMPORTANCE_HIGH makes notifications on this channel able to appear as heads-up.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        //Set notification LED color for devices that have a LED
        channel.enableLights(true);
        channel.setLightColor(color);
        //Set a custom vibration pattern for this channel.
        channel.enableVibration(true);
        // The first value is the delay before vibrating and the second is the vibration length:
        // wait 100 ms, then vibrate 200 ms.
        channel.setVibrationPattern(new long[]{100, 200});

        // On a secure lock screen, the notification content is hidden.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        if (null != notificationManager) {
            //create new channel
            notificationManager.createNotificationChannel(channel);
        }

        // Always returns true; the result does not report whether registration happened.
        return true;
    }
}
