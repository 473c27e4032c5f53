/*
 * Keeps app settings in one private SharedPreferences file, with typed getters and setters for any
 * key plus helpers for a few fixed keys. Downloaded recording names are stored as one
 * comma-terminated string, and each append re-reads that string first. Log-file bookkeeping is a
 * Gson JSON array of maps holding "file_name" and "is_current" under "log_data". Each read through
 * getAllLogData drops entries not dated today, and each change reads the list, edits it in memory
 * and writes it all back through saveLogList. Every write goes through the one shared editor and
 * ends with apply().
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PrefsManagerGlobal {
    public static final String PREFS_NAME = "ENGVARTA_APP";
    public static final String IS_SET_LOGOUT_REMINDER = "is_set_logout_reminder";
    public static final String SCHEDUAL_START_TIME = "start_schdualed_time";
    public static final String SESSION_STATUS = "session_status";
    public static final String KEY_RECORDING_DOWNLOADED = "recording_downloaded";
    public static final String KEY_DEMO_RECORDING_DOWNLOADED = "demo_recording_downloaded";
    /**
     * Kept so getAllLogData can build a GlobalsFunctions to delete log chunks for entries it
     * prunes.
     */
    Context context;
    private SharedPreferences sp;
    /**
     * Created once in the constructor and reused by every write method, so nothing is persisted
     * until a method calls apply() on it.
     */
    private SharedPreferences.Editor editor;
    private static String TAG = "PrefsManagerGlobal";

    /**
     * The lint warning is suppressed because edit() is only stored here; the setters apply it
     * later.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefsManagerGlobal(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Turns both null and the literal text "null" into an empty string, so an appended list never
     * gains the word "null"; checkNull("null") returns "".
     */
    private static String checkNull(String s) {
        if (s == null || s.equals("null")) {
            s = "";
        }
        return s;
    }

    /**
     * Appends the name and a comma to the stored demo list: stored "a," plus input "b" becomes
     * "a,b,". A null input appends just ",". Exceptions are logged and swallowed.
     */
    public void AppendDemoRecordingList(String recordList) {
        try {
            recordList = checkNull(recordList);
            String allRecodingListValue = getDownloadedDemoRecordingsList();
            allRecodingListValue = allRecodingListValue + recordList + ",";
            editor.putString(KEY_DEMO_RECORDING_DOWNLOADED, allRecodingListValue);
            editor.apply();
        } catch (Exception e) {
            Log.d("========AppendDemoRecordingList :", e.getMessage());
        }
    }

    /**
     * Same append for the main recordings list, but any exception here reaches the caller.
     */
    public void AppendRecordingList(String recordList) {
        recordList = checkNull(recordList);
        String allRecodingListValue = getDownloadedRecordingsList();
        allRecodingListValue = allRecodingListValue + recordList + ",";
        editor.putString(KEY_RECORDING_DOWNLOADED, allRecodingListValue);
        editor.apply();

    }
    /**
     * Removes every key in this preferences file, including the log list, recording lists and
     * pending push data.
     */
    public void clearPrefrences() {
        Log.d(TAG, "prefrences cleared");
        editor.clear();
        editor.apply();
    }

    /**
     * Returns only today's entries. Each file_name has ".log" stripped and is parsed with the
     * pattern yyyy-MM-dd-HH-mm-ss. The result is an empty list when nothing is stored, because
     * Gson returns null for a null string, and null on any outer exception.
     */
    public ArrayList<Map<String, Object>> getAllLogData() {
        try {
            String json = sp.getString("log_data", null);
            Gson gson = new Gson();
            Type type1 = new TypeToken<ArrayList<Map<String, Object>>>() {
            }.getType();
            ArrayList<Map<String, Object>> logData = gson.fromJson(json, type1);
            ArrayList<Map<String, Object>> resultLog = new ArrayList<>();
            if (logData != null && logData.size() > 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                for (Map<String, Object> log : logData) {
                    String file_name = (String) log.get("file_name");
                    // A name missing from the entry or not matching the pattern throws inside the
                    // inner try, so the entry is skipped: not returned and not removed from
                    // storage.
                    String dateText = file_name.replace(".log", "");
                    try {
                        Date parseDate = simpleDateFormat.parse(dateText);
                        if (!GlobalsFunctions.isToday(parseDate)) {
                            // entries older than today are deleted along with their file
                            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                            globalsFunctions.deleteLogFileChunk(file_name);
                            // This rewrites the stored list from a fresh parse, so the list being
                            // iterated here is not modified during the loop.
                            removeEntryForFileName(file_name);
                        } else {
                            resultLog.add(log);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return resultLog;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the stored list as parsed, with no date pruning; null when nothing is stored.
     * removeEntryForFileName uses it so that removing one entry does not trigger deletions.
     */
    public ArrayList<Map<String, Object>> getAllLogEntriesWithoutChecks() {
        try {
            String json = sp.getString("log_data", null);
            Gson gson = new Gson();
            Type type1 = new TypeToken<ArrayList<Map<String, Object>>>() {
            }.getType();
            final ArrayList<Map<String, Object>> logData = gson.fromJson(json, type1);
            return logData;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first entry whose is_current is true, or null when there is none or on error.
     * Because it goes through getAllLogData, calling it also prunes entries not dated today.
     */
    public Map<String, Object> getCurrentLogData() {
        try {
            ArrayList<Map<String, Object>> allLogData = getAllLogData();
            if (allLogData != null && allLogData.size() > 0) {
                Map<String, Object> findMap = null;
                for (Map<String, Object> data : allLogData) {
                    if (data.containsKey("is_current") && (boolean) data.get("is_current")) {
                        findMap = data;
                        break;
                    }
                }
                if (findMap != null) {
                    return findMap;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the enum by name and defaults to BOTH when unset. valueOf throws
     * IllegalArgumentException if the stored text names no constant.
     */
    public Log.LOG_WRITER getCurrentLogWritter() {
        String logWrite = sp.getString("log_method", null);
        if (logWrite != null) {
            return Log.LOG_WRITER.valueOf(logWrite);
        }
        return Log.LOG_WRITER.BOTH;
    }

    /**
     * Empty string when no custom name has been saved.
     */
    public String getCustomCurrentLogFileName() {
        String fileName = sp.getString("own_log_file_name", "");
        return fileName;
    }

    public String getDownloadedDemoRecordingsList() {
        String recordingList = sp.getString(KEY_DEMO_RECORDING_DOWNLOADED, "");
        return recordingList;
    }

    public String getDownloadedRecordingsList() {
        String recordingList = sp.getString(KEY_RECORDING_DOWNLOADED, "");
        return recordingList;
    }

    /**
     * Missing keys read as 0, the same as a stored zero.
     */
    public int getInteger(String key) {
        int data = sp.getInt(key, 0);
        return data;
    }

    public String getLastUploadedLogTimeStamp() {
        String data = sp.getString("debug_log_last_line_timestamp", "");
        return data;
    }

    /**
     * Like getInteger, a missing key reads as 0.
     */
    public long getLong(String key) {
        long data = sp.getLong(key, 0l);
        return data;
    }

    /**
     * Keeps only entries whose is_current is explicitly false. Entries without the key appear
     * neither here nor in getCurrentLogData. Never returns null.
     */
    public ArrayList<Map<String, Object>> getNonCurrentLogEntries() {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        try {
            ArrayList<Map<String, Object>> allLogData = getAllLogData();
            if (allLogData != null && allLogData.size() > 0) {
                for (Map<String, Object> data : allLogData) {
                    if (data.containsKey("is_current") && !(boolean) data.get("is_current")) {
                        arrayList.add(data);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns null when nothing is stored. There is no try here, so malformed JSON throws to the
     * caller.
     */
    public ArrayList<Map<String, String>> getPendingPushData() {
        Gson gson = new Gson();
        String json = sp.getString("notification_json", null);
        Log.d(TAG, "getPendingPushData: " + json);
        Type type = new TypeToken<ArrayList<Map<String, String>>>() {
        }.getType();
        ArrayList<Map<String, String>> notificationData = gson.fromJson(json, type);
        return notificationData;
    }

    public String getString(String key) {
        String data = sp.getString(key, "");
        return data;
    }

    public boolean hasAskedBluetoothPermission() {
        final boolean askedBluetoothPermission = sp.getBoolean("asked_bluetooth_permssion", false);
        return askedBluetoothPermission;
    }

    /**
     * Appends a row after the pruned list and saves it. Other rows keep their is_current flags, so
     * if several are true, getCurrentLogData returns the earliest one in the list.
     */
    public void insertLogData(String fileName, boolean makeCurrent) {
        try {
            HashMap<String, Object> row = new HashMap<>();
            row.put("file_name", fileName);
            row.put("is_current", makeCurrent);
            ArrayList<Map<String, Object>> allLogData = getAllLogData();
            if (allLogData != null && allLogData.size() > 0) {
                allLogData.add(row);
            } else {
                allLogData = new ArrayList<>();
                allLogData.add(row);
            }
            saveLogList(allLogData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Missing keys read as false.
     */
    public boolean isBoolean(String key) {
        boolean data = sp.getBoolean(key, false);
        return data;
    }

    /**
     * Matches case-insensitively and removes only the first match. The list is rewritten even when
     * nothing matched, but not when the stored list is null or empty.
     */
    public void removeEntryForFileName(String fileName) {
        try {
            final ArrayList<Map<String, Object>> allLogEntriesWithoutChecks = getAllLogEntriesWithoutChecks();
            if (allLogEntriesWithoutChecks != null && allLogEntriesWithoutChecks.size() > 0) {
                Map<String, Object> tmpValue = null;
                for (final Map<String, Object> allLogEntriesWithoutCheck : allLogEntriesWithoutChecks) {
                    if (allLogEntriesWithoutCheck.containsKey("file_name") && ((String) allLogEntriesWithoutCheck.get("file_name")).equalsIgnoreCase(fileName)) {
                        tmpValue = allLogEntriesWithoutCheck;
                        break;
                    }
                }
                if (tmpValue != null) {
                    allLogEntriesWithoutChecks.remove(tmpValue);
                }
                saveLogList(allLogEntriesWithoutChecks);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Read back by getLastUploadedLogTimeStamp, which returns "" until this is called.
     */
    public void saveLastUploadedLogTimeStamp(String timeStamp) {
        editor.putString("debug_log_last_line_timestamp", timeStamp);
        editor.apply();
    }

    /**
     * Overwrites the whole stored list. A null list is written as the JSON text "null", which
     * reads back as null.
     */
    public void saveLogList(ArrayList<Map<String, Object>> logList) {
        Gson gson = new Gson();
        String json = gson.toJson(logList);
        editor.putString("log_data", json);
        editor.apply();
    }

    public void setAskedBluetoothPermission(boolean mValue) {
        editor.putBoolean("asked_bluetooth_permssion", mValue);
        editor.apply();
    }

    public void setBoolean(String key, boolean mValue) {
        editor.putBoolean(key, mValue);
        editor.apply();
    }

    public void setCurrentLogWriter(Log.LOG_WRITER writterMethod) {
        editor.putString("log_method", writterMethod.toString());
        editor.apply();
    }

    public void setCustomCurrentLogFileName(String fileName) {
        editor.putString("own_log_file_name", fileName);
        editor.apply();
    }

    /**
     * Replaces the whole demo list; a null input is stored as "".
     */
    public void setDemoRecordingList(String recordList) {
        recordList = checkNull(recordList);
        editor.putString(KEY_DEMO_RECORDING_DOWNLOADED, recordList);
        editor.apply();
    }

    public void setInteger(String key, int mValue) {
        editor.putInt(key, mValue);
        editor.apply();
    }

    public void setLong(String key, long mValue) {
        editor.putLong(key, mValue);
        editor.apply();
    }

    /**
     * A null list is stored as "null", so getPendingPushData then returns null. Exceptions are
     * printed and nothing is written.
     */
    public void setPendingPushData(ArrayList<Map<String, String>> response) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(response);
            Log.d(TAG, "setPendingPushData: json string::" + json);
            editor.putString("notification_json", json);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Replaces the whole recordings list; a null input is stored as "".
     */
    public void setRecordingList(String recordList) {
        recordList = checkNull(recordList);
        editor.putString(KEY_RECORDING_DOWNLOADED, recordList);
        editor.apply();
    }

    /**
     * Unlike the recording setters, this does not pass the value through checkNull.
     */
    public void setString(String key, String mValue) {
        editor.putString(key, mValue);
        editor.apply();
    }

    /**
     * Sets the matching entry's is_current to false and moves it to the end of the list. Saving
     * the list built by getAllLogData also persists the removal of entries not dated today. Any
     * exception is ignored.
     */
    public void updateEnteryStatus(String fileName) {
        try {
            ArrayList<Map<String, Object>> allLogData = getAllLogData();
            if (allLogData != null && allLogData.size() > 0) {
                Map<String, Object> findMap = null;
                for (Map<String, Object> data : allLogData) {
                    // File names are compared case-insensitively, as in removeEntryForFileName.
                    if (data.containsKey("file_name") && ((String) data.get("file_name")).equalsIgnoreCase(fileName)) {
                        findMap = data;
                        break;
                    }
                }
                if (findMap != null) {
                    allLogData.remove(findMap);
                    // remove from all list and set is_current false
                    findMap.replace("is_current", false);
                    //add again into the log data
                    allLogData.add(findMap);
                }
                saveLogList(allLogData);
            }

        } catch (Exception ex) {
        }
    }

}
