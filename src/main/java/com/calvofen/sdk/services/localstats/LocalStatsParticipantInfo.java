package com.calvofen.sdk.services.localstats;

import androidx.annotation.NonNull;

import com.calvofen.sdk.services.localstats.events.LocalStatsUserChangeEvent;
import com.calvofen.stats.LocalStats;
import com.calvofen.stats.RTCInboundRTPStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps per-media-type time series of received packet and byte counts, plus an overall packet
 * series, and derives a connection state from them.
 */
public class LocalStatsParticipantInfo {
    /**
     * 50000 ms is 50 s, much longer than the 3 s and 1 s windows the checks read.
     */
    private static final long MAXIMUM_DIFFERENCE_MS = 50000;
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_VIDEO = "video";

    private static final String TAG = "LocalStatsParticipantInfo";

    private String mUserId;
    private HashMap<String, List<TimePoint>> mPacketReceived;
    private HashMap<String, List<TimePoint>> mBytesReceived;
    private List<TimePoint> mPacketOverallReceived;

    private LocalStatsUserTypes currentType;

    public LocalStatsParticipantInfo(String userId) {
        mUserId = userId;
        mPacketReceived = new HashMap<>();
        mBytesReceived = new HashMap<>();
        mPacketOverallReceived = new ArrayList<>();
        currentType = LocalStatsUserTypes.DEFAULT;
    }

    /**
     * Values use to check if the user should change its state
     */

    private void checkUserState() {
        boolean disconnected = isDisconnected();
        boolean fluctuating = isFluctuating();

        // next returns null when the state does not change, so an event carrying the previous and
        // new state goes to the default EventBus only on an actual transition.
        LocalStatsUserTypes next = currentType.next(disconnected, fluctuating);
        if (null != next) {
            LocalStatsUserTypes senderPrevious = currentType;
            currentType = next;
            EventBus.getDefault().l(new LocalStatsUserChangeEvent(mUserId, this, senderPrevious, currentType));
        }
    }

    private List<TimePoint> getBytesReceived(String type) {
        return getTimeList(type, mBytesReceived);
    }

    private List<TimePoint> getPacketReceived(String type) {
        return getTimeList(type, mPacketReceived);
    }

    /**
     * Creates the list for an unseen type on first access, under the map's lock.
     */
    private List<TimePoint> getTimeList(String type, HashMap<String, List<TimePoint>> set) {
        synchronized (set) {
            List<TimePoint> list = set.get(type);
            if (null == list) {
                list = new ArrayList<>();
                set.put(type, list);
            }
            return list;
        }
    }

    /**
     * Evaluate if the user seem to be disconnected
     * <p>
     * <p>
     * If the list have data that are different in the given time, then the user isn't
     * considered as disconnected
     *
     * @param list the list of TimePoint to evaluate
     * @param via  the duration to use to filter out some data
     * @return true is the user is "disconnected" in this list
     */
    private boolean isListDisconnectedForTime(@NonNull List<TimePoint> list, long via) {
        // Walks back from the newest point while points are inside the window, relying on points
        // being appended in time order. Despite the names, max ends as the smallest count in the
        // window and min as the largest. The result is true when no point falls in the window or
        // every count in it is equal. Example: counts 100, 120, 140 give max=100 and min=140, so
        // false; counts 100, 100 give true.
        long time = System.currentTimeMillis() - via;

        // return true if we do not have enough data to determinate the situation
        if (list.size() <= 1) return true;

        long max = -1;
        long min = -1;
        boolean find = false;
        for (int i = list.size() - 1; i >= 0 && !find; i--) {
            TimePoint point = list.get(i);
            if (point.getTime() > time) {
                if (max == -1 || max > point.getPackets())
                    max = point.getPackets();

                if (min < point.getPackets())
                    min = point.getPackets();
            } else {
                // exit outside
                find = true;
            }
        }

        return max <0 || min <= max;
    }

    /**
     * Purge all the data older than MAXIMUM_DIFFERENCE_MS
     */
    private void purge() {
        removeInMap(mBytesReceived);
        removeInMap(mPacketReceived);
        removeInList(mPacketOverallReceived);
    }

    /**
     * Removes old points from the front only and stops at the first recent one, which holds
     * because points are appended in time order.
     */
    private void removeInList(List<TimePoint> list) {
        long maxTime = System.currentTimeMillis() - MAXIMUM_DIFFERENCE_MS;
        // purge the list
        boolean find = false;
        for (int i = 0; i < list.size() && !find; ) {
            final TimePoint timePoint = list.get(i);
            if (timePoint.getTime() < maxTime) {
                list.remove(i);
            } else {
                i++;
                find = true;
            }
        }
    }

    private void removeInMap(@NonNull Map<String, List<TimePoint>> set) {
        synchronized (set) {
            Set<String> types = set.keySet();
            for (String type : types) {
                //remove entries that are too old
                List<TimePoint> bytesReceived = set.get(type);
                removeInList(bytesReceived);
            }
        }
    }

    /*
     * External APIs
     */

    public void addFromLocalStats(LocalStats localStats) {
        // A null localStats still appends an overall point of 0.
        long overall = 0L;
        if (null != localStats) {
            ArrayList<RTCInboundRTPStats> audio = localStats.getStatsForClass(RTCInboundRTPStats.class);
            for (RTCInboundRTPStats inboundRTPStats : audio) {
                String mediaType = inboundRTPStats.mediaType;
                if (null != mediaType) {
                    getPacketReceived(mediaType).add(new TimePoint(System.currentTimeMillis(), inboundRTPStats.packetsReceived));
                    getBytesReceived(mediaType).add(new TimePoint(System.currentTimeMillis(), inboundRTPStats.bytesReceived));

                    overall += inboundRTPStats.packetsReceived;
                }
            }
        }

        mPacketOverallReceived.add(new TimePoint(System.currentTimeMillis(), overall));

        // The purge runs before the state check so it only sees the last 50 s.
        purge();

        checkUserState();
    }

    /**
     * Return the current state of the user
     *
     * @return the last identified state of the user
     */
    public LocalStatsUserTypes getCurrentType() {
        return currentType;
    }

    /**
     * Evaluate if the user currently look disconnected
     *
     * @return true if the user look disconnected
     */
    public boolean isDisconnected() {
        // With no media type seen yet the user counts as disconnected. Otherwise the user is
        // disconnected only if every type looks disconnected. The keys are copied first so the
        // loop does not iterate the live key set.
        List<String> keys = new ArrayList<>();
        keys.addAll(mPacketReceived.keySet());
        if (keys.size() == 0) return true;

        for (String key : keys) {
            if (!isDisconnected(mPacketReceived.get(key))) return false;
        }
        return true;
    }

    /**
     * Evaluate if the user connection currently look fluctuating
     *
     * @return true if the user connection look fluctuating
     */
    public boolean isFluctuating() {
        List<String> keys = new ArrayList<>();
        keys.addAll(mPacketReceived.keySet());
        // With no media type seen yet this also returns true. Fluctuating uses the same test as
        // disconnected, over a 1 s window instead of 3 s.
        if (keys.size() == 0) return true;

        for (String key : keys) {
            if (!isFluctuating(mPacketReceived.get(key))) return false;
        }
        return true;
    }

    private boolean isDisconnected(List<TimePoint> timePoints) {
        if (null == timePoints) return false;

        return isListDisconnectedForTime(timePoints, 3_000L);
    }

    private boolean isFluctuating(List<TimePoint> timePoints) {
        if (null == timePoints) return false;

        return isListDisconnectedForTime(timePoints, 1_000L);
    }

}
