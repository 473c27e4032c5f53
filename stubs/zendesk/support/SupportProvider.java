// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// The support providers.
package zendesk.support;

public class SupportProvider {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
