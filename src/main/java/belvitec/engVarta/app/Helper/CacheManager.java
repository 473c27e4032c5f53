package belvitec.engVarta.app.Helper;

import android.content.Context;

import java.io.File;

import m7.l_2;
import m7.n_2;

public class CacheManager {

    private static n_2 instance;

    /**
     * Created once, under the app cache's "media" folder; later calls ignore context.
     */
    public static synchronized n_2 getInstance(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "media");
            l_2 policy = new l_2();
            instance = new n_2(dir, policy);
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            try {
                // If this throws, instance stays set and getInstance keeps returning it.
                instance.j();
                instance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
