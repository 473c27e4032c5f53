/*
 * Robolectric tests that follow content links: the Dashboard's What's New and free-lessons tiles,
 * and the expert home's knowledge centre. Each test taps a view and takes the intent that was
 * started, either through MainLooper.started or the shadow's next started activity. It then builds
 * the target activity from that intent and checks what it shows or opens. The lessons test also
 * runs a local HttpServer that holds back the feed until the screen is built, to show the screen
 * does not wait for it.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.started;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The learner's What's New page and free lessons from the Dashboard, and the expert's knowledge centre. */
@RunWith(AppTestRunner.class)
public class ContentScreensTest {

    @Test
    public void whatsNewOpensThePlans() throws Exception {
        TestUsers.logIn(TestUsers.learner("News"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.img_whats_new).performClick();
        Intent open = started(dashboard);
        assertEquals(WhatsNew.class.getName(), open.getComponent().getClassName());
        WhatsNew page = Robolectric.buildActivity(WhatsNew.class, open).setup().get();

        // The title and the page address are both built from this one value; a version v gives
        // "What's new in version v" and base + "/whats-new/v.html".
        String version = AppController.getInstance().app_version;
        assertEquals("What's new in version " + version, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(TestBackend.get().baseUrl() + "/whats-new/" + version + ".html",
                shadowOf((WebView) page.findViewById(R.id.webViewWhatsNew)).getLastLoadedUrl());
        assertEquals("See plans", ((TextView) page.findViewById(R.id.btn_get_started)).getText().toString());
        page.findViewById(R.id.ll_container_button).performClick();
        // Moves the looper clock on 300 ms, so delayed handling of the tap runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("engvarta://plans", shadowOf(page).getNextStartedActivity().getDataString());
        // The page closes itself after handing off to the plans link.
        assertTrue(page.isFinishing());
    }

    @Test
    public void freeLessonsComeUpBeforeTheirFeedIsRead() throws Exception {
        TestUsers.logIn(TestUsers.learner("Lessons"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.ll_free_lessons).performClick();
        Intent open = started(dashboard);
        assertEquals(TutorialsActivity.class.getName(), open.getComponent().getClassName());
        byte[] feed;
        // Reads the real feed once from the configured address, so the slow server can serve the
        // same bytes and the expected entry count matches them.
        try (InputStream in = new URL(PreferenceManager.getYoutubeUrl()).openStream()) {
            feed = in.readAllBytes();
        }
        // The channel's feed over a slow network: it answers once the screen is up (or after 10 s).
        CountDownLatch screenUp = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Port 0 lets the system choose a free port. The handler waits on the latch for up to 10
        // s, then records that it answered and sends the saved feed.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                // An interrupt is ignored; the handler answers either way.
                screenUp.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            answered.set(true);
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        slow.start();
        try {
            // Points the app at the slow server before the screen is built, so the screen's
            // request goes there.
            PreferenceManager.setYoutubeUrl("http://127.0.0.1:" + slow.getAddress().getPort() + "/feeds/videos.xml");
            TutorialsActivity lessons = Robolectric.buildActivity(TutorialsActivity.class, open).setup().get();
            // Had setup waited for the feed, the handler would have answered first, after the
            // latch's 10 s timeout, and this flag would be true.
            assertFalse("the screen waited for the feed", answered.get());
            // Lets the held request be answered now that the screen is up.
            screenUp.countDown();
            RecyclerView list = lessons.findViewById(R.id.recyclerView);
            // Splitting on "<entry>" gives one more piece than there are entries; a feed with 3
            // entries gives 4 pieces, hence the minus one.
            int entries = new String(feed, "UTF-8").split("<entry>").length - 1;
            assertTrue(entries > 0);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == entries);
        } finally {
            // Stops at once in every outcome, so the server and its port do not outlive the test.
            slow.stop(0);
        }
    }

    @Test
    public void knowledgeCentreOpensAnArticle() throws Exception {
        TestUsers.logIn(TestUsers.expert("Guide"));
        KnowledgeCentre centre = VideoPlayActivityTest.fromExpertHome(R.id.ll_knowledgecenter, KnowledgeCentre.class);
        // Child index 2 is the list's third row; its title view is both checked and tapped.
        TextView article = VideoPlayActivityTest.rows(centre.findViewById(R.id.recyclerView), 3).getChildAt(2).findViewById(R.id.demo_title);
        assertEquals("Guides and answers to common questions", ((TextView) centre.findViewById(R.id.message_text)).getText().toString());
        assertEquals("How calls work", article.getText().toString());
        article.performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(URLs.URL_FAQ_E + "#article-360010", page.getStringExtra("url"));
    }
}
