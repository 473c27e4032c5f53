/*
 * Tests NetworkUtil.getConnectivityStatus against connectivity states set on Robolectric's
 * ConnectivityManager shadow.
 */
package belvitec.engVarta.app.Helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Uses the plain runner with a bare Application, so the app's own application class and stub
 * backend are not started for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilTest {

    /**
     * Sets the active network on the shadow before asking, and a null info stands for no active
     * network.
     */
    private String statusWith(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        return NetworkUtil.getConnectivityStatus(context);
    }

    @Test
    public void reportsWifiAndNoNetwork() {
        assertEquals("WIFI", statusWith(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        // With no active network the status is the NOT_CONNECTED string.
        assertEquals("NOT_CONNECTED", statusWith(null));
    }
}
