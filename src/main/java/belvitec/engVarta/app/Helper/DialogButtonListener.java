/*
 * Click listener that holds a dialog, a context and a phone number, and on each click passes them,
 * with the clicked view, to Dialogs.dialPhoneNumber.
 */
package belvitec.engVarta.app.Helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
   public final String phoneNumber;
   public final Context context;
   public final Dialog dialog;

   public DialogButtonListener(Dialog dialog, Context context, String phoneNumber) {
      this.phoneNumber = phoneNumber;
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Dialogs.dialPhoneNumber(this.phoneNumber, this.context, this.dialog, view);
   }
}
