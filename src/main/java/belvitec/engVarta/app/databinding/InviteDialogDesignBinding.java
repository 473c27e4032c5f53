/*
 * Binds the views of the invite dialog layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through inflate, which hands the new view
 * tree to bind, or passes an already inflated tree straight to bind. bind looks up eleven required
 * children by id in a fixed order. It stops at the first one that is absent and throws with that
 * id's resource name; otherwise it builds one holder whose final fields keep those views.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class InviteDialogDesignBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to LinearLayout after all lookups
   * succeed, so a tree with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCustomLink;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvCustomText;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private InviteDialogDesignBinding(@NonNull LinearLayout rootView, @NonNull Button btnCustomLink,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llShare, @NonNull ImageView tvCopy,
      @NonNull TextView tvCustomText, @NonNull TextView tvEmpty, @NonNull TextView tvLink,
      @NonNull TextView tvMessage, @NonNull TextView tvRefCode, @NonNull TextView tvTrial,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.btnCustomLink = btnCustomLink;
    this.llContent = llContent;
    this.llShare = llShare;
    this.tvCopy = tvCopy;
    this.tvCustomText = tvCustomText;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
    this.tvMessage = tvMessage;
    this.tvRefCode = tvRefCode;
    this.tvTrial = tvTrial;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is left detached and has no container to resolve
    // its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root rather than the
    // parent; the parent still supplies layout parameters, and attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.invite_dialog_design, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteDialogDesignBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that, after a break, the exception names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only when all eleven
    // are found does the block return. Example: if tv_copy is absent, btn_custom_link, ll_content
    // and ll_share are found, id is set to R.id.tv_copy, the break skips the remaining seven
    // lookups, and the message ends with the resource name of tv_copy.
    missingId: {
      id = R.id.btn_custom_link;
      Button btnCustomLink = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCustomLink == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      ImageView tvCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_custom_text;
      TextView tvCustomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ref_code;
      TextView tvRefCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed.
      return new InviteDialogDesignBinding((LinearLayout) rootView, btnCustomLink, llContent,
          llShare, tvCopy, tvCustomText, tvEmpty, tvLink, tvMessage, tvRefCode, tvTrial, tvUpgrade);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
