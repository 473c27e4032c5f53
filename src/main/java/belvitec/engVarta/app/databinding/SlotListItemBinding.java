/*
 * Binds the slot_list_item row layout, a RelativeLayout root holding a CircleImageView, a
 * RadioButton and two TextViews. Either inflate overload builds the view and passes it to bind.
 * bind looks up the children by id in a fixed order and builds the binding only when all four are
 * present. The root also serves as llMain, so callers hold two references to one RelativeLayout.
 * If a child is absent, bind throws a NullPointerException naming the first absent id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

public final class SlotListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivTrafficLevel;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root, without a lookup.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RadioButton rbCheck;

  @NonNull
  public final TextView tvTimeSlotText;

  @NonNull
  public final TextView tvTrafficName;

  private SlotListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivTrafficLevel, @NonNull RelativeLayout llMain,
      @NonNull RadioButton rbCheck, @NonNull TextView tvTimeSlotText,
      @NonNull TextView tvTrafficName) {
    this.rootView = rootView;
    this.ivTrafficLevel = ivTrafficLevel;
    this.llMain = llMain;
    this.rbCheck = rbCheck;
    this.tvTimeSlotText = tvTimeSlotText;
    this.tvTrafficName = tvTrafficName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters from it without attaching it; attaching
    // happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.slot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_traffic_level;
      // findChildViewById searches the views under rootView for this id; a null result means the
      // inflated layout has no such child.
      CircleImageView ivTrafficLevel = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLevel == null) {
        break missingId;
      }

      // No lookup here, so llMain can never be the cause of the exception below.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.rb_check;
      RadioButton rbCheck = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_time_slot_text;
      TextView tvTimeSlotText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlotText == null) {
        break missingId;
      }

      id = R.id.tv_traffic_name;
      TextView tvTrafficName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficName == null) {
        break missingId;
      }

      return new SlotListItemBinding((RelativeLayout) rootView, ivTrafficLevel, llMain, rbCheck,
          tvTimeSlotText, tvTrafficName);
    }
    // This point is reached only through a break, and id still holds the last id tried. For
    // example, if the image and radio button are found but tv_time_slot_text is not, the message
    // names tv_time_slot_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
