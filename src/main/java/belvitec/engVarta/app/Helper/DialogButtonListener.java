package belvitec.engVarta.app.Helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
   public final String text;
   public final Context context;
   public final Dialog dialog;

   public DialogButtonListener(Dialog dialog, Context context, String text) {
      this.text = text;
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Dialog currentDialog = this.dialog;
      Dialogs.dialPhoneNumber(this.text, this.context, currentDialog, view);
   }
}
