/*
 * Binds the subscription_list_item layout, a LinearLayout root with six TextViews for subscription
 * details and a header LinearLayout with its own image and text. inflate builds the view and bind
 * resolves all nine children by id in declaration order. The binding is created only after every
 * lookup succeeds. The first lookup that returns null stops the chain, and bind throws a
 * NullPointerException naming that id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class SubscriptionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subsHistory;

  @NonNull
  public final TextView subsName;

  @NonNull
  public final TextView subsNote;

  @NonNull
  public final TextView subsStartDate;

  @NonNull
  public final TextView subsStatus;

  @NonNull
  public final TextView subsUpdate;

  /**
   * A nested container that is looked up separately from subscriptionHeaderImage and
   * subscriptionHeaderText; the binding does not check that those two sit inside it.
   */
  @NonNull
  public final LinearLayout subscriptionHeader;

  @NonNull
  public final ImageView subscriptionHeaderImage;

  @NonNull
  public final TextView subscriptionHeaderText;

  private SubscriptionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subsHistory, @NonNull TextView subsName, @NonNull TextView subsNote,
      @NonNull TextView subsStartDate, @NonNull TextView subsStatus, @NonNull TextView subsUpdate,
      @NonNull LinearLayout subscriptionHeader, @NonNull ImageView subscriptionHeaderImage,
      @NonNull TextView subscriptionHeaderText) {
    this.rootView = rootView;
    this.subsHistory = subsHistory;
    this.subsName = subsName;
    this.subsNote = subsNote;
    this.subsStartDate = subsStartDate;
    this.subsStatus = subsStatus;
    this.subsUpdate = subsUpdate;
    this.subscriptionHeader = subscriptionHeader;
    this.subscriptionHeaderImage = subscriptionHeaderImage;
    this.subscriptionHeaderText = subscriptionHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subs_history;
      TextView subsHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsHistory == null) {
        break missingId;
      }

      id = R.id.subs_name;
      TextView subsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsName == null) {
        break missingId;
      }

      id = R.id.subs_note;
      TextView subsNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsNote == null) {
        break missingId;
      }

      id = R.id.subs_start_date;
      TextView subsStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsStartDate == null) {
        break missingId;
      }

      id = R.id.subs_status;
      TextView subsStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsStatus == null) {
        break missingId;
      }

      id = R.id.subs_update;
      TextView subsUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsUpdate == null) {
        break missingId;
      }

      // findChildViewById searches the root's view tree, so the header image and text below are
      // found even if they are nested inside this header layout.
      id = R.id.subscription_header;
      LinearLayout subscriptionHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHeader == null) {
        break missingId;
      }

      // The ids subscription_headerImage and subscription_headerText mix underscore and camel
      // case, and must match the layout exactly for these lookups to succeed.
      id = R.id.subscription_headerImage;
      ImageView subscriptionHeaderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHeaderImage == null) {
        break missingId;
      }

      id = R.id.subscription_headerText;
      TextView subscriptionHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHeaderText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every @NonNull field of the
      // binding is set.
      return new SubscriptionListItemBinding((LinearLayout) rootView, subsHistory, subsName,
          subsNote, subsStartDate, subsStatus, subsUpdate, subscriptionHeader,
          subscriptionHeaderImage, subscriptionHeaderText);
    }
    // id still holds the id of the failed lookup. For example, if the first six text views exist
    // but subscription_header does not, the message names subscription_header and the header image
    // and text are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
