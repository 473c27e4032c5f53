/*
 * Forwards exceptions to a com.calvofen.sentry.CalvofenSentry instance, which the constructor
 * creates from an Android Context and which is then called through reflection. The constructor
 * first builds that instance and then looks up its onException(Throwable) method. If either step
 * fails, the matching field stays null and onException here does nothing. Caught reflection errors
 * are printed rather than thrown.
 */
package com.calvofen.sdk.exceptions;

import android.content.Context;

import com.calvofen.sdk.logger.CalvofenLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CalvofenSentry implements ExceptionListener {

    private static final String CLASS = "com.calvofen.sentry.CalvofenSentry";

    private static final String METHOD = "onException";

    private Method onException;

    private Object sentry;

    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    private CalvofenSentry() {

    }

    private Method getOnException(Object calvofenSentry) {
        try {
            // getDeclaredMethod only finds a method declared on the exact runtime class with one
            // Throwable parameter; an inherited one gives null.
            return calvofenSentry.getClass().getDeclaredMethod(METHOD, Throwable.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Object getCalvofenSentry(Context context) {
        try {
            int i = com.calvofen.sentry.CalvofenSentry.DEFAULT_CODE;
            Class<?> sentry_class = com.calvofen.sentry.CalvofenSentry.class;

            Constructor<?> sentryConstructor = sentry_class.getDeclaredConstructor(Context.class);

            return sentryConstructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onException(Throwable exception) {
        try {
            // Both null checks cover a failed construction step, which makes this call a no-op.
            if (null != sentry && null != onException)
                onException.invoke(sentry, exception);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public CalvofenSentry(Context context) {
        this();
        sentry = getCalvofenSentry(context);
        // The method lookup runs only after an instance exists, because it needs that instance's
        // runtime class.
        if (null != sentry)
            onException = getOnException(sentry);


        logger.d("CalvofenSentry: sentry := " + sentry);
        logger.d("CalvofenSentry: onException := " + onException);
    }
}
