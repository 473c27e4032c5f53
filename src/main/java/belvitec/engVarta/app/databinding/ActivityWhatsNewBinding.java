/*
 * Binds the inflated activity_whats_new layout to typed references for its toolbar, title, WebView
 * and bottom button container. inflate creates the tree and hands the root to bind. bind finds
 * each of the six children by id and either returns a complete binding or throws, naming the first
 * id it could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ActivityWhatsNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView; bind casts whatever view carries R.id.btn_get_started to that type.
   */
  public final TextView btnGetStarted;

  public final LinearLayout llContainerButton;

  public final RelativeLayout toolbar;

  public final ImageView toolbarLogo;

  public final TextView tvTitle;

  public final WebView webViewWhatsNew;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private ActivityWhatsNewBinding(RelativeLayout rootView,
      TextView btnGetStarted, LinearLayout llContainerButton,
      RelativeLayout toolbar, ImageView toolbarLogo, TextView tvTitle,
      WebView webViewWhatsNew) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.llContainerButton = llContainerButton;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.tvTitle = tvTitle;
    this.webViewWhatsNew = webViewWhatsNew;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWhatsNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWhatsNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the inflated root; attaching, if
    // requested, follows as a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and breaks out of the labelled block at the first null,
   * leaving id set to that view.
   */
  public static ActivityWhatsNewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get_started;
      TextView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.ll_container_button;
      LinearLayout llContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (llContainerButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // R.id values are app-wide, so tv_title is also used by other layouts; the lookup finds only
      // this root's descendant.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webViewWhatsNew;
      // Assigned as android.webkit.WebView; a different class under this id throws
      // ClassCastException.
      WebView webViewWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (webViewWhatsNew == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityWhatsNewBinding((RelativeLayout) rootView, btnGetStarted,
          llContainerButton, toolbar, toolbarLogo, tvTitle, webViewWhatsNew);
    }
    // Reached only after a break; the resource name identifies the missing view in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
