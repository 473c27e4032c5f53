/*
 * Runs a callback repeatedly on the main thread, every mLoop milliseconds, between startAutoFetch
 * and stopAutoFetch. startAutoFetch creates one self-rescheduling runnable and posts it. Each run
 * invokes the callback under the lock, then reposts itself only while it is still the current
 * runnable and mStopped is false. stopAutoFetch removes pending posts and drops both the runnable
 * and the handler, so a later start creates a fresh handler. Each call returns false when it
 * changes nothing.
 */
package com.calvofen.sdk.services.localstats;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.locks.ReentrantLock;

public class LocalStatsHandler {

    private long mLoop;

    private boolean mStopped;

    private LocalStatsRunnable mRunnable;

    private Runnable mCallback;

    private Handler mHandler;

    private ReentrantLock mLock;

    private static final String TAG = "LocalStatsHandler";

    public LocalStatsHandler(@NonNull Runnable callback, long loop) {
        mCallback = callback;
        mStopped = true;
        mLoop = loop;
        mLock = new ReentrantLock();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public boolean startAutoFetch() {
        mLock.lock();
        // Only one runnable exists at a time, so a second start while running returns false.
        if (null == mRunnable) {
            mRunnable = new LocalStatsRunnable() {
                @Override
                public void run() {
                    mLock.lock();
                    try {
                        mCallback.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Evaluated under the lock. It is false once stopAutoFetch has cleared
                    // mRunnable, or once a runnable with a different token has replaced this one,
                    // and that ends this chain.
                    boolean test = null != mRunnable &&
                            mRunnable.getToken() == this.getToken();
                    mLock.unlock();

                    // Copied to a local because stopAutoFetch can set mHandler to null after the
                    // lock is released.
                    Handler handler = mHandler;
                    if (null == handler) return;

                    // Clearing pending posts of this runnable first keeps at most one copy
                    // scheduled.
                    handler.removeCallbacks(this);
                    if (test && !mStopped)
                        handler.postDelayed(this, mLoop);
                }
            };
            mStopped = false;
            if (null == mHandler)
                mHandler = new Handler(Looper.getMainLooper());
            mLock.unlock();
            mHandler.post(mRunnable);
            return true;
        } else {
            mLock.unlock();
            return false;
        }
    }

    public boolean stopAutoFetch() {
        // Set before taking the lock, so a run that checks it after unlocking will not repost.
        mStopped = true;
        mLock.lock();
        if (null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
            mLock.unlock();
            return true;
        } else {
            mLock.unlock();
            return false;
        }
    }
}
