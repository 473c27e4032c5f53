/*
 * Turns an asynchronous RefreshTokenCallback into a blocking refreshTokenResponse call that
 * returns a new token, null or a thrown error. A shared CountDownLatch marks a refresh in
 * progress: the first caller creates it and starts the refresh, while later callers that find it
 * set wait on the same latch instead of starting another. The stored tokenAccess is served as-is
 * by retrieveTokenResponse and is only replaced through setOAuth.
 */
package com.calvofen.sdk.authent;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.token.RefreshTokenCallback;
import com.calvofen.sdk.authent.token.TokenCallback;
import com.calvofen.sdk.authent.token.TokenResponseProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/**
 * TokenResponseProvider are token provider that can provide user token refresh from existing tokens.
 *
 * This particular implementation uses OAuth to refresh the tokens.
 *
 * When creating it, you will have to provide the RefreshTokenCallback, that triggers when the token
 * needs a refreshes.
 *
 * You may provide this first access token to be used, or null
 *
 */
public class OAuthTokenResponseProvider extends TokenResponseProvider {
    private RefreshTokenCallback tokenRefresh;
    /**
     * Non-null only while a refresh is running; cleared again by the caller that created it.
     */
    private CountDownLatch countDownLatch = null;
    private String tokenAccess;

    public OAuthTokenResponseProvider(String userAgent, AuthentExceptionListener exceptionListener) {
        super(userAgent, exceptionListener);
        tokenResponse = new TokenResponse(null);
    }

    public OAuthTokenResponseProvider(String tokenAccess, final RefreshTokenCallback callback, String userAgent, AuthentExceptionListener exceptionListener) {
        this(userAgent, exceptionListener);
        setOAuth(tokenAccess, callback);
    }

    @Override
    protected final Promise<TokenResponse> retrieveTokenResponse() {
        // Returns the stored token immediately and never triggers a refresh.
        return Promise.resolve(new TokenResponse(tokenAccess));
    }

    @Override
    protected final Request.Builder addHeader(Request.Builder builder) {
        return builder;
    }

    @Override
    public final TokenResponse refreshTokenResponse(final boolean force) throws Throwable {
        log("refreshTokenResponse: call...");

        // One-element arrays let the anonymous callback hand its results back to this waiting
        // thread.
        final String[] tokenAccess = {null};
        boolean interrupted = false;
        boolean expiredToSet = false;
        final Throwable[] errorObtained = new Throwable[]{null};

        CountDownLatch latch = countDownLatch;
        log("refreshTokenResponse: countdown creation required ? " + (null == latch));

        // Only the caller that creates the latch starts the refresh; expiredToSet records that
        // ownership so that only this caller clears the field afterwards.
        if (null == latch) {
            final CountDownLatch createdLatch = new CountDownLatch(1);
            latch = createdLatch;
            this.countDownLatch = createdLatch;
            if (null != tokenRefresh) {
                tokenRefresh.onRequired(force, new TokenCallback() {
                    @Override
                    public void ok(String token) {
                        log("ok: refreshTokenResponse response OK " + token);

                        tokenAccess[0] = token;

                        // A late answer after a timeout only counts down the latch of this call,
                        // never a newer one.
                        createdLatch.countDown();
                    }
                    @Override
                    public void error(Throwable throwable) {
                        log("ok: refreshTokenResponse response KO " + throwable);

                        tokenAccess[0] = null;
                        errorObtained[0] = throwable;

                        throwable.printStackTrace();

                        createdLatch.countDown();
                    }
                });
            } else {
                // With no refresh callback there is nothing to wait for, so the latch is released
                // at once and the call ends up returning null.
                tokenAccess[0] = null;
                countDownLatch.countDown();
            }
            expiredToSet = true;
        }

        log("refreshTokenResponse: waiting for countdown latch");
        try {
            // The wait is bounded to 60 seconds and its result is not checked, so on timeout the
            // method goes on with whatever the callback has written so far, usually null.
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            interrupted = true;
            e.printStackTrace();
        }

        if (expiredToSet) {
            log("refreshTokenResponse: releasing");
            countDownLatch = null;
        }

        // An interrupted wait yields null rather than an exception.
        if (interrupted) {
            log("refreshTokenResponse: INTERRUPTED");
            return null;
        }

        log("refreshTokenResponse: tokenAccess := " + tokenAccess[0]);

        // A reported error wins over any token, so the refresh failure surfaces as a throw from
        // this method.
        if (null != errorObtained[0]) {
            throw errorObtained[0];
        }

        if (null == tokenAccess[0]) {
            return null;
        }

        return new TokenResponse(tokenAccess[0]);
    }

    protected final void setOAuth(String tokenAccess, RefreshTokenCallback callback) {
        this.tokenAccess = tokenAccess;
        this.tokenRefresh = callback;
    }
}
