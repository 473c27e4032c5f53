/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.support;

public final class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider.InMemory();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
