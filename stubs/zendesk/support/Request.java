/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.support;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final Comment firstComment;
    private final Long requesterId;
    private final Date publicUpdatedAt = new Date();

    public Request(String id, String subject, String description, Comment firstComment, Long requesterId) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.firstComment = firstComment;
        this.requesterId = requesterId;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public Comment getFirstComment() {
        return firstComment;
    }

    public Comment getLastComment() {
        return firstComment;
    }

    public Long getRequesterId() {
        return requesterId;
    }

    public Date getPublicUpdatedAt() {
        return publicUpdatedAt;
    }

    public List<User> getLastCommentingAgents() {
        return new ArrayList<>();
    }
}
