// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// An identity given by a token (here the e-mail and name the app builds).
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }

    public String getJwtUserIdentifier() {
        return jwtUserIdentifier;
    }
}
