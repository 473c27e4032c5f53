/*
 * Wraps the faq_list_item layout. inflate builds the view tree from the layout resource and passes
 * its root to bind, which finds the single TextView child by id and keeps it alongside the
 * LinearLayout root. A successful bind always yields a non-null tvFaqText. A layout without
 * tv_faq_text makes bind throw an exception instead.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class FaqListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFaqText;

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent. If
    // a parent is given, it still shapes the root's layout params. Attaching is then done by hand,
    // so bind always receives the layout's top view.
    View root = inflater.inflate(R.layout.faq_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FaqListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFaqText) {
    this.rootView = rootView;
    this.tvFaqText = tvFaqText;
  }

  @NonNull
  public static FaqListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_faq_text;
      TextView tvFaqText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaqText == null) {
        break missingId;
      }

      return new FaqListItemBinding((LinearLayout) rootView, tvFaqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
