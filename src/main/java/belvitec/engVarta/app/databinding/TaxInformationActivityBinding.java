/*
 * Binds the tax_information_activity layout, a LinearLayout with a submit Button, an EditText and
 * two ImageViews. inflate builds the view and passes it to bind, which resolves btn_submit,
 * et_pan_name, iv_pan and upload_img in that order. It returns a binding holding all four plus the
 * root. If any lookup finds nothing, bind throws a NullPointerException naming the first id not
 * found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class TaxInformationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as EditText, so the layout's et_pan_name view must be an EditText or subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etPanName;

  @NonNull
  public final ImageView ivPan;

  @NonNull
  public final ImageView uploadImg;

  private TaxInformationActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPanName, @NonNull ImageView ivPan, @NonNull ImageView uploadImg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPanName = etPanName;
    this.ivPan = ivPan;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below runs only when attachToParent is true, so parent may be
    // null only when attaching is not requested.
    View root = inflater.inflate(R.layout.tax_information_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxInformationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_pan_name;
      EditText etPanName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPanName == null) {
        break missingId;
      }

      id = R.id.iv_pan;
      ImageView ivPan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPan == null) {
        break missingId;
      }

      // Checked last, so a layout lacking several of these views always reports the earliest one
      // in this order.
      id = R.id.upload_img;
      ImageView uploadImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      return new TaxInformationActivityBinding((LinearLayout) rootView, btnSubmit, etPanName,
          ivPan, uploadImg);
    }
    // The resource name of the id that stopped the chain, for example iv_pan when the button and
    // text field exist but that image does not, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
