package com.calvofen.sdk.logger;

import android.util.Log;

/**
 * Implementation of the {@link Logger} using the {@link Log} class of Android. The actual
 * log level can be set with {@link #setLogLevel(LogLevel)}.
 */
public class AndroidLogger implements Logger {
    /**
     * A message is emitted only when the current level's ordinal is at least the message level's
     * ordinal, so the declaration order of LogLevel decides what is filtered.
     */
    private LogLevel logLevel = LogLevel.DEBUG;

    /**
     * This method will return true if the given priority is equal to or higher than the
     * current given priority
     *
     * @param level the current log level
     * @return true if we can output this level log
     */
    private boolean shouldLog(LogLevel level) {
        return logLevel.ordinal() >= level.ordinal();
    }

    /**
     * Send a DEBUG log message using the {@link Log#d(String, String)} method
     *
     * @param s the tag of the log message
     * @param s2 the message the log message
     */
    @Override
    public void d(String s, String s2) {
        if (!shouldLog(LogLevel.DEBUG)) return;

        Log.d(s, s2);
    }

    /**
     * Send a ERROR log message using the {@link Log#e(String, String)} method
     *
     * @param s the tag of the log message
     * @param s2 the message the log message
     */
    @Override
    public void e(String s, String s2) {
        // Passes a null throwable so the ERROR level check stays in the three-argument overload
        // only.
        e(s, s2, null);
    }

    /**
     * Send a INFO log message using the {@link Log#i(String, String)} method
     *
     * @param s the tag of the log message
     * @param s2 the message the log message
     */
    @Override
    public void i(String s, String s2) {
        if (!shouldLog(LogLevel.INFO)) return;

        Log.i(s, s2);
    }

    /**
     * Modify the actual logLevel minimum required
     *
     * @param logLevel the new minimum Level
     */
    public void setLogLevel(LogLevel logLevel) {
        // Takes effect for the next message. A null level makes shouldLog throw
        // NullPointerException.
        this.logLevel = logLevel;
    }

    /**
     * Send a WARN log message using the {@link Log#w(String, String)} method
     *
     * @param s the tag of the log message
     * @param s2 the message the log message
     */
    @Override
    public void w(String s, String s2) {
        if (!shouldLog(LogLevel.WARN)) return;

        Log.w(s, s2);
    }

    /**
     * Send a ERROR log message with throwable using the {@link Log#e(String, String, Throwable)} method
     *
     * @param tag the tag of the log message
     * @param msg the message the log message
     * @param t the associated error stacktrace
     */
    @Override
    public void e(String tag, String msg, Throwable t) {
        if (!shouldLog(LogLevel.ERROR)) return;

        Log.e(tag,msg,t);
    }
}
