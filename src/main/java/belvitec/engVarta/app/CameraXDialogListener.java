/*
 * Routes a dialog button click to one of two CameraX handlers chosen by the kind given at
 * construction: 0 goes to the reset handler, and any other value goes to the close handler.
 */
package belvitec.engVarta.app;

import android.content.DialogInterface;

public final class CameraXDialogListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final CameraX owner;

  public CameraXDialogListener(CameraX owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case  0:
        owner.onAlertResetClick(dialog,which);
        break;
      default:
        owner.onAlertCloseClick(dialog,which);
        break;
    }
  }
}
