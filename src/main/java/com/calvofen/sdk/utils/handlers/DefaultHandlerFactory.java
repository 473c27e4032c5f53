/*
 * Hands out Handlers bound to named background threads, starting one HandlerThread per distinct
 * name and reusing it for later requests. The name "main" maps to the main looper instead.
 */
package com.calvofen.sdk.utils.handlers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DefaultHandlerFactory implements HandlerFactory {
    /**
     * Static, so threads are shared by every factory instance and are never stopped or removed.
     */
    private static Map<String, HandlerThread> threads = new HashMap<>();

    @Override
    public Handler getForThread(String threadName) {
        if (Objects.equals(threadName, "main")) return new Handler(Looper.getMainLooper());

        HandlerThread thread;
        // Locking on the class makes lookup and creation one step, so two callers asking for the
        // same new name cannot start two threads.
        synchronized (DefaultHandlerFactory.class) {
            thread = threads.get(threadName);

            if (thread == null) {
                thread = new HandlerThread(threadName);
                thread.start();
                threads.put(threadName, thread);
            }
        }

        return new Handler(thread.getLooper());
    }

    @Override
    public Handler getMain() {
        return getForThread("main");
    }
}
