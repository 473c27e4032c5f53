// Stand-in for the Paytm All-in-One SDK piece the app inlined under this shrunk name: the
// transaction manager. Paytm's servers can't be reached and no payment is made: the web payment
// (k) answers the callback with a failed transaction for the order.
package Ge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class l_2 {
    /** Whether the Paytm app may be invoked. */
    public boolean b = true;
    /** The order being paid. */
    public Object e;
    private final g_2 callback;

    public l_2(c_2 orderInfo, g_2 callback) {
        this.e = orderInfo;
        this.callback = callback;
    }

    /** Starts the payment in the SDK's web page. */
    public void k(Activity activity) {
        c_2 order = (c_2) e;
        final Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "227");
        response.putString("RESPMSG", "Paytm is not available in this build; no payment was made.");
        response.putString("ORDERID", order.a.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.a.get("TXN_AMOUNT"));
        activity.runOnUiThread(() -> callback.onTransactionResponse(response));
    }

    /** The installed Paytm app's version name, or "" without it. */
    public static String h(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo("net.one97.paytm", 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /** Compares dotted version names part by part: negative, zero or positive. */
    public static int n(String v1, String v2) {
        String[] a = v1.split("\\."), b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }
}
