// Stand-in for the Paytm All-in-One SDK piece the app inlined under this shrunk name: J(context)
// says whether the Paytm app is installed to take the payment.
package Ge;

import android.content.Context;
import android.content.pm.PackageManager;

public final class h_2 {
    public static boolean J(Context context) {
        try {
            context.getPackageManager().getPackageInfo("net.one97.paytm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
