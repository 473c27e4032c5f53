/*
 * Forwards a view click to a CameraX handler picked by kind: 0 for the image button, 1 for the
 * video button, and any other value for close.
 */
package belvitec.engVarta.app;

import android.view.View;

public final class CameraXViewListener implements View.OnClickListener {
  public final int kind;

  public final CameraX owner;

  public CameraXViewListener(CameraX owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case  0:
        owner.onImageButtonClick(view);
        break;
      case  1:
        owner.onVideoButtonClick(view);
        break;
      default:
        owner.onCloseClick(view);
        break;
    }
  }
}
