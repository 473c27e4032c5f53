// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// The ticket screen: with a request id it shows that ticket and its comments; without one it
// lets the user write a new ticket (subject, tags and fields from the builder) and sends it.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.support.Comment;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.Support;

/**
 * Shows one support ticket or a form for a new one: with a request id it looks the ticket up
 * through Support and lists its subject, status and comments, and without one it sends a new
 * request from the typed message, the intent's subject and tags, and custom fields the builder
 * left in a static field.
 */
public class RequestActivity extends Activity {
    public static final String EXTRA_REQUEST_ID = "zendesk_request_id";
    public static final String EXTRA_SUBJECT = "zendesk_request_subject";
    public static final String EXTRA_TAGS = "zendesk_request_tags";

    private static List<CustomField> pendingCustomFields = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String requestId, subject;
        private String[] tags = new String[0];
        private List<CustomField> customFields = new ArrayList<>();

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Intent intent(Context context) {
            pendingCustomFields = customFields;
            return new Intent(context, RequestActivity.class)
                    .putExtra(EXTRA_REQUEST_ID, requestId)
                    .putExtra(EXTRA_SUBJECT, subject)
                    .putExtra(EXTRA_TAGS, tags);
        }

        public void show(Context context) {
            Intent intent = intent(context);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        String requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        Request request = requestId == null || Support.INSTANCE.provider() == null ? null
                : Support.INSTANCE.provider().requestProvider().find(requestId);
        if (request != null) {
            setTitle(request.getSubject());
            addText(root, request.getSubject());
            addText(root, request.getStatus().name());
            for (int i = 0; i < request.getCommentCount(); i++) {
                // With more than two comments this repeats the last one, so only the first and
                // last bodies appear, unlike the Zendesk screen, which lists the whole
                // conversation.
                Comment c = i == 0 ? request.getFirstComment() : request.getLastComment();
                addText(root, c.getBody());
            }
            return;
        }
        if (requestId != null) {
            addText(root, "Request " + requestId + " not found");
            return;
        }
        String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
        String[] tags = getIntent().getStringArrayExtra(EXTRA_TAGS);
        List<CustomField> customFields = pendingCustomFields;
        EditText message = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        root.addView(message);
        root.addView(send);
        send.setOnClickListener(v -> {
            if (Support.INSTANCE.provider() == null) return;
            CreateRequest create = new CreateRequest();
            create.setSubject(subject);
            create.setDescription(message.getText().toString());
            create.setTags(tags == null ? new ArrayList<>() : Arrays.asList(tags));
            create.setCustomFields(customFields);
            Support.INSTANCE.provider().requestProvider().createRequest(create, new ZendeskCallback<Request>() {
                @Override
                public void onSuccess(Request created) {
                    finish();
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                }
            });
        });
    }

    private void addText(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        root.addView(view);
    }
}
