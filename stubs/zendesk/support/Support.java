// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// The support entry: its providers exist once it is initialised with the core.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private SupportProvider provider;

    public void init(Zendesk zendesk) {
        if (provider == null) provider = new SupportProvider();
    }

    /** Null until init. */
    public SupportProvider provider() {
        return provider;
    }
}
