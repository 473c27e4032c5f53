// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// A value for one of the account's ticket fields.
package zendesk.support;

public class CustomField {
    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
