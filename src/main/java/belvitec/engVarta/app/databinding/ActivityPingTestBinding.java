/*
 * Binds the activity_ping_test layout, whose LinearLayout root is also exposed as llContainer,
 * plus one required TextView, start_test. inflate builds the tree and bind checks only for that
 * one child, throwing with its resource name if it is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ActivityPingTestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llContainer;

  public final TextView startTest;

  private ActivityPingTestBinding(LinearLayout rootView,
      LinearLayout llContainer, TextView startTest) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.startTest = startTest;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPingTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPingTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, if requested, is done by addView and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ping_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPingTestBinding bind(View rootView) {
    // The root view doubles as the container layout.
    int id;
    missingId: {
      // Taken from the root by a cast, not a lookup, so it can never be missing, and llContainer
      // and getRoot() return the same object. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.start_test;
      TextView startTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      return new ActivityPingTestBinding((LinearLayout) rootView, llContainer, startTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
