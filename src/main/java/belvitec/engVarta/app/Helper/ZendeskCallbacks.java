/*
 * Callbacks reporting whether creating a ticket succeeded or failed.
 */
package belvitec.engVarta.app.Helper;

public interface ZendeskCallbacks {
    void ticketCreated(String ticketId);
    void ticketFailed(String ticketId,String prodSubSlug);
}
