// Stand-in for Stripe's card entry view (com.stripe:stripe-android, not served here): one field for
// the card number. Like the SDK's widget it gives no params until a complete number (13 to 19
// digits) is entered.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardInputWidget extends LinearLayout {
    private final EditText cardNumber;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardNumber = new EditText(context);
        cardNumber.setHint("Card number");
        cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(cardNumber, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String digits = cardNumber.getText().toString().replaceAll("\\s", "");
        if (!digits.matches("\\d{13,19}")) {
            return null;
        }
        return new PaymentMethodCreateParams(digits);
    }
}
