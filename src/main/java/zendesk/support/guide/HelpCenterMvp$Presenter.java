/*
 * Presenter contract for the help center screen: set up once by init, then driven by lifecycle
 * calls, search submissions, retryable errors and menu-visibility queries.
 */
package zendesk.support.guide;

import java.util.List;

import config.UiConfig;

import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
    void init(HelpCenterConfiguration configuration, List<UiConfig> uiConfigs);

    void onErrorWithRetry(HelpCenterMvp$ErrorType errorType, RetryAction retryAction);

    void onLoad();

    void onPause();

    /**
     * The view is handed over only through this call, not through init.
     */
    void onResume(HelpCenterMvp$View view);

    void onSearchSubmit(String query);

    boolean shouldShowConversationsMenuItem();

    boolean shouldShowSearchMenuItem();
}
