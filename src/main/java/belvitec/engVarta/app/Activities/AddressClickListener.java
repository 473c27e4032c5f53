/*
 * Routes a view click to one of three handlers, chosen by the integer kind fixed at construction.
 * Back and submit call static BillingAddressActivity methods with the stored activity and the
 * view. The call-waiting kind calls the CallWaiting instance's toolbar logo handler.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

/**
 * Click listener for {@link BillingAddressActivity} and {@link CallWaiting};
 * the kind passed in picks the handler.
 */
public final class AddressClickListener implements View.OnClickListener {

    static final int KIND_BACK         = 0;
    static final int KIND_SUBMIT       = 1;
    static final int KIND_CALL_WAITING = 2;

    public final BaseActivity activity;
    public final int kind;

    public AddressClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 falls through to the CallWaiting handler, so the stored
        // activity must then be a CallWaiting or the cast throws ClassCastException.
        switch (kind) {
            case KIND_BACK:    BillingAddressActivity.onBackClicked((BillingAddressActivity) activity, view);   break;
            case KIND_SUBMIT:  BillingAddressActivity.onSubmitClicked((BillingAddressActivity) activity, view); break;
            case KIND_CALL_WAITING:
            default:           ((CallWaiting) activity).onToolbarLogoClick(view);                   break;
        }
    }
}
