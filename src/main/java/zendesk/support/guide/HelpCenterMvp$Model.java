/*
 * Help center data contract: settings lookup and filtered search, each passing its result to a
 * ResponseCallback instead of returning it.
 */
package zendesk.support.guide;

import callback.ResponseCallback;

import java.util.List;

public interface HelpCenterMvp$Model {
    void getSettings(ResponseCallback callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String locale, String[] labels, ResponseCallback callback);
}
