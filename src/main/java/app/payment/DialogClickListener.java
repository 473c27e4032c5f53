/*
 * Runs one of three actions for a dialog button, picked by the pos given at construction, on the
 * target object cast to the type that action needs.
 */
package app.payment;

import android.content.DialogInterface;

import com.facebook.login.p_2;
import com.paytm.pgsdk.PaytmPGActivity;

/**
 * Dialog button listener; {@code pos} selects which action runs on {@code target}.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int pos;
    public final Object target;

    public DialogClickListener(Object target, int pos)
    {
        this.pos = pos;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int w)
    {
        switch (pos)
        {
            // Lets any transaction callback set on the session react to the cancel before the
            // activity finishes; target must be a PaytmPGActivity here.
            case 0:
                if (SessionManager2.getInstance().getTransactionCallback() != null)
                {
                    SessionManager2.getInstance().getTransactionCallback().onBackPressedCancelTransaction();
                }

                ((PaytmPGActivity) target).finish();
                break;
            case 1:
                ((PaytmPGActivity) target).g.dismiss();
                break;
            // Any pos other than 0 or 1 lands here, so target must then be a p_2 or the cast
            // throws ClassCastException.
            default:
                ((p_2) target).c();
                break;
        }
    }
}
