/*
 * Supplies the HTTP stack with authentication: subclasses fetch a TokenResponse and add default
 * headers, while this class puts the Bearer access token and the per-user token headers on each
 * request. executeResponse runs inside the interceptor that configureOkHttpClientBuilder installs,
 * fetching a token with up to five tries when none is held. A 401 goes through reauthenticate,
 * which refreshes, may identify the user, and rebuilds the request. Each new access token restarts
 * an AccessTokenScheduler whose callback refreshes on a dedicated handler thread. User token
 * responses are cached per external id in a map guarded by a static lock plus the map's monitor.
 */
package com.calvofen.sdk.authent.token;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.endpoints.IAuthentServiceLogin;
import com.calvofen.sdk.authent.endpoints.IAuthentServiceLogout;
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener;
import com.calvofen.sdk.authent.exceptions.InvalidKeySecretPairException;
import com.calvofen.sdk.authent.injector.InterceptorInjectionFactory;
import com.calvofen.sdk.authent.injector.RequestInjection;
import com.calvofen.sdk.authent.injector.SSLSocketInjectionFactory;
import com.calvofen.sdk.authent.models.BackendError;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.models.UserInfoBody;
import com.calvofen.sdk.authent.models.UserTokenResponse;
import com.calvofen.sdk.authent.user_agent.UserAgentHelper;
import com.calvofen.sdk.authent.user_agent.UserAgentInterceptor;
import com.calvofen.sdk.log.factory.LogFactory;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.StringUtils;
import com.calvofen.sdk.utils.handlers.Handlers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Subclasses supply refreshTokenResponse, which may throw InvalidKeySecretPairException to stop
 * the retry loop, addHeader for the default Authorization header, and retrieveTokenResponse for
 * the first fetch in retrieve.
 */
public abstract class TokenResponseProvider {
    /**
     * The retry loop and refreshTokenResponsePromise() pass true; the scheduler callback passes
     * its own flag.
     */
    public abstract TokenResponse refreshTokenResponse(boolean forceRefresh) throws Throwable;

    protected abstract Request.Builder addHeader(Request.Builder builder);

    /**
     * Static, so one switch gates log() output for every instance.
     */
    public static boolean log = false;
    private static final ObjectMapper objectMapper = new ObjectMapper();
    private static final String HEADER_NAME_XTOKEN = "X-Token";
    private static final String HEADER_CALVOFEN_TOKEN = "Calvofen-Token";
    protected static final String HEADER_NAME_AUTHORIZATION = "Authorization";
    /**
     * Static, so one lock is shared by every provider instance, not one per object.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    public final String TAG = TokenResponseProvider.class.getSimpleName();
    protected final AuthentExceptionListener exceptionListener;
    protected final UserAgentInterceptor userAgentInterceptor;
    protected IAuthentServiceLogin serviceLoginWithAuthenticator;
    private IAuthentServiceLogin serviceLoginWithoutAuthenticator;
    protected IAuthentServiceLogout serviceLogout;
    private final AccessTokenScheduler token_scheduler;

    protected TokenResponse tokenResponse;
    private Handler refreshHandler;
    private Handler mainHandler = Handlers.main();
    private UserInfoBody mUserInfo;
    private UserTokenResponse mUserTokenResponse;
    private TokenExpirationListener expirationListener;
    private String versionName;

    /**
     * Prefixed to the access token in the Bearer header; resetCalvofenHttp sets a marker and
     * reauthenticate clears it back to empty.
     */
    private String resetTokenValue = "";

    /**
     * Posts to the main thread, so the listener runs there even when called from an OkHttp or
     * refresh thread.
     */
    private void fireTokenReponseNeededException() {
        mainHandler.post(() -> {
            if (null != expirationListener) {
                expirationListener.onTokenExpiration();
            }
        });
    }

    public TokenResponseProvider(String sdkVersion, AuthentExceptionListener listener) {
        userAgentInterceptor = new UserAgentInterceptor(sdkVersion);
        // All refreshes started by refreshTokenResponsePromise run one after another on this
        // thread.
        refreshHandler = Handlers.forThread("REFRESH_THREAD");
        versionName = sdkVersion;
        exceptionListener = listener;

        // Scheduler callbacks arrive on the main handler and go to onTokenSchedulerFired.
        token_scheduler = new AccessTokenScheduler(mainHandler, this::onTokenSchedulerFired);
    }

    //region call My Calvofen Backend api services

    public void resetCalvofenHttp() {
        // Until the next reauthenticate, each Authorization header becomes "Bearer resetting"
        // followed by the token.
        resetTokenValue = "resetting";
    }

    /**
     * These three getters return null until a user token is obtained and again after
     * cleanUserSession.
     */
    public String getJwtToken() {
        return mUserTokenResponse != null ? mUserTokenResponse.getJwtUserToken() : null;
    }

    public String getSocketUrl() {
        return mUserTokenResponse != null ? mUserTokenResponse.getSocketUrl() : null;
    }

    public String getToken() {
        return mUserTokenResponse != null ? mUserTokenResponse.getUserToken() : null;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setUserInfo(UserInfoBody userTokenBody) {
        mUserInfo = userTokenBody;
    }

    /**
     * Clean the user session information
     *
     * @param userId
     */
    public void cleanUserSession(String userId) {
        log("cleanUserSession: clean the information for user " + userId);
        log("cleanUserSession: clean the session information too");
        // Cancelling first stops an automatic refresh from restoring a token for the session being
        // cleared.
        token_scheduler.cancel();
        tokenResponse = null;
        mUserTokenResponse = null;
        String key = null;

        try {
            this.lock();

            // Every entry is scanned; if several values carry the user's id, the last one iterated
            // wins, and if none does, key stays null, which HashMap.remove accepts.
            for (String usertokenresponse_key : responses.keySet()) {
                UserTokenResponse value = responses.get(usertokenresponse_key);

                if (null != value && userId.equals(value.getId())) {
                    log("cleanUserSession: user found " + userId + " " + userId);
                    key = usertokenresponse_key;
                }
            }

            synchronized (responses) {
                responses.remove(key);
                // Also drops an entry stored directly under the user id.
                responses.remove(userId);
            }
        } catch (Exception e) {
            Log.e(TAG, "cleanUserSession: error while removing user session := " + userId);
            e.printStackTrace();
        }

        // Outside the try, so the lock is released even when the scan throws.
        this.unlock();
    }

    /**
     * Keyed by the UserInfoBody external id; filled by reauthenticate and
     * retrieveUserTokenResponse with non-null values only.
     */
    private final HashMap<String, UserTokenResponse> responses = new HashMap<String, UserTokenResponse>();

    public Response executeResponse(Interceptor.Chain chain, String tag, @NonNull final RequestInjection injection, boolean authenticate) throws IOException {
        final Request.Builder requestBuilder = chain.request().newBuilder();
        // Injected headers, such as the user agent, are set before the token headers are applied
        // below.
        injection.onRequest(requestBuilder);

        tag = "executeResponse " + tag;
        log(tag + ": it should be basic only := " + isHeaderBasicOnly(chain.request().headers()));
        log(tag + ": injectUserToken := " + authenticate);
        log(tag + ": for " + chain.request().url().toString());

        //integrator deals with their account
        //so if I have a token and no instance of token response, it means it's not from backend
        //in that case, don't automatically search for it
        try {
            // The exception only skips the fetch when a token is already held; the empty catch
            // also swallows fetch failures, InvalidKeySecretPairException included, so the request
            // always proceeds.
            if (tokenResponse != null) {
                throw new IllegalStateException("this block can only be called if no token from app");
            }

            TokenResponse tokenResponse;

            if (null != (tokenResponse = multipleRefreshTokenResponseTry())) {
                this.tokenResponse = tokenResponse;

                schedule(tokenResponse);
            }
        } catch (Throwable e) {
        }

        if (authenticate && mUserTokenResponse != null) {
            // Removed first so the JWT header is never sent twice.
            requestBuilder.removeHeader(HEADER_NAME_XTOKEN);
            if (!StringUtils.isEmpty(mUserTokenResponse.getUserToken())) {
                requestBuilder.addHeader(HEADER_CALVOFEN_TOKEN, mUserTokenResponse.getUserToken());
            }
            if (mUserTokenResponse.getJwtUserToken() != null) {
                requestBuilder.addHeader(HEADER_NAME_XTOKEN, mUserTokenResponse.getJwtUserToken());
            }
        }

        // The basic-only check reads the original request headers, before injection changed them.
        Request.Builder builder = trySetAuthorizationToken(requestBuilder, isHeaderBasicOnly(chain.request().headers()));
        return chain.proceed(builder.build());
    }

    /**
     * Matches header names, not values, by lower-casing each name, so the argument must be lower
     * case; for example a name "X-Basic-Auth" contains "basic" and returns true.
     */
    private boolean hasHeader(@Nullable Headers headers, @NonNull String header) {
        if (null == headers) return false;

        for (String header_key : headers.names()) {
            if (Opt.of(header_key).then(String::toLowerCase).or("").contains(header)) {
                return true;
            }
        }

        return false;
    }

    private boolean isHeaderBasicOnly(@Nullable Headers headers) {
        return hasHeader(headers, "basic");
    }

    private boolean isHeaderIdentifying(@Nullable Headers headers) {
        return hasHeader(headers, "identifying");
    }

    private Request.Builder trySetAuthorizationToken(Request.Builder builder, boolean abandonToken) {
        // Authorization is stripped before the subclass adds its default; when abandonToken is
        // true, that default is what is sent.
        builder = addHeader(builder.removeHeader(HEADER_NAME_AUTHORIZATION));
        if (!abandonToken && tokenResponse != null) {
            String token = tokenResponse.access_token;
            if (token != null && token.length() > 0) {
                // With token "abc" and an empty reset value the header is "Bearer abc".
                builder = builder.removeHeader(HEADER_NAME_AUTHORIZATION)
                        .addHeader(HEADER_NAME_AUTHORIZATION, "Bearer " + resetTokenValue + tokenResponse.access_token);
            }
        }
        return builder;
    }

    private void lock() {
        try {
            this.lock.lock();
        } catch (Exception e) {

        }
    }

    public void unlock() {
        try {
            // isLocked is true when any thread holds the lock; an unlock from a thread not holding
            // it throws IllegalMonitorStateException, which the catch swallows.
            if (this.lock.isLocked()) {
                this.lock.unlock();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the rebuilt request to resend, or null to let the caller keep the 401.
     */
    private Request reauthenticate(@NonNull Response response) throws InvalidKeySecretPairException {
        // Cleared so the rebuilt Bearer header carries the plain token.
        resetTokenValue = "";

        // Both flags come from the request that produced the 401.
        final boolean saw_identifying = isHeaderIdentifying(response.request().headers());
        final boolean saw_basic_only = isHeaderBasicOnly(response.request().headers());
        final Request.Builder builder = response.request().newBuilder();


        try {
            //peek the body to check if it's an authentication problem
            ResponseBody peek = response.peekBody(Long.MAX_VALUE);
            // peekBody copies without consuming, so the caller can still read the response; a body
            // that fails to parse, such as non-JSON, falls through to the refresh.
            BackendError tmp = objectMapper.readValue(peek.string(), BackendError.class);
            if (!tmp.isUserAuthenticationIssue()) {
                //not a problem to fix it here
                return null;
            }
        } catch (Throwable ignored) {

        }

        TokenResponse tokenResponse;

        // Up to five tries; InvalidKeySecretPairException propagates out of this method.
        if (null != (tokenResponse = multipleRefreshTokenResponseTry())) {
            this.tokenResponse = tokenResponse;

            schedule(tokenResponse);

            log("reauthenticate: wasIdentifying:=" + saw_identifying + " mUserInfos:=" + mUserInfo + " mUserTokenResponse:=" + mUserTokenResponse);
            if (saw_identifying) {
                log("reauthenticate: no identify in it since it was identifying the user B)");
            } else if (mUserInfo != null && mUserTokenResponse == null) {
                try {
                    UserTokenResponse userTokenResponse = getUserTokenResponse(mUserInfo.externalId);

                    log("reauthenticate: already known := " + userTokenResponse);

                    if (null == userTokenResponse) {
                        LogFactory.instance.identify(true);
                        // Synchronous because this runs on the OkHttp interceptor thread; it uses
                        // the service without the authenticator.
                        retrofit2.Response<UserTokenResponse> identify = serviceLoginWithoutAuthenticator.identify(mUserInfo).execute();

                        userTokenResponse = identify.body();
                    }

                    if (null != userTokenResponse) {
                        log("reauthenticate: userTokenResponse storing");
                        // Same lock-then-monitor order as the other map accesses.
                        this.lock();
                        synchronized (responses) {
                            responses.put(mUserInfo.externalId, userTokenResponse);
                        }
                        this.unlock();
                        mUserTokenResponse = userTokenResponse;
                    }

                    log("reauthenticate: new token := " + mUserTokenResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //set the user_agent
            UserAgentHelper.setUserAgent(builder, versionName);

            // Basic-only requests keep the subclass header instead of the Bearer token.
            Request.Builder builder1 = trySetAuthorizationToken(builder, saw_basic_only);

            // Requests that were identifying get no user token headers; otherwise both headers are
            // removed before the current values are added.
            if (!saw_identifying && mUserTokenResponse != null) {
                builder1.removeHeader(HEADER_NAME_XTOKEN)
                        .removeHeader(HEADER_CALVOFEN_TOKEN);
                if (!StringUtils.isEmpty(mUserTokenResponse.getUserToken())) {
                    builder1.addHeader(HEADER_CALVOFEN_TOKEN, mUserTokenResponse.getUserToken());
                }
                if (mUserTokenResponse.getJwtUserToken() != null) {
                    builder1.addHeader(HEADER_NAME_XTOKEN, mUserTokenResponse.getJwtUserToken());
                }
            } else {
                log("authenticate: no jwt token or wasIdentifying:=" + saw_identifying);
            }

            return builder1.build();
        }

        // Reached when all five tries returned null or threw.
        fireTokenReponseNeededException();
        return null;
    }

    public void registerTokenExpirationListener(TokenExpirationListener listener) {
        this.expirationListener = listener;
    }

    /**
     * Unlike fireTokenReponseNeededException, this runs the listener on the calling thread.
     */
    protected void notifyTokenExpiration() {
        if (null != expirationListener) {
            expirationListener.onTokenExpiration();
        }
    }

    public void configureOkHttpClientBuilder(OkHttpClient.Builder builder, String tag, @NonNull final RequestInjection injection, boolean canRetry, boolean use_authent) {
        // Order per request: user agent, then the caller's injection, then the token headers added
        // in executeResponse.
        final RequestInjection tmp = request -> {
            userAgentInterceptor.intercept(request);
            injection.onRequest(request);
        };

        if (canRetry) {
            // An application interceptor may call proceed twice, which the 401 retry needs; the
            // network interceptor below proceeds once, so no retry happens there.
            builder.addInterceptor(chain -> {
                Response response = executeResponse(chain, tag, tmp, use_authent);

                if (response.code() == 401) {
                    try {
                        Request request = reauthenticate(response);

                        if (null != request) {
                            // The first response is closed before proceeding again so its
                            // connection is released; any failure during reauthentication leaves
                            // the original 401 to be returned.
                            response.close();
                            response = chain.proceed(request);
                        }
                    } catch (Throwable e) {
                    }
                }

                return response;
            });
        } else {
            builder.addNetworkInterceptor(chain -> executeResponse(chain, tag, tmp, use_authent));
        }

        log("configureOkHttpClientBuilder: interceptors ?");

        // Extra interceptors are added as network interceptors after the authentication one.
        List<Interceptor> interceptors = InterceptorInjectionFactory.instance.interceptors();

        log("configureOkHttpClientBuilder: interceptors := " + interceptors.size());

        for (Interceptor interceptor : interceptors) {
            builder.addNetworkInterceptor(interceptor);
        }


        // Pinning, socket factory and hostname verifier are each applied only when provided;
        // otherwise the client keeps its defaults.
        CertificatePinner pinner = SSLSocketInjectionFactory.createPinner();
        if (pinner != null) {
            builder.certificatePinner(pinner);
        }

        SSLSocketInjectionFactory.SSLSocketAndX509Holder factory = SSLSocketInjectionFactory.create();
        if (factory != null) {
            if (factory.sslSocketFactory() != null && factory.trustManager() != null) {
                builder.sslSocketFactory(factory.sslSocketFactory(), factory.trustManager());
            }

            if (factory.hostNameVerifier() != null) {
                builder.hostnameVerifier(factory.hostNameVerifier());
            }
        }

        // Keeps up to five idle connections for 45 seconds each and pings every 30 seconds.
        builder.connectionPool(new ConnectionPool(5, 45, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
                .pingInterval(30, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
    }

    /**
     * Must run before reauthenticate, retrieve or logout, which call these services directly.
     */
    public void initService(IAuthentServiceLogin loginWithAuthenticator, IAuthentServiceLogin loginWithoutAuthenticator, IAuthentServiceLogout logout) {
        serviceLoginWithAuthenticator = loginWithAuthenticator;
        serviceLoginWithoutAuthenticator = loginWithoutAuthenticator;
        serviceLogout = logout;
    }

    /**
     * Returns the cached entry or null; the lock is released on both paths.
     */
    private UserTokenResponse getUserTokenResponse(String externalId) {
        this.lock();

        synchronized (responses) {
            if (responses.containsKey(externalId)) {
                this.unlock();
                return responses.get(externalId);
            }
        }

        this.unlock();

        return null;
    }

    private TokenResponse multipleRefreshTokenResponseTry() throws InvalidKeySecretPairException {
        // Sleeps after every failed try, the last included: 0, 200, 400, 600 and 800 ms, so about
        // 2 seconds in total before returning null.
        for (int nb_of_tries = 0; nb_of_tries < 5; nb_of_tries++) {
            try {
                TokenResponse response = this.refreshTokenResponse(true);

                if (null != response) {
                    return response;
                }
            } catch (InvalidKeySecretPairException e) {
                log("response token: invalid keys");

                throw e;
            } catch (Throwable e) {

            }

            wait(nb_of_tries);
        }

        return null;
    }

    /**
     * A private sleep helper, not Object.wait; interruptions are ignored.
     */
    private void wait(int wait) {
        try {
            Thread.sleep(wait * 200);
        } catch (Exception e) {
        }
    }

    protected void log(String string) {
        if (log) Log.d(TAG, string);
    }

    //region api rest call

    private void onTokenSchedulerFired(boolean user_triggered) {
        // user_triggered becomes the forceRefresh argument of refreshTokenResponse.
        this.refreshTokenResponsePromise(user_triggered)
                .then(response -> {
                    log("TokenScheduler called :: finished successfully for " + user_triggered);
                    if (user_triggered) {
                        // Only user-triggered refreshes that end without an access token notify
                        // the listener; automatic ones stay silent.
                        if (Opt.of(response).then(it -> it.access_token).orNull() == null) {
                            fireTokenReponseNeededException();
                        }
                    }
                })
                .error(it -> {
                    log("TokenScheduler called :: finished with an error for " + user_triggered);
                    it.printStackTrace();
                    if (user_triggered) {
                        fireTokenReponseNeededException();
                    }
                });
    }

    private void schedule(TokenResponse tokenResponse) {
        // The scheduler is started only with an access token; otherwise nothing is scheduled.
        if (tokenResponse != null && tokenResponse.access_token != null) {
            token_scheduler.start(new AccessToken(tokenResponse.access_token));
        } else {
            log("unable to start scheduling the auto refresh");
        }
    }

    public Promise<TokenResponse> refreshTokenResponsePromise() {
        return refreshTokenResponsePromise(true);
    }

    public Promise<TokenResponse> refreshTokenResponsePromise(boolean auto) {
        return new Promise<TokenResponse>(solver -> {
            // The refresh runs on the refresh thread, not on the caller's.
            refreshHandler.post(() -> {
                try {
                    TokenResponse tokenResponse = refreshTokenResponse(auto);

                    if (null != tokenResponse && tokenResponse.access_token != null) {
                        this.tokenResponse = tokenResponse;
                        schedule(tokenResponse);
                    }

                    // Resolves the field, so when the refresh yields no access token the previous
                    // token, possibly null, is returned.
                    solver.resolve(this.tokenResponse);
                } catch (Throwable throwable) {
                    solver.reject(throwable);
                }
            });
        });
    }

    protected abstract Promise<TokenResponse> retrieveTokenResponse();

    private Promise<UserTokenResponse> retrieveUserTokenResponse(@NonNull final UserInfoBody body) {
        return new Promise<>(solver -> {
            boolean call_authenticated;

            // With no access token held, a refresh runs before identifying; otherwise the current
            // token is used at once.
            if (null != tokenResponse && tokenResponse.access_token != null) {
                call_authenticated = false;
            } else {
                call_authenticated = true;
            }

            LogFactory.instance.identify(false);

            // The call is created now but only enqueued once a token is available.
            Call<UserTokenResponse> call = serviceLoginWithAuthenticator.identify(body);

            ((Promise<TokenResponse>) (call_authenticated ? refreshTokenResponsePromise() : Promise.resolve(this.tokenResponse)))
                    .then((ThenVoid<TokenResponse>) __ -> {
                        call.enqueue(new Callback<UserTokenResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<UserTokenResponse> __, @NonNull retrofit2.Response<UserTokenResponse> response) {
                                final UserTokenResponse result = response.body();
                                if (result != null) {
                                    // Only non-null bodies are cached; an error response resolves
                                    // with null, and retrieve then falls back on the cache.
                                    responses.put(body.externalId, result);
                                }

                                solver.resolve(result);
                            }

                            @Override
                            public void onFailure(@NonNull Call<UserTokenResponse> __, @NonNull Throwable throwable) {
                                solver.reject(throwable);
                            }
                        });
                    })
                    .error(solver::reject);
        });
    }

    public Promise<Boolean> logout() {
        return new Promise<>(solver -> {
            LogFactory.instance.logout();

            serviceLogout.logout().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                    // Any HTTP response, error codes included, resolves true; false means the call
                    // itself failed.
                    solver.resolve(true);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    solver.resolve(false);
                }
            });
        });
    }

    public Promise<UserTokenResponse> retrieve() {
        return new Promise<>(solver -> {
            // Chain: subclass token, scheduling, user identification, then the cache fallback.
            retrieveTokenResponse()
                    .then((ThenPromise<TokenResponse, Object>) tokenResponse -> {
                        log("onCall: solver 1 " + tokenResponse);
                        this.tokenResponse = tokenResponse;
                        schedule(tokenResponse);

                        if (mUserInfo != null) {
                            return retrieveUserTokenResponse(mUserInfo);
                        } else {
                            // Without user info, the outer promise is rejected directly.
                            Promise.reject(solver, new IllegalStateException("user info null, disconnected ?"));
                        }
                        return null;

                    })
                    .then(userTokenResponse -> {
                        log("onCall: solver 2 " + userTokenResponse);
                        UserTokenResponse tmp = userTokenResponse;
                        UserInfoBody userTokenBody = mUserInfo;

                        //fall back on the cached user token if none was returned
                        if (tmp == null && userTokenBody != null && userTokenBody.externalId != null) {
                            tmp = getUserTokenResponse(userTokenBody.externalId);
                            log("onCall: we have an info ?! " + tmp);
                        }

                        // May become null when neither the server nor the cache has a user token.
                        mUserTokenResponse = tmp;


                        solver.resolve(tmp);
                    })
                    .error(solver::reject);
        });
    }
    //endregion

}
