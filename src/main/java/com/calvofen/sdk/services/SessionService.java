/*
 * Manages the local user's session: opening a login and websocket connection for a participant,
 * and closing it by leaving any live conference and logging out. Open and close are both submitted
 * to one Operations instance under the same key, each with a typed input describing the request.
 * Opening identifies the participant over HTTP, then waits for the socket and connects it. Closing
 * disconnects logging, leaves, calls the HTTP logout, clears stored preferences and closes the
 * socket. The participant info given to open is kept, so open() can reuse it and getParticipant
 * can build the self participant.
 */
package com.calvofen.sdk.services;

import android.text.TextUtils;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.error.SdkLogoutErrorEvent;
import com.calvofen.sdk.events.sdk.SdkLogoutSuccessEvent;
import com.calvofen.sdk.json.AckMessage;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.log.factory.LogFactory;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantFactory;
import com.calvofen.sdk.network.websocket.CalvofenWebSocket;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.services.session.WaitForSocket;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Operations;
import com.calvofen.sdk.utils.Opt;

import java.util.Objects;

public class SessionService extends AbstractCalvofenService {

    /**
     * Shared key under which both open and close requests are submitted to operations.
     */
    private static final String SESSION_OPERATION = "session-operation";
    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());

    private CalvofenWebSocket webSocket;
    private Operations operations = new Operations();

    /**
     * Set only when an open request gets past the already-open check; it is null until then, which
     * makes open() reject.
     */
    private ParticipantInfo _participant_infos;

    public SessionService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);
        this.webSocket = new CalvofenWebSocket(sdkEnvironmentHolder.calvofenEnvironmentHolder, sdkEnvironmentHolder.calvofenHttp);
        registerEventBus();
    }

    private void connectSocket() {
        webSocket.connect();
    }

    /**
     * Registered as the HTTP token-expiration listener on each open; it only logs.
     */
    private void handleTokenExpiration() {
        logger.d("onTokenExpiration: access token expired");
    }

    private Promise<Boolean> leaveConferenceIfLive() {
        // This promise never rejects: a failed leave resolves false, so the logout chain in close
        // still runs. With no service or no live conference it resolves true at once.
        return new Promise<>(solver -> {
            ConferenceService service = getSDKService(ConferenceService.class);
            if(null != service && service.isLive()) {
                service.leave().then(aBoolean -> {
                    logger.d("onCall: leaving while logging out done");
                    solver.resolve(true);
                }).error(error -> {
                    logger.e("onError: leaving when logout error -- for information :", error);
                    solver.resolve(false);
                });
            } else {
                solver.resolve(true);
            }
        });
    }

    /**
     * Logout attendee matching the current participant id.
     */
    private Promise<Boolean> logout() {
        // The id comes from stored preferences; a null or empty id skips the HTTP call and reports
        // success.
        String participantId = getParticipantId();
        if (!TextUtils.isEmpty(participantId)) {
            return new Promise<>(solver -> {
                getCalvofenHttp().logout(participantId)
                        .then((aBoolean, solver1) -> {
                            // Preferences are cleared and the socket closed on both the resolved
                            // and the error path, so a failed logout still ends the local session.
                            CalvofenPreferences.onLogout();
                            closeSocket();
                            // A null or false HTTP result counts as failure: an error event is
                            // posted, but the promise resolves false rather than rejecting.
                            if (null != aBoolean && aBoolean) {
                                getEventBus().l(new SdkLogoutSuccessEvent("Logout success"));
                                solver.resolve(true);
                            } else {
                                getEventBus().l(new SdkLogoutErrorEvent("Logout failed"));
                                solver.resolve(false);
                            }
                        })
                        .error(throwable -> {
                            CalvofenPreferences.onLogout();
                            closeSocket();
                            getEventBus().l(new SdkLogoutErrorEvent(handleError(throwable)));
                            solver.reject(throwable);
                        });
            });
        } else {
            getEventBus().l(new SdkLogoutSuccessEvent("Already logged out"));
            return Promise.resolve(true);
        }
    }

    /**
     * legacy support
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public void cleanParticipantSession(String conferenceId) {
        getCalvofenHttp().cleanParticipantSession(conferenceId);
    }

    public Promise<Boolean> close() {
        logger.d("onCall: close called");
        return operations.submit(
                SESSION_OPERATION,
                SocketOperationInput.Close.INSTANCE,
                solver -> {
                    logger.d("onCall: start logout");
                    // Logging is disconnected before leaving, matching the connect done in
                    // openWithParticipantInfo.
                    LogFactory.instance.disconnect();
                    // The leave result is ignored; logout runs whether leaving resolved true or
                    // false.
                    leaveConferenceIfLive()
                            .then((ThenPromise<Boolean, Boolean>) aBoolean -> logout())
                            .then(aBoolean -> {
                                logger.d("onCall: logout success");
                                solver.resolve(aBoolean);
                            }).error(throwable -> {
                        logger.e("onCall: logout failure", throwable);
                        solver.reject(throwable);
                    });
                });
    }

    public void closeSocket() {
        webSocket.close(true);
    }

    public WebSocketExpandedState expandedSocketState() {
        return webSocket.expandedSocketState();
    }

    /**
     * Returns the current participant (self).
     */
    public Participant getParticipant() {
        String pId = getParticipantId();
        ParticipantInfo pInfo = getParticipantInfo();
        //the participant can only be OK if we have the information from the conference
        return Opt.of(pId)
                .then(s -> {
                        // Returns null when there is no id, no ConferenceService or no participant
                        // factory; the participant info passed along may itself still be null.
                        return Opt.of(((ConferenceService)(getSDKService(ConferenceService.class)))).then(ConferenceService::getParticipantFactory)
                        .then(f -> f.createParticipant(s, pInfo))
                        .orNull();
                })
                .orNull();
    }

    /**
     * Returns the current participant id (self).
     */
    public String getParticipantId() {
        return CalvofenPreferences.id();
    }

    public ParticipantInfo getParticipantInfo() {
        return _participant_infos;
    }

    public boolean isLocalParticipant(Participant participant) {
        String id = participant.getId();
        // A participant with a null id is never treated as local.
        return null != id && id.equals(getParticipantId());
    }

    public boolean isOpen() {
        return webSocket.isOpen();
    }

    /**
     * @see #isOpen
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public boolean isSocketOpen() {
        return isOpen();
    }

    /**
     * Open login executed from an external caller.
     *
     * @param participantInfo the participant info
     * @return a promise that will be resolved when the user has been properly logged or rejected in any other case
     */
    public Promise<Boolean> open(ParticipantInfo participantInfo) {
        if(null == participantInfo) {
            return rejectParticipantNull("open(participantInfo)");
        } else {
            return openWithParticipantInfo(participantInfo);
        }
    }

    /**
     * Package-private; returns whatever the socket's sendAck reports.
     */
    boolean sendConferenceAccessTokenAck(String ack) {
        AckMessage message = new AckMessage(ack);
        return webSocket.sendAck(message);
    }

    public WebSocketState socketState() {
        return webSocket.socketState();
    }

    /**
     * Open login with the last known participant info.
     *
     * @return a promise that will be resolved when the user has been properly logged or rejected in any other case
     */
    public Promise<Boolean> open() {
        ParticipantInfo info = _participant_infos;

        if(info == null) {
            return rejectParticipantNull("open");
        } else {
            return openWithParticipantInfo(info);
        }
    }

    private Promise<Boolean> openWithParticipantInfo(ParticipantInfo participantInfo) {
        getCalvofenHttp().registerTokenExpirationListener(this::handleTokenExpiration);

        logger.d("onCall: open called");
        return operations.submit(
                SESSION_OPERATION,
                new SocketOperationInput.Open(participantInfo),
                solver -> {
                    logger.d("onCall: start login");
                    ParticipantInfo info = participantInfo;

                    if (isOpen()) {
                        // The same info on an open socket resolves true without reconnecting;
                        // different info closes the socket and logs in again. The comparison
                        // relies on ParticipantInfo.equals.
                        if (info.equals(_participant_infos)) {
                            logger.d("onCall: socket already opened");
                            solver.resolve(true);
                            return;
                        } else {
                            logger.d("onCall: close socket due different participant info");
                            webSocket.close(true);
                        }
                    }
                    // Stored before the HTTP identify step, so it stays set even if the login
                    // later fails, and a later open() retries with it.
                    _participant_infos = info;
                    LogFactory.instance.connect();

                    getCalvofenHttp().identifyChain(info)
                            .then(aBoolean -> {
                                logger.d("onCall: first login part done success ? " + aBoolean);
                                // A null or false identify result throws, and the error handler
                                // turns that into a rejection of the open promise.
                                if(null != aBoolean && aBoolean) {
                                } else {
                                    throw new IllegalStateException("Unfortunately, the login could not go through");
                                }
                            })
                            .then((ThenPromise<Void, Boolean>) aVoid -> {
                                // The wait is created and initialised before connectSocket is
                                // called, so it is in place before the connection starts
                                // reporting.
                                Promise<Boolean> promise = new WaitForSocket(getEventBus())
                                        .init()
                                        .await();

                                connectSocket();

                                return promise;
                            })
                            .then(aBoolean -> {
                                logger.d("onCall: second login part done success ? " + aBoolean);
                                if(null != aBoolean && aBoolean) {
                                    solver.resolve(aBoolean);
                                } else {
                                    throw new IllegalStateException("Unfortunately, the login could not go through");
                                }
                            })
                            .error(throwable -> {
                                // Any failure in the chain, including both thrown
                                // IllegalStateExceptions, ends here and rejects the caller's
                                // promise.
                                logger.d("onError: login error " + throwable.getMessage());
                                solver.reject(throwable);
                                logger.d("onError: login error managed");
                            });
                });
    }

    private Promise<Boolean> rejectParticipantNull(String method) {
        return Promise.reject(new IllegalStateException("Invalid ! participant not set ! sent from " + method));
    }

    /**
     * Request descriptions passed to operations.submit. Close is one shared instance, while an
     * Open equals another Open holding equal participant info, with hashCode kept consistent with
     * that.
     */
    private abstract static class SocketOperationInput {
        static class Close {
            private Close() {}
            static Close INSTANCE = new Close();
        }

        static class Open {
            final ParticipantInfo info;
            private Open(ParticipantInfo info) {
                this.info = info;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                Open open = (Open) o;
                return Objects.equals(info, open.info);
            }

            @Override
            public int hashCode() {
                return Objects.hash(info);
            }
        }
    }
}
