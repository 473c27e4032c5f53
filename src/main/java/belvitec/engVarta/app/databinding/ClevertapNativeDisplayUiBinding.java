/*
 * Binds a native display layout: a RelativeLayout root holding an image view, a ViewPager and a
 * TabLayout. The root is also exposed as llNativeDisplay, so that field and getRoot return the
 * same object. inflate builds the tree and bind checks the three child ids in order, throwing on
 * the first one missing.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import belvitec.engVarta.app.R;

public final class ClevertapNativeDisplayUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final ViewPager caroselViewpager;

  /**
   * The same object as rootView, set from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout llNativeDisplay;

  @NonNull
  public final TabLayout tabLayout;

  private ClevertapNativeDisplayUiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adImageView, @NonNull ViewPager caroselViewpager,
      @NonNull RelativeLayout llNativeDisplay, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.caroselViewpager = caroselViewpager;
    this.llNativeDisplay = llNativeDisplay;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClevertapNativeDisplayUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClevertapNativeDisplayUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.clevertap_native_display_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClevertapNativeDisplayUiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The first lookup; a missing adImageView stops the search before the pager and tabs are
      // checked.
      id = R.id.adImageView;
      ImageView adImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.carosel_viewpager;
      ViewPager caroselViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (caroselViewpager == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the views below rootView and cannot match the
      // root's own id. This view is therefore taken by casting the root, with no null check and no
      // update to id.
      RelativeLayout llNativeDisplay = (RelativeLayout) rootView;

      // If adImageView and the pager are found but tab_layout is not, id is R.id.tab_layout when
      // the break happens, and the error names it.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both RelativeLayout arguments refer
      // to one view.
      return new ClevertapNativeDisplayUiBinding((RelativeLayout) rootView, adImageView,
          caroselViewpager, llNativeDisplay, tabLayout);
    }
    // Produces a message naming the resource id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
