/*
 * Inflates or binds the adapter_routes layout and exposes a RelativeLayout root with two TextViews
 * and an MKLoader. bind looks up rd_route_icon, rd_route_title and switch_loader in that order and
 * keeps the id of whichever is being checked. It either builds the binding with all three or
 * throws naming the first absent one.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuyenmonkey.mkloader.MKLoader;

import belvitec.engVarta.app.R;

public final class AdapterRoutesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rdRouteIcon;

  @NonNull
  public final TextView rdRouteTitle;

  /**
   * Typed as the MKLoader library view, so the cast in bind throws a ClassCastException if the
   * layout puts a different view class under switch_loader.
   */
  @NonNull
  public final MKLoader switchLoader;

  private AdapterRoutesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rdRouteIcon, @NonNull TextView rdRouteTitle,
      @NonNull MKLoader switchLoader) {
    this.rootView = rootView;
    this.rdRouteIcon = rdRouteIcon;
    this.rdRouteTitle = rdRouteTitle;
    this.switchLoader = switchLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRoutesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: when the icon is present but rd_route_title and switch_loader are both absent, the
    // block exits at the second check, and only rd_route_title appears in the message.
    missingId: {
      id = R.id.rd_route_icon;
      TextView rdRouteIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rdRouteIcon == null) {
        break missingId;
      }

      id = R.id.rd_route_title;
      TextView rdRouteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rdRouteTitle == null) {
        break missingId;
      }

      id = R.id.switch_loader;
      MKLoader switchLoader = (MKLoader) ViewBindings.findChildViewById(rootView, id);
      if (switchLoader == null) {
        break missingId;
      }

      return new AdapterRoutesBinding((RelativeLayout) rootView, rdRouteIcon, rdRouteTitle,
          switchLoader);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
