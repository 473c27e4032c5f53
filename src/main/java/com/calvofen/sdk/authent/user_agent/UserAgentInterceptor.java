/*
 * Passes each outgoing OkHttp request through UserAgentHelper.setUserAgent with the stored version
 * name, then sends the rebuilt request down the chain.
 */
package com.calvofen.sdk.authent.user_agent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private String versionName = "invalid";

    private UserAgentInterceptor() {

    }

    public UserAgentInterceptor(String versionName) {
        this();
        this.versionName = versionName;
    }

    public void intercept(Request.Builder builder) {
        UserAgentHelper.setUserAgent(builder, versionName);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //MERGE THE HEADER AND CONTINUE
        Request.Builder builder = chain.request().newBuilder();
        intercept(builder);
        // The rebuilt copy must be the one passed on, because the original request from the chain
        // is left unchanged.
        return chain.proceed(builder.build());
    }
}
