/*
 * Keeps one shared ExoPlayer SimpleCache in a "media" folder under the app's cache directory. It
 * creates the cache on first request and drops it on release, so the next request makes a new one.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;

import java.io.File;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public class CacheManager {

    private static SimpleCache instance;

    /**
     * Synchronized so that concurrent first calls create only one SimpleCache, since SimpleCache
     * allows one instance per folder.
     */
    public static synchronized SimpleCache getInstance(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "media");
            // This evictor never removes entries, so the cache can grow without limit.
            NoOpCacheEvictor policy = new NoOpCacheEvictor();
            instance = new SimpleCache(dir, policy);
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            try {
                instance.release();
                // Cleared only after release succeeds; if release throws, the old instance stays
                // and is returned again.
                instance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
