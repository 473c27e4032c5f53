/*
 * Process-wide singleton that sends session lifecycle events through a LogEndpoints client. Each
 * event carries the one random session id created with the singleton. Until init supplies a
 * client, every event method returns without doing anything. Each request is enqueued
 * asynchronously, and its response or failure is ignored.
 */
package com.calvofen.sdk.log.factory;

import com.calvofen.sdk.log.endpoints.LogEndpoints;
import com.calvofen.sdk.log.models.Connect;
import com.calvofen.sdk.log.models.Disconnect;
import com.calvofen.sdk.log.models.Identify;
import com.calvofen.sdk.log.models.Logout;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogFactory
{
    public final static LogFactory instance = new LogFactory();

    public final static String ENDPOINT = "https://report.example";

    private LogEndpoints logger;
    /**
     * Shared by all four event types, so their requests can be matched as one session.
     */
    private final String sessionId = UUID.randomUUID().toString();

    private LogFactory()
    {

    }

    /**
     * Enqueue runs the request off the calling thread, and both callbacks are empty, so neither
     * outcome reaches the caller.
     */
    private <T> void consume(Call<T> call)
    {
        call.enqueue(new Callback<T>()
        {
            @Override
            public void onResponse(Call<T> call, Response<T> response)
            {

            }

            @Override
            public void onFailure(Call<T> call, Throwable t)
            {

            }
        });
    }

    public void connect()
    {
        if (null == logger) return;
        consume(logger.connect(new Connect(sessionId)));
    }

    public void disconnect()
    {
        if (null == logger) return;
        consume(logger.disconnect(new Disconnect(sessionId)));
    }

    public void identify(boolean fromManualConnect)
    {
        if (null == logger) return;
        consume(logger.identify(new Identify(sessionId, fromManualConnect)));
    }

    /**
     * Only the first non-null client is kept; later calls leave it unchanged, so the endpoint
     * cannot be swapped once set.
     */
    public void init(LogEndpoints logger)
    {
        if (null == this.logger)
        {
            this.logger = logger;
        }
    }

    public void logout()
    {
        if (null == logger) return;
        consume(logger.logout(new Logout(sessionId)));
    }
}
