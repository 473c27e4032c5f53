/*
 * Tagged logging facade that forwards each message to every logger registered in CalvofenLoggers.
 * The list is looked up again on each call, so loggers registered later receive the messages that
 * follow.
 */
package com.calvofen.sdk.logger;

/**
 * CalvofenLogger will forward the message to all the loggers registered in {@link CalvofenLoggers}
 */
public final class CalvofenLogger {

    /**
     * Fixed for the instance and passed as the tag of every forwarded message.
     */
    private final String tag;

    public CalvofenLogger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        for (Logger logger : CalvofenLoggers.getLoggers())
            logger.d(tag, message);
    }

    /**
     * Calls each logger's two-argument e, not the overload that takes a Throwable.
     */
    public void e(String message) {
        for (Logger logger : CalvofenLoggers.getLoggers())
            logger.e(tag, message);
    }

    public void i(String message) {
        for (Logger logger : CalvofenLoggers.getLoggers())
            logger.i(tag, message);
    }

    public void w(String message) {
        for (Logger logger : CalvofenLoggers.getLoggers())
            logger.w(tag, message);
    }

    public void e(String message, Throwable throwable) {
        for (Logger logger : CalvofenLoggers.getLoggers())
            logger.e(tag, message, throwable);
    }
}
