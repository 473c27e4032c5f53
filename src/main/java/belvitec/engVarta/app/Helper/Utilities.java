/*
 * Static helpers for media position and count formatting, conversion between "hh:mm a" and "HHmm"
 * time-of-day strings, camera and permission checks, log-line timestamps, and turning JSON into
 * Question and QuestionOption objects. checkTimings, getDuration and checkTimingsOrEndBeforeNine
 * pass both arguments through convertToMilitryTime and compare the HHmm results as integers, so
 * they all take its input format. The log-file helpers match by format: getLastLineOfTheFile
 * returns a file's final line, getTimeStampFromLastTimeOfLogFile keeps its first two tokens, and
 * isTimeStampValid and compareLogTimes read text in the "MM-dd HH:mm:ss.SSS" layout.
 * makeQuestionObjectFromJsonObject passes any "options" array to parseOptionsForQuestion. Apart
 * from the private localeToEmoji, only progressToTimer and getProgressPercentage need an instance,
 * and the only shared state is the log tag.
 */
package belvitec.engVarta.app.Helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import belvitec.engVarta.app.pojo.Question;
import belvitec.engVarta.app.pojo.QuestionOption;
import belvitec.engVarta.app.pojo.QuestionType;

public class Utilities {
    private static String TAG = Utilities.class.getSimpleName();

    /**
     * Maps a seek-bar percentage back to a position in milliseconds. The total is cut to whole
     * seconds first, so progress 50 of 125500 ms gives 125 s * 0.5 = 62.5, truncated to 62 and
     * returned as 62000.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * Works in the other direction from progressToTimer, with both values truncated to whole
     * seconds: 62900 of 125500 ms gives 62 / 125 * 100 = 49.6, returned as 49. A total under 1000
     * ms makes total_sec 0, so the double division gives Infinity, which casts to
     * Integer.MAX_VALUE, or NaN, which casts to 0, when current is also under a second.
     */
    public int getProgressPercentage(long current, long total) {
        final int current_sec = (int) (current / 1000);
        final int total_sec = (int) (total / 1000);

        double percentage = ((double) current_sec) / total_sec * 100;
        return (int) percentage;
    }

    /**
     * Splits the value into hours, minutes and seconds by successive division and remainder, and
     * drops leftover milliseconds. Hours appear only when nonzero and minutes are never
     * zero-padded: 3725000 ms gives 1 h, 2 min and 5 s, printed as "1:2:05", while 65000 ms prints
     * "1:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        int hours = (int) (milliseconds / (60 * 60000));
        milliseconds = milliseconds % (60 * 60000);

        int minutes = (int) (milliseconds / 60000);
        milliseconds = milliseconds % 60000;

        int seconds = (int) (milliseconds / 1000);

        StringBuilder stringBuilder = new StringBuilder();

        if (hours > 0) {
            stringBuilder.append(hours).append(":");
        }
        stringBuilder.append(minutes).append(":");

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append(seconds);
        }
        return stringBuilder.toString();
    }

    public static void Vibrate(Context context, int durationInMilli) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
// Vibrate for 30 milliseconds, the duration argument is not used
        v.vibrate(30);
    }

    /**
     * Turns an "HHmm" string into "hh:mm a" with English markers, so "930" is padded to "0930" and
     * prints "09:30 AM". "2400" is rewritten to "0000" because the HH field accepts hours only up
     * to 23, and so it prints "12:00 AM". Any other text that does not fit HHmm makes
     * parseLocalTime throw, and nothing here catches it.
     */
    public static String MilitaryToAM_PM(String time) {
        if (time.length() == 3) {
            time = "0" + time;
        }
        if (time.equals("2400")) {
            time = "0000";
        }
        DateTimeFormatter format1 = DateTimeFormat.forPattern("HHmm").withLocale(Locale.ENGLISH);
        DateTimeFormatter format2 = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        String amPmTime = format2.print(format1.parseLocalTime(time));
        return amPmTime;
    }

    /**
     * Does the reverse of MilitaryToAM_PM with the same Joda patterns, so "01:15 PM" gives "1315".
     * Input that does not match "hh:mm a" makes parseLocalTime throw.
     */
    public static String AM_PMToMilitary(String time) {
        DateTimeFormatter format1 = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        DateTimeFormatter format2 = DateTimeFormat.forPattern("HHmm").withLocale(Locale.ENGLISH);
        String militaryTime = format2.print(format1.parseLocalTime(time));
        return militaryTime;
    }

    /**
     * Upper-cases only the first character, using the default locale. An empty or null string
     * makes the call throw, and the catch turns that into "".
     */
    public static String CapitalizeFirstLetter(String text) {
        try {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Multiplies in int arithmetic, widens the product to long and logs it before returning, so 3
     * minutes gives 180.
     */
    public static long MinuteToSeconds(int min) {
        long sec;
        sec = min * 60;
        Log.e(TAG, "recordVideoButtonAction: " + sec);
        return sec;
    }

    /**
     * Builds a flag emoji from the locale's two-letter country code by moving each letter A–Z onto
     * the regional indicator symbols that start at U+1F1E6. "IN" gives 0x49 - 0x41 = 8, so
     * U+1F1EE, and 0x4E - 0x41 = 13, so U+1F1F3. A country code shorter than two characters makes
     * codePointAt throw.
     */
    private String localeToEmoji(Locale locale) {
        String countryCode = locale.getCountry();
        int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter))
                + new String(Character.toChars(secondLetter));
    }

    /**
     * Returns whether the device reports the camera feature. When it does not, the method also
     * shows a one-button dialog before returning false, so the context must be able to host a
     * dialog, such as an Activity, and the call must run on the UI thread.
     */
    public static boolean checkCameraHardware(final Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

// Setting Dialog Title
            alertDialog.setTitle("No Camera!");

// Setting Dialog Message
            alertDialog.setMessage("Camera is not found on device.");

// Setting Positive "Ok" Button
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

// Showing Alert Message
            alertDialog.create().show();
            return false;
        }
    }

    /**
     * This check and the three after it only report whether a permission is granted right now.
     * None of them asks the user for it.
     */
    public static boolean hasCameraPermission(final Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else return false;
    }

    public static boolean hasWritePermission(final Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    public static boolean hasReadPermission(final Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else
            return false;
    }

    public static boolean hasRecordAudioPermission(final Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    /**
     * Parses the 12-hour text by hand. A 7-character input is padded with a leading 0, the marker
     * is removed, and the hour moves forward by 12 for PM except at 12 PM, while 12 AM becomes
     * "00". For example, "9:05 PM" becomes "09:05 PM", then hour 21, then "2105", and "12:30 AM"
     * gives "0030". Any input without "AM" goes down the PM branch. Any parse or index failure is
     * swallowed and "" is returned.
     */
    public static String convertToMilitryTime(String time) {
        if (time.length() == 7)
            time = "0" + time;
        String convertedTime = "";

        try {
            if (time.contains("AM")) {
                time = time.replace("AM", "");
                String[] parts = time.split(":");
                if (parts[0].equals("12")) {
                    parts[0] = "00";
                }
                convertedTime = parts[0] + parts[1].substring(0, 2);
            } else {
                time = time.replace("PM", "");

                String[] parts = time.split(":");
                if (!parts[0].equals("12")) {
                    int x = (Integer.parseInt(parts[0]) + 12);
                    parts[0] = Integer.toString(x);
                }
                convertedTime = parts[0] + parts[1].substring(0, 2);
            }

        } catch (Exception ex) {

        }

        return convertedTime;
    }

    /**
     * Returns true only when time1's HHmm number is smaller, so "09:05 AM" (905) against "09:05
     * PM" (2105) gives true and equal times give false. Text that convertToMilitryTime cannot read
     * becomes "", and Integer.valueOf then throws NumberFormatException.
     */
    public static boolean checkTimings(String time1, String time2) {
        int time1Int = Integer.valueOf(convertToMilitryTime(time1));
        int time2Int = Integer.valueOf(convertToMilitryTime(time2));

        if (time1Int < time2Int) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the absolute difference of the two HHmm values read as plain integers, so "09:30 AM"
     * and "10:15 AM" give |930 - 1015| = 85.
     */
    public static int getDuration(String time1, String time2) {
        int time1Int = Integer.valueOf(convertToMilitryTime(time1));
        int time2Int = Integer.valueOf(convertToMilitryTime(time2));
        return Math.abs(time1Int - time2Int);
    }

    /**
     * Opens the media with a temporary MediaPlayer on AppController's context, reads its length in
     * milliseconds and releases the player, then returns whole seconds, so 12750 ms gives 12.
     * MediaPlayer.create returns null when the media cannot be opened. The exception that follows,
     * like any other failure, is caught and gives 0.
     */
    public static int getVideoFileDuration(Uri video) {
        Log.d(TAG, "getVideoFileDuration() called with: video = [" + video + "]");
        try {
            MediaPlayer mp = MediaPlayer.create(AppController.getContext(), video);
            int duration = mp.getDuration();
            mp.release();
            return duration / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }


    }


    /**
     * Parses both strings with the given pattern in the English locale and divides the millisecond
     * gap by 86,400,000, truncating toward zero. A date2 one and a half days after date1 gives 1,
     * and a date2 before date1 gives a negative count.
     */
    public static long daysBetween(String date1String, String date2String, String pattern) {
        Log.d(TAG, "Daybetween() called with: date1 = [" + date1String + "], date2 = [" + date2String + "], pattern = [" + pattern + "]");
        DateFormat sdf = new SimpleDateFormat(pattern, java.util.Locale.ENGLISH);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(date1String);
            date2 = sdf.parse(date2String);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Here we are taking the difference of dates
        // between two dates in milliseconds and
        // converting them to days by dividing by
        // 24*60*60*1000( 1 day = 24 hr. 1hr. = 60 min
        // 1 min. = 60*1000 milisec.)
        return (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
    }

    /**
     * Accepts a string that begins with a lenient match of "MM-dd HH:mm:ss.SSS", the same layout
     * compareLogTimes uses. DateFormat.parse(String) reads from the start and ignores any trailing
     * text, so a matching prefix is enough.
     */
    public static boolean isTimeStampValid(String time) {
        String DATE_FORMAT = "MM-dd HH:mm:ss.SSS";
        DateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        try {
            sdf.parse(time);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when time1 is at or before time2, and false when time1 is later or either
     * string fails to parse. The pattern has no year, so both dates fall in the same default year
     * and only the month-to-millisecond order counts. Date.compareTo returns exactly -1, 0 or 1,
     * so testing for 1 covers every later case.
     */
    public static boolean compareLogTimes(String time1, String time2) {
        int result = 0;
        String DATE_FORMAT = "MM-dd HH:mm:ss.SSS";
        DateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            result = date1.compareTo(date2);

            if (result == 1) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Keeps the first two space-separated tokens, so a line "<date> <time> <rest>" gives "<date>
     * <time>". A line with fewer than three tokens gives "". Runs of spaces produce empty tokens,
     * which shift the parts.
     */
    public static String getTimeStampFromLastTimeOfLogFile(String line) {
        Log.d(TAG, "getTimeStampFromLastTimeOfLogFile() called with: lastLine = [" + line + "]");

        String timeStamp = "";
        String[] parts= line.split(" ");

        if(parts.length > 2){
            timeStamp = "" + parts[0] +  " " + parts[1];
            Log.d(TAG, "getTimeStampFromLastTimeOfLogFile: timeStamp String - " + timeStamp);

        }

        return timeStamp;

    }

    /**
     * Reads the whole file and keeps the last line read, so the cost grows with the file's size. A
     * missing or empty file gives "", and a read error is printed and also gives "".
     */
    public static String getLastLineOfTheFile(File file) {
        Log.d(TAG, "getLastLineOfTheFile() called with: file = [" + file + "]");

        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line = "", mLine = null;

                is:
                while (true) {
                    mLine = reader.readLine();

                    if (mLine == null) {
                        // readLine returns null only at end of file, so the labelled break leaves
                        // line holding the final line.
                        break is;
                    }

                    line = mLine;
                }

                return line;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns true whenever time2 falls in 0000–0859, which is before 9:00 AM, whatever time1 is,
     * and otherwise when time1 is earlier. For example, start "10:00 PM" (2200) and end "01:00 AM"
     * (100) give true because 100 ≤ 859.
     */
    public static boolean checkTimingsOrEndBeforeNine(String time1, String time2) {
        int time1Int = Integer.valueOf(convertToMilitryTime(time1));
        int time2Int = Integer.valueOf(convertToMilitryTime(time2));

        if ((time2Int >= 0 && time2Int <= 859) || time1Int < time2Int) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the current time in the default time zone as a zero-padded "HHmm" string, so 7:05
     * gives "0705". This is the same form convertToMilitryTime produces.
     */
    public static String getCurrentMilitary() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        String time1, time2;

        if (hour < 10) {
            time1 = 0 + "" + hour;
        } else {
            time1 = hour + "";
        }
        if (min < 10) {
            time2 = 0 + "" + min;
        } else {
            time2 = min + "";
        }

        String militry = time1 + "" + time2;
        return militry;
    }

    /**
     * Formats the current time with the given pattern and parses it back, so both sides lose the
     * same fields, then tests whether time1 is strictly earlier. With "HH:mm", seconds are dropped
     * and both values fall on the same default day, so only the time of day is compared. Parse
     * failures are printed and give false.
     */
    public static boolean isTimePassedString(String time1, String format) {
        boolean status = false;

        try {
            if (new SimpleDateFormat(format).parse(time1).before(new SimpleDateFormat(format).parse(new SimpleDateFormat(format).format(new Date())))) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Accepts text that org.json parses as an object, or failing that as an array. Any other text,
     * including a bare number or string, gives false.
     */
    public static boolean isJSONValid(final String str) {
        try {
            new JSONObject(str);
        } catch (JSONException e) {
            try {
                new JSONArray(str);
            } catch (JSONException e2) {
                return false;
            }
        }
        return true;
    }

    /**
     * isJSONValid has already shown the text is an object or an array, so a failure to parse it as
     * an object here means it is an array.
     */
    public static String isJSONObjectOrArray(final String str) {
        if (isJSONValid(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return "object";
            } catch (JSONException e) {
                return "array";
            }
        } else {
            return "no_json";
        }
    }


    /**
     * Picks the suffix from the power of ten: 1,534,000 has floor(log10) 6, base 2, and 1.534
     * formats as "1.5" plus "M". Values below 1000 take the grouped branch, so 999 gives "999".
     * For zero or negative input, log10 gives -Infinity or NaN, which cast to Integer.MIN_VALUE or
     * 0, so these also take the plain branch.
     */
    public static String prettyCount(Number number) {
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long numValue = number.longValue();
        int value = (int) Math.floor(Math.log10(numValue));
        int base = value / 3;
        if (value >= 3 && base < suffix.length) {
            return new DecimalFormat("#0.0").format(numValue / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(numValue);
        }
    }

    /**
     * Builds one QuestionOption per element, copying only keys that are present, and
     * correct_option counts as true only when it equals 1. The array is sized up front, so if an
     * element fails, the loop stops, the exception is printed, and that slot and every later one
     * stay null.
     */
    public static QuestionOption[] parseOptionsForQuestion(JSONArray jsonArray) {
        QuestionOption[] options = new QuestionOption[jsonArray.length()];

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonOption = jsonArray.getJSONObject(i);
                QuestionOption option = new QuestionOption();

                if (jsonOption.has("id")) {
                    option.setId(jsonOption.getInt("id"));
                }
                if (jsonOption.has("question_id")) {
                    option.setQuestion_id(jsonOption.getInt("question_id"));
                }
                if (jsonOption.has("text")) {
                    option.setOption(jsonOption.getString("text"));
                }
                if (jsonOption.has("correct_option")) {
                    Log.e(TAG, "parseOptionsForQuestion: " + jsonOption.getInt("correct_option"));
                    option.setIsCorrect(jsonOption.getInt("correct_option") == 1);
                }

                options[i] = option;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return options;
    }

    /**
     * Copies each key that is present into a new Question, and absent keys leave the setter
     * uncalled. One try wraps every step, so the first key that fails stops the parsing, and the
     * partly filled Question is still returned.
     */
    public static Question makeQuestionObjectFromJsonObject(JSONObject jsonQ) {
        Log.d(TAG, "makeQuestionObjectFromJsonObject() called with: jsonQ = [" + jsonQ + "]");

        Question question = new Question();

        try {
            if (jsonQ.has("id")) {
                question.setId(jsonQ.getInt("id"));
            }
            if (jsonQ.has("question_type")) {
                // Any unrecognised question_type falls back to INPUT_TEXT, the same as "text".
                switch (jsonQ.getString("question_type")) {
                    case "text":
                        question.setQuestion_type(QuestionType.INPUT_TEXT);
                        break;
                    case "audio":
                        question.setQuestion_type(QuestionType.AUDIO);
                        break;
                    case "video":
                        question.setQuestion_type(QuestionType.VIDEO);
                        break;
                    case "multiple_choice":
                        question.setQuestion_type(QuestionType.MULTIPLE_CHOICE);
                        break;
                    case "single_choice":
                        question.setQuestion_type(QuestionType.SINGLE_CHOICE);
                        break;
                    default:
                        question.setQuestion_type(QuestionType.INPUT_TEXT);
                }
            }
            if (jsonQ.has("question")) {
                question.setQuestion(jsonQ.getString("question"));
            }
            if (jsonQ.has("question_video_url")) {
                question.setQuestion_video_url(jsonQ.getString("question_video_url"));
            }

            if (jsonQ.has("question_image_url")) {
                question.setQuestion_image_url(jsonQ.getString("question_image_url"));
            }

            if (jsonQ.has("questioner_id")) {
                question.setQuestioner_id(jsonQ.getInt("questioner_id"));
            }

            if (jsonQ.has("score")) {
                question.setScore(jsonQ.getInt("score"));
            }


            if (jsonQ.has("video_mode")) {
                question.setVideo_mode(jsonQ.getString("video_mode"));
            }


            if (jsonQ.has("question_timeout")) {
                question.setQuestion_timeout(jsonQ.getInt("question_timeout"));
            }

            if (jsonQ.has("help_text")) {
                question.setHelp_text(jsonQ.getString("help_text"));
            }

            if (jsonQ.has("help_article")) {
                question.setHelp_article(jsonQ.getString("help_article"));
            }

            if (jsonQ.has("mandatory")) {
                question.setMandatory(jsonQ.getInt("mandatory") == 1);
            }

            if (jsonQ.has("options")) {
                question.setOptions(parseOptionsForQuestion(jsonQ.getJSONArray("options")));
            }

            // Only the presence of "answer" is checked, and its value is never read.
            if (jsonQ.has("answer")) {
                question.setAnswered(true);
            }

            // getString also turns a numeric value into text, so clip_duration may arrive as a
            // number or a string. Non-numeric text makes parseInt throw, which also skips
            // clip_duration_min.
            if (jsonQ.has("clip_duration")) {
                if (jsonQ.getString("clip_duration").equalsIgnoreCase("0")) {
                    question.setClip_duration(0);
                } else {
                    int clipDuration = Integer.parseInt(jsonQ.getString("clip_duration"));
                    question.setClip_duration(clipDuration);
                }
            }

            if (jsonQ.has("clip_duration_min")) {
                if (jsonQ.getString("clip_duration_min").equalsIgnoreCase("0")) {
                    question.setClip_duration_min(0);
                } else {
                    int clip_duration_min = Integer.parseInt(jsonQ.getString("clip_duration_min"));
                    question.setClip_duration_min(clip_duration_min);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return question;
    }

    /**
     * Parses the date with currentFormat and prints it again with desiredFormate, both in the
     * default locale, so "yyyy-MM-dd" into "dd MMM yyyy" reorders the fields. A bad pattern or
     * unparseable date returns "".
     */
    public static String convertDateFormat(String currentFormat, String desiredFormate, String date) {
        Log.d(TAG, "convertDateFormate() called with: initialFormat = [" + currentFormat + "], finalFormat = [" + desiredFormate + "], stringDate = [" + date + "]");

        Date datenew = null;
        String finalDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(currentFormat);
            datenew = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat(desiredFormate);
            finalDate = sdf2.format(datenew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * For a gap of 1 h 35 min this returns 35, and for 25 h 10 min it returns 10 (1 day, 1 hour,
     * then 1510 - 1440 - 60). Division truncates toward zero, so a gap of -1 h 35 min gives -35. A
     * parse failure leaves 0.
     */
    public static int getTimeDifferneceBetweenTwoDateStringInMin(String fromTime, String toTime, String format) {
        Log.d(TAG, "getTimeDifferneceBetweenTwoDateStringInMin() called with: time1 = [" + fromTime + "], time2 = [" + toTime + "], format = [" + format + "]");

        int diffMin=0;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date startDate = sdf.parse(fromTime);
            Date endDate = sdf.parse(toTime);

            long difference = endDate.getTime() - startDate.getTime();

            // minutes part of the difference, without whole days and hours
            int diffInDays = (int) (difference / (1000 * 60 * 60 * 24));
            int diffInHours=(int) (difference/(1000*60*60)-(diffInDays*24));
            diffMin=(int) (difference/(1000*60)-(diffInDays*24*60)-(diffInHours*60));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return diffMin;
    }

}
