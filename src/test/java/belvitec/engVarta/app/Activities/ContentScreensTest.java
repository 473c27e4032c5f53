package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.ChangePlanTest.follow;
import static belvitec.engVarta.app.Activities.ChangePlanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** J30: the learner's What's New page from the Dashboard, and the expert's knowledge centre. */
@RunWith(AppTestRunner.class)
public class ContentScreensTest {

    @BeforeClass
    public static void backend() {
        ChangePlanTest.backend();
    }

    @Test
    public void whatsNewOpensThePlans() throws Exception {
        ChangePlanTest.signInNewLearner("news");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.img_whats_new).performClick();
        waitFor("the page", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        WhatsNew page = follow(dashboard);

        String version = AppController.getInstance().app_version;
        assertEquals("What's new in version " + version, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(TestBackend.get().baseUrl() + "/whats-new/" + version + ".html",
                shadowOf((WebView) page.findViewById(R.id.webViewWhatsNew)).getLastLoadedUrl());
        assertEquals("See plans", ((TextView) page.findViewById(R.id.btn_get_started)).getText().toString());
        page.findViewById(R.id.ll_container_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent plans = shadowOf(page).getNextStartedActivity();
        assertEquals("engvarta://plans", plans.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void knowledgeCentreOpensAnArticle() throws Exception {
        HistoryWalletTest.expertWithCall("guides", 0);
        KnowledgeCentre centre = VideoPlayActivityTest.fromExpertHome(R.id.ll_knowledgecenter);
        RecyclerView list = VideoPlayActivityTest.rows(centre.findViewById(R.id.recyclerView), 3);
        assertEquals("Guides and answers to common questions", ((TextView) centre.findViewById(R.id.message_text)).getText().toString());
        TextView article = list.getChildAt(2).findViewById(R.id.demo_title);
        assertEquals("How calls work", article.getText().toString());
        article.performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(URLs.URL_FAQ_E + "#article-360010", page.getStringExtra("url"));
    }
}
