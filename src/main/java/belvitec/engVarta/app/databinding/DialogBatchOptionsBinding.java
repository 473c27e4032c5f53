/*
 * Gives typed access to the views of the dialog_batch_options layout. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up seven required child views by ID and
 * stores them in the final fields of a new instance. Callers use getRoot as the dialog's content
 * and the public fields to wire up the close icon, header, save button and slot list. If the
 * layout lacks any of these views, bind throws a NullPointerException naming the missing ID, so a
 * half-filled instance is never created.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class DialogBatchOptionsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before the constructor runs.
   */
  private final ConstraintLayout rootView;

  public final ImageView BACloseDialog;

  public final ImageView BADialogHeaderIcon;

  public final TextView BADialogHeaderTitle;

  public final Button BADialogSaveButton;

  /**
   * Holds the RecyclerView found under BA_Dialog_slotsRecycler. This class sets no adapter or
   * layout manager on it; callers must do that.
   */
  public final RecyclerView BADialogSlotsRecycler;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  /**
   * Private, so instances come only from bind, which has already checked that every child view
   * argument is non-null.
   */
  private DialogBatchOptionsBinding(ConstraintLayout rootView, ImageView BACloseDialog,
      ImageView BADialogHeaderIcon, TextView BADialogHeaderTitle, Button BADialogSaveButton,
      RecyclerView BADialogSlotsRecycler, LinearLayout linearLayout2, LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.BACloseDialog = BACloseDialog;
    this.BADialogHeaderIcon = BADialogHeaderIcon;
    this.BADialogHeaderTitle = BADialogHeaderTitle;
    this.BADialogSaveButton = BADialogSaveButton;
    this.BADialogSlotsRecycler = BADialogSlotsRecycler;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBatchOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater work out the root's layout parameters
   * from parent without attaching it; addView then attaches it. When attachToParent is true,
   * parent must be non-null, because addView is called on it.
   */
  public static DialogBatchOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_batch_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so when a check breaks out of the block, id still
   * holds the ID that failed. For example, if BA_Dialog_save_button is absent, the first three
   * lookups succeed and id becomes R.id.BA_Dialog_save_button. That lookup returns null, and the
   * message ends with that ID's resource name, of the form package:id/BA_Dialog_save_button.
   */
  public static DialogBatchOptionsBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.BA_Close_dialog;
      // If a view found under this ID has another class, the cast throws ClassCastException before
      // the null check is reached.
      ImageView BACloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (BACloseDialog == null) {
        break missingId;
      }

      id = R.id.BA_Dialog_header_icon;
      ImageView BADialogHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (BADialogHeaderIcon == null) {
        break missingId;
      }

      id = R.id.BA_Dialog_header_title;
      TextView BADialogHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (BADialogHeaderTitle == null) {
        break missingId;
      }

      id = R.id.BA_Dialog_save_button;
      Button BADialogSaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (BADialogSaveButton == null) {
        break missingId;
      }

      id = R.id.BA_Dialog_slotsRecycler;
      RecyclerView BADialogSlotsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (BADialogSlotsRecycler == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      return new DialogBatchOptionsBinding((ConstraintLayout) rootView, BACloseDialog,
          BADialogHeaderIcon, BADialogHeaderTitle, BADialogSaveButton, BADialogSlotsRecycler,
          linearLayout2, linearLayout3);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name, and throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
