/*
 * Binds a quiz row that holds one text view, tvQuize, under a LinearLayout root. inflate builds
 * item_quize_layout and passes it to bind, which finds the text view by id and throws with its
 * resource name if it is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ItemQuizeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuize;

  private ItemQuizeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuize) {
    this.rootView = rootView;
    this.tvQuize = tvQuize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row, not the parent, is returned; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_quize_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizeLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the failure is handled inline.
    int id = R.id.tvQuize;
    TextView tvQuize = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvQuize == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout comes after the lookup, so a missing tvQuize is reported before a
    // wrong root type.
    return new ItemQuizeLayoutBinding((LinearLayout) rootView, tvQuize);
  }
}
