/*
 * Gathers the app's cross-screen helpers around one shared state holder, GlobalConstants.INSTANCE
 * (gc), which many methods read or write: call dialogs, notifications, dashboard references,
 * ticket maps and configuration lists. Sign-in JSON comes in through updateUserData or
 * updateExpertData, which copy fields into PreferenceManager, work out whether calls are open now
 * and run each configuration step; the verify methods then read those stored values to choose
 * which screen opens. Server calls are Volley StringRequests carrying the query from auth(),
 * queued through AppController with one retry policy. Dashboard updates are posted to the main
 * looper, so callers on any thread can use them.
 */
package belvitec.engVarta.app.Helper;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.StrictMode;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.EmailVerification;
import belvitec.engVarta.app.Activities.MakeProfileWizard;
import belvitec.engVarta.app.Activities.StartLoginScreen;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Activities.UploadDocuments;
import belvitec.engVarta.app.Activities.VerificationScreenActivity;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Interfaces.ZendeskTicketListResultBlock;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.CallbackService;
import belvitec.engVarta.app.Services.ExpertAvailableService;
import belvitec.engVarta.app.Services.IncomingCall;
import belvitec.engVarta.app.Services.PlayMusicService;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.fcm.PushnotificationHelper;
import belvitec.engVarta.app.pojo.CallAssignment;
import belvitec.engVarta.app.pojo.CustomTicketData;
import belvitec.engVarta.app.pojo.FeedbackLog;
import belvitec.engVarta.app.pojo.Goal;
import belvitec.engVarta.app.pojo.MOS;
import belvitec.engVarta.app.pojo.ProfessionPojo;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import zendesk.support.Request;

/**
 * The app's shared helper: conversions, dialogs, service start/stop, login data, support tickets.
 * Instance members work on the context given to the constructor; static ones on
 * GlobalConstants.Push_context or the application context.
 */
public class GlobalsFunctions {

    private static final String TAG = "GlobalsFunctions";
    /**
     * Shared singleton state: every static and instance helper here reads and writes this same
     * object, so a change made through one screen is seen by all others.
     */
    public static GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Highest list position already animated by setAnimation; starting at -1 lets position 0
     * animate. Nothing in this class resets it, so on a later list, rows at or below the position
     * reached are not animated.
     */
    public static int lastPosition = -1;
    public static int missed_call = 0;
    /**
     * Holds a feedback request deferred by handelFeedbackNotification while a call screen is open;
     * each deferral overwrites it, so only the latest is kept.
     */
    public static Intent pendingFeedbackIntent = null;

    /**
     * Every instance method uses this for dialogs, toasts, intents and file paths; dialogs need an
     * Activity context to be shown.
     */
    public Context context;

    public GlobalsFunctions(Context context) {
        this.context = context;
    }

    /**
     * Callback trio for parseYoutubeVideoURL: exactly one of onSuccess or onFail is called, and
     * onCompletion always follows it.
     */
    public interface YoutubeURLParseInterface<T> {
        void onSuccess(T object);

        void onFail(String error);

        void onCompletion();
    }

    /**
     * Downloads a say audio into the app's files folder. Params: url, file name, say text, unused,
     * "1" when the call waits for it: the other user is then invited once the download ends.
     */
    public static class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Both fields are set in doInBackground and read in onPostExecute; AsyncTask runs those in
         * that order, so the UI-thread step sees the values the worker stored.
         */
        private String fileName = "";
        private String notify = "0";

        @Override
        protected String doInBackground(String... params) {
            // Missing parameters fall back: no second parameter leaves the name empty, and no
            // fifth (or a null one) means no invite.
            fileName = params.length > 1 ? params[1] : "";
            notify = params.length > 4 && params[4] != null ? params[4] : "0";
            try {
                // An absent or malformed URL in params[0] throws into the catch below, and the
                // task yields null.
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.connect();
                File file = new File(AppController.getContext().getFilesDir(), fileName);
                // try-with-resources closes both streams even when copying fails midway; an
                // existing file with the same name is overwritten.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] data = new byte[4096];
                    int count;
                    // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                    while ((count = in.read(data)) != -1) {
                        out.write(data, 0, count);
                    }
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                Log.e(TAG, "DownloadFileFromURL: " + e);
                // null tells onPostExecute that nothing was saved; its log line then shows null as
                // the path.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            Log.d(TAG, "DownloadFileFromURL done: " + fileName + " -> " + path);
            // The invite runs whenever the fifth parameter was "1", even if the download failed
            // and path is null; Push_context is used when set, otherwise the application context.
            if (notify.equals("1")) {
                CallViewModel.getSharedInstance(gc.Push_context != null ? gc.Push_context : AppController.getContext()).inviteOtherUser();
            }
        }
    }

    // ------------------------------------------------------------------ time and date

    private static String format(String in, String from, String to, TimeZone fromZone, TimeZone toZone) {
        // Shared engine of the converters below: parses in with the pattern from and reformats it
        // with the pattern to, each in its own zone if given, using English month and AM/PM names.
        // Example: "14:30:00", "HH:mm:ss" to "hh:mm a" gives "02:30 PM". Any failure, including
        // null input, is logged, and the input comes back unchanged ("" for null), so callers
        // never see an exception from here.
        try {
            // New formatter objects on each call, because SimpleDateFormat is not thread-safe;
            // this lets these static helpers run on any thread.
            SimpleDateFormat parser = new SimpleDateFormat(from, Locale.ENGLISH);
            // A null zone keeps the device default; with both zones null the conversion is plain
            // text reformatting with no shift.
            if (fromZone != null) parser.setTimeZone(fromZone);
            SimpleDateFormat formatter = new SimpleDateFormat(to, Locale.ENGLISH);
            if (toZone != null) formatter.setTimeZone(toZone);
            return formatter.format(parser.parse(in));
        } catch (Exception e) {
            Log.e(TAG, "format: " + in + " " + e);
            return in == null ? "" : in;
        }
    }

    /** "14:30:00" or "14:30" to "02:30 PM". */
    public static String HoursToAmPm(String time) {
        if (time == null) return "";
        // Input longer than five characters is taken to carry seconds: "14:30:00" uses "HH:mm:ss",
        // "14:30" uses "HH:mm".
        return format(time, time.length() > 5 ? "HH:mm:ss" : "HH:mm", "hh:mm a", null, null);
    }

    /** "02:30 PM" to "14:30:00". */
    public static String AmPmToHours(String time) {
        if (time == null) return "";
        return format(time.toUpperCase(Locale.ENGLISH), "hh:mm a", "HH:mm:ss", null, null);
    }

    /** A "HH:mm:ss" time of the server (India) to the device's zone, as "hh:mm a". */
    public static String convertTimeZoneISTtoLocal(String time) {
        if (time == null) return "";
        // Parses the text as Asia/Calcutta wall time and prints it in the device zone: "14:30:00"
        // shows as "09:00 AM" on a UTC device. The parsed value has no date, so the zone offsets
        // are those in force on 1 Jan 1970.
        return format(time, time.length() > 5 ? "HH:mm:ss" : "HH:mm", "hh:mm a", TimeZone.getTimeZone("Asia/Calcutta"), TimeZone.getDefault());
    }

    /** A device "hh:mm a" time to the server's (India) "HH:mm:ss". */
    public static String convertTimeZoneLocaltoIST(String time) {
        if (time == null) return "";
        // Reverse of the above: "09:00 AM" on a UTC device gives "14:30:00".
        return format(time.toUpperCase(Locale.ENGLISH), "hh:mm a", "HH:mm:ss", TimeZone.getDefault(), TimeZone.getTimeZone("Asia/Calcutta"));
    }

    /** "14:30:00" to "14:30". */
    public static String removeSecondsFrom24HrsTime(String time) {
        if (time == null) return "";
        // Cuts only when a colon sits at index 5, the seconds separator of "HH:mm:ss"; shorter or
        // differently shaped text is returned as it is.
        return time.length() > 5 && time.charAt(5) == ':' ? time.substring(0, 5) : time;
    }

    /** "yyyy-MM-dd HH:mm:ss" to "05 Jan 2024 | 10:30 AM"; onlyDate drops the time. */
    public static String convertTime_(String date, boolean onlyDate) {
        // Null or malformed input comes back unchanged through format's fallback ("" for null).
        return format(date, "yyyy-MM-dd HH:mm:ss", onlyDate ? "dd MMM yyyy" : "dd MMM yyyy | hh:mm a", null, null);
    }

    /** "yyyy-MM-dd" (a time after it is ignored) to "05 Jan 2024". */
    public static String convertDate(String date) {
        if (date == null) return "";
        // Keeps the first ten characters, the date part of "yyyy-MM-dd HH:mm:ss"; shorter strings
        // are parsed whole.
        return format(date.length() > 10 ? date.substring(0, 10) : date, "yyyy-MM-dd", "dd MMM yyyy", null, null);
    }

    /** "yyyy-MM-dd HH:mm:ss" to "05 Jan, 10:30 AM". */
    public static String convertDatetoNewFormat(String date) {
        return format(date, "yyyy-MM-dd HH:mm:ss", "dd MMM, hh:mm a", null, null);
    }

    /** Seconds to "m min s sec". */
    public static String convertDuration(String seconds) {
        try {
            // Whole seconds only: "125" gives "2 min 5 sec"; "12.5" fails to parse and is returned
            // unchanged, and null stays null.
            int total = Integer.parseInt(seconds.trim());
            return (total / 60) + " min " + (total % 60) + " sec";
        } catch (Exception e) {
            return seconds;
        }
    }

    /** type "date" gives "05 Jan 2024", "time" gives "05 Jan 2024, 10:30 AM". */
    public static String getDateTime(String dateTime, String type) {
        // Any type other than "date" (ignoring case) gets the date-and-time form; a null type
        // throws here, outside format's catch.
        return format(dateTime, "yyyy-MM-dd HH:mm:ss", type.equalsIgnoreCase("date") ? "dd MMM yyyy" : "dd MMM yyyy, hh:mm a", null, null);
    }

    /** Seconds to "mm:ss". */
    public static String ConvertSecondToMMString(int seconds) {
        // 125 gives "02:05"; minutes are not capped at 59, so 3725 gives "62:05".
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds ("125") to "2:05"; under a minute "00:ss". */
    public String timeConvert(String in) {
        // Accepts decimal text, truncated ("125.9" becomes 125 seconds); unparsable or null input
        // throws, unlike the static converters.
        int timeInSeconds = (int) Double.parseDouble(in.trim());
        int sec = timeInSeconds % 60;
        // Under a minute the minutes field is fixed at "00"; from a minute on it has no padding:
        // 45 gives "00:45", 65 gives "1:05".
        if (timeInSeconds < 60) {
            return "00:" + (sec < 10 ? "0" + sec : String.valueOf(sec));
        }
        return (timeInSeconds / 60) + ":" + (sec < 10 ? "0" + sec : String.valueOf(sec));
    }

    /** "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy | hh:mm a". */
    public String StanderedconvertDate(String date) {
        return convertTime_(date, false);
    }

    public Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    public static long getCurrentTimeInMili() {
        return System.currentTimeMillis();
    }

    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Compares year and day of year in the device zone, so a time just past local midnight
        // already counts as the next day.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Milliseconds left before the placed callback ends; zero or less when none is waiting. */
    public static long getDifference() {
        try {
            // The timestamp is in epoch milliseconds and the duration in minutes; a null or
            // non-numeric value in either yields 0.
            long placedAt = Long.parseLong(PreferenceManager.getCallbackTimestamp());
            long durationMin = Long.parseLong(PreferenceManager.getCallbackDuration());
            // A zero timestamp, which clearPrefAndHashMap stores, means no callback is placed.
            if (placedAt <= 0) return 0;
            // Example: placed at t with 10 minutes gives an end at t + 600000; 4 minutes later the
            // result is 360000. Past the end it turns negative.
            return placedAt + durationMin * 60000L - System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whole minutes left before the placed callback ends. */
    public static long getCallbackTimeDifference() {
        long diff = getDifference();
        // Rounds up to whole minutes: 60001 ms gives 2, 60000 gives 1, and anything up to 0 gives
        // 0.
        return diff <= 0 ? 0 : (diff + 59999L) / 60000L;
    }

    /** True when the hour of the last e-mail sent differs from the current hour. */
    public boolean checkCurrentHourNotMatch() {
        // A stored value that begins with the same year-month-day and hour as now (device zone)
        // counts as a match; a null or empty value always counts as a different hour.
        String last = PreferenceManager.getLastEmailTimeStamp();
        if (last == null || last.isEmpty()) return true;
        String now = new SimpleDateFormat("yyyy-MM-dd HH", Locale.ENGLISH).format(new Date());
        return !last.startsWith(now);
    }

    public static String removeTillWord(String text, String word) {
        int index = text.indexOf(word);
        // Drops everything up to and including the first occurrence of word: ("pay: 100", ": ")
        // gives "100". No match returns text unchanged, and an empty word matches at index 0, so
        // text also comes back whole.
        return index < 0 ? text : text.substring(index + word.length());
    }

    // ------------------------------------------------------------------ values

    public static boolean getBooleanValue(String value) {
        if (value == null) return false;
        // Accepts "1", "true" and "yes" (the last two in any case); anything else, including "0"
        // and "", is false.
        return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
    }

    public static String getStringValue(boolean value) {
        // Counterpart of getBooleanValue, giving the "1"/"0" form.
        return value ? "1" : "0";
    }

    public String capitalize(String text) {
        if (text == null || text.isEmpty()) return text;
        // Upper-cases only the first character, using the device locale, and leaves the rest as it
        // is: "john smith" becomes "John smith".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public boolean emailValidator(String email) {
        return email != null && Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matcher(email.trim()).matches();
    }

    public static Bundle MapToBundle(Map<String, ?> data) {
        Bundle bundle = new Bundle();
        if (data == null) return bundle;
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            // Every value becomes a string extra through String.valueOf, so numbers arrive as text
            // (5 becomes "5"); a null map gives an empty bundle, and null values stay null.
            bundle.putString(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    public static JSONObject makeObjectForNetworkState(String mos, String userId, int duration) {
        try {
            // One network-quality sample, stamped with the device's epoch milliseconds at
            // creation; the method returns null if building the object fails.
            return new JSONObject().put("mos", mos).put("user_id", userId).put("duration", duration).put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            return null;
        }
    }

    public static CallAssignment setAssignment(JSONObject jData) throws JSONException {
        CallAssignment assignment = new CallAssignment();
        assignment.setName(jData.optString("assignment"));
        assignment.setPreprationURLString(jData.optString("prepration_result_url"));
        assignment.setPreprationURLType(jData.optString("prepration_result_url_type"));
        // assigned_date wins over date; both pass through convertTime_, so they must be
        // "yyyy-MM-dd HH:mm:ss", or the raw text is stored instead.
        if (jData.has("assigned_date")) assignment.setDate(convertTime_(jData.getString("assigned_date"), false));
        else if (jData.has("date")) assignment.setDate(convertTime_(jData.getString("date"), false));
        // assignment_id wins over id; with neither present, the id is "".
        assignment.setId(jData.has("assignment_id") ? jData.getString("assignment_id") : jData.optString("id"));
        assignment.setCustomerId(jData.optString("customer_id"));
        assignment.setExpertId(jData.optString("expert_id"));
        // Any status other than exactly "assigned" counts as finished, e.g. "completed"; with no
        // status field, neither the finish type nor the finished flag is set here.
        if (jData.has("status")) {
            assignment.setFinish_type(jData.getString("status"));
            assignment.setFinished(!jData.getString("status").equals("assigned"));
        }
        return assignment;
    }

    public static FeedbackLog setFeedback(JSONObject c) {
        FeedbackLog fbs = new FeedbackLog();
        // optString gives "" for absent keys, so a partial row still yields a FeedbackLog with
        // empty fields.
        fbs.setTalkSec(c.optString("total_sec"));
        fbs.setUserId(c.optString("client_user_id"));
        fbs.setRating(c.optString("conversation_rating_expert"));
        fbs.setComment(c.optString("comment_expert"));
        fbs.setDate(c.optString("created"));
        return fbs;
    }

    public static String getAppBottomBuildVersionText() {
        return "Version " + AppController.getInstance().app_version;
    }

    public static String getAppBottomCopyrightText() {
        // The year comes from the device clock.
        return "\u00A9 " + Calendar.getInstance().get(Calendar.YEAR) + " " + AppController.getContext().getString(R.string.app_name);
    }

    // ------------------------------------------------------------------ login data

    private static void copyString(JSONObject json, String key) throws JSONException {
        // Only keys that are present are written, so a missing key leaves the value stored earlier
        // in place instead of clearing it.
        if (json.has(key)) PreferenceManager.setString(key, json.getString(key));
    }

    private static String batch(JSONObject json, String key) throws JSONException {
        // "0" and an absent key both become "", so callers can treat empty as no batch.
        return !json.has(key) || json.getString(key).equals("0") ? "" : json.getString(key);
    }

    /** Whether calls are open now: the server's (India) time of day between the open and close times ("HH:mm:ss"). */
    private static void setEngvartaTime(JSONObject json) throws JSONException {
        // Both times must be present; otherwise the stored open flag stays as it was.
        if (!json.has("engvarta_open_time") || !json.has("engvarta_close_time")) return;
        String open = json.getString("engvarta_open_time"), close = json.getString("engvarta_close_time");
        SimpleDateFormat ist = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        ist.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        String now = ist.format(new Date());
        // Zero-padded "HH:mm:ss" strings sort like times, so string comparison works and both
        // bounds are inclusive. When open is at or before close, the window lies within one day:
        // 09:00:00 to 21:00:00 is open at 10:00:00. Otherwise it wraps midnight: 22:00:00 to
        // 06:00:00 is open at 23:00:00 and 05:00:00, closed at 12:00:00.
        PreferenceManager.setEngvartaTime(open.compareTo(close) <= 0
                ? now.compareTo(open) >= 0 && now.compareTo(close) <= 0
                : now.compareTo(open) >= 0 || now.compareTo(close) <= 0);
    }

    /** The server's configuration, one JSON object a step: kept, and each step run on its own part. */
    private static void runConfigSteps(JSONObject json) throws JSONException {
        // The whole array is saved first; then each element, as JSON text with its index, goes to
        // a GlobalsActionRunnable that runs at once on the calling thread, in array order.
        if (!json.has("engvarta_config")) return;
        JSONArray config = json.getJSONArray("engvarta_config");
        PreferenceManager.saveEngVartaConfig(config);
        for (int i = 0; i < config.length(); i++) new GlobalsActionRunnable(config.get(i).toString(), i).run();
    }

    /** Stores the learner's "user_detail" JSON under the keys PreferenceManager's getters read. */
    public static void updateUserData(JSONObject user) {
        try {
            // user_id uses getString, so a missing id throws and nothing at all is stored.
            // optString fields are overwritten with "" when absent, while has()-guarded fields
            // keep their old values.
            PreferenceManager.setUserId(user.getString("user_id"));
            PreferenceManager.setFName(user.optString("firstname"));
            PreferenceManager.setLName(user.optString("lastname"));
            PreferenceManager.setMobile(user.optString("mobile"));
            PreferenceManager.setEmail(user.optString("email"));
            if (user.has("phonecode")) PreferenceManager.setPhoneCode(user.getString("phonecode"));
            PreferenceManager.setImage(user.optString("image"));
            PreferenceManager.setGender(user.optString("gender"));
            PreferenceManager.setPlanId(user.optString("plan_id"));
            if (user.has("video_plan_id")) PreferenceManager.setVideoPlanId(user.getString("video_plan_id"));
            if (user.has("dialy_calling_time")) PreferenceManager.setDailyCallTime(user.getString("dialy_calling_time"));
            if (user.has("dialy_calling_time_max")) PreferenceManager.setDailyCallTimeMax(user.getString("dialy_calling_time_max"));
            if (user.has("engvarta_open_time")) PreferenceManager.setEngvartaOpenTime(user.getString("engvarta_open_time"));
            if (user.has("engvarta_close_time")) PreferenceManager.setEngvartaCloseTime(user.getString("engvarta_close_time"));
            // Order matters: the open and close times are stored first, then the open flag is
            // computed from the same JSON, then each configuration step runs.
            setEngvartaTime(user);
            runConfigSteps(user);
            PreferenceManager.setBatchId(batch(user, "my_batch"));
            PreferenceManager.setVideoBatchId(batch(user, "video_my_batch"));
            PreferenceManager.setSecondaryBatchId(batch(user, "my_second_batch"));
            if (user.has("total_second_left")) PreferenceManager.setTotalSeconds(user.getString("total_second_left"));
            PreferenceManager.setHobbies(user.optString("hobbies"));
            PreferenceManager.setProfessionId(user.optString("new_profession"));
            PreferenceManager.setLearningGoalId(user.optString("new_learning_goal"));
            PreferenceManager.setEngLevel(user.optString("english_level"));
            PreferenceManager.setFirstLang(user.optString("first_language"));
            PreferenceManager.setNickName(user.optString("nic_name"));
            if (user.has("country")) PreferenceManager.setCountry(user.getString("country"));
            if (user.has("country_name")) PreferenceManager.setCountryName(user.getString("country_name"));
            if (user.has("state")) PreferenceManager.setStateId(user.getString("state"));
            if (user.has("state_name")) PreferenceManager.setStateName(user.getString("state_name"));
            if (user.has("city")) PreferenceManager.setCity(user.getString("city"));
            if (user.has("street_address")) PreferenceManager.setAddress(user.getString("street_address"));
            if (user.has("zipcode")) PreferenceManager.setZip(user.getString("zipcode"));
            if (user.has("referral_coupon_code")) PreferenceManager.setReferalCode(user.getString("referral_coupon_code"));
            if (user.has("preferred_calling_method")) PreferenceManager.setPreferredCallingMethod(user.getString("preferred_calling_method"));
            if (user.has("feedback_preference")) PreferenceManager.setFeedbackPreference(user.getString("feedback_preference"));
            // Replaces the in-memory list that getFeedbackPrefPos and getFeedbackPrefId search; it
            // is not written to preferences.
            if (user.has("feedback_master")) gc.feedbackMasterList = new Gson().fromJson(user.getJSONArray("feedback_master").toString(),
                    new TypeToken<ArrayList<belvitec.engVarta.app.pojo.FeedbackMaster>>() {}.getType());
            if (user.has("youtube_url")) PreferenceManager.setYoutubeUrl(user.getString("youtube_url"));
            // Only "1" counts as verified here; "true" or "yes" count as unverified, unlike
            // getBooleanValue.
            if (user.has("phone_verified")) PreferenceManager.setMobileVerified(user.getString("phone_verified").equals("1"));
            if (user.has("email_verified")) PreferenceManager.setEmailVerified(user.getString("email_verified").equals("1"));
            // These values are stored verbatim under the same key names and are read back with
            // PreferenceManager.getString(key).
            for (String key : new String[]{"instant_practice_primary_batch_start_time", "instant_practice_primary_batch_end_time",
                    "instant_practice_secondary_batch_start_time", "instant_practice_secondary_batch_end_time",
                    "engvarta_service_start_time", "engvarta_service_end_time", "remind_to_take_quiz_at", "reward_points",
                    "email_support_start", "email_support_end", "free_trial_eligible", "onboarding_status",
                    "request_partner_code_user_onbording", "profile_status_practice_with_study_partner",
                    "session_max_duration", "session_max_duration_video", "remaining_practice_time", "validity_log", "validity_log_video",
                    "this_hr_trial_taken_by_user"}) {
                copyString(user, key);
            }
            for (String key : new String[]{"match_status", "is_eligible_for_same_expert", "is_mentor", "daily_practice_status", "key_ltv",
                    "enable_ping_test"}) {
                // These flags pass through getBooleanValue, so "1", "true" or "yes" give true and
                // anything else false.
                if (user.has(key)) PreferenceManager.setBoolean(key, getBooleanValue(user.getString(key)));
            }
        } catch (JSONException e) {
            // Errors are only logged; fields stored before the failing one stay stored, and later
            // ones are skipped.
            Log.e(TAG, "updateUserData: " + e);
        }
    }

    /** Stores the expert's "expert_detail" JSON under the keys PreferenceManager's getters read. */
    public static void updateExpertData(JSONObject expert) {
        try {
            // tutor_id fills both the user id and the tutor id; if it is missing, the method
            // throws before anything is stored.
            PreferenceManager.setUserId(expert.getString("tutor_id"));
            PreferenceManager.setTutorId(expert.getString("tutor_id"));
            if (expert.has("is_demo")) PreferenceManager.setDemo(expert.getString("is_demo").equals("1"));
            PreferenceManager.setTeacherRating(expert.optString("rating"));
            PreferenceManager.setFName(expert.optString("first_name"));
            PreferenceManager.setLName(expert.optString("last_name"));
            PreferenceManager.setImage(expert.optString("image"));
            PreferenceManager.setEmail(expert.optString("email"));
            PreferenceManager.setMobile(expert.optString("mobile"));
            PreferenceManager.setGender(expert.optString("gender"));
            if (expert.has("phonecode")) PreferenceManager.setPhoneCode(expert.getString("phonecode"));
            if (expert.has("country")) PreferenceManager.setCountry(expert.getString("country"));
            if (expert.has("dialy_calling_time")) PreferenceManager.setDailyCallTime(expert.getString("dialy_calling_time"));
            if (expert.has("dialy_calling_time_max")) PreferenceManager.setDailyCallTimeMax(expert.getString("dialy_calling_time_max"));
            if (expert.has("engvarta_open_time")) PreferenceManager.setEngvartaOpenTime(expert.getString("engvarta_open_time"));
            if (expert.has("engvarta_close_time")) PreferenceManager.setEngvartaCloseTime(expert.getString("engvarta_close_time"));
            setEngvartaTime(expert);
            runConfigSteps(expert);
            PreferenceManager.setFirstLang(expert.optString("first_language"));
            if (expert.has("available")) PreferenceManager.setAvailability(expert.getString("available").equals("1"));
            // getInt accepts a number or numeric text; other text throws and skips every remaining
            // field.
            if (expert.has("notify_for_short_term_mbg")) PreferenceManager.setShortTermMGBNotificationStatus(expert.getInt("notify_for_short_term_mbg"));
            if (expert.has("recording_upload_help_text")) PreferenceManager.setRecordingText(expert.getString("recording_upload_help_text"));
            if (expert.has("punctuality_rating")) PreferenceManager.setPuncRating(expert.getString("punctuality_rating"));
            if (expert.has("approved")) PreferenceManager.setAproved(expert.getString("approved"));
            if (expert.has("pan")) PreferenceManager.setPan(expert.getString("pan"));
            if (expert.has("phone_verified")) PreferenceManager.setMobileVerified(expert.getString("phone_verified").equals("1"));
            if (expert.has("email_verified")) PreferenceManager.setEmailVerified(expert.getString("email_verified").equals("1"));
            for (String key : new String[]{"expert_profile_status_text", "expert_profile_status_alert_title",
                    "expert_profile_status_alert_body", "email_support_start", "email_support_end", "callback_reminders_in_selected_hours_only"}) {
                copyString(expert, key);
            }
            for (String key : new String[]{"is_mentor", "match_status", "enable_emergency_leave", "speaker_disabled_on_call", "enable_ping_test"}) {
                if (expert.has(key)) PreferenceManager.setBoolean(key, getBooleanValue(expert.getString(key)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "updateExpertData: " + e);
        }
    }

    /**
     * Starts intent unless launch is false, context is null, or context already is the target
     * screen (compared by class name, so a screen does not reopen itself). It returns false in
     * every case, so the verify methods can return its result directly as "not complete".
     */
    private static boolean launchIfMissing(Context context, boolean launch, Intent intent) {
        if (launch && context != null && !context.getClass().getName().equals(intent.getComponent().getClassName())) {
            // A non-Activity context has no task of its own, so NEW_TASK is needed to start an
            // activity from it.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * True when the learner has a verified phone and a complete profile. Otherwise, when launch is
     * true, the screen that completes the first missing part is started (inside the profile wizard,
     * its page of that step is shown).
     */
    public static boolean verifyCustomerProfile(Context context, boolean launch) {
        // The phone check comes first, so an unverified phone leads to verification even when
        // profile steps are also missing.
        if (!PreferenceManager.getMobileVerified()) {
            return launchIfMissing(context, launch, new Intent(context, VerificationScreenActivity.class));
        }
        // Each value's index is the step passed to the wizard: 0 profession, 1 learning goal, 2
        // English level, 3 first language; the first gap wins.
        String[] steps = {PreferenceManager.getProfessionId(), PreferenceManager.getLearningGoalId(),
                PreferenceManager.getEngLevel(), PreferenceManager.getFirstLang()};
        for (int i = 0; i < steps.length; i++) {
            // "0" counts as unset, just like null or empty: a profession of "0" stops at step 0.
            if (steps[i] == null || steps[i].isEmpty() || steps[i].equals("0")) {
                // Inside the wizard the page switches instead of a second wizard being started;
                // with launch false, the gap is only reported.
                if (context instanceof MakeProfileWizard) {
                    if (launch) ((MakeProfileWizard) context).switchToStep(i);
                    return false;
                }
                return launchIfMissing(context, launch, new Intent(context, MakeProfileWizard.class).putExtra("step", i));
            }
        }
        // Completion is stored each time the check passes; a failing check does not reset it.
        PreferenceManager.setProfileComplete(true);
        return true;
    }

    /** True when the expert's phone and e-mail are verified; otherwise the verification screen opens. */
    public static boolean verifyExpertProfile(Context context, boolean launch) {
        // Phone and e-mail must both be verified; either one missing opens the same screen.
        if (!PreferenceManager.getMobileVerified() || !PreferenceManager.getEmailVerified()) {
            return launchIfMissing(context, launch, new Intent(context, VerificationScreenActivity.class));
        }
        PreferenceManager.setProfileComplete(true);
        return true;
    }

    /** The identity the call SDK signs in with. */
    public static Map<String, String> getUserDataForSDKLogin() {
        // Values are read at call time, so the sign-in must already be stored by updateUserData or
        // updateExpertData.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceManager.getUserId());
        map.put("name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
        map.put("email", PreferenceManager.getEmail());
        map.put("user_type", PreferenceManager.getLoggedInType());
        map.put("auth_token", PreferenceManager.getAuthToken());
        return map;
    }

    /**
     * Ends the session at log-out: clears the user's preferences (token, logged-in flag and type with
     * the rest; OpenPreferenceManager's stay) and the per-call state kept in GlobalConstants.
     */
    public void clearPrefAndHashMap() {
        Log.d(TAG, "clearPrefAndHashMap() called");
        // Clearing runs first; the setters below then write known empty values, so later readers
        // find "" or "0".
        PreferenceManager.clearPrefrences();
        PreferenceManager.setCall_id("");
        // Evaluated after clearPrefrences, so it sees whatever type and user id remain after
        // clearing.
        PreferenceManager.setTutorId(PreferenceManager.getLoggedInType().equals("expert") ? PreferenceManager.getUserId() : "");
        PreferenceManager.setPlacedCallbackId("");
        PreferenceManager.setCallbackDuration("0");
        PreferenceManager.setCallbackTimestamp("0");
        // In-memory collections are emptied rather than replaced, so screens holding the same
        // objects see them empty too; callBackPushArray may be null and is checked.
        gc.feedbackDataHashMap.clear();
        gc.assignmentList.clear();
        gc.feedbackList.clear();
        gc.professionId = "";
        gc.goalId = "";
        if (gc.callBackPushArray != null) gc.callBackPushArray.clear();
        AppController.getInstance().questions.clear();
    }

    /** Deletes the files in dirPath (the user's downloaded recordings and logs). */
    public static void DeleteUserdata(String dirPath) {
        // Only plain files at the top level are deleted; subfolders stay. listFiles returns null
        // for a missing or unreadable folder, which ends the method quietly.
        File[] files = new File(dirPath).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile() && !file.delete()) Log.d(TAG, "DeleteUserdata: could not delete " + file);
        }
    }

    // ------------------------------------------------------------------ start of the app

    /** Readies preferences and the push context for the launcher screen. */
    public void SplashInit(Intent intent) {
        Log.d(TAG, "SplashInit() called with: intent = [" + intent + "]");
        // pref_init is a static flag, so PreferenceManager is set up once per process instead of
        // on every launch.
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Static helpers such as CustomToast, handelFeedbackNotification and DownloadFileFromURL
        // use this context until another screen replaces it.
        gc.Push_context = context;
        PreferenceManager.setLastLaunch(String.valueOf(System.currentTimeMillis()));
        // Only intents that carry "type" have their extras copied, as text, into a new gc.map that
        // replaces the earlier one.
        if (intent != null && intent.getExtras() != null && intent.hasExtra("type")) {
            gc.map = new HashMap<>();
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                gc.map.put(key, value == null ? null : String.valueOf(value));
            }
        }
    }

    /**
     * Takes the user on from the launcher: new users to the welcome screen, signed-in learners to
     * the Dashboard, experts to the TeacherDashboard.
     */
    public void StartApp(Context context) {
        Intent next;
        if (!PreferenceManager.isLoggedIn()) {
            next = new Intent(context, StartLoginScreen.class);
        } else if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            next = new Intent(context, TeacherDashboard.class);
        } else {
            next = new Intent(context, Dashboard.class);
        }
        // The launcher's own extras, such as push data, are passed on to the chosen screen.
        if (context instanceof Activity && ((Activity) context).getIntent() != null && ((Activity) context).getIntent().getExtras() != null) {
            next.putExtras(((Activity) context).getIntent().getExtras());
        }
        context.startActivity(next);
        // The launcher finishes, so Back does not return to it.
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /** Deep-link session start; the marketing link service is not part of this build, so the link is only logged. */
    public void BranchSessionInit(Intent intent) {
        Log.d(TAG, "BranchSessionInit() called with: data = [" + (intent == null ? null : intent.getData()) + "]");
    }

    public void BranchSessionReInit(Intent intent) {
        if (intent != null) intent.putExtra("branch_force_new_session", true);
        BranchSessionInit(intent);
    }

    /** A push that was tapped carries its data as extras: it is handled as if it had arrived now. */
    public void handleIntent(Intent intent) {
        // Only String extras are forwarded; numbers or booleans in the bundle are dropped.
        if (intent == null || intent.getExtras() == null || !intent.hasExtra("type")) return;
        Map<String, String> data = new HashMap<>();
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
        // Removing "type" makes this intent fail the check above on a second call, so one push is
        // not handled twice if the screen reads its intent again.
        intent.removeExtra("type");
        new PushnotificationHelper().handleForeground(data);
    }

    /** Opens an app action named by a dynamic push or a banner: a deep link, a web page or a screen name. */
    public static void handleDynamicResponse(String action, Context context) {
        Log.d(TAG, "handleDynamicResponse() called with: action = [" + action + "]");
        if (action == null || action.isEmpty() || context == null) return;
        Intent intent;
        if (action.startsWith("http")) {
            intent = new Intent(context, CustomWebView.class).putExtra("url", action);
        } else if (action.contains("://")) {
            // setPackage keeps the VIEW intent inside this app, so a link no screen accepts throws
            // ActivityNotFoundException, which the catch below logs.
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(action)).setPackage(context.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("engvarta://" + action)).setPackage(context.getPackageName());
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "handleDynamicResponse: " + e);
        }
    }

    // ------------------------------------------------------------------ device state

    public static boolean isPhoneLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) AppController.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is locked or showing.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static boolean hasActivePhoneCall(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Detects only a cellular call (MODE_IN_CALL); VoIP audio in MODE_IN_COMMUNICATION does
        // not count.
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }

    /** Asks for the microphone (and phone state) permission the calls need; true when granted. */
    public static boolean checkOnlyCallPermissions(Context context, boolean ask) {
        // Only permissions not yet granted are requested, with request code 101, which the
        // Activity's onRequestPermissionsResult receives. The return value reflects the state
        // before the request, so the first call returns false even if the user then grants.
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (!missing.isEmpty() && ask && context instanceof Activity) {
            androidx.core.app.ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 101);
        }
        return missing.isEmpty();
    }

    public boolean checkCalenderPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Matches a full class name, or one ending in "." plus simpleName, so "IncomingCall" finds the
     * app's IncomingCall service. On newer Android versions getRunningServices lists only the
     * caller's own services.
     */
    public static boolean isServiceRunning(String simpleName) {
        ActivityManager manager = (ActivityManager) AppController.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            String name = service.service.getClassName();
            if (name.equals(simpleName) || name.endsWith("." + simpleName)) return true;
        }
        return false;
    }

    public static boolean isTLSAllowed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** True when the time now falls inside the learner's practice batch. */
    public static boolean isUserCallingInHisBatch() {
        // Reads the keys ending in "_24" (24-hour values), not the keys updateUserData stores;
        // missing batch times count as inside the batch. Otherwise start ≤ now ≤ end, in device
        // time, both inclusive.
        String start = PreferenceManager.getString("instant_practice_primary_batch_start_time_24");
        String end = PreferenceManager.getString("instant_practice_primary_batch_end_time_24");
        if (start.isEmpty() || end.isEmpty()) return true;
        String now = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
        return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
    }

    public static boolean isCallBackScheduled() {
        // Positive only while the placed callback's window is still running (see getDifference).
        return getDifference() > 0;
    }

    public boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Needs an active network that reports the INTERNET capability; VALIDATED is not checked.
        if (cm == null || cm.getActiveNetwork() == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public String getInternetSource() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) return "None";
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return "None";
        // Wi-Fi is checked first, so a network with both transports reports "WiFi".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "WiFi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "Mobile Data";
        return "Other";
    }

    public String getDeviceInfoCall() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " App " + AppController.getInstance().app_version;
    }

    /** Free space of the internal storage, in MB. */
    public long getRemainingSize() {
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        // Bytes to whole megabytes, rounded down: 1.5 MB free gives 1.
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /** True when the server has told the app that a newer version must be installed (callers then ask for the update). */
    public boolean isLatestVersion() {
        String serverVersion = PreferenceManager.getAppServerVersion();
        if (serverVersion == null || serverVersion.isEmpty()) return false;
        // Example: app "2.3" against server "2.10" compares 3 < 10, so the result is true.
        return compareVersions(AppController.getInstance().app_version, serverVersion) < 0;
    }

    private static int compareVersions(String a, String b) {
        // Compares dot-separated parts as numbers, and a missing part counts as 0, so "1.2" equals
        // "1.2.0"; neither argument may be null.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            // Non-digits are stripped first: "3-beta" gives 3, while "rc" leaves "" and gives 0,
            // as does a part beyond int range.
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAdvId() {
        return PreferenceManager.getAdvertisementId();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called in the set-up of the screens that open the camera and files: a file:// Uri handed to another app raises
     * FileUriExposedException under the VM policy of some phones (MIUI), so the policy is relaxed.
     */
    public void handleExceptionOnMIPhones() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    // ------------------------------------------------------------------ views and images

    public static void setAnimation(View viewToAnimate, int position, Context context) {
        // Only positions past the highest already animated run the animation, so scrolling back up
        // does not replay it.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, gc.animation);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public static void DialogNotHideOnBack(Dialog dialog) {
        // Returning true for Back consumes it, so the dialog stays open; every other key passes
        // on.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public static void CustomToast(String message) {
        // Uses the last context SplashInit stored, falling back to the application context.
        Context ctx = gc.Push_context != null ? gc.Push_context : AppController.getContext();
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }

    public void twoColoredSpannableString(TextView textView, String first, String second) {
        SpannableString text = new SpannableString(first + second);
        // First part in the primary colour, second at 60% size: ("120", " min") shows a large
        // coloured 120 and a small " min".
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.6f), first.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    private void load(String url, ImageView view, Context context, RequestOptions options) {
        // Nothing loads for an empty URL or a missing view, so no placeholder is set either; Glide
        // errors, such as one for a destroyed activity, are caught and logged.
        if (url == null || url.isEmpty() || view == null) return;
        try {
            Glide.with(context).load(url).apply(options).into(view);
        } catch (Exception e) {
            Log.e(TAG, "load image: " + e);
        }
    }

    public void LoadImage(String url, ImageView view, Context context) {
        // Circle-cropped, with the app icon shown while loading.
        load(url, view, context, RequestOptions.circleCropTransform().placeholder(R.drawable.icon));
    }

    public void LoadImageCall(String url, ImageView view, Context context) {
        load(url, view, context, RequestOptions.circleCropTransform().placeholder(R.drawable.icon));
    }

    public void LoadImageView(String url, ImageView view, Context context) {
        // Fills the view by cropping the centre; no placeholder.
        load(url, view, context, new RequestOptions().centerCrop());
    }

    public void LoadRoundImageView(String url, ImageView view, Context context) {
        load(url, view, context, RequestOptions.circleCropTransform());
    }

    public static void showPopupWithAlert(Context context, String url) {
        // Nothing is shown for an empty link; otherwise the web view opens only after the user
        // taps Open.
        if (url == null || url.isEmpty()) return;
        confirm(context, "", "Open the preparation material?", "Open", () -> {
            Intent intent = new Intent(context, CustomWebView.class).putExtra("url", url);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /** Resolves a video link to a playable URL: a known or direct link is played as it is. */
    public static void parseYoutubeVideoURL(String url, String title, String id, YoutubeURLParseInterface<Map> callback) {
        // A cached playable URL wins; otherwise any link that is not a YouTube one is treated as
        // directly playable and cached under itself. A YouTube link with no cache entry fails.
        // Nothing is fetched, so the callbacks run at once, on the caller's thread.
        String playable = OpenPreferenceManager.checkForPlayableURLForVideoLink(url);
        boolean youtube = url != null && (url.contains("youtube.com") || url.contains("youtu.be"));
        if (playable == null && url != null && !youtube) {
            playable = url;
            OpenPreferenceManager.addVideoLinkWithTheirPlayableURL(url, url);
        }
        if (playable != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("video_original_link", url);
            map.put("media", playable);
            map.put("title", title);
            map.put("id", id);
            callback.onSuccess(map);
        } else {
            callback.onFail("No playable stream for " + url);
        }
        callback.onCompletion();
    }

    // ------------------------------------------------------------------ dialogs

    public void HideCallPDialog(String from) {
        Log.d(TAG, "HideCallPDialog() called from " + from);
        // dismiss can throw when the owning activity is gone, so it is caught; the reference is
        // cleared either way, which makes the next call a no-op.
        if (gc.CallPDialog != null) {
            try {
                gc.CallPDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "HideCallPDialog: " + e);
            }
            gc.CallPDialog = null;
        }
    }

    public void EmailNotVerifiedDialog(String message) {
        // ShowEmailVerification runs only after the Verify tap.
        confirm(context, "Email not verified", message, "Verify", this::ShowEmailVerification);
    }

    public void ShowEmailVerification() {
        context.startActivity(new Intent(context, EmailVerification.class));
    }

    public void CallBackDialog(boolean scheduled) {
        // scheduled picks the in-memory texts in gc; otherwise the stored callback notification
        // texts are used. A null title becomes "Callback" and a null body "".
        String title = scheduled ? gc.callback_scheduled_notif_title : PreferenceManager.getNotificationTitleCallback();
        String body = scheduled ? gc.callback_scheduled_notif_body : PreferenceManager.getNotificationBodyCallback();
        Dialogs.InfoDialog(context, title == null ? "Callback" : title, body == null ? "" : body, null);
    }

    public void showToastForCallBack(String from) {
        Log.d(TAG, "showToastForCallBack() called from " + from);
        Toast.makeText(context, "We will call you back as soon as an expert is free.", Toast.LENGTH_LONG).show();
    }

    private Dialog autoUnavailableDialog(String title, String body) {
        // The one-element array lets the click lambda reach the dialog being created, since a
        // lambda can only capture effectively final locals.
        Dialog[] dialog = new Dialog[1];
        dialog[0] = Dialogs.showAlertWithSingleAction(context, title, body, "Ok", (View.OnClickListener) v -> dialog[0].dismiss());
        return dialog[0];
    }

    /** A two-button dialog; the positive button runs action, both close it. */
    private static Dialog confirm(Context context, String title, String body, String yes, Runnable action) {
        Dialog[] dialog = new Dialog[1];
        // The dialog is dismissed before action runs, so a screen or dialog the action opens does
        // not find this one still showing.
        dialog[0] = Dialogs.showConfirmationAlert(context, title, body, yes, v -> {
            dialog[0].dismiss();
            action.run();
        }, "Later", v -> dialog[0].dismiss());
        // Shown here, so callers need not show the returned dialog.
        Dialogs.showDialogWithExceptionHandling(dialog[0]);
        return dialog[0];
    }

    public Dialog AutoUnavailableDialog(Context context) {
        // Texts come from the stored "unavailable" notification title and body.
        return autoUnavailableDialog(PreferenceManager.getNotificationTitleUnavailable(), PreferenceManager.getNotificationBodyUnavailable());
    }

    public Dialog AutoUnavailableDialog(Intent intent) {
        // Texts come from the push intent's title and body extras; missing extras give null texts.
        return autoUnavailableDialog(intent.getStringExtra("title"), intent.getStringExtra("body"));
    }

    /** The dialog of a dynamic push (title, body, one action button); the caller shows it. */
    public CustomAlertDialog processDynamicPushResp(Intent intent, boolean refresh) {
        // Dashboards refresh only when the caller asks and the push also carries isRefresh true;
        // the dialog is built but not shown here.
        if (refresh && intent.getBooleanExtra("isRefresh", false)) refreshInfo();
        return new Dialogs(context).showDynamicDialog(intent);
    }

    public void OpenFeelingConfidentDialog(String title, String body) {
        Dialogs.InfoDialog(context, title, body, null);
    }

    public void SlowNetworkDialog() {
        Dialogs.ErrorDialog(context, "Slow network", "Your network is too slow for a good call. Please move to a better network.");
    }

    /** 0: the practice plan needs documents; 1: it needs an upgrade; 2: nothing to do yet. */
    public void UploadDocumentConfirmation(int type) {
        String title = PreferenceManager.getDailyPlanTitle();
        String body = PreferenceManager.getDailyPlanBody();
        if (type == 0) {
            confirm(context, title, body, "Upload", () -> context.startActivity(new Intent(context, UploadDocuments.class)));
        } else if (type == 1) {
            confirm(context, title, body, "Upgrade", () -> handleDynamicResponse("plans", context));
        } else {
            Dialogs.InfoDialog(context, title, body, null);
        }
    }

    public void mbgNotificationForCallScreen(Context context, String from) {
        Log.d(TAG, "mbgNotificationForCallScreen() called from " + from);
        // The toast appears only while an MBG slot is running; an empty gc text falls back to a
        // fixed message.
        if (PreferenceManager.isMBGSlotRunning()) {
            Toast.makeText(context, gc.morning_mgb_noti_body.isEmpty() ? "Your MBG slot is running." : gc.morning_mgb_noti_body, Toast.LENGTH_LONG).show();
        }
    }

    // ------------------------------------------------------------------ notifications

    private static void ensureChannel(Context context, String id, String name) {
        // Channels exist only from Android O on; an existing channel with this id is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(id) == null) {
                manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }

    /** The ongoing-call notification; kept in gc.callServiceNotification so updateCallService can change it. */
    public static NotificationCompat.Builder callNotificationBuilder(String title, String body, PendingIntent pendingIntent) {
        Context ctx = AppController.getContext();
        ensureChannel(ctx, GlobalConstants.SERVICE_CHANNEL_ID, GlobalConstants.SERVICE_CHANNEL_NAME);
        // Stored before it is returned, so updateCallService can post it again under
        // gc.IncomingCallNotificationID; it is not posted here.
        gc.callServiceNotification = new NotificationCompat.Builder(ctx, GlobalConstants.SERVICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.small_notification_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        return gc.callServiceNotification;
    }

    private static void simpleNotification(Context context, int id, String title, String body, Class<?> target) {
        ensureChannel(context, GlobalConstants.ANDROID_CHANNEL_ID, GlobalConstants.ANDROID_CHANNEL_NAME);
        // The id doubles as the PendingIntent request code, so each notification kind keeps its
        // own intent; Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pi = PendingIntent.getActivity(context, id, new Intent(context, target), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id replaces the earlier notification, e.g. id 101 for every
        // downloaded recording.
        manager.notify(id, new NotificationCompat.Builder(context, GlobalConstants.ANDROID_CHANNEL_ID)
                .setSmallIcon(R.drawable.small_notification_icon).setContentTitle(title).setContentText(body)
                .setContentIntent(pi).setAutoCancel(true).build());
    }

    public void makeNotiRecordingDownload(Context context) {
        simpleNotification(context, 101, "Recording downloaded", "Your recording is ready to play.", Dashboard.class);
    }

    /** Reminds a signed-out user to finish signing up. */
    public void makeNotificationReg(Context context) {
        simpleNotification(context, 102, context.getString(R.string.app_name), "Complete your registration to start practising English.", StartLoginScreen.class);
    }

    /**
     * Shows a feedback request (a tapped or received feedback push): the feedback screen opens at
     * once, unless a call is running, in which case it waits in pendingFeedbackIntent.
     */
    public static void handelFeedbackNotification(Intent intent, boolean afterCall) {
        if (intent == null) return;
        // Any open call screen counts as a running call; afterCall true skips this check, so a
        // deferred request can be shown once the call ends.
        boolean onCall = gc.callScreenCustomer != null || gc.callScreenTeacher != null || gc.telecomCallScreen != null;
        if (onCall && !afterCall) {
            pendingFeedbackIntent = intent;
            return;
        }
        Context ctx = gc.Push_context != null ? gc.Push_context : AppController.getContext();
        // A copy is started, leaving the caller's intent untouched; if it names no screen, the
        // feedback screen for the signed-in type is chosen by class name.
        Intent open = new Intent(intent);
        if (open.getComponent() == null) {
            open.setClassName(ctx, PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")
                    ? "belvitec.engVarta.app.Activities.ExpertFeedback" : "belvitec.engVarta.app.Activities.CallFeedback");
        }
        // NEW_TASK is always added, since the context may be the application context.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(open);
    }

    // ------------------------------------------------------------------ the app's services

    private static void startService(Context context, Intent intent) {
        try {
            // From Android O on, a start from the background must be a foreground-service start,
            // and the service must then call startForeground soon or the system stops it. Start
            // failures are only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
            else context.startService(intent);
        } catch (Exception e) {
            Log.e(TAG, "startService: " + intent + " " + e);
        }
    }

    private static Context appContext(Context context) {
        // The application context outlives any screen, so started services are not tied to an
        // activity.
        return context != null ? context.getApplicationContext() : AppController.getContext();
    }

    /** Starts the ongoing-call notification service. type: "outgoing_call", "incoming_call", "telecom_call". */
    public static void startCallService(String title, String body, String type) {
        // type must not be null; anything starting with "telecom" is marked as a phone-line call,
        // the rest as an in-app call.
        Intent intent = new Intent(AppController.getContext(), IncomingCall.class).setAction("startforeground")
                .putExtra("action", type).putExtra("title", title).putExtra("body", body)
                .putExtra("call_type", type.startsWith("telecom") ? "telecom" : "app");
        startService(AppController.getContext(), intent);
    }

    /** Changes the title of the running call notification. */
    public static void updateCallService(String title) {
        // A no-op until callNotificationBuilder has run, and again after stopCallService clears
        // the builder.
        if (gc.callServiceNotification == null) return;
        gc.callServiceNotification.setContentTitle(title);
        NotificationManager manager = (NotificationManager) AppController.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(gc.IncomingCallNotificationID, gc.callServiceNotification.build());
    }

    public void stopCallService() {
        Intent intent = new Intent(context, IncomingCall.class).setAction("stopforeground");
        // The stop command is sent only when the service is flagged as started; the builder is
        // dropped either way, which ends later title updates.
        if (gc.IncomingCallServiceStarted) startService(context, intent);
        gc.callServiceNotification = null;
    }

    public static void startCallbackForegroundService(Context context, boolean lowPriority) {
        Context ctx = appContext(context);
        startService(ctx, new Intent(ctx, CallbackService.class).setAction("startforeground")
                .putExtra("service_type", Constants.CALLBACK_SERVICE_TYPE.CALLBACK).putExtra("is_low_prority", lowPriority));
    }

    public static void startReserveCallbackForegroundService(Context context, int waitSeconds) {
        Context ctx = appContext(context);
        startService(ctx, new Intent(ctx, CallbackService.class).setAction("startforeground")
                .putExtra("service_type", Constants.CALLBACK_SERVICE_TYPE.RESERVE_CALLBACK)
                .putExtra("reserve_call", true).putExtra("wait_time", waitSeconds));
    }

    /** Stops the waiting callback and lets the service start again as a reserved callback. */
    public static void restartCallbackForegroundServiceForReserveCall(Context context, int waitSeconds) {
        stopCallbackForegroundService(context, Constants.CALLBACK_SERVICE_TYPE.CALLBACK, true, waitSeconds);
    }

    public static void stopCallbackForegroundService(Context context, Constants.CALLBACK_SERVICE_TYPE type, boolean restart, int waitSeconds) {
        Context ctx = appContext(context);
        try {
            // The stop command goes through plain startService, so no new foreground start is
            // requested; failures are only logged.
            ctx.startService(new Intent(ctx, CallbackService.class).setAction("stopforeground")
                    .putExtra("service_type", type).putExtra("restart", restart).putExtra("wait_time", waitSeconds));
        } catch (Exception e) {
            Log.e(TAG, "stopCallbackForegroundService: " + e);
        }
    }

    public static void startExpertAvailableForegroundService() {
        Context ctx = AppController.getContext();
        startService(ctx, new Intent(ctx, ExpertAvailableService.class).setAction("startforeground"));
    }

    /** Keeps the "available" notification of an expert in step with the availability. */
    public static void updateExpertAvailableForegroundService() {
        // Acts only for a signed-in expert; for anyone else nothing changes.
        if (!PreferenceManager.isLoggedIn() || !PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) return;
        Context ctx = AppController.getContext();
        if (PreferenceManager.getAvailability()) {
            startService(ctx, new Intent(ctx, ExpertAvailableService.class).setAction("update_foreground_notification"));
        } else if (gc.notificationManager != null) {
            ctx.startService(new Intent(ctx, ExpertAvailableService.class).setAction("stopforeground"));
        }
    }

    /** Asks the running call to start recording. */
    public static void startRecoding(Context context) {
        // A local broadcast stays inside this process; only receivers registered with
        // LocalBroadcastManager for ACTION_START_RECORDING get it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext(context))
                .sendBroadcast(new Intent(Constants.ACTION_START_RECORDING));
    }

    public static void pauseAllMusic() {
        if (gc.isMusicPlayServiceActive) {
            Context ctx = AppController.getContext();
            ctx.startService(new Intent(ctx, PlayMusicService.class).setAction("pause"));
        }
        // Both shared players are paused, not released, so they can resume; a player in a released
        // or error state throws IllegalStateException, which is logged.
        for (MediaPlayer player : new MediaPlayer[]{gc.mp, gc.player}) {
            try {
                if (player != null && player.isPlaying()) player.pause();
            } catch (IllegalStateException e) {
                Log.e(TAG, "pauseAllMusic: " + e);
            }
        }
    }

    public static void stopRingTone() {
        if (gc.r != null) gc.r.stop();
        if (gc.vibrator != null) gc.vibrator.cancel();
    }

    private void playTone(int rawId) {
        try {
            // Each tone gets its own player, which releases itself on completion; create returns
            // null when the resource cannot be opened.
            MediaPlayer player = MediaPlayer.create(context, rawId);
            if (player == null) return;
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "playTone: " + e);
        }
    }

    public void PlayCallBackTone() {
        playTone(R.raw.callback_tone);
    }

    public void PlayCallDisconnetTone(String from) {
        Log.d(TAG, "PlayCallDisconnetTone() called from " + from);
        // The flag is set before playing, so repeated disconnect events play the tone only once
        // while it stays true.
        if (!gc.EndToneAlreadyPlay) {
            gc.EndToneAlreadyPlay = true;
            playTone(R.raw.disconnect_sound);
        }
    }

    public void PlayHoldUnholdTone(String from) {
        Log.d(TAG, "PlayHoldUnholdTone() called from " + from);
        playTone(R.raw.call_info_tone);
    }

    // ------------------------------------------------------------------ dashboards

    public static void refreshInfo() {
        // Posted to the main thread, since views may only be touched there; either dashboard
        // reference may be null.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gc.Dash != null) gc.Dash.refreshInfo("", false);
            if (gc.Tdash != null) gc.Tdash.refreshInfo();
        });
    }

    public void RefreshDashbaord() {
        refreshInfo();
    }

    public static void enableConcerningUIsOnSDKRegistration() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gc.Dash != null) gc.Dash.enableConnectWithExpertButton(true, "sdk");
        });
    }

    public static void disableConcerningUIsOnSDKRegistration() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gc.Dash != null) gc.Dash.enableConnectWithExpertButton(false, "sdk");
        });
    }

    public static void updateOnGoingCallBarOnDashboard(boolean show) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gc.Dash != null) gc.Dash.updateOnGoingCallBar(show);
            if (gc.Tdash != null) gc.Tdash.updateOnGoingCallBar(show);
        });
    }

    // ------------------------------------------------------------------ pushes

    public void addPendingPush(Map<String, String> data) {
        // Appends to the stored list and writes the whole list back; PlotPendingPush empties it.
        PrefsManagerGlobal prefs = AppController.getInstance().getPrefsManagerGlobal();
        ArrayList<Map<String, String>> pending = prefs.getPendingPushData();
        if (pending == null) pending = new ArrayList<>();
        pending.add(data);
        prefs.setPendingPushData(pending);
    }

    /** Shows the pushes kept while a call was running, then forgets them. */
    public void PlotPendingPush() {
        PrefsManagerGlobal prefs = AppController.getInstance().getPrefsManagerGlobal();
        ArrayList<Map<String, String>> pending = prefs.getPendingPushData();
        // The store is emptied before replaying, so a push that is stored again while being
        // handled is kept for the next replay instead of being lost.
        prefs.setPendingPushData(new ArrayList<>());
        if (pending == null) return;
        for (Map<String, String> data : pending) {
            new PushnotificationHelper().handleForeground(data);
        }
    }

    public static void subscribeTopics(Context context, String topic, boolean enabled) {
        // With enabled false nothing happens; spaces become underscores, since FCM topic names may
        // not contain spaces.
        if (!enabled) return;
        try {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(topic.replace(" ", "_"));
        } catch (Exception e) {
            Log.e(TAG, "subscribeTopics: " + e);
        }
    }

    public static void UnsubscribeTopics(Context context, String topic, boolean enabled) {
        if (!enabled) return;
        try {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.replace(" ", "_"));
        } catch (Exception e) {
            Log.e(TAG, "UnsubscribeTopics: " + e);
        }
    }

    // ------------------------------------------------------------------ analytics

    public void inAppScreen(String screen) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("screen_view", params);
    }

    public void AddAnalyticesEvent(String event) {
        if (event == null || event.isEmpty()) return;
        AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase(event);
        AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook(event);
    }

    public void AddAnalyticesEventForPlan(String planType) {
        // A plan "Basic Plus" logs as "plan_Basic_Plus"; a null plan logs nothing.
        AddAnalyticesEvent(planType == null ? null : "plan_" + planType.replace(" ", "_"));
    }

    public static void send_fb_FB_FCM_purchase_event(Context context, Map<String, Object> params) {
        // The same params, turned into string extras by MapToBundle, go to both analytics
        // services.
        AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("purchase", MapToBundle(params));
        AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("purchase", MapToBundle(params));
    }

    /** Reports a handled problem to the log (the crash-report service is not part of this build). */
    public static void sendNonFatalIssues(String issue) {
        Log.e(TAG, "sendNonFatalIssues: " + issue);
    }

    /** Puts the daily practice reminder in the device calendar. */
    public void AddCalender() {
        String time = PreferenceManager.getDailyCallTime();
        // Opens the calendar app's insert screen, prefilled and repeating daily; nothing is saved
        // unless the user saves it there. If no app handles the intent, the exception is only
        // logged.
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, context.getString(R.string.app_name) + " practice")
                .putExtra(CalendarContract.Events.RRULE, "FREQ=DAILY")
                .putExtra(CalendarContract.Events.DESCRIPTION, "Daily English practice" + (time.isEmpty() ? "" : " at " + HoursToAmPm(time)));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "AddCalender: " + e);
        }
    }

    // ------------------------------------------------------------------ server requests

    private static String auth() {
        // Query string added to every GET below; the unique timestamp makes each URL differ, so a
        // cache cannot return an old answer.
        return "auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&app_version=" + AppController.getInstance().app_version + "&unique=" + System.currentTimeMillis();
    }

    private static void send(StringRequest request, String tag) {
        // 20-second timeout, one retry, backoff multiplier 1, so the retry also waits 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, tag);
    }

    /** Fetches the running phone-line call and opens its screen (see TelecomDetailResponseListener). */
    public void GetTelecomDetail(int from) {
        getTelecomDetailAndCreateHeadsUpPushNotification(from, "", "");
    }

    public void getTelecomDetailAndCreateHeadsUpPushNotification(int from, String title, String body) {
        Log.d(TAG, "GetTelecomDetail() called from " + from);
        String url = URLs.URL_GET_TELECOM_DETAIL + "?" + auth();
        // TelecomDetailResponseListener handles the reply, with the title and body for a heads-up
        // notification; on a network error only the call progress dialog is hidden.
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new TelecomDetailResponseListener(this, title, body),
                error -> HideCallPDialog("GetTelecomDetail"));
        send(request, "req_telecom_detail");
    }

    public void requestToHangupTelecomCall() {
        // call_id is the stored id of the running call; the reply is only logged.
        String url = URLs.URL_HANGUP_TELECOM_CALL + "?" + auth() + "&call_id=" + PreferenceManager.getCall_id();
        send(new StringRequest(com.android.volley.Request.Method.GET, url, response -> Log.d(TAG, "hangup: " + response),
                error -> Log.e(TAG, "hangup failed: " + error)), "req_hangup_telecom");
    }

    /** Tells the waiting learner or expert how long the reserved callback still waits. */
    public void RefreshReservedCallStatus(String callbackId, String userId, String waitTime) {
        gc.ReservedCallBackId = callbackId;
        gc.ReservedUserId = userId;
        gc.ReservedCallRemainingSeconds = waitTime;
        gc.CallBackReserve = true;
        if (gc.Dash != null) {
            // The wait text is parsed on the main thread, and "" counts as 0 seconds.
            new Handler(Looper.getMainLooper()).post(() -> gc.Dash.updateCallBackReserved(waitTime.isEmpty() ? 0 : Integer.parseInt(waitTime), false));
        }
    }

    public void clearReservedCallBack(String from) {
        Log.d(TAG, "clearReservedCallBack() called " + from);
        gc.ReservedCallBackId = "";
        gc.ReservedUserId = "";
        gc.ReservedCallRemainingSeconds = "";
        gc.CallBackReserve = false;
        // Clears the in-memory reservation, cancels its countdown timer and asks the service to
        // stop the reserved callback without restarting.
        gc.checkCallBackReserved = false;
        if (gc.ReservedCallScreenTimer != null) {
            gc.ReservedCallScreenTimer.cancel();
            gc.ReservedCallScreenTimer = null;
        }
        stopCallbackForegroundService(context, Constants.CALLBACK_SERVICE_TYPE.RESERVE_CALLBACK, false, 0);
    }

    /** Turns a running app call into a phone-line call by asking the call helper to switch. */
    public void SwithAppCallToPhoneCall() {
        // Stored first, so the telecom flow that follows sees phone-line calling as the preferred
        // method.
        PreferenceManager.setPreferredCallingMethod("telecom");
        GetTelecomDetail(7);
    }

    public void GetProfessionalAndGoals() {
        String url = URLs.URL_GETPROFESSION_MASTER + "?" + auth();
        send(new StringRequest(com.android.volley.Request.Method.GET, url, response -> {
            try {
                JSONObject result = new JSONObject(response);
                // An error reply, or one without "profession", leaves the current list untouched.
                if (result.getBoolean("error") || !result.has("profession")) return;
                JSONArray professions = result.getJSONArray("profession");
                ArrayList<ProfessionPojo> list = new ArrayList<>();
                for (int i = 0; i < professions.length(); i++) {
                    JSONObject p = professions.getJSONObject(i);
                    ProfessionPojo pg = new ProfessionPojo();
                    // Ids arrive as strings and are parsed to int; a non-numeric id aborts the
                    // whole parse, so the old list is kept.
                    pg.setId(Integer.parseInt(p.getString("id")));
                    pg.setTitle(p.optString("title"));
                    pg.setApp_event_name(p.optString("app_event_name"));
                    ArrayList<Goal> goals = new ArrayList<>();
                    JSONArray goalArray = p.optJSONArray("learning_goal");
                    for (int j = 0; goalArray != null && j < goalArray.length(); j++) {
                        JSONObject g = goalArray.getJSONObject(j);
                        Goal goal = new Goal();
                        goal.setId(Integer.parseInt(g.getString("id")));
                        goal.setGoal(g.optString("goal"));
                        goal.setApp_event_name(g.optString("app_event_name"));
                        goals.add(goal);
                    }
                    pg.setGoals(goals);
                    list.add(pg);
                }
                // Swapped in only after every row has parsed, so readers never see a half-built
                // list.
                gc.profession_goalList = list;
            } catch (JSONException | NumberFormatException e) {
                Log.e(TAG, "GetProfessionalAndGoals: " + e);
            }
        }, error -> Log.e(TAG, "GetProfessionalAndGoals: " + error)), "req_profession_master");
    }

    /** Sets the free-trial notifications toggle from the server's topic list. */
    public void GetAllTopics(ToggleButton toggleButton) {
        String url = URLs.URL_GET_ALL_TOPICS + "?" + auth();
        send(new StringRequest(com.android.volley.Request.Method.GET, url, response -> {
            try {
                JSONObject result = new JSONObject(response);
                // Only free_trial_notifications matters: absent means off, and on an error reply
                // the toggle stays as it was.
                if (!result.getBoolean("error")) toggleButton.setChecked(getBooleanValue(result.optString("free_trial_notifications", "0")));
            } catch (JSONException e) {
                Log.e(TAG, "GetAllTopics: " + e);
            }
        }, error -> Log.e(TAG, "GetAllTopics: " + error)), "req_all_topics");
    }

    public void TurnOnOffFreeTrialNotifications(String onOff, ToggleButton toggleButton) {
        boolean on = onOff.equalsIgnoreCase("on");
        String url = (on ? URLs.URL_TurnONFreeTrialNotifications : URLs.URL_TurnOffFreeTrialNotifications) + "?" + auth();
        send(new StringRequest(com.android.volley.Request.Method.GET, url, response -> {
            try {
                JSONObject result = new JSONObject(response);
                // On success the toggle shows the requested state; on a server error it shows the
                // opposite (an "on" request with an error leaves it unchecked). Network and parse
                // failures also set it to the opposite of the request.
                toggleButton.setChecked(on != result.getBoolean("error"));
                if (!result.getBoolean("error")) Toast.makeText(context, result.optString("message", on ? "Notifications on" : "Notifications off"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                toggleButton.setChecked(!on);
            }
        }, error -> toggleButton.setChecked(!on)), "req_free_trial_notifications");
    }

    // ------------------------------------------------------------------ debug logs

    private void uploadLogFile(File file, String userId, String type) {
        if (!file.exists()) return;
        // A new thread reads the file so the disk read stays off the caller's thread; the request
        // is then queued from that thread.
        new Thread(() -> {
            try {
                // The whole file is held in memory; the loop handles short reads until the buffer
                // is full or the stream ends.
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int read = 0;
                    while (read < bytes.length) {
                        int n = in.read(bytes, read, bytes.length - read);
                        if (n < 0) break;
                        read += n;
                    }
                }
                // Decoded as UTF-8 and sent as one form field, along with user id, file name and
                // log type, as POST parameters.
                String log = new String(bytes, "UTF-8");
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("file_name", file.getName());
                params.put("log_type", type);
                params.put("log", log);
                StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, gc.recursiveDebugLogUploadUrlRoute,
                        response -> Log.d(TAG, "log uploaded: " + file.getName()), error -> Log.e(TAG, "log upload failed: " + error)) {
                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };
                send(request, "req_upload_log");
            } catch (Exception e) {
                Log.e(TAG, "uploadLogFile: " + e);
            }
        }).start();
    }

    public void uploadCurrentLogChunk(String userId) {
        // The current chunk's name comes from PrefsManagerGlobal; with no name there is no upload.
        String fileName = AppController.getInstance().getPrefsManagerGlobal().getCustomCurrentLogFileName();
        if (fileName == null || fileName.isEmpty()) return;
        uploadLogFile(new File(context.getFilesDir(), fileName), userId, gc.ValLogType);
    }

    /** Uploads each of the day's log files whose name starts with date ("yyyy-MM-dd"). */
    public void uploadDebugLogDirectly(String date) {
        // Only ".log" files are taken; a null or empty date uploads every log file, otherwise only
        // names starting with it.
        File[] files = context.getFilesDir().listFiles((dir, name) -> name.endsWith(".log") && (date == null || date.isEmpty() || name.startsWith(date)));
        if (files == null) return;
        for (File file : files) uploadLogFile(file, PreferenceManager.getUserId(), "direct_upload");
    }

    public void deleteLogFileChunk(String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists() && !file.delete()) Log.d(TAG, "deleteLogFileChunk: could not delete " + fileName);
    }

    // ------------------------------------------------------------------ support tickets

    /** Loads the support tickets this device has opened (kept as JSON under "custom_ticket_data"). */
    public void storeTicketParsing(Context context) {
        // The stored map replaces the in-memory one only when it parses; a parse failure keeps
        // what is already in memory.
        String json = PreferenceManager.getString("custom_ticket_data");
        if (json == null || json.isEmpty()) return;
        try {
            HashMap<String, CustomTicketData> map = new Gson().fromJson(json, new TypeToken<HashMap<String, CustomTicketData>>() {
            }.getType());
            if (map != null) {
                gc.TicketDataHashMap.clear();
                gc.TicketDataHashMap.putAll(map);
            }
        } catch (Exception e) {
            Log.e(TAG, "storeTicketParsing: " + e);
        }
    }

    /**
     * One entry per tag, so a new ticket with the same tag replaces the earlier one; the whole map
     * is written back as JSON, with the device-time stamp that removeOldTicket reads.
     */
    private void rememberTicket(String tag, String ticketId) {
        CustomTicketData data = new CustomTicketData();
        data.setTicketType(tag);
        data.setTicketId(ticketId);
        data.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        gc.TicketDataHashMap.put(tag, data);
        PreferenceManager.setString("custom_ticket_data", new Gson().toJson(gc.TicketDataHashMap));
    }

    /** Shows the help-centre row when forced or when a ticket from this device is open. */
    public void showHelpCenter(LinearLayout helpCenter, boolean force) {
        if (helpCenter == null) return;
        storeTicketParsing(context);
        // Reloads from storage first, so tickets saved through another screen count.
        helpCenter.setVisibility(force || !gc.TicketDataHashMap.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Forgets tickets older than three days and hides the help-centre row when none is left. */
    public void removeOldTicket(LinearLayout helpCenter) {
        storeTicketParsing(context);
        // Three days in milliseconds: 3 × 86,400,000 = 259,200,000 before now.
        long limit = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Iterator<Map.Entry<String, CustomTicketData>> it = gc.TicketDataHashMap.entrySet().iterator();
        while (it.hasNext()) {
            try {
                // Entries with an unparsable or missing date are dropped as well as old ones;
                // removing through the iterator lets the map change during the loop.
                if (sdf.parse(it.next().getValue().getDate()).getTime() < limit) it.remove();
            } catch (ParseException | NullPointerException e) {
                it.remove();
            }
        }
        // The pruned map is saved even if nothing changed; this method only ever hides the row,
        // never shows it.
        PreferenceManager.setString("custom_ticket_data", new Gson().toJson(gc.TicketDataHashMap));
        if (helpCenter != null && gc.TicketDataHashMap.isEmpty()) helpCenter.setVisibility(View.GONE);
    }

    /** Opens the ticket dialog for a problem; the ticket is remembered under its tag. */
    public void createCustomTicket(String subject, String description, String tag, String extras) {
        // subject serves as both the dialog title and the ticket subject, and tag as both tag and
        // ticket type; extras are added straight after the description, with no separator.
        openTicketDialog(subject, subject, tag, tag, PreferenceManager.getFName() + " " + PreferenceManager.getLName(),
                PreferenceManager.getMobile(), PreferenceManager.getEmail(), (description == null ? "" : description) + (extras == null ? "" : extras), null);
    }

    public void createTicketSilently(String subject, String tag, String body) {
        new ZendeskHelper(context).createTicketSilently(subject, tag, body, false);
        // Remembered with an empty ticket id, since the silent path returns none to this method.
        rememberTicket(tag, "");
    }

    /**
     * The ticket dialog: a message box, and for "ticket_feedback" a star rating. Sending goes
     * through TicketSubmitListener to createDemoTicket.
     */
    public void openTicketDialog(String title, String subject, String tag, String ticketType, String name, String mobile,
                                 String email, String extras, ImageView mail) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_ticket);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        EditText message = dialog.findViewById(R.id.et_Comment);
        Button done = dialog.findViewById(R.id.btn_done);
        Button exit = dialog.findViewById(R.id.btn_exit);
        if (title != null && !title.isEmpty()) tvTitle.setText(title);
        // The rating bar is always created but added to the layout only for feedback tickets,
        // first in the message's parent; otherwise it stays detached, its rating stays 0, and
        // createDemoTicket adds no rating line.
        MaterialRatingBar rating = new MaterialRatingBar(context);
        rating.setNumStars(5);
        rating.setStepSize(0.5f);
        if (ticketType.equalsIgnoreCase("ticket_feedback") && message.getParent() instanceof LinearLayout) {
            ((LinearLayout) message.getParent()).addView(rating, 0);
        }
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Sending Request");
        // The listener holds every value needed to call createDemoTicket when Done is tapped.
        done.setOnClickListener(new TicketSubmitListener(this, ticketType, rating, message, dialog, subject, progressDialog, tag,
                name, email, mobile, extras, mail));
        exit.setOnClickListener(v -> Dialogs.dismissDialog(dialog));
        Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
    }

    /** Sends the ticket through the support service and remembers it under its tag. */
    public void createDemoTicket(String subject, String message, String tag, String ticketType, String name, String email,
                                 String mobile, String extras, float rating, ImageView mail, CustomProgressDialog progressDialog) {
        // Example: message "Hi", extras "x", rating 4.0 give "Hi\n\nx\n\nRating: 4.0"; name,
        // e-mail and mobile then follow, each on its own line.
        String body = message + (extras == null || extras.isEmpty() ? "" : "\n\n" + extras) + (rating > 0 ? "\n\nRating: " + rating : "");
        ZendeskHelper helper = new ZendeskHelper(context);
        helper.ticketSubject = subject;
        helper.ticketTag = tag;
        helper.ticketBody = body + "\n\n" + name + "\n" + email + "\n" + mobile;
        helper.createZendeskTicket(new ZendeskCallbacks() {
            @Override
            public void ticketCreated(String ticketId) {
                if (progressDialog != null) progressDialog.dismiss();
                // Saved under the ticket type, not the tag, and showHelpCenter and removeOldTicket
                // then see it.
                rememberTicket(ticketType, ticketId);
                Dialogs.TicketDialog(context, "Ticket Created", "We have sent your request to our support team.");
            }

            @Override
            public void ticketFailed(String reason, String body) {
                if (progressDialog != null) progressDialog.dismiss();
                Dialogs.ErrorDialog(context, reason, body);
            }
        });
    }

    /** Opens the open ticket whose subject holds title, or starts one. */
    public void OpenTicketListWithData(String title, String message) {
        ZendeskHelper helper = new ZendeskHelper(context);
        try {
            helper.getZendeskTicketWithTitle(title, new ZendeskTicketListResultBlock() {
                @Override
                public void onSuccess(List<Request> list) {
                    // The first matching ticket opens in the support SDK's request screen; no
                    // match, a failed lookup or an exception starts a new ticket with the title
                    // and message.
                    if (list.isEmpty()) helper.ticketWithTitle(title, message);
                    else zendesk.support.request.RequestActivity.builder().withRequestId(list.get(0).getId()).show(context);
                }

                @Override
                public void onFailure(String error) {
                    helper.ticketWithTitle(title, message);
                }
            });
        } catch (Exception e) {
            helper.ticketWithTitle(title, message);
        }
    }

    /** The user's open tickets with news in the last {@code days} days. */
    public void getOpenTicketsFromZendesk(int days, ZendeskTicketListResultBlock completion) {
        try {
            new ZendeskHelper(context).getZendeskTicketWithTitle("", new ZendeskTicketListResultBlock() {
                @Override
                public void onSuccess(List<Request> list) {
                    // days × 86,400,000 ms back from now (3 days is 259,200,000); the long literal
                    // keeps the product from overflowing int. Tickets with no update time are
                    // kept.
                    long since = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
                    List<Request> recent = new ArrayList<>();
                    for (Request request : list) {
                        if (request.getUpdatedAt() == null || request.getUpdatedAt().getTime() >= since) recent.add(request);
                    }
                    completion.onSuccess(recent);
                }

                @Override
                public void onFailure(String error) {
                    completion.onFailure(error);
                }
            });
        } catch (Exception e) {
            completion.onFailure(e.toString());
        }
    }

    /** Shows "open tickets" instead of "contact support" when this user has an open ticket. */
    public void haveZendeskTickets(TextView openTickets, TextView contactSupport) {
        getOpenTicketsFromZendesk(3, new ZendeskTicketListResultBlock() {
            @Override
            public void onSuccess(List<Request> list) {
                // After either callback, exactly one of the two labels is visible.
                boolean any = !list.isEmpty();
                openTickets.setVisibility(any ? View.VISIBLE : View.GONE);
                contactSupport.setVisibility(any ? View.GONE : View.VISIBLE);
                // the support screen's recent tickets
                gc.zendeskTicketList = list;
                // The list, its count and the three-day field all refer to the same filtered list.
                gc.zendeskTicketCount = list.size();
                gc.zendeskTicketListLast3Days = list;
                // Only the support screen is told to redraw its ticket section.
                if (context instanceof belvitec.engVarta.app.Activities.EngVartaSupport) {
                    ((belvitec.engVarta.app.Activities.EngVartaSupport) context).checkAndShowTicketSection();
                }
            }

            @Override
            public void onFailure(String error) {
                openTickets.setVisibility(View.GONE);
                contactSupport.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Opens the help page for a topic: an FAQ section or article, or the FAQ of the user's kind. */
    public void FaqSection(String title, String extra, String type, String id) {
        String url;
        // A null type falls to the default branch, and only that branch uses id, adding an anchor
        // such as "#article-42" or "#section-7" to the FAQ page of the signed-in type.
        switch (type == null ? "" : type) {
            case "mbg":
            case "long_mbg":
                url = URLs.URL_MGB_FAQ;
                break;
            case "plan_faq":
                url = URLs.URL_FAQ_PLANS;
                break;
            case "instant_plan":
                url = URLs.URL_FAQ_instant;
                break;
            case "mentorship_plan":
                url = URLs.URL_FAQ_practice;
                break;
            default:
                url = PreferenceManager.getLoggedInType().equalsIgnoreCase("expert") ? URLs.URL_FAQ_E : URLs.URL_FAQ_C;
                if (("article".equals(type) || "section".equals(type)) && id != null && !id.isEmpty()) url = url + "#" + type + "-" + id;
        }
        Intent intent = new Intent(context, CustomWebView.class).putExtra("url", url).putExtra("title", title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ feedback preference

    /** Position of the stored feedback preference in the list FeedbackPreferenceActivity shows (the server's feedbackMasterList). */
    public int getFeedbackPrefPos() {
        // Falls back to 0, the first entry, when nothing matches; feedbackMasterList must already
        // be filled, which updateUserData does.
        String id = PreferenceManager.getFeedbackPreference();
        for (int i = 0; i < gc.feedbackMasterList.size(); i++) {
            if (id.equals(gc.feedbackMasterList.get(i).getId())) return i;
        }
        return 0;
    }

    /** The id sent to the server for a feedback preference's title, as feedbackMasterList gives it. */
    public String getFeedbackPrefId(String text) {
        for (int i = 0; i < gc.feedbackMasterList.size(); i++) {
            // Titles compare ignoring case; the first match wins, and no match gives "".
            if (gc.feedbackMasterList.get(i).getTitle().equalsIgnoreCase(text)) return gc.feedbackMasterList.get(i).getId();
        }
        return "";
    }

    // ------------------------------------------------------------------ configuration steps

    /** Steps run by GlobalsActionRunnable on the configuration JSON the server sent. */
    public static void storeGeneralConfig(String value) {
        // part only names the log line; all parts store into one flat key space, so equal keys in
        // two parts overwrite each other, and the last one stored wins.
        storeConfig(value, "config");
    }

    public static void storeEngvartaConfig(String value) {
        storeConfig(value, "engvarta");
    }

    public static void storeNotificationConfig(String value) {
        storeConfig(value, "notification");
    }

    public static void storePingConfig(String value) {
        storeConfig(value, "ping");
    }

    public static void storeWebConfig(String value) {
        storeConfig(value, "web");
        // Records, as "yyyy-MM-dd" in device time, the day of the last web-config store.
        PreferenceManager.setString("last_config_refresh", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
    }

    /** The call-quality bands (MOS thresholds, best first): kept for the call screens, and in memory for the ping grading. */
    private static void setMos(String bands) {
        // Gson reports a malformed array with JsonSyntaxException, which is not a JSONException,
        // so it passes through storeConfig to its caller.
        List<MOS> mos = new Gson().fromJson(bands, new TypeToken<List<MOS>>() {
        }.getType());
        PreferenceManager.setMos(mos);
        gc.mosList = mos;
    }

    /** Keeps every value of a configuration object under its own key (the "mos" bands as the MOS list), for PreferenceManager.getString. */
    private static void storeConfig(String value, String part) {
        try {
            JSONObject json = new JSONObject(value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object v = json.get(key);
                // Scalars are stored as text (true becomes "true", 30 becomes "30", a JSON null
                // becomes "null"); nested objects and arrays are skipped, except the "mos" array.
                if (!(v instanceof JSONObject) && !(v instanceof JSONArray)) PreferenceManager.setString(key, String.valueOf(v));
                else if (key.equals("mos")) setMos(v.toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "config " + part + ": " + e);
        }
    }
}
