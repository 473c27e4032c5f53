// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// One message on a ticket.
package zendesk.support;

import java.util.Date;

public class Comment {
    private final String body;
    private final Long authorId;
    private final Date createdAt;
    private final boolean isPublic;

    public Comment(String body, Long authorId, Date createdAt, boolean isPublic) {
        this.body = body;
        this.authorId = authorId;
        this.createdAt = createdAt;
        this.isPublic = isPublic;
    }

    public String getBody() {
        return body;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
