// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// The core providers.
package zendesk.core;

public class ProviderStore {
    private final PushRegistrationProvider pushRegistrationProvider = new PushRegistrationProvider();

    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }
}
