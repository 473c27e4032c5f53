/*
 * Binds a quiz level row: a LinearLayout and a count text view under a ConstraintLayout root.
 * inflate builds item_quiz_level and passes it to bind. bind finds imgLevel then tv_levelCount by
 * id and either returns the holder or throws naming the first id missing.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ItemQuizLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; bind casts the view found under imgLevel to that class, so any other
   * type there fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout imgLevel;

  @NonNull
  public final TextView tvLevelCount;

  private ItemQuizLevelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout imgLevel,
      @NonNull TextView tvLevelCount) {
    this.rootView = rootView;
    this.imgLevel = imgLevel;
    this.tvLevelCount = tvLevelCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row itself; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_quiz_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLevel;
      LinearLayout imgLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.tv_levelCount;
      TextView tvLevelCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both lookups succeed.
      return new ItemQuizLevelBinding((ConstraintLayout) rootView, imgLevel, tvLevelCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
