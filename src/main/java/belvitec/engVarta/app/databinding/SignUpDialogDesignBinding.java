/*
 * Binds the sign_up_dialog_design layout, whose root is a ScrollView, to six typed fields.
 * inflate() builds the tree and passes its root to bind(); callers that already hold a tree call
 * bind() directly. bind() fills the fields only if every id is present, and otherwise throws
 * naming the first missing one.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class SignUpDialogDesignBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageLogin;

  @NonNull
  public final LinearLayout llHelpCenterLayout;

  /**
   * Holds an ImageView despite its tv prefix, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTeacher;

  /**
   * Holds a Button. Because Button extends TextView, text methods work on it as well as click
   * handling.
   */
  @NonNull
  public final Button tvUser;

  private SignUpDialogDesignBinding(@NonNull ScrollView rootView, @NonNull ImageView imageLogin,
      @NonNull LinearLayout llHelpCenterLayout, @NonNull ImageView tvCancel,
      @NonNull TextView tvLogin, @NonNull TextView tvTeacher, @NonNull Button tvUser) {
    this.rootView = rootView;
    this.imageLogin = imageLogin;
    this.llHelpCenterLayout = llHelpCenterLayout;
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
    this.tvTeacher = tvTeacher;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView, matching the cast in bind().
    return rootView;
  }

  @NonNull
  public static SignUpDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ScrollView root instead of parent; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.sign_up_dialog_design, parent, false);
    if (attachToParent) {
      // parent must be non-null here. It is added before bind() runs, so a missing-id failure
      // leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpDialogDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_login;
      ImageView imageLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogin == null) {
        break missingId;
      }

      id = R.id.ll_help_center_layout;
      LinearLayout llHelpCenterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelpCenterLayout == null) {
        break missingId;
      }

      // tv_cancel is cast to ImageView here, while SettingsMySubscriptionsBinding casts the same
      // id to TextView; each class only works with a tree where that id has its expected class.
      id = R.id.tv_cancel;
      ImageView tvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_user;
      Button tvUser = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast only after all six lookups have succeeded.
      return new SignUpDialogDesignBinding((ScrollView) rootView, imageLogin, llHelpCenterLayout,
          tvCancel, tvLogin, tvTeacher, tvUser);
    }
    // Converts the failed id to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
