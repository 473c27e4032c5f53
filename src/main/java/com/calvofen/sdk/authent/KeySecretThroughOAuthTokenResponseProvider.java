/*
 * Obtains OAuth access tokens with the client-credentials grant from a consumer key and secret,
 * and plugs that fetch into OAuthTokenResponseProvider as its refresh step. The constructor wires
 * three pieces in order: a refresh callback handed to the parent, an OkHttp client shaped by
 * whatever interceptors, certificate pinner and SSL holder the injection factories currently hold,
 * and a Retrofit IOAuth endpoint on top of that client. When the parent asks for a refresh, the
 * callback posts to the token route and reports the token or the failure back through the
 * TokenCallback the parent supplied.
 */
package com.calvofen.sdk.authent;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.sdk.authent.endpoints.IOAuth;
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener;
import com.calvofen.sdk.authent.exceptions.InvalidKeySecretPairException;
import com.calvofen.sdk.authent.exceptions.OAuthAnswerException;
import com.calvofen.sdk.authent.injector.InterceptorInjectionFactory;
import com.calvofen.sdk.authent.injector.SSLSocketInjectionFactory;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.token.Authentication;
import com.calvofen.sdk.authent.token.RefreshTokenCallback;
import com.calvofen.sdk.authent.token.TokenCallback;

import converter.JacksonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Extension of the TokenResponseProvider to provide a "Conference Access Token" refresh method
 * using complete Key/Secret pair credentials
 *
 * Usage is very simple, feed the consumer key/secret that identifies your application and then setup
 * your authent after creating this TokenResponseProvider
 */

public class KeySecretThroughOAuthTokenResponseProvider extends OAuthTokenResponseProvider {
    private Retrofit retrofit;
    private IOAuth oauth;
    private String consumerKey;
    private String consumerSecret;
    /**
     * Handed to the parent through setOAuth, which invokes it each time a new token is needed.
     */
    private RefreshTokenCallback refreshTokenCallback;

    public KeySecretThroughOAuthTokenResponseProvider(final String consumerKey, final String consumerSecret, String userAgent, String url, AuthentExceptionListener exceptionListener) {
        super(userAgent, exceptionListener);

        // The callback reads the oauth field when it runs, not when it is created; oauth is only
        // assigned near the end of this constructor, so a refresh must not be triggered before
        // construction returns.
        refreshTokenCallback = new RefreshTokenCallback() {
            @Override
            public void onRequired(boolean forceRefresh, final TokenCallback callback) {
                log("onRequired: refreshing...");

                // The call is asynchronous and uses the key and secret captured from the
                // constructor parameters; the outcome reaches the parent only through callback.ok
                // or callback.error.
                oauth.getToken(Authentication.basicAuthHeaderValue(consumerKey, consumerSecret), "client_credentials").enqueue(new Callback<TokenResponse>() {
                    @Override
                    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                        try {
                            // Any status outside 2xx, for example 401 or 500, is reported as a bad
                            // key pair, whatever the server's actual reason.
                            if (response.code() < 200 || response.code() > 299) {
                                throw new InvalidKeySecretPairException("Please check your keys");
                            }

                            TokenResponse tokenResponse = response.body();
                            if (null == tokenResponse) {
                                throw new OAuthAnswerException("Invalid body answer, content is null");
                            }

                            if (null == tokenResponse.access_token) {
                                throw new InvalidKeySecretPairException("No access token obtained, please check");
                            }

                            log("onResponse: expires in " + tokenResponse.expires_in);

                            callback.ok(tokenResponse.access_token);
                        } catch (Exception e) {
                            callback.error(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TokenResponse> call, Throwable t) {
                        callback.error(t);
                    }
                });
            }
        };

        // No starting token is set, so until a refresh succeeds the parent's retrieveTokenResponse
        // yields a TokenResponse with a null token.
        setOAuth(null, refreshTokenCallback);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Injected interceptors are registered before the user-agent interceptor added below, so
        // they run first on each network request.
        for (Interceptor interceptor : InterceptorInjectionFactory.instance.interceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }

        CertificatePinner pinner = SSLSocketInjectionFactory.createPinner();
        if (null != pinner) {
            builder.certificatePinner(pinner);
        }

        // The socket factory and trust manager are applied only as a pair, so a holder missing
        // either keeps OkHttp's default TLS setup; the hostname verifier is applied on its own.
        SSLSocketInjectionFactory.SSLSocketAndX509Holder holder = SSLSocketInjectionFactory.create();
        if (null != holder)
        {
            if(null != holder.sslSocketFactory() && null != holder.trustManager()) {
                builder.sslSocketFactory(holder.sslSocketFactory(), holder.trustManager());
            }
            if (null != holder.hostNameVerifier()) {
                builder.hostnameVerifier(holder.hostNameVerifier());
            }
        }

        // Up to 5 idle connections are kept alive for 45 seconds, a ping is sent every 30 seconds,
        // and reads or writes stalling for 15 seconds fail the call.
        OkHttpClient client = builder
                .connectionPool(new ConnectionPool(5, 45, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
                .pingInterval(30, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(userAgentInterceptor)
                .build();

        // Unknown JSON properties are ignored, so extra fields in the token answer do not break
        // parsing into TokenResponse.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)))
                .baseUrl(url)
                .client(client)
                .build();

        oauth = retrofit.create(IOAuth.class);

        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
