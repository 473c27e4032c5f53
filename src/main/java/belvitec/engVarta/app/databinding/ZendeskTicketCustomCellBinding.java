/*
 * Binds a ConstraintLayout root and four children from the cell layout this class inflates: two
 * ImageViews, imgZendesk and zendeskTicketImage, and two TextViews, ticketTile and
 * ticketDescription. inflate creates the tree without attaching it, attaches it by hand on
 * request, and then passes the layout's root to bind. bind can also be called directly on a view
 * inflated elsewhere. Every child is required, so bind either returns a fully populated instance
 * or throws and names the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ZendeskTicketCustomCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgZendesk;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final TextView ticketTile;

  @NonNull
  public final ImageView zendeskTicketImage;

  private ZendeskTicketCustomCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgZendesk, @NonNull TextView ticketDescription,
      @NonNull TextView ticketTile, @NonNull ImageView zendeskTicketImage) {
    this.rootView = rootView;
    this.imgZendesk = imgZendesk;
    this.ticketDescription = ticketDescription;
    this.ticketTile = ticketTile;
    this.zendeskTicketImage = zendeskTicketImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZendeskTicketCustomCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZendeskTicketCustomCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return this cell's root and not the parent, which the
    // later cast in bind relies on.
    View root = inflater.inflate(R.layout.zendesk_ticket_custom_cell, parent, false);
    // Passing attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZendeskTicketCustomCellBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run img_zendesk, ticket_description, ticket_tile, zendesk_ticket_image; if the last
    // two are both missing, id is R.id.ticket_tile when the block breaks.
    missingId: {
      id = R.id.img_zendesk;
      ImageView imgZendesk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgZendesk == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      TextView ticketDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_tile;
      TextView ticketTile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketTile == null) {
        break missingId;
      }

      id = R.id.zendesk_ticket_image;
      ImageView zendeskTicketImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zendeskTicketImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ZendeskTicketCustomCellBinding((ConstraintLayout) rootView, imgZendesk,
          ticketDescription, ticketTile, zendeskTicketImage);
    }
    // getResourceName gives the package:type/name form of id, which is joined to a fixed prefix
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
