/*
 * Tracks per-conference active speaker lists and per-participant audio levels for the conference
 * the local user last joined. Active speaker lists arrive through ActiveSpeakerChangeEvent and are
 * stored by conference id. Levels are filled by a main-thread polling loop that starts on each
 * JOINED status update and refreshes a concurrent map about every 100 ms from the media engine.
 * The query methods only read these two maps, and the maps stay empty until register() has
 * subscribed the inner Events object to an EventBus.
 */
package com.calvofen.sdk.services.conference;

import android.os.Handler;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.v3.ActiveSpeakerChangeEvent;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.handlers.Handlers;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioLevelAggregator {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private Events events = new Events();

    /**
     * Maps a conference id to its speakers' user ids. Only the ActiveSpeakerChangeEvent handler
     * writes it, on the main thread, and an event with no conference id is stored under the empty
     * key.
     */
    private HashMap<String, List<String>> activeSpeakers = new HashMap<>();
    /**
     * Holds talking levels written by the media engine fetch, plus the local participant's own
     * level under its bare id. It is cleared on each poll and when a different conference is
     * joined, so readers can briefly see it empty.
     */
    private ConcurrentHashMap<String, Float> levelSpeakers = new ConcurrentHashMap<>();

    /**
     * Id of the conference the polling loop belongs to; audioLevel returns 0 for every other
     * conference.
     */
    private String currentConference = null;
    private Handler handler = Handlers.main();
    /**
     * The polling task that is currently allowed to run; replacing it makes every older task stop
     * at its next check.
     */
    private Runnable runnable;

    /**
     * Returns the stored list itself, or a new empty list for a null conference, a null id or an
     * unknown conference.
     */
    public List<String> activeSpeakers(Conference conference) {
        String conferenceId = Opt.of(conference).then(Conference::getId).orNull();
        if (null == conferenceId || !activeSpeakers.containsKey(conferenceId))
            return new ArrayList<>();

        List<String> list = activeSpeakers.get(conferenceId);
        if (null == list) return new ArrayList<>();

        return list;
    }

    public double audioLevel(Conference conference, String userId) {
        try {
            // Defaults to the empty string so the equals check below needs no null guard; a null
            // currentConference never matches it.
            String conferenceId = Opt.of(conference).then(Conference::getId).or("");

            if (null == userId || !conferenceId.equals(currentConference)) {
                return 0;
            }

            //try to find the current conference audio levels
            String uniqueId = userId + "@" + conferenceId;

            if (levelSpeakers.containsKey(uniqueId)) {
                return Math.abs(levelSpeakers.get(uniqueId));
            }

            if (levelSpeakers.containsKey(userId)) {
                return Math.abs(levelSpeakers.get(userId));
            }

            for (Map.Entry<String, Float> el : levelSpeakers.entrySet()) {
                String key = el.getKey();
                Float floatToTest = el.getValue();
                //fall back to any key that contains the participant and conference pair
                if (key != null && key.contains(uniqueId)) {
                    return Math.abs(floatToTest);
                }
            }
        } catch (Throwable t) {
            // Any failure during the lookup is printed, and the method falls through to return 0.
            t.printStackTrace();
        }

        return 0;
    }

    public boolean isActiveSpeaker(Conference conference, String userId) {
        String conferenceId = Opt.of(conference).then(Conference::getId).orNull();

        if (null == userId || null == conferenceId || !activeSpeakers.containsKey(conferenceId)) {
            return false;
        }

        List<String> activeSpeakers = this.activeSpeakers.get(conferenceId);

        if (null == activeSpeakers || 0 == activeSpeakers.size()) return false;

        return activeSpeakers.contains(userId);
    }

    public void register(EventBus eventBus) {
        if (!eventBus.isRegistered(events)) {
            eventBus.register(events);
        }
    }

    public void unregister(EventBus eventBus) {
        if (eventBus.isRegistered(events)) {
            eventBus.unregister(events);
        }
    }

    public boolean isActiveSpeaker(Conference conference, Participant participant) {
        return isActiveSpeaker(conference, participant.getId());
    }

    public class Events {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ActiveSpeakerChangeEvent event) {
            // Replaces the earlier list for that conference instead of merging with it; a null
            // list is stored as empty.
            activeSpeakers.put(
                    Opt.of(event.conferenceId).or(""),
                    Opt.of(event.activeSpeakers).or(new ArrayList<>()));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceStatusUpdatedEvent event) {
            try {
                if (ConferenceStatus.JOINED.equals(event.state)) {
                    String localId = Opt.of(event.conference).then(Conference::getId).orNull();

                    if (null != localId) {
                        // Levels from another conference are discarded, while rejoining the same
                        // conference keeps them.
                        if (!localId.equals(currentConference)) {
                            levelSpeakers.clear();
                        }
                    }
                    // Set even when null, in which case audioLevel returns 0 for every conference.
                    currentConference = localId;

                    //periodically refresh the talking levels while this runnable is the current one
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Each JOINED event creates a new task, so this check stops
                            // overlapping loops: a task that is no longer current exits without
                            // rescheduling.
                            if (AudioLevelAggregator.this.runnable != this) {
                                return;
                            }

                            // If the conference is not live, or the engine is missing, stopped or
                            // released, the task returns without rescheduling, so polling ends
                            // until the next JOINED event.
                            if (!CalvofenSDK.conference().isLive()) {
                                return;
                            }
                            MediaEngine engine = CalvofenSDK.mediaDevice().getMedia();
                            if (null == engine || engine.isStopped() || engine.isReleased()) {
                                return;
                            }
                            // Cleared before fetching so that participants who stopped reporting
                            // drop out instead of keeping their last level.
                            levelSpeakers.clear();

                            final Runnable oneself = this;

                            // Runs once the fetch settles, whether it succeeded or failed. It
                            // checks ownership again because the fetch is asynchronous and another
                            // JOINED event may have replaced the task in the meantime.
                            final Runnable runnable = () -> {
                                //exit if someone else updated the current runnable
                                if (AudioLevelAggregator.this.runnable != oneself) {
                                    return;
                                }
                                //send again and again
                                handler.postDelayed(oneself, 100);
                            };

                            engine.fetchTalkingLevels(levelSpeakers)
                                    .then((ThenPromise<Boolean, Object>) b -> engine.fetchTalkingLevel())
                                    .then((Double talkingLevel) -> {
                                        // A null or zero local level adds no entry, so the local
                                        // user's level then comes only from the engine's entries,
                                        // or is 0.
                                        if (null != talkingLevel && talkingLevel != 0) {
                                            //store the local participant's own talking level
                                            levelSpeakers.put(
                                                    CalvofenSDK.session().getParticipantId(),
                                                    (float) (talkingLevel * 1.0)
                                            );
                                        }
                                        runnable.run();
                                    })
                                    .error(e -> {
                                        logger.e("caught exception", e);
                                        // Failures still reschedule, so one failed fetch does not
                                        // end the loop.
                                        runnable.run();
                                    });
                        }
                    };

                    // The first run waits 100 ms too, the same spacing as the later ticks.
                    handler.postDelayed(runnable, 100);
                }
            } catch (Exception e) {
                // Nothing to do
            }
        }
    }
}
