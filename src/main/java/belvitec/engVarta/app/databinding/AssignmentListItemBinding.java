/*
 * Binds one assignment list item: a LinearLayout root with a header RelativeLayout, a nested
 * LinearLayout, an icon, a button and five text views. Both inflate methods defer to bind, which
 * resolves all nine children by id in declaration order before constructing the binding. A binding
 * therefore exists only when every child was found. Each bind call repeats all nine lookups, since
 * no state is kept between calls.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class AssignmentListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView disclouserIcon;

  /**
   * Typed TextView, not a layout. bind casts the ll_how_it_works child to TextView, so that layout
   * element must be a TextView or a subclass of it.
   */
  public final TextView llHowItWorks;

  public final LinearLayout llWalletHeader;

  public final Button prepareAssignmentBtn;

  public final RelativeLayout rlHeader;

  public final TextView tvContent;

  public final TextView tvDate;

  public final TextView tvExpertId;

  public final TextView tvMarkAsDone;

  private AssignmentListItemBinding(LinearLayout rootView,
      ImageView disclouserIcon, TextView llHowItWorks,
      LinearLayout llWalletHeader, Button prepareAssignmentBtn,
      RelativeLayout rlHeader, TextView tvContent, TextView tvDate,
      TextView tvExpertId, TextView tvMarkAsDone) {
    this.rootView = rootView;
    this.disclouserIcon = disclouserIcon;
    this.llHowItWorks = llHowItWorks;
    this.llWalletHeader = llWalletHeader;
    this.prepareAssignmentBtn = prepareAssignmentBtn;
    this.rlHeader = rlHeader;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvExpertId = tvExpertId;
    this.tvMarkAsDone = tvMarkAsDone;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AssignmentListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is done with attach false so parent can size the root. addView then attaches it only
   * when requested, and requires parent to be non-null.
   */
  public static AssignmentListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching, so when a break leaves the block, id names the first
   * missing child. With tv_date and tv_mark_as_done both absent, the error reports tv_date.
   */
  public static AssignmentListItemBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.disclouser_icon;
      ImageView disclouserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (disclouserIcon == null) {
        break missingId;
      }

      id = R.id.ll_how_it_works;
      TextView llHowItWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (llHowItWorks == null) {
        break missingId;
      }

      id = R.id.ll_wallet_header;
      LinearLayout llWalletHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWalletHeader == null) {
        break missingId;
      }

      id = R.id.prepare_assignment_btn;
      // A non-Button view with this id passes the lookup but fails this cast with
      // ClassCastException, not the missing-view message.
      Button prepareAssignmentBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (prepareAssignmentBtn == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_expert_id;
      TextView tvExpertId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpertId == null) {
        break missingId;
      }

      id = R.id.tv_mark_as_done;
      TextView tvMarkAsDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsDone == null) {
        break missingId;
      }

      // Reached only after all nine checks pass, and the LinearLayout cast still throws if the
      // root is another type.
      return new AssignmentListItemBinding((LinearLayout) rootView, disclouserIcon, llHowItWorks,
          llWalletHeader, prepareAssignmentBtn, rlHeader, tvContent, tvDate, tvExpertId,
          tvMarkAsDone);
    }
    // getResourceName gives the full resource name for the message. The thrown type is
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
