/*
 * Article-loading contract: by category, section and label filters, or for a single section, with
 * results delivered through a ResponseCallback.
 */
package zendesk.support.guide;

import callback.ResponseCallback;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, ResponseCallback callback);

    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, ResponseCallback callback);
}
