/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.support;

import java.util.List;

public class CreateRequest {
    private String id;
    private String subject;
    private String description;
    private List<String> tags;
    private List<CustomField> customFields;

    public void setId(String id) {
        this.id = id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }
}
