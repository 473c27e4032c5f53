// Stand-in for the Paytm All-in-One SDK piece the app inlined under this shrunk name (the order
// being paid: its ORDER_ID, MID, TXN_TOKEN, TXN_AMOUNT and CALLBACK_URL). The SDK is not served here.
package Ge;

import java.util.HashMap;

public class c_2 {
    public HashMap<String, String> a;
}
