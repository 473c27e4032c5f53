// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// The state of a ticket.
package zendesk.support;

public enum RequestStatus {
    New, Open, Pending, Hold, Solved, Closed
}
