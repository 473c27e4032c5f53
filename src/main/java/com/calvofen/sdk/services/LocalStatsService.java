/*
 * Gathers per-participant media statistics for the current conference, either on demand or on a
 * repeating cycle driven by LocalStatsHandler, and turns conference stats events into quality
 * indicators. Each cycle, run() walks the conference participants, fetches each one's LocalStats
 * through getLocalStats(peerId), and records it in a per-conference, per-participant
 * LocalStatsParticipantInfo held in mConferencesHolder. It then wraps the batch in a
 * LocalStatsEvent for the event bus. The list form of getMediaStats covers locally active
 * participants, plus the all-zero id in Dolby Voice conferences, and drops peers that return no
 * stats. onEvent maps DVC network alarm severities to a score.
 */
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.android.media.utils.DvcStats;
import com.calvofen.android.media.utils.MediaStats;
import com.calvofen.sdk.events.sdk.QualityIndicators;
import com.calvofen.sdk.json.ConferenceStats;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.localstats.LocalStatsHandler;
import com.calvofen.sdk.services.localstats.LocalStatsParticipantInfo;
import com.calvofen.sdk.services.localstats.events.LocalStatsEvent;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.stats.LocalStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The instance is handed to LocalStatsHandler together with the interval, so that handler can
 * invoke run() repeatedly.
 */
public class LocalStatsService extends AbstractCalvofenService implements Runnable {
    /**
     * Interval passed to LocalStatsHandler, in milliseconds: 5000 means 5 seconds between cycles.
     */
    public final static int NEXT_LOOP_FETCH_MS = 5000;

    /**
     * Outer key is the conference id and inner key the participant id; entries are created on
     * first lookup and nothing here removes them.
     */
    private HashMap<String, HashMap<String, LocalStatsParticipantInfo>> mConferencesHolder = new HashMap<>();

    /**
     * A null value means auto-fetch is stopped; a non-null value means a handler is running.
     */
    private LocalStatsHandler mHandler = null;

    public LocalStatsService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);

        // Registration is what lets the @Subscribe onEvent method below receive ConferenceStats.
        registerEventBus();
    }

    /**
     * Yields DVC telemetry only when a media engine exists, a conference is current and that
     * conference is Dolby Voice; any other case gives null.
     */
    private DvcStats getDvcStats() {
        MediaEngine mediaEngine = CalvofenSDK.mediaDevice().getMedia();
        if (null == mediaEngine) {
            return null;
        }

        Conference conference = Opt.of(CalvofenSDK.conference()).then(conferenceService -> {
            return conferenceService.getConference();
        }).orNull();

        if (null == conference) {
            return null;
        }

        if (conference.isDolbyVoice()) {
            return mediaEngine.getDvcTelemetryMetrics();
        } else {
            return null;
        }
    }

    /**
     * The telemetry flag chooses between the engine's telemetry metrics and its plain media stats;
     * a null peer id or a missing engine gives null.
     */
    private MediaStats getMediaStats(String peerId, boolean telemetry) {
        if (null == peerId) {
            return null;
        }

        MediaEngine mediaEngine = CalvofenSDK.mediaDevice().getMedia();
        if (null == mediaEngine) {
            return null;
        }

        return telemetry ? mediaEngine.getTelemetryMetrics(peerId) : mediaEngine.getMediaStats(peerId);
    }

    private HashMap<String, LocalStatsParticipantInfo> getParticipantStatsHolder(String conferenceId) {
        HashMap<String, LocalStatsParticipantInfo> conferenceInfo = mConferencesHolder.get(conferenceId);
        if (null == conferenceInfo) {
            conferenceInfo = new HashMap<>();
            mConferencesHolder.put(conferenceId, conferenceInfo);
        }
        return conferenceInfo;
    }

    /**
     * Maps severity to a score, for example AMBER gives 3 and RED gives 1; UNKNOWN and any other
     * value fall through to 0.
     */
    private float mosFromSeverity(DvcSeverity severity) {
        switch (severity) {
            default:
            case UNKNOWN: return 0.f;
            case GREEN: return 5.f;
            case AMBER: return 3.f;
            case RED: return 1.f;
        }
    }

    JSONObject getDvcTelemetryMetrics() {
        // Null when getDvcStats gives null, otherwise the stats converted to JSON.
        return Opt.of(getDvcStats()).then(DvcStats::toJson).orNull();
    }

    public LocalStats getLocalStats(String peerId) {
        MediaStats mediaStats = getMediaStats(peerId, false);
        return (null == mediaStats) ? null : new LocalStats(mediaStats);
    }

    /**
     * Get-or-create, so callers always receive a record, even for a participant seen for the first
     * time.
     */
    public LocalStatsParticipantInfo getParticipantInfo(String conferenceId, String participantId) {
        HashMap<String, LocalStatsParticipantInfo> conferenceInfo = getParticipantStatsHolder(conferenceId);
        LocalStatsParticipantInfo participantInfo = conferenceInfo.get(participantId);
        if (null == participantInfo) {
            participantInfo = new LocalStatsParticipantInfo(participantId);
            conferenceInfo.put(participantId, participantInfo);
        }
        return participantInfo;
    }

    /**
     * Keyed by userId, so a later entry with the same userId replaces an earlier one.
     */
    HashMap<String, JSONArray> getTelemetryMetrics() {
        List<MediaStats> results = getMediaStats(true);
        if (null == results) {
            return null;
        }

        HashMap<String, JSONArray> telemetryResults = new HashMap<>();
        for (MediaStats mediaStats : results) {
            telemetryResults.put(mediaStats.userId, mediaStats.toJson());
        }
        return telemetryResults;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceStats stats) {
        String conferenceId = CalvofenSDK.conference().getConferenceId();
        // Stats lacking a conference id, or belonging to another conference, are ignored.
        if(null != stats.getConference_id() && stats.getConference_id().equals(conferenceId)) {
            // Remains 0 when no alarm map is available.
            float mos = 0.f;

            HashMap<DvcAlarm, DvcSeverity> dvcAlarms = CalvofenSDK.conference().getAlarmsStatus();
            if (null != dvcAlarms) {
                DvcSeverity old = Opt.of(dvcAlarms.get(DvcAlarm.NETWORK_UP)).or(DvcSeverity.UNKNOWN);
                DvcSeverity current = Opt.of(dvcAlarms.get(DvcAlarm.NETWORK_DOWN)).or(DvcSeverity.UNKNOWN);

                // Keeps whichever of the two severities has the higher ordinal in the DvcSeverity
                // declaration.
                if (old.ordinal() > current.ordinal()) {
                    current = old;
                }

                mos = mosFromSeverity(current);
            }
            // Sent even when mos is 0.
            getEventBus().l(new QualityIndicators(mos));
        }
    }

    @Override
    public void run() {
        //refresh calvofen stats
        List<LocalStats> localStats = new ArrayList<>();
        Conference current_conference = CalvofenSDK.conference().getConference();
        // Without a current conference, no stats are fetched and no event is produced.
        if (null != current_conference) {
            List<Participant> participants = current_conference.getParticipants();

            for (int i = 0; i < participants.size(); ++i) {
                Participant participant = participants.get(i);
                LocalStats lstats = getLocalStats(participant.getId());

                //save stats
                LocalStatsParticipantInfo participantInfo = getParticipantInfo(current_conference.getId(), participant.getId());
                participantInfo.addFromLocalStats(lstats);

                localStats.add(lstats);
            }

            getEventBus().l(new LocalStatsEvent(localStats));
        }
    }

    /**
     * Returns true only when a new handler is started; calling it again while one is running
     * returns false and leaves that handler in place.
     */
    public boolean startAutoFetch() {
        if (null == mHandler) {
            mHandler = new LocalStatsHandler(this, NEXT_LOOP_FETCH_MS);
            mHandler.startAutoFetch();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false if nothing is running; otherwise it stops the handler and clears it, so a
     * later startAutoFetch can create a fresh one.
     */
    public boolean stopAutoFetch() {
        if (null != mHandler) {
            mHandler.stopAutoFetch();
            mHandler = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null when there is no current conference; otherwise one LocalStats per peer that had stats.
     */
    public List<LocalStats> getLocalStats() {
        List<MediaStats> mediaStats = getMediaStats(false);
        if (null == mediaStats) {
            return null;
        } else {
            return Map.map(mediaStats, LocalStats::new);
        }
    }

    private List<MediaStats> getMediaStats(boolean telemetry) {
        Conference conference = Opt.of(CalvofenSDK.conference()).then(conferenceService -> {
            return conferenceService.getConference();
        }).orNull();

        if (null == conference) {
            return null;
        }

        // Only participants that are locally active are queried.
        List<String> userIds = Map.map(
                Map.filter(
                    CalvofenSDK.conference().getParticipants(),
                    Participant::isLocallyActive
                ),
                Participant::getId
        );

        // Dolby Voice conferences are also queried under the all-zero id
        if (conference.isDolbyVoice()) {
            userIds.add("00000000-0000-0000-0000-000000000000");
        }

        // Peers without stats are dropped. For example, three active participants plus the
        // all-zero id give four queries; if one returns null, three results remain.
        return Map.filter(
                Map.map(
                        userIds,
                        (userId) -> getMediaStats(userId, telemetry)
                ),
                Objects::nonNull);
    }
}
