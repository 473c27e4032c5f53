package crash.handler

import crash.category.LogCategory
import crash.instrument.CampaignValidator
import crash.reporting.ErrorReporter

/**
 * Uncaught exception handler that reports crashes involving Facebook SDK classes
 * and then passes the crash on to the previous handler.
 */
class CrashReportHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Holds the previous link so that a throwable which is its own cause ends the walk instead
        // of looping forever.
        var lastException: Throwable? = null
        var exception: Throwable? = throwable

        // Walk the exception and its causes; report once as soon as
        // any stack frame belongs to a Facebook SDK class
        search@ while (exception != null && exception !== lastException) {
            for (element in exception.stackTrace) {
                if (element.className.contains("com.facebook")) {
                    // The top-level throwable is reported, not the cause whose frame matched.
                    ErrorReporter.report(throwable)
                    CampaignValidator.record(throwable, LogCategory.CrashReport).send()
                    break@search
                }
            }
            val cause = exception.cause
            lastException = exception
            exception = cause
        }

        // Runs whether or not a report was sent, so the usual crash handling still follows.
        previousHandler?.uncaughtException(thread, throwable)
    }


    companion object {
        var instance: CrashReportHandler? = null
    }
}
