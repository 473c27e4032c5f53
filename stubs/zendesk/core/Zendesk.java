// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// The core entry: holds the account settings and the identity once initialised.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private ProviderStore providerStore;
    private volatile Identity identity; // set off the main thread

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        providerStore = new ProviderStore();
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    /** Null until init. */
    public ProviderStore provider() {
        return providerStore;
    }
}
