/*
 * Wraps an OkHttp WebSocket. It builds a request that carries the provider's JWT, opens it through
 * the provider's fallback client, and relays open, message, failure and close events to registered
 * SocketListeners and to a ConnectListener that fires once. The inner adapter keeps the shared
 * mState/mExpandedState pair up to date. It starts a keep-alive ping when the socket opens and
 * stops it when the socket is closing, has closed or fails. After a drop it posts this object on
 * the main handler, so run() calls connect() again with a growing delay. connect() must have
 * stored a provider before run() can reconnect, and cancel() sets a flag that each adapter
 * callback checks first.
 */
package com.calvofen.sdk.network.websocket;

import android.os.Handler;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.sdk.authent.user_agent.UserAgentHelper;
import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.factories.EventsFactory;
import com.calvofen.sdk.json.AckMessage;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.handlers.Handlers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketProxy implements Runnable {

    /**
     * Interval between keep-alive pings, in milliseconds.
     */
    private static final long DELAY_PING = 30000;

    /**
     * Main-thread handler that carries the delayed reconnect. Pings run on mHandler, a separate
     * named thread.
     */
    private static final Handler HANDLER = Handlers.main();

    /**
     * Base retry delay. checkRetry doubles the delay before posting, so the first retry waits 1000
     * ms, and each retry after that waits 2000 ms because of SOCKET_RETRY_MAX.
     */
    private static final long SOCKET_RETRY_AFTER = 500;
    private static final long SOCKET_RETRY_MAX = 2000;

    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());
    private String mVersionName;
    private List<SocketListener> mListeners;
    private WebSocket mWebSocket;
    private WebSocketListener mAdapter;
    private ConnectListener mConnectListener;
    private long mSocketCurrentRetryDelay;
    private Handler mHandler;
    private CalvofenHttp mProvider;
    private boolean shouldRetry;
    private WebSocketState mState;
    private WebSocketExpandedState mExpandedState;
    private boolean isCanceled;

    public WebSocketProxy(String versionName) {
        this.shouldRetry = true;
        this.isCanceled = false;
        this.mState = WebSocketState.CLOSED;
        this.mExpandedState = WebSocketExpandedState.CLOSED;

        this.mVersionName = versionName;
        this.mState = mState;
        this.mExpandedState = mExpandedState;
        this.mHandler = Handlers.forThread("HANDLER_THREAD_SOCKETS");

        this.mListeners = new ArrayList<>();
        this.mSocketCurrentRetryDelay = SOCKET_RETRY_AFTER;

        // Callbacks arrive on OkHttp's threads, not on either handler.
        this.mAdapter = new WebSocketListener() {
            @Override
            public void onMessage(WebSocket websocket, String text) {
                logger.d("onMessage: websocket:=" + websocket + " message:=" + text);
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                // Each listener call is wrapped in try/catch, so one throwing listener does not
                // stop the others from getting the message.
                for (SocketListener listener : mListeners) {
                    try {
                        listener.onTextMessage(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(WebSocket websocket, Throwable cause, Response response) {
                logger.d("onFailure: websocket:=" + websocket + " cause:=" + cause + " isCanceled" + isCanceled);
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                // The ping is stopped before the error is reported, so no keep-alive is sent on
                // the dead socket while the retry is pending.
                stopPing();
                cause.printStackTrace();
                logger.d("onClosed: cause:=" + cause);

                // response can be null when the failure happened before any HTTP reply; it is
                // passed to HttpException.throwResponse as is.
                sendInitialFailed(response);
                checkRetry(websocket, cause.getMessage());
            }

            @Override
            public void onClosed(WebSocket websocket, int code, String reason) {
                logger.d("onClosed: websocket:=" + websocket + " code:=" + code + " reason" + reason);
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                stopPing();

                logger.d("onClosed: code:=" + code + " reason:=" + reason);
                checkRetry(websocket, reason);
            }

            @Override
            public void onClosing(WebSocket websocket, int code, String reason) {
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                stopPing();
                // Only records the state; listeners hear nothing until onClosed or onFailure runs
                // checkRetry.
                mState = WebSocketState.CLOSING;
                mExpandedState = WebSocketExpandedState.CLOSING;
            }

            // Not an OkHttp override. It is called from onOpen and from the closed branch of
            // checkRetry to fan the new state out to listeners.
            void onStateChanged(WebSocket websocket, WebSocketState newState) {
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                for (SocketListener listener : mListeners) {
                    try {
                        listener.onStateChanged(newState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onOpen(WebSocket websocket, Response response) {
                // the response holds the request url, which carries the token
                logger.d("onOpen: websocket:=" + websocket + " response:=" + (null != response ? response.code() : null));
                // At this point mState is still CONNECTING, so checkCancel's isOpen test fails and
                // does not disconnect. The socket is therefore closed explicitly here.
                if (isCanceled) {
                    checkCancel();
                    websocket.close(1000, "Closing socket from client");
                    return;
                }
                // The first ping fires only after DELAY_PING, so mWebSocket has been set by then.
                startPing();

                mWebSocket = websocket;
                mState = WebSocketState.CONNECTED;
                mExpandedState = WebSocketExpandedState.CONNECTED;

                // A successful open resets the backoff, so the next drop starts again from a 1000
                // ms wait.
                mSocketCurrentRetryDelay = SOCKET_RETRY_AFTER;
                shouldRetry = true;

                try {
                    // The connect listener is cleared after its first call, so reconnects made
                    // through run() do not call it again.
                    attemptConnectListenerConnected(websocket);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                onStateChanged(websocket, mState);
                for (SocketListener listener : mListeners) {
                    try {
                        listener.onConnect(websocket);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * Notify the listeners that the connection failed
             */
            private void sendInitialFailed(Response response) {
                HttpException exception = HttpException.throwResponse(response);

                for (SocketListener listener : mListeners) {
                    try {
                        listener.onError(exception);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }

            private void checkRetry(WebSocket webSocket, String reason) {
                logger.d("onClosed: reason := " + reason + " shouldRetry:=" + shouldRetry);

                // shouldRetry becomes false only in disconnect(), so drops from any other cause
                // keep retrying.
                if (shouldRetry) {
                    mExpandedState = WebSocketExpandedState.CONNECTING;
                    mState = WebSocketState.CONNECTING;
                    // Worked example: 500 becomes 1000, then 2000, then min(4000, 2000) = 2000.
                    mSocketCurrentRetryDelay = Math.min(mSocketCurrentRetryDelay * 2, SOCKET_RETRY_MAX);
                    // Posting this schedules run(), which reconnects with the stored provider and
                    // connect listener.
                    HANDLER.postDelayed(WebSocketProxy.this, mSocketCurrentRetryDelay);
                    onReconnecting();
                } else {
                    mExpandedState = WebSocketExpandedState.CLOSED;
                    mState = WebSocketState.CLOSED;
                    onStateChanged(webSocket, mState);
                    onDisconnected();
                }
            }
        };
    }

    private void attemptConnectListenerConnected(WebSocket webSocket) {
        if (isCanceled) {
            checkCancel();
            return;
        }

        if (null != mConnectListener) {
            mConnectListener.onConnect(webSocket);
            mConnectListener = null;
        }
    }

    private void attemptConnectListenerDisconnected() {
        if (isCanceled) {
            checkCancel();
            return;
        }

        if (null != mConnectListener) {
            mConnectListener.onConnectError(new HttpException((Response) null));
            mConnectListener = null;
        }
    }

    private void checkCancel() {
        logger.d("checkCancel: isCanceled:=" + isCanceled + " isOpen:=" + isOpen());
        // Disconnects only when the state still reads CONNECTED. In other states the early returns
        // in the callers are all that happens.
        if (isCanceled && isOpen()) {
            disconnect();
        }
    }

    /**
     * Notify the listeners that the socket is disconnected
     */
    private void onDisconnected() {
        if (isCanceled) {
            checkCancel();
            return;
        }

        for (SocketListener socketListener : this.mListeners) {
            socketListener.onDisconnected();
        }
    }

    private void onReconnecting() {
        if (isCanceled) {
            checkCancel();
            return;
        }

        for (SocketListener socketListener : this.mListeners) {
            socketListener.onReconnecting();
        }
    }

    /**
     * Appends the JWT as a Token query parameter. A URL without "?" gets "?Token=" plus the JWT. A
     * URL that already has "?" gets "Token=" appended with no separator added. A null JWT yields
     * null, and connect() then opens nothing.
     */
    private Request setWebSocketRequest() {
        if (isCanceled) {
            checkCancel();
            return null;
        }

        String socket = mProvider.getSocketUrl();
        String jwt = mProvider.getJwtToken();
        if (jwt != null) {
            final String socketUrl;
            if (!socket.contains("?")) {
                socketUrl = socket + "?Token=" + jwt;
            } else {
                socketUrl = socket + "Token=" + jwt;
            }

            return UserAgentHelper.setUserAgent(new Request.Builder(), mVersionName).url(socketUrl).build();
        }
        return null;
    }

    //region ACK
    private int seq = 0;
    private boolean pinging = false;
    private Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            if (pinging) {
                // seq increases by one with every ping. If EventsFactory returns null, an empty
                // JSON object is sent instead.
                String message = EventsFactory.getJson(new KeepAlive(seq++));
                if (null == message) {
                    message = "{}";
                }
                logger.d("run: sending ping : " + message);
                mWebSocket.send(message);

                // pinging is checked again so the ping does not reschedule itself when stopPing
                // ran during this send.
                if (pinging) {
                    mHandler.postDelayed(this, DELAY_PING);
                }
            }
        }
    };

    private void startPing() {
        // The guard stops a second open from queuing a second ping loop on mHandler.
        if (!pinging) {
            logger.d("startPing");
            pinging = true;
            mHandler.postDelayed(pingRunnable, DELAY_PING);
        }
    }

    private void stopPing() {
        if (pinging) {
            logger.d("stopPing");
            this.pinging = false;
            mHandler.removeCallbacks(pingRunnable);
        }
    }

    //endregion

    //public

    public void addListener(SocketListener listener) {
        // Keeps the list free of duplicates, so each listener gets each event once.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    /**
     * The listeners are cleared before the flag is set. After this, connect, run and every adapter
     * callback return early.
     */
    public void cancel() {
        removeListeners();
        isCanceled = true;
    }

    /**
     * Connect the websocket
     */
    public void connect(CalvofenHttp provider, final ConnectListener connectListener) {
        // Without the provider's fallback client no socket can be created, so the call does
        // nothing.
        if (isCanceled || provider.getClientFallback() == null) {
            checkCancel();
            return;
        }

        // Both are kept so that run() can call connect() again after a drop.
        this.mConnectListener = connectListener;
        this.mProvider = provider;

        Request request = setWebSocketRequest();
        if (null != request) {
            mState = WebSocketState.CONNECTING;
            mExpandedState = WebSocketExpandedState.CONNECTING;
            for (SocketListener listener : mListeners) {
                try {
                    listener.onConnecting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The result is stored at once, so disconnect() can close a socket that is still in
            // the handshake.
            mWebSocket = provider.getClientFallback().newWebSocket(request, mAdapter);
        }
    }

    public void disconnect() {
        // Stops the ping and removes any pending reconnect, so a scheduled run() cannot reopen the
        // socket. Setting shouldRetry to false sends the coming onClosed down checkRetry's closed
        // branch.
        stopPing();
        HANDLER.removeCallbacks(this);

        // Only mState is reset here. mExpandedState follows when checkRetry handles the close.
        mState = WebSocketState.CLOSED;
        shouldRetry = false;
        if (null != mWebSocket) {
            mWebSocket.close(1000, "Closing socket from client");
        }

        // close listeners
        for (SocketListener socketListener : this.mListeners) {
            socketListener.onClose();
        }
    }

    public WebSocketState socketState() {
        return mState;
    }

    public WebSocketExpandedState expandedSocketState() {
        return mExpandedState;
    }

    /**
     * Returns the same field as socketState().
     */
    public WebSocketState getState() {
        return mState;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    /**
     * @return true if the socket is connected
     */
    public boolean isOpen() {
        // True only after onOpen and before a close, failure, retry or disconnect changes mState.
        return WebSocketState.CONNECTED.equals(mState);
    }

    public void removeListener(SocketListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Also drops the reference to the OkHttp adapter, along with the listeners.
     */
    public void removeListeners() {
        mListeners.clear();
        mAdapter = null;
    }

    @Override
    public void run() {
        // This is the target of the delayed post in checkRetry. It reconnects only if cancel() has
        // not been called since.
        if (isCanceled) {
            checkCancel();
            return;
        }

        connect(mProvider, mConnectListener);
    }

    /**
     * Returns the result of WebSocket.send. If JSON serialization fails, the error is logged and
     * true is returned without sending anything.
     */
    public boolean sendAck(AckMessage acknowledgeParams) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String value = objectMapper.writeValueAsString(acknowledgeParams);
            return mWebSocket.send(value);
        } catch (JsonProcessingException e) {
            logger.e("Json serialization failed", e);
        }

        return true;
    }
}
