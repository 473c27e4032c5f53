/*
 * Binds the views of the activity_custom_web_view layout to typed fields, following the same flow
 * as the plan-details binding. inflate creates the layout, and bind checks each required id,
 * throwing if one is absent. Two included headers are stored as their own binding objects,
 * ToolbarDesignBinding and WebviewToolbarBinding, rather than as views.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityCustomWebViewBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * A nested binding that wraps an included layout found by id during bind; topHeader is held the
   * same way.
   */
  @NonNull
  public final ToolbarDesignBinding plansWebviewHeader;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebviewToolbarBinding topHeader;

  @NonNull
  public final WebView webView1;

  /**
   * Only reached from bind, after every lookup has returned a view.
   */
  private ActivityCustomWebViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull ToolbarDesignBinding plansWebviewHeader, @NonNull ProgressBar progressBar2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebviewToolbarBinding topHeader,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.plansWebviewHeader = plansWebviewHeader;
    this.progressBar2 = progressBar2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topHeader = topHeader;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout, which bind then casts to LinearLayout.
    // Attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this block. id still holds the id that was not found, and
    // that is the id the error message reports.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.plans_webview_header;
      View plansWebviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (plansWebviewHeader == null) {
        break missingId;
      }
      // Wrapped right after its own null check and before progressBar2 is looked up, so a missing
      // header is reported ahead of any later view.
      ToolbarDesignBinding binding_plansWebviewHeader = ToolbarDesignBinding.bind(plansWebviewHeader);

      id = R.id.progressBar2;
      ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_header;
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }
      WebviewToolbarBinding binding_topHeader = WebviewToolbarBinding.bind(topHeader);

      id = R.id.webView1;
      WebView webView1 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The WebView, refresh layout and progress bar are passed through as found; only the two
      // includes arrive as bindings.
      return new ActivityCustomWebViewBinding((LinearLayout) rootView, btnClose,
          binding_plansWebviewHeader, progressBar2, swipeRefreshLayout, binding_topHeader, webView1
          );
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
