// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the receiver of a call's network statistics.
package live.hms.video.connection.stats;

import java.util.List;

import live.hms.video.media.tracks.HMSTrack;
import live.hms.video.sdk.models.HMSPeer;

public interface HMSStatsObserver {
    void onLocalAudioStats(HMSLocalAudioStats audioStats, HMSTrack track, HMSPeer peer);

    void onLocalVideoStats(List<HMSLocalVideoStats> videoStats, HMSTrack track, HMSPeer peer);

    void onRTCStats(HMSRTCStatsReport rtcStats);

    void onRemoteAudioStats(HMSRemoteAudioStats audioStats, HMSTrack track, HMSPeer peer);

    void onRemoteVideoStats(HMSRemoteVideoStats videoStats, HMSTrack track, HMSPeer peer);
}
