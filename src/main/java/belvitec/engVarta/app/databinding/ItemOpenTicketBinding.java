/*
 * Binds an open ticket row: title, description and last-updated text views plus a RoundedImageView
 * icon from the makeramen roundedimageview library, under a LinearLayout root. inflate builds the
 * item_open_ticket layout and hands it to bind. bind looks up the four children by id and returns
 * a holder with all of them, or throws naming the first id it failed to find. Callers fill the row
 * through the public fields; the holder keeps no other state.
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

import com.makeramen.roundedimageview.RoundedImageView;

import belvitec.engVarta.app.R;

public final class ItemOpenTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketDescriptionTextView;

  /**
   * Typed as RoundedImageView, so the layout must use that class for this id; any other view type
   * fails the cast in bind with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundedImageView ticketIconImageView;

  @NonNull
  public final TextView ticketTitleTextView;

  @NonNull
  public final TextView ticketUpdatedAtTextView;

  private ItemOpenTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketDescriptionTextView, @NonNull RoundedImageView ticketIconImageView,
      @NonNull TextView ticketTitleTextView, @NonNull TextView ticketUpdatedAtTextView) {
    this.rootView = rootView;
    this.ticketDescriptionTextView = ticketDescriptionTextView;
    this.ticketIconImageView = ticketIconImageView;
    this.ticketTitleTextView = ticketTitleTextView;
    this.ticketUpdatedAtTextView = ticketUpdatedAtTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row; any attach is done on the next lines.
    View root = inflater.inflate(R.layout.item_open_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenTicketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, icon, title, updated-at; the first null breaks out of this block,
    // and the exception after it reports that id.
    missingId: {
      id = R.id.ticketDescriptionTextView;
      TextView ticketDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.ticketIconImageView;
      RoundedImageView ticketIconImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketIconImageView == null) {
        break missingId;
      }

      id = R.id.ticketTitleTextView;
      TextView ticketTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleTextView == null) {
        break missingId;
      }

      id = R.id.ticketUpdatedAtTextView;
      TextView ticketUpdatedAtTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketUpdatedAtTextView == null) {
        break missingId;
      }

      return new ItemOpenTicketBinding((LinearLayout) rootView, ticketDescriptionTextView,
          ticketIconImageView, ticketTitleTextView, ticketUpdatedAtTextView);
    }
    // getResourceName maps the stored id back to its name, for example one ending in
    // id/ticketIconImageView when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
