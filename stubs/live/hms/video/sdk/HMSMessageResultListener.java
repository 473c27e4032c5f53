// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: result of sending a message.
package live.hms.video.sdk;

import live.hms.video.error.HMSException;
import live.hms.video.sdk.models.HMSMessage;

public interface HMSMessageResultListener {
    void onError(HMSException error);

    void onSuccess(HMSMessage hmsMessage);
}
