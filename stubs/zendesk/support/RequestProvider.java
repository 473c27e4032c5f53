/* Stand-in for the Zendesk Support SDK (not served by any registry reachable here). Only the members
 * the app calls. There is no support server: tickets created here are kept in memory for this run. */
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface RequestProvider {
    void createRequest(CreateRequest request, ZendeskCallback<Request> callback);

    void getAllRequests(ZendeskCallback<List<Request>> callback);

    final class InMemory implements RequestProvider {
        private final List<Request> requests = new ArrayList<>();

        @Override
        public synchronized void createRequest(CreateRequest create, ZendeskCallback<Request> callback) {
            Comment first = new Comment(create.getDescription(), 0L, true, new Date());
            Request request = new Request(String.valueOf(requests.size() + 1), create.getSubject(),
                    create.getDescription(), first, 0L);
            requests.add(request);
            if (callback != null) callback.onSuccess(request);
        }

        @Override
        public synchronized void getAllRequests(ZendeskCallback<List<Request>> callback) {
            if (callback != null) callback.onSuccess(new ArrayList<>(requests));
        }
    }
}
