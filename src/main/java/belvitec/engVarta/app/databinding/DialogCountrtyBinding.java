/*
 * Gives typed access to the close button, search field, list view and title of the dialog_countrty
 * layout. inflate builds the view tree, which has a LinearLayout root, and passes it to bind. bind
 * looks up the four views in order and throws a NullPointerException naming the first one that is
 * missing. An instance is made only when all four are found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DialogCountrtyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button closeCountry;

  public final EditText inputSearch;

  /**
   * This class only holds the ListView reference; callers must give it an adapter and items.
   */
  public final ListView lvLocation;

  public final TextView tvTitle;

  private DialogCountrtyBinding(LinearLayout rootView, Button closeCountry, EditText inputSearch,
      ListView lvLocation, TextView tvTitle) {
    this.rootView = rootView;
    this.closeCountry = closeCountry;
    this.inputSearch = inputSearch;
    this.lvLocation = lvLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  public static DialogCountrtyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCountrtyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_countrty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the LinearLayout at the top of dialog_countrty; the final cast throws
   * ClassCastException for any other root type. The lookups run in the order shown, so if both
   * inputSearch and tv_title are missing, only inputSearch is reported and tv_title is never
   * looked up.
   */
  public static DialogCountrtyBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.close_country;
      Button closeCountry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeCountry == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.lv_location;
      ListView lvLocation = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCountrtyBinding((LinearLayout) rootView, closeCountry, inputSearch,
          lvLocation, tvTitle);
    }
    // getResourceName turns the int held in id into a readable name such as package:id/lv_location
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
