// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Keeps the tickets created on this device, in the order they were made, and hands them back.
// Callbacks run on the main thread, after the call returns, as the real SDK's do.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void createRequest(CreateRequest create, ZendeskCallback<Request> callback) {
        Request request;
        synchronized (requests) {
            request = new Request(String.valueOf(requests.size() + 1), create, new Date());
            requests.add(request);
        }
        if (callback != null) main.post(() -> callback.onSuccess(request));
    }

    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        List<Request> copy;
        synchronized (requests) {
            copy = new ArrayList<>(requests);
        }
        if (callback != null) main.post(() -> callback.onSuccess(copy));
    }

    public void getRequest(String id, ZendeskCallback<Request> callback) {
        Request found = find(id);
        if (callback != null) main.post(() -> callback.onSuccess(found));
    }

    public void getUpdatesForDevice(ZendeskCallback<RequestUpdates> callback) {
        if (callback != null) main.post(() -> callback.onSuccess(new RequestUpdates()));
    }

    /** The ticket with this id, or null. */
    public Request find(String id) {
        synchronized (requests) {
            for (Request r : requests) {
                if (r.getId().equals(id)) return r;
            }
        }
        return null;
    }
}
