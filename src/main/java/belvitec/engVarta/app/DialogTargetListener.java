/*
 * Dispatches a dialog button click to a target together with a stored payload. Kind 0 sends a
 * CameraX target and a Uri payload to the upload handler; any other kind sends a
 * GlobalSupportButton and a String to its static retry method.
 */
package belvitec.engVarta.app;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.KeyEvent;

import belvitec.engVarta.app.CustomViews.GlobalSupportButton;

public final class DialogTargetListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final KeyEvent.Callback target;

  /**
   * Typed as Comparable so it can hold either a Uri or a String; onClick casts it back according
   * to kind, so a mismatched pair throws ClassCastException.
   */
  public final Comparable payload;

  public DialogTargetListener(KeyEvent.Callback target, Comparable payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case  0:
        ((CameraX)target).onAlertUploadClick((Uri)payload,dialog,which);
        break;
      default:
        GlobalSupportButton.retryIdentityFormWithMessage((GlobalSupportButton)target,(String)payload,dialog,which);
        break;
    }
  }
}
