/*
 * Reports the device's current connection as the name of a NETWORK_STATE constant by reading the
 * type of the active network from ConnectivityManager.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

    public class NetworkUtil {
        public enum NETWORK_STATE {
            WIFI, MOBILE_DATA, NOT_CONNECTED
        }
        private static int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;
        private static int TYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
        private static int TYPE_NOT_CONNECTED = 0;
        private static final int NETWORK_STAUS_WIFI = 1;
        private static final int NETWORK_STATUS_MOBILE = 2;
        private static final int NETWORK_STATUS_NOT_CONNECTED = 0;




        /**
         * Returns a string rather than the enum, so callers compare against names such as "WIFI".
         */
        public static String getConnectivityStatus(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if(activeNetwork.getType() == TYPE_WIFI)
                    return NETWORK_STATE.WIFI.name();
                else if(activeNetwork.getType() == TYPE_MOBILE)
                    return NETWORK_STATE.MOBILE_DATA.name();
            }
            // Reached when there is no active network and also when the active network is neither
            // Wi-Fi nor mobile, for example Ethernet.
            return NETWORK_STATE.NOT_CONNECTED.name();
        }
    }
