/*
 * Static access point that routes handler requests to a single HandlerFactory, created as a
 * DefaultHandlerFactory on first use when none was set.
 */
package com.calvofen.sdk.utils.handlers;

import android.os.Handler;

import androidx.annotation.NonNull;

public class Handlers {
    private static HandlerFactory handlerFactory;

    @NonNull
    private static HandlerFactory factory() {
        if (handlerFactory == null)
            handlerFactory = new DefaultHandlerFactory();

        return handlerFactory;
    }

    public static Handler forThread(String threadName) {
        return factory().getForThread(threadName);
    }

    public static Handler main() {
        return factory().getMain();
    }

    public static void resetFactory() {
        handlerFactory = null;
    }

    /**
     * Only allowed before any factory exists, that is, before the first forThread or main call or
     * right after resetFactory; otherwise it throws.
     */
    public static void setFactory(HandlerFactory plugin) {
        if (handlerFactory != null) {
            throw new IllegalStateException("Unble to change factory");
        }
        handlerFactory = plugin;
    }

    private Handlers() {
    }
}
