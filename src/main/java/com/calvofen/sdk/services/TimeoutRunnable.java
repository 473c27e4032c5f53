/*
 * Runnable that, unless it has been cancelled, makes the conference service leave and posts a
 * ConferenceTimeoutNoParticipantsJoinedEvent carrying the timeout, then marks itself triggered.
 * Callers build it with the service, event bus and timeout, and can call setCanceled(true) before
 * it runs to turn the run into a no-op.
 */
package com.calvofen.sdk.services;

import com.calvofen.sdk.events.sdk.ConferenceTimeoutNoParticipantsJoinedEvent;
import com.calvofen.sdk.logger.CalvofenLogger;

import org.greenrobot.eventbus.EventBus;

class TimeoutRunnable implements Runnable {
    ConferenceService mService;
    private EventBus mEventBus;
    private long mTimeout;
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private boolean mCanceled;
    private boolean mTriggered;

    /**
     * Only reached through this() in the public constructor, so every instance starts neither
     * cancelled nor triggered.
     */
    private TimeoutRunnable() {
        setCanceled(false);
        mTriggered = false;
    }

    private boolean isCanceled() {
        return mCanceled;
    }

    boolean isTriggered() {
        return mTriggered;
    }

    @Override
    public void run() {
        if (!isCanceled()) {
            mService.leave()
                    .then(aBoolean -> {
                        logger.d("run: auto leave");
                    })
                    .error(Throwable::printStackTrace);

            // Posted as soon as leave starts, without waiting for it to finish, so the event and
            // mTriggered follow even if leaving later fails.
            mEventBus.post(new ConferenceTimeoutNoParticipantsJoinedEvent(mTimeout));
            mTriggered = true;
        }
    }

    void setCanceled(boolean canceled) {
        this.mCanceled = canceled;
    }

    TimeoutRunnable(ConferenceService mService, EventBus eventBus, long timeout) {
        this();
        this.mService = mService;
        this.mEventBus = eventBus;
        this.mTimeout = timeout;
    }
}
