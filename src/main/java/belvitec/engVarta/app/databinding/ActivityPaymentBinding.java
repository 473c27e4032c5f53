/*
 * Binds the payment screen layout to typed final fields, so callers reach its views without
 * looking them up again. Callers either call inflate, which builds R.layout.activity_payment and
 * passes its root on to bind, or call bind directly on a view tree they already hold. bind
 * resolves all 25 child views by id in a fixed order and passes them by position to the private
 * constructor. If any one is absent it throws rather than return a partly filled binding. The
 * fields are assigned once in the constructor and hold no other state.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stripe.android.view.CardInputWidget;

import belvitec.engVarta.app.R;

/**
 * Implements ViewBinding so code that handles bindings in general can get the root view through
 * getRoot without knowing the layout.
 */
public final class ActivityPaymentBinding implements ViewBinding {

  public final RelativeLayout bgView;

  public final RelativeLayout bottomCheck;

  public final Button btnCloseSuccess;

  public final Button btnCloseWindow;

  public final LinearLayout btnPayment;

  public final TextView btnPaymentText;

  /**
   * Typed as the Stripe card entry widget, so the view under R.id.cardInputWidget must be that
   * class; any other type fails with a ClassCastException when bind assigns the lookup result.
   */
  public final CardInputWidget cardInputWidget;

  public final LinearLayout llError;

  public final LinearLayout llMainLayout;

  public final LinearLayout llSuccess;

  public final View onlineBottomSeparator;

  public final View onlineGlobalBottomSeparator;

  public final View paypalBottomSeparator;

  public final View paytmBottomSeparator;

  public final RadioButton rbPaypal;

  public final RadioButton rbPaytm;

  public final RadioButton rbRazorpay;

  public final RadioButton rbRazorpayGlobal;

  public final RadioButton rbStripButton;

  public final TextView tvExtraMsg;

  public final TextView tvMsg;

  public final TextView tvSupportTicket;

  public final TextView tvSupportTicketError;

  public final TextView tvTotalPayable;

  /**
   * Typed as plain View, so any widget class under R.id.view satisfies bind.
   */
  public final View view;

  /**
   * Kept private and exposed only through getRoot; typed LinearLayout because bind casts the root
   * it is given to that class.
   */
  private final LinearLayout rootView;

  /**
   * Only bind calls this, and only after every argument has passed a null check, so no public
   * field is ever null. Arguments match by position and many share a type (five TextViews, five
   * RadioButtons, four plain separator Views). Reordering parameters here without changing the
   * call in bind would still compile but would silently swap views.
   */
  private ActivityPaymentBinding(LinearLayout rootView, RelativeLayout bgView,
      RelativeLayout bottomCheck, Button btnCloseSuccess,
      Button btnCloseWindow, LinearLayout btnPayment,
      TextView btnPaymentText, CardInputWidget cardInputWidget,
      LinearLayout llError, LinearLayout llMainLayout,
      LinearLayout llSuccess, View onlineBottomSeparator,
      View onlineGlobalBottomSeparator, View paypalBottomSeparator,
      View paytmBottomSeparator, RadioButton rbPaypal,
      RadioButton rbPaytm, RadioButton rbRazorpay,
      RadioButton rbRazorpayGlobal, RadioButton rbStripButton,
      TextView tvExtraMsg, TextView tvMsg, TextView tvSupportTicket,
      TextView tvSupportTicketError, TextView tvTotalPayable,
      View view) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomCheck = bottomCheck;
    this.btnCloseSuccess = btnCloseSuccess;
    this.btnCloseWindow = btnCloseWindow;
    this.btnPayment = btnPayment;
    this.btnPaymentText = btnPaymentText;
    this.cardInputWidget = cardInputWidget;
    this.llError = llError;
    this.llMainLayout = llMainLayout;
    this.llSuccess = llSuccess;
    this.onlineBottomSeparator = onlineBottomSeparator;
    this.onlineGlobalBottomSeparator = onlineGlobalBottomSeparator;
    this.paypalBottomSeparator = paypalBottomSeparator;
    this.paytmBottomSeparator = paytmBottomSeparator;
    this.rbPaypal = rbPaypal;
    this.rbPaytm = rbPaytm;
    this.rbRazorpay = rbRazorpay;
    this.rbRazorpayGlobal = rbRazorpayGlobal;
    this.rbStripButton = rbStripButton;
    this.tvExtraMsg = tvExtraMsg;
    this.tvMsg = tvMsg;
    this.tvSupportTicket = tvSupportTicket;
    this.tvSupportTicketError = tvSupportTicketError;
    this.tvTotalPayable = tvTotalPayable;
    this.view = view;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a new inflation.
    return rootView;
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the new root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned view as the
    // layout root. With true, inflate would return the parent and bind would search the wrong
    // tree. The parent still supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so if an id is missing the exception is thrown with the
    // root already inside the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding these ids; the lookups search beneath
   * rootView, not rootView itself. A wrong root class only fails at the cast, after all 25 lookups
   * have succeeded.
   */
  public static ActivityPaymentBinding bind(View rootView) {
    // Looks up every required child; the first one missing ends the search.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first missing view.
    // Code after this block runs only through a break, because the success path returns inside it.
    missingId: {
      id = R.id.bg_view;
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomCheck;
      // Example: if bg_view is found but bottomCheck is not, the break happens here with id equal
      // to R.id.bottomCheck, the message names bottomCheck, and no later id is checked.
      RelativeLayout bottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheck == null) {
        break missingId;
      }

      id = R.id.btn_close_success;
      Button btnCloseSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSuccess == null) {
        break missingId;
      }

      id = R.id.btn_close_window;
      Button btnCloseWindow = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseWindow == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      LinearLayout btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btn_payment_text;
      TextView btnPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentText == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_success;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.online_bottom_separator;
      View onlineBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (onlineBottomSeparator == null) {
        break missingId;
      }

      id = R.id.online_global_bottom_separator;
      View onlineGlobalBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (onlineGlobalBottomSeparator == null) {
        break missingId;
      }

      id = R.id.paypal_bottom_separator;
      View paypalBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paypalBottomSeparator == null) {
        break missingId;
      }

      id = R.id.paytm_bottom_separator;
      View paytmBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paytmBottomSeparator == null) {
        break missingId;
      }

      id = R.id.rb_paypal;
      RadioButton rbPaypal = ViewBindings.findChildViewById(rootView, id);
      if (rbPaypal == null) {
        break missingId;
      }

      id = R.id.rb_paytm;
      RadioButton rbPaytm = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytm == null) {
        break missingId;
      }

      id = R.id.rb_razorpay;
      RadioButton rbRazorpay = ViewBindings.findChildViewById(rootView, id);
      if (rbRazorpay == null) {
        break missingId;
      }

      id = R.id.rb_razorpay_global;
      RadioButton rbRazorpayGlobal = ViewBindings.findChildViewById(rootView, id);
      if (rbRazorpayGlobal == null) {
        break missingId;
      }

      id = R.id.rb_strip_button;
      RadioButton rbStripButton = ViewBindings.findChildViewById(rootView, id);
      if (rbStripButton == null) {
        break missingId;
      }

      id = R.id.tv_extra_msg;
      TextView tvExtraMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_support_ticket;
      TextView tvSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTicket == null) {
        break missingId;
      }

      id = R.id.tv_support_ticket_error;
      TextView tvSupportTicketError = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTicketError == null) {
        break missingId;
      }

      id = R.id.tvTotalPayable;
      TextView tvTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayable == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly, since several
      // same-typed views sit side by side.
      return new ActivityPaymentBinding((LinearLayout) rootView, bgView, bottomCheck, btnCloseSuccess,
          btnCloseWindow, btnPayment, btnPaymentText, cardInputWidget, llError, llMainLayout,
          llSuccess, onlineBottomSeparator, onlineGlobalBottomSeparator, paypalBottomSeparator,
          paytmBottomSeparator, rbPaypal, rbPaytm, rbRazorpay, rbRazorpayGlobal, rbStripButton,
          tvExtraMsg, tvMsg, tvSupportTicket, tvSupportTicketError, tvTotalPayable, view);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown to the resources of
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers get either a complete binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
