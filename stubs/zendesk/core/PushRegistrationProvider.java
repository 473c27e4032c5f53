/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public final class PushRegistrationProvider {
    private String deviceIdentifier;

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        deviceIdentifier = identifier;
        if (callback != null) callback.onSuccess(identifier);
    }
}
