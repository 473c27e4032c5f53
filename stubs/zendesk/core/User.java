// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// A person who wrote on a ticket.
package zendesk.core;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
