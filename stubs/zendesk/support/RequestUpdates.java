// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Which tickets have replies the user has not seen; no agent answers here, so none have.
package zendesk.support;

public class RequestUpdates {
    public boolean hasUpdatedRequests() {
        return false;
    }

    public int totalUpdates() {
        return 0;
    }
}
