/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.support;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
