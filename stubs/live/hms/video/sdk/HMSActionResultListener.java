// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: result of an SDK action (leave, recording, noise cancellation).
package live.hms.video.sdk;

import live.hms.video.error.HMSException;

public interface HMSActionResultListener {
    void onError(HMSException error);

    void onSuccess();
}
