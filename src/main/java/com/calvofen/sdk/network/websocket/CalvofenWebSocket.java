/*
 * Owns at most one WebSocketProxy, replacing it on each connect, and turns the proxy's listener
 * callbacks into coarse states and text messages for CalvofenDispatcher and expanded-state events
 * on EventBus. Ack messages that cannot be sent are held in a queue. When a SocketStateChangeEvent
 * reporting CONNECTED arrives, the queue is drained by sending each held ack again. That event
 * handler runs only while the instance is registered with EventBus.
 */
package com.calvofen.sdk.network.websocket;

import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.events.sdk.WebSocketExpandedStateChangeEvent;
import com.calvofen.sdk.json.AckMessage;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.services.CalvofenDispatcher;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalvofenWebSocket {

    /**
     * The logger is tagged with this class's simple name.
     */
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    /**
     * Dispatcher keys: incoming frame text goes out under SOCKET_MESSAGE, and error descriptions
     * go out under SOCKET_ERROR.
     */
    public static final String SOCKET_MESSAGE = "SOCKET_TEXT";
    public static final String SOCKET_ERROR = "SOCKET_ERROR";

    private WebSocketProxy webSocketProxy;
    private AbstractCalvofenEnvironmentHolder environmentHolder;
    private CalvofenHttp calvofenHttp;
    /**
     * A single listener instance is attached to every proxy this class creates, and clear detaches
     * it again.
     */
    private SocketListener listener = new SocketListener() {


        @Override
        public void onConnect(WebSocket newWebSocket) {
            // A connection reports both the coarse state and the expanded state.
            CalvofenDispatcher.dispatch(WebSocketState.CONNECTED);
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.CONNECTED));
        }

        @Override
        public void onConnecting() {
            CalvofenDispatcher.dispatch(WebSocketState.CONNECTING);
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.CONNECTING));
        }

        @Override
        public void onTextMessage(String text) {
            CalvofenDispatcher.dispatch(SOCKET_MESSAGE, text);
        }

        // Response details are only logged when a response exists. Any exception thrown while
        // reading them is caught, so the SOCKET_ERROR dispatch still runs.
        @Override
        public void onError(final com.calvofen.sdk.events.error.HttpException throwable) {
            throwable.printStackTrace();

            if (null != throwable.getResponse()) {
                try {
                    logger.d("onError: http exception for socket (message) " + throwable.getResponse().g());
                    logger.d("onError: http exception for socket (body) " + throwable.getResponse().a().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The dispatched text is "Error " followed by the exception message.
            CalvofenDispatcher.dispatch(SOCKET_ERROR, "Error " + throwable.getMessage());
        }

        // Reconnecting posts only the expanded state and dispatches no coarse state.
        @Override
        public void onReconnecting() {
            logger.d("Websocket reconnecting");
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.RECONNECTING));
        }

        @Override
        public void onStateChanged(WebSocketState newState) {
            logger.d("onStateChanged: newState:=" + newState);
            CalvofenDispatcher.dispatch(newState);
        }

        @Override
        public void onDisconnected() {
            logger.d("Websocket disconnect by server");

            CalvofenDispatcher.dispatch(WebSocketState.CLOSED);
            EventBus.getDefault().post(new WebSocketExpandedStateChangeEvent(WebSocketExpandedState.CLOSED));
        }

        // Closing through the listener has no effect here.
        @Override
        public void onClose() {

        }
    };

    /**
     * Holds acks that were not delivered. The drain step replaces this list with a new one instead
     * of clearing it.
     */
    private ArrayList<AckMessage> mQueuedAcks = new ArrayList<>();

    public CalvofenWebSocket(AbstractCalvofenEnvironmentHolder environmentHolder, CalvofenHttp calvofenHttp) {
        this.environmentHolder = environmentHolder;
        this.calvofenHttp = calvofenHttp;
    }

    /**
     * CLOSED is dispatched first, even when no proxy exists. Setting the field to null makes
     * isOpen and isInit false, and makes the state getters fall back to CLOSED.
     */
    private void clear() {
        CalvofenDispatcher.dispatch(WebSocketState.CLOSED);
        if (null != webSocketProxy) {
            webSocketProxy.cancel();
            webSocketProxy.disconnect();
            webSocketProxy.removeListener(listener);
            webSocketProxy.removeListeners();
        }
        webSocketProxy = null;
    }

    private void createProxy() {
        webSocketProxy = new WebSocketProxy(environmentHolder.getVersionName());
        webSocketProxy.addListener(listener);
    }

    /**
     * Unlike clear, tearing down the old proxy here dispatches no CLOSED. Listeners are removed
     * first, so the old proxy has none attached while it is cancelled and disconnected.
     */
    public void connect() {
        if (null != webSocketProxy) {
            webSocketProxy.removeListeners();
            webSocketProxy.cancel();
            webSocketProxy.disconnect();
        }

        createProxy();
        webSocketProxy.connect(calvofenHttp, null);
    }

    /**
     * Delegates to clear regardless of the flag.
     */
    public void close(boolean isReconnect) {
        clear();
    }

    public boolean isInit() {
        return null != webSocketProxy && webSocketProxy.isOpen();
    }

    public boolean isOpen() {
        return null != webSocketProxy && webSocketProxy.isOpen();
    }

    /**
     * With no proxy, CLOSED is returned instead of null.
     */
    public WebSocketExpandedState expandedSocketState() {
        return Opt.of(webSocketProxy).then(WebSocketProxy::expandedSocketState).or(WebSocketExpandedState.CLOSED);
    }

    public WebSocketState socketState() {
        return Opt.of(webSocketProxy).then(WebSocketProxy::socketState).or(WebSocketState.CLOSED);
    }

    /**
     * Returns false and queues the message when there is no proxy or when the proxy's send fails.
     * Every failed message therefore waits for the next CONNECTED event.
     */
    public boolean sendAck(AckMessage message) {
        boolean toReturn = false;
        if (null != webSocketProxy) toReturn = webSocketProxy.sendAck(message);
        if (!toReturn) mQueuedAcks.add(message);
        return toReturn;
    }

    /**
     * Runs on the main thread. Only the CONNECTED state triggers the drain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateChangeEvent event) {
        if (event.state == WebSocketState.CONNECTED) {
            dispatchQueuedAcks();
        }
    }

    /**
     * The list is swapped out before the loop, so failed resends are added to the fresh list
     * rather than to the list being iterated. For example, if three acks are queued and only the
     * second fails, the new list afterwards holds just that second ack.
     */
    private void dispatchQueuedAcks() {
        ArrayList<AckMessage> tmp = mQueuedAcks;
        mQueuedAcks = new ArrayList<>();

        for (AckMessage message : tmp) {
            sendAck(message);
        }
    }
}
