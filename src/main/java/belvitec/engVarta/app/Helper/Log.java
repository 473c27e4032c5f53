/*
 * Every message goes to Android logcat and is also added to a shared in-memory buffer
 * (gc.customLogs) on AppController. Each add then starts a thread that checks the current
 * LOG_WRITER preference and either stops or starts AppController's custom log handler.
 * writeLogArrayToFile empties that buffer: it picks a file name from the writer mode, takes a
 * snapshot of the buffered lines and removes them, then appends each line with a timestamp to a
 * file in the app's internal files directory.
 */
package belvitec.engVarta.app.Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Log {
    private static final String TAG = "ttt_engvarta";

    /**
     * The TAG parameter hides the class TAG, so the caller's tag is used for logcat and is also
     * written at the start of the file line.
     */
    public static void d(String TAG, String msg) {
            android.util.Log.d(TAG, "d: "+msg);
            writeLogToInternalFile(TAG + "  " + msg + "\n");
    }

    public static void e(String TAG, String msg) {
            android.util.Log.e(TAG, "e: "+msg);
            writeLogToInternalFile(TAG + "  " + msg + "\n");
    }

    public static void i(String TAG, String msg) {
            android.util.Log.i(TAG, "i: "+msg);
            writeLogToInternalFile(TAG + "  " + msg + "\n");
    }

    /**
     * The single-argument overloads log under the class TAG in logcat but write only two spaces
     * and the message to the buffer, so the tag does not appear in the file.
     */
    public static void d(String msg) {
            android.util.Log.d(TAG, "d: "+msg);
            writeLogToInternalFile("  " + msg + "\n");

    }

    public static void e(String msg) {
        android.util.Log.e(TAG, "e: "+msg);
            writeLogToInternalFile("  " + msg + "\n");
    }

    public static void i(String msg) {
            android.util.Log.i(TAG, "i: "+msg);
            writeLogToInternalFile("  " + msg + "\n");
    }

    public static void LogNetworkRequest(String msg)
    {
        // The escaped prefix on each of these three helpers marks the kind of network event, so
        // request, failure and response lines can be told apart when reading the log.
        i(TAG, "\uD83D\uDD25\uD83D\uDD25: "+msg);
    }

    public static void LogNetworkRequestFailed(String msg)
    {
        i(TAG, "\uD83D\uDE14\uD83D\uDE14: "+msg);
    }

    public static void LogNetworkRequestResponse(String msg)
    {
        i(TAG, "\uD83D\uDE03\uD83D\uDE03: "+msg);
    }

    public static void logEnabled(boolean showLogs)
    {
        PreferenceManager.setShowLogs(showLogs);
    }

    public static void w(String TAG, String msg) {
            android.util.Log.w(TAG, "w: "+msg);
            writeLogToInternalFile(TAG + "  " + msg + "\n");
    }

    public enum LOG_WRITER{
        AUTO, CUSTOM, BOTH
    }

    /**
     * Only BOTH and CUSTOM write; in AUTO mode the method returns before touching the buffer, so
     * lines keep building up until the mode changes.
     */
    public static void writeLogArrayToFile(){
        try{

            LOG_WRITER writer = AppController.getInstance().getPrefsManagerGlobal().getCurrentLogWritter();
            String logFileName;
            if(writer==LOG_WRITER.BOTH){

                logFileName =  AppController.getInstance().getPrefsManagerGlobal().getCustomCurrentLogFileName();
                // An empty stored name means no file has been chosen yet, so a name of the form
                // yyyy-MM-dd-HH-mm-ss-O.log is built and saved so later calls append to the same
                // file.
                if(logFileName.equalsIgnoreCase("")) {
                    String date_format = "yyyy-MM-dd-HH-mm-ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(date_format, Locale.getDefault());
                    String date = sdf.format(new Date());
                    logFileName =  date + "-O.log";
                    AppController.getInstance().getPrefsManagerGlobal().setCustomCurrentLogFileName(logFileName);
                }
            }else if(writer==LOG_WRITER.CUSTOM){
                Map<String, Object> logRowData = AppController.getInstance().getPrefsManagerGlobal().getCurrentLogData();
                // With no current log row, a new name of the form yyyy-MM-dd-HH-mm-ss.log is
                // created and saved through insertLogData, so the next call finds it.
                if(logRowData!=null){
                    logFileName =  (String) logRowData.get("file_name");
                }else {
                    String date_format = "yyyy-MM-dd-HH-mm-ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(date_format, Locale.getDefault());
                    String date = sdf.format(new Date());
                    logFileName =  date + ".log";
                    AppController.getInstance().getPrefsManagerGlobal().insertLogData(
                            logFileName,
                            true
                    );
                }


            }else{
                return;
            }
            // The buffer is copied and only the copied lines are removed, so the file is written
            // from a snapshot, not from the shared list.
            List<String> logArray = new CopyOnWriteArrayList<>(AppController.getInstance().gc.customLogs);
            // remove(Object) removes one matching entry for each copied line, so two identical
            // buffered lines are both removed, and lines added after the snapshot stay for the
            // next call.
            for (String copiedLog : logArray) {
                AppController.getInstance().gc.customLogs.remove(copiedLog);
            }

            try{
                File logFile = new File(AppController.getContext().getFilesDir(), logFileName);
                if (!logFile.exists())
                {
                    try {
                        logFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // A new append stream is opened for each line, and the timestamp is taken at write
                // time, not when the message was logged; if one line fails, the error is printed
                // and the loop moves on to the next line.
                for (String rowLog : logArray){
                    try
                    {
                        // true sets the append flag
                        FileOutputStream fOut = new FileOutputStream(logFile,true);
                        OutputStreamWriter buf = new OutputStreamWriter(fOut);
                        buf.append(Calendar.getInstance().getTime().toString()+"   "+rowLog);
                        buf.close();
                        fOut.close();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void writeLogToInternalFile(final String log){
        try{
            // If AppController has no instance yet, the message reaches logcat only and is not
            // buffered.
            if(AppController.getInstance()!=null){
                AppController.getInstance().gc.customLogs.add(log);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // A new thread is started on every log call, including when buffering was skipped.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(AppController.getInstance()!=null){
                        if(AppController.getInstance().getPrefsManagerGlobal().getCurrentLogWritter()==LOG_WRITER.AUTO){
                            AppController.getInstance().stopWritingCustomLogIntoFileHandler();
                        }else {
                            AppController.getInstance().startWriteCustomLogHandler();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        th.start();
    }

}
