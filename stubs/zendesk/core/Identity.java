// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Who the tickets belong to.
package zendesk.core;

public interface Identity {
}
