/*
 * Gives typed access to the new_verifcation_support layout: an exit button, four RelativeLayout
 * entries and a title. inflate creates the tree and passes it to bind. bind checks the six
 * children in order and either returns the complete object or throws a NullPointerException that
 * names the first id it could not find. getRoot returns the outer LinearLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class NewVerifcationSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final RelativeLayout myTickets;

  @NonNull
  public final RelativeLayout sendEmailArticle;

  @NonNull
  public final RelativeLayout sendSmsArticle;

  @NonNull
  public final RelativeLayout supportBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * non-null views.
   */
  private NewVerifcationSupportBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull RelativeLayout myTickets, @NonNull RelativeLayout sendEmailArticle,
      @NonNull RelativeLayout sendSmsArticle, @NonNull RelativeLayout supportBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.myTickets = myTickets;
    this.sendEmailArticle = sendEmailArticle;
    this.sendSmsArticle = sendSmsArticle;
    this.supportBtn = supportBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVerifcationSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVerifcationSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflate call. The optional attach below adds the same
    // inflated root to parent, so bind gets the root either way.
    View root = inflater.inflate(R.layout.new_verifcation_support, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVerifcationSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor. id keeps the last id assigned,
    // which is the one whose lookup returned null.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.my_tickets;
      RelativeLayout myTickets = ViewBindings.findChildViewById(rootView, id);
      if (myTickets == null) {
        break missingId;
      }

      id = R.id.send_email_article;
      RelativeLayout sendEmailArticle = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailArticle == null) {
        break missingId;
      }

      id = R.id.send_sms_article;
      RelativeLayout sendSmsArticle = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsArticle == null) {
        break missingId;
      }

      id = R.id.support_btn;
      RelativeLayout supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new NewVerifcationSupportBinding((LinearLayout) rootView, btnExit, myTickets,
          sendEmailArticle, sendSmsArticle, supportBtn, tvTitle);
    }
    // Example: if send_sms_article were missing, btn_exit, my_tickets and send_email_article are
    // found first, and the exception names send_sms_article.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
