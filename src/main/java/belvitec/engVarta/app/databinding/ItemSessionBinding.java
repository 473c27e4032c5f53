/*
 * Binds a session row with a radio button, a text view, two plain views and an inner
 * ConstraintLayout, all under a ConstraintLayout root. inflate builds item_session and passes it
 * to bind. bind looks up five children by id in a fixed order and throws, naming the first missing
 * id, if any is absent. The root is reachable both through getRoot and through
 * layConstraintParent, which hold the same object.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layConstraint;

  /**
   * Set from rootView by cast, not by lookup, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layConstraintParent;

  @NonNull
  public final RadioButton rdTime;

  @NonNull
  public final TextView tvSessText;

  /**
   * Plain View fields: bind keeps whatever views carry view_1 and view_2 without a cast, so the
   * layout may use any view class for them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ItemSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layConstraint, @NonNull ConstraintLayout layConstraintParent,
      @NonNull RadioButton rdTime, @NonNull TextView tvSessText, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.layConstraint = layConstraint;
    this.layConstraintParent = layConstraintParent;
    this.rdTime = rdTime;
    this.tvSessText = tvSessText;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    int id;
    // Example: with view_2 absent, four lookups pass, id becomes R.id.view_2, and the break
    // reaches the throw with that name.
    missingId: {
      id = R.id.lay_constraint;
      ConstraintLayout layConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layConstraint == null) {
        break missingId;
      }

      // Cast between the first and second lookups: a root that is not a ConstraintLayout throws
      // ClassCastException only after lay_constraint has been found.
      ConstraintLayout layConstraintParent = (ConstraintLayout) rootView;

      id = R.id.rdTime;
      RadioButton rdTime = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rdTime == null) {
        break missingId;
      }

      id = R.id.tvSessText;
      TextView tvSessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessText == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemSessionBinding((ConstraintLayout) rootView, layConstraint, layConstraintParent,
          rdTime, tvSessText, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
