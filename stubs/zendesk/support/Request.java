// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// A ticket as the stand-in keeps it: its description is its first comment, written by the
// requester (the identity it was made under); no agent has answered it. As the service does, a
// ticket made without a subject takes the start of its description as its subject.
package zendesk.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import zendesk.core.User;

public class Request {
    /** The id of the one requester on this device. */
    public static final Long REQUESTER_ID = 1L;

    /** The longest subject taken from a description. */
    private static final int SUBJECT_LENGTH = 50;

    private final String id, subject, description;
    /** Who made it: see {@link RequestProvider#requester()}. */
    final Object requester;
    private final List<String> tags;
    private final List<CustomField> customFields;
    private final RequestStatus status;
    private final Date createdAt;
    private final List<Comment> comments = new ArrayList<>();

    Request(String id, CreateRequest create, Date createdAt, Object requester) {
        this.id = id;
        this.description = create.getDescription();
        String start = description == null ? null : description.trim();
        this.subject = create.getSubject() != null || start == null ? create.getSubject()
                : start.substring(0, Math.min(SUBJECT_LENGTH, start.length()));
        this.requester = requester;
        this.tags = create.getTags();
        this.customFields = create.getCustomFields();
        this.status = RequestStatus.New;
        this.createdAt = createdAt;
        comments.add(new Comment(description, REQUESTER_ID, createdAt, true));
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

    public List<String> getTags() {
        return tags;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public RequestStatus getStatus() {
        return status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return comments.get(comments.size() - 1).getCreatedAt();
    }

    public Date getPublicUpdatedAt() {
        return getUpdatedAt();
    }

    public Long getRequesterId() {
        return REQUESTER_ID;
    }

    public Integer getCommentCount() {
        return comments.size();
    }

    public Comment getFirstComment() {
        return comments.get(0);
    }

    public Comment getLastComment() {
        return comments.get(comments.size() - 1);
    }

    public List<User> getLastCommentingAgents() {
        return Collections.emptyList();
    }
}
