// Stand-in for the Paytm All-in-One SDK piece the app inlined under this shrunk name: the
// transaction callback (PaytmPaymentTransactionCallback). The SDK is not served here.
package Ge;

import android.os.Bundle;

public interface g_2 {
    void onTransactionResponse(Bundle bundle);

    void networkNotAvailable();

    void onErrorProceed(String message);

    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void onErrorLoadingWebPage(int errorCode, String message, String failingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String message, Bundle response);
}
