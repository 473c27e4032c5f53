// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Keeps the tickets created on this device, in the order they were made, each with the identity
// it was made under, and hands back only those of the identity the app has set now.
// Callbacks run on the main thread, after the call returns, as the real SDK's do.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import zendesk.core.Identity;
import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void createRequest(CreateRequest create, ZendeskCallback<Request> callback) {
        Request request;
        synchronized (requests) {
            request = new Request(String.valueOf(requests.size() + 1), create, new Date(), requester());
            requests.add(request);
        }
        if (callback != null) main.post(() -> callback.onSuccess(request));
    }

    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        List<Request> copy = new ArrayList<>();
        Object requester = requester();
        synchronized (requests) {
            for (Request r : requests) {
                if (Objects.equals(r.requester, requester)) copy.add(r);
            }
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

    /** The current identity's ticket with this id, or null. */
    public Request find(String id) {
        Object requester = requester();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.getId().equals(id) && Objects.equals(r.requester, requester)) return r;
            }
        }
        return null;
    }

    /** Who the service takes the device's user for: the user a token names, or the identity as set (null: none). */
    static Object requester() {
        Identity identity = Zendesk.INSTANCE.getIdentity();
        return identity instanceof JwtIdentity ? ((JwtIdentity) identity).getJwtUserIdentifier() : identity;
    }
}
