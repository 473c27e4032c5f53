/*
 * Binds a selection card whose root is a CardView and whose single looked-up child is the
 * tvSelectionWizard text view. inflate builds item_selection_wizard and passes it to bind. bind
 * either returns the holder or throws naming tvSelectionWizard.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import belvitec.engVarta.app.R;

public final class ItemSelectionWizardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final CardView cvWizardSelection;

  @NonNull
  public final TextView tvSelectionWizard;

  private ItemSelectionWizardBinding(@NonNull CardView rootView,
      @NonNull CardView cvWizardSelection, @NonNull TextView tvSelectionWizard) {
    this.rootView = rootView;
    this.cvWizardSelection = cvWizardSelection;
    this.tvSelectionWizard = tvSelectionWizard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selection_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionWizardBinding bind(@NonNull View rootView) {
    // This cast runs first, so a root that is not a CardView fails with a ClassCastException
    // before the text view is searched.
    CardView cvWizardSelection = (CardView) rootView;

    int id = R.id.tvSelectionWizard;
    TextView tvSelectionWizard = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvSelectionWizard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again for the root field, so rootView and cvWizardSelection end up
    // referring to one view.
    return new ItemSelectionWizardBinding((CardView) rootView, cvWizardSelection,
        tvSelectionWizard);
  }
}
