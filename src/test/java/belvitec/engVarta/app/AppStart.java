package belvitec.engVarta.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import belvitec.engVarta.app.Activities.Splash;
import belvitec.engVarta.app.Activities.StartLoginScreen;

/**
 * Starts the app as a user does: the launcher opens Splash (ACTION_MAIN, CATEGORY_LAUNCHER) against the stub
 * backend; each screen the app then starts is opened in turn until it rests. Prints the screen reached and
 * saves a picture of it to target/start.png. The README's start command runs this class alone.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a common phone's screen (Robolectric's own 470 dp leave the pictures no room)
public class AppStart {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Test
    public void start() throws Exception {
        TestUsers.deviceOnline();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash.class);
        Activity screen = open(Splash.class, launch);
        for (int hops = 0; hops < 10; hops++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("Reached screen: " + screen.getClass().getSimpleName());
        if (screen instanceof StartLoginScreen) awaitPictures(screen);
        save(screen, new File("target/start.png"));
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The welcome screen's pictures come from the server after it opens, and its carousel fades the left one in:
     * the picture is taken once both are there and the fade has run (animations on, as on a user's phone, frame by
     * frame as the clock moves on).
     */
    private static void awaitPictures(Activity screen) throws InterruptedException {
        ImageView left = screen.findViewById(R.id.imgUser);
        ImageView right = screen.findViewById(R.id.rightImage);
        ShadowChoreographer.setPaused(true);
        ValueAnimator.setDurationScale(1f);
        long end = System.currentTimeMillis() + 15000;
        while (!(left.getDrawable() instanceof BitmapDrawable && right.getDrawable() instanceof BitmapDrawable
                && left.getAlpha() > 0.9f)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the welcome screen's pictures did not arrive");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        Bitmap picture = drawn(screen.getWindow().getDecorView());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    /** A view as the phone draws it (native graphics). */
    public static Bitmap drawn(View view) {
        Bitmap picture = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** The colour drawn most in a view's box, as its window draws it: what is behind a word or a mark. */
    public static int drawnBehind(View view) {
        Bitmap window = drawn(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Map<Integer, Integer> seen = new HashMap<>();
        int most = 0;
        for (int x = Math.max(at[0], 0); x < Math.min(at[0] + view.getWidth(), window.getWidth()); x++)
            for (int y = Math.max(at[1], 0); y < Math.min(at[1] + view.getHeight(), window.getHeight()); y++)
                if (seen.merge(window.getPixel(x, y), 1, Integer::sum) > seen.getOrDefault(most, 0)) most = window.getPixel(x, y);
        return most;
    }

    /** Each text's words stand out from what its window draws behind them as plain text must (WCAG contrast 4.5:1). */
    public static void readsAsDrawn(TextView... texts) {
        for (TextView text : texts) {
            double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), drawnBehind(text));
            assertTrue("\"" + text.getText() + "\" at " + contrast + ":1", contrast >= 4.5);
        }
    }
}
