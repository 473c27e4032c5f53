package com.calvofen.sdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaStream;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ParticipantUpdated;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.Participant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class enable to listen for events on the EventBus.
 */
public abstract class EventCallback {

    //region fields

    private static final CalvofenLogger Logger = new CalvofenLogger(EventCallback.class.getSimpleName());

    //endregion

    //region Events

    /**
     * register to any published events
     * @param event user event from SDK
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantUpdated event) {
        // ThreadMode.MAIN: both handlers run on the Android main thread, so implementations must
        // not block.
        Logger.d("onEvent: ParticipantUpdated " +event+ " " +event.participantId +" "+event.status+" "+event.conferenceId);
        // The event fields are passed through unchanged and may be null.
        onParticipantUpdated(event.conferenceId, event.participantId, event.status);
    }

    /**
     * register to any published events
     * @param event user event from SDK
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPush event) {
        // The conference id is passed through as is and may be null.
        onConferenceDestroyed(event.conferenceId);
    }

    //endregion

    //region abstract methods

    /**
     * This method is notified when a participant state has update
     * @param conferenceId conference id
     * @param participantId participant id
     * @param status new participant status
     */
    protected abstract void onParticipantUpdated(@Nullable final String conferenceId, @Nullable final String participantId, @Nullable final String status);

    /**
     * This method is notified when a conference is being closed
     * @param conferenceId conference id
     */
    protected abstract void onConferenceDestroyed(@Nullable final String conferenceId);

    //endregion

    //region Instance

    /**
     * register if not already registered
     *
     * @param sdk utilised SDK
     */
    public void register(@NonNull CalvofenSDK sdk) {
        // The bus comes from the given SDK instance, so register and unregister must use the same
        // instance.
        final EventBus eventBus = sdk.getEventBus();
        try {
            // The isRegistered check makes repeated register calls no-ops. Any bus exception is
            // printed, not rethrown.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * remove from callbacks. the callback will be not used for sure.
     *
     * @param sdk utilised SDK
     */
    public void unregister(@NonNull CalvofenSDK sdk) {
        final EventBus eventBus = sdk.getEventBus();
        try {
            // Unregistering an instance that is not registered does nothing.
            if (eventBus.isRegistered(this))
                eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region abstract methods

    /**
     * This method is notified when a participant has joined a conference
     * @param participant conference participant successfully joined the conference
     * @param streamStream of the conference participant
     */
    protected abstract void onParticipantJoined(@Nullable final Participant participant, @Nullable MediaStream streamStream);

    /**
     * This method is notified when a participant state has update
     * @param participant conference participant successfully updated
     * @param streamStream of the conference participant
     */
    protected abstract void onParticipantUpdated(@Nullable final Participant participant, @Nullable MediaStream streamStream);

    /**
     * This method is notified when a participant left the conference.
     * @param participant participant left
     */
    protected abstract void onParticipantLeft(@Nullable final Participant participant);

    /**
     * This method is notified when a screen share stream is added
     * @param participantId id of the sharing participant
     * @param stream the screen share stream
     */
    protected abstract void onScreenAdded(@Nullable final String participantId, @Nullable MediaStream stream);

    /**
     * This method is notified when a screen share stream is removed
     * @param participantId id of the sharing participant
     */
    protected abstract void onScreenRemoved(@Nullable final String participantId);

    //endregion

}
