/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.support;

import java.util.Date;

public class Comment {
    private final String body;
    private final Long authorId;
    private final boolean isPublic;
    private final Date createdAt;

    public Comment(String body, Long authorId, boolean isPublic, Date createdAt) {
        this.body = body;
        this.authorId = authorId;
        this.isPublic = isPublic;
        this.createdAt = createdAt;
    }

    public String getBody() {
        return body;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
