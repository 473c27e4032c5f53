// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Registers the device for replies to tickets; with no ticket service there is nothing to
// register with, so each call succeeds at once.
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    private String deviceIdentifier;

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        deviceIdentifier = identifier;
        if (callback != null) callback.onSuccess(identifier);
    }

    public void unregisterDevice(ZendeskCallback<Void> callback) {
        deviceIdentifier = null;
        if (callback != null) callback.onSuccess(null);
    }
}
