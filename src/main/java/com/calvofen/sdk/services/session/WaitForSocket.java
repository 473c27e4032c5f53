/*
 * Waits for the socket to either connect or close, as reported by SocketStateChangeEvent on the
 * given EventBus. init must be called to subscribe. await then yields a promise that resolves true
 * on CONNECTED and false on CLOSED, after which the object unsubscribes. An event that arrives
 * before await is kept and replayed when await runs.
 */
package com.calvofen.sdk.services.session;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.services.authenticate.WebSocketState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitForSocket {

    private final EventBus eventBus;
    private Solver<Boolean> solver;
    private SocketStateChangeEvent socketStateBeforeSolver;

    public WaitForSocket(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    private void unregister() {
        if (!eventBus.isRegistered(this)) return;
        eventBus.unregister(this);
    }

    public Promise<Boolean> await() {
        return new Promise<>(outsider -> {
            solver = outsider;
            if (null != socketStateBeforeSolver) {
                onEvent(socketStateBeforeSolver);
            }
        });
    }

    public WaitForSocket init() {
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateChangeEvent socketStateChangeEvent) {
        if (null == solver) {
            // Only the latest early event is kept. If it was neither CONNECTED nor CLOSED, the
            // replay leaves the promise pending until a later event arrives.
            socketStateBeforeSolver = socketStateChangeEvent;
            return;
        }

        if (WebSocketState.CONNECTED.equals(socketStateChangeEvent.state)) {
            solver.resolve(true);
            unregister();
        } else if (WebSocketState.CLOSED.equals(socketStateChangeEvent.state)) {
            solver.resolve(false);
            unregister();
        }
    }
}
