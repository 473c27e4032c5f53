/*
 * Binds the billing address layout, whose root is a RelativeLayout, to typed fields for the
 * address inputs, card entry and submit button. inflate creates the tree from
 * R.layout.activity_billing_address and passes it to bind. bind looks up nineteen ids in a fixed
 * order; the navBarAddress view is bound further through ToolbarDesignBinding.bind, so that field
 * holds a nested holder rather than a view. Any missing id stops the process with a
 * NullPointerException naming the first one not found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stripe.android.view.CardInputWidget;

import belvitec.engVarta.app.R;

public final class ActivityBillingAddressBinding implements ViewBinding {
  /**
   * The inflated top view; bind casts its argument to RelativeLayout, so the layout's root must be
   * of that type.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout addressSection;

  public final TextView addressSectionLabel;

  public final Button billingInfoSubmit;

  public final TextView cardDetailsLabel;

  public final CardInputWidget cardInputWidget;

  public final RelativeLayout cardViewContainer;

  /**
   * The separator fields are typed as plain View, so bind assigns them without a cast and only
   * checks that they exist.
   */
  public final View cityBottomSeparator;

  public final View countryBottomSeparator;

  public final EditText countryEt;

  public final EditText etCity;

  public final EditText etStreetAddress;

  public final RelativeLayout indiaUserStateContainer;

  public final EditText indianUserState;

  /**
   * Holds the binding of the included toolbar layout; its own fields are reached through this
   * holder, and it is created only after the navBarAddress view was found.
   */
  public final ToolbarDesignBinding navBarAddress;

  public final EditText stateEt;

  public final View streetBottomSeparator;

  public final TextView textIdStateIndia;

  public final View zipBottomSeparator;

  public final EditText zipCodeEt;

  /**
   * Private and called only from bind once every lookup, including the toolbar's, has succeeded,
   * so no field is null.
   */
  private ActivityBillingAddressBinding(RelativeLayout rootView,
      RelativeLayout addressSection, TextView addressSectionLabel,
      Button billingInfoSubmit, TextView cardDetailsLabel,
      CardInputWidget cardInputWidget, RelativeLayout cardViewContainer,
      View cityBottomSeparator, View countryBottomSeparator,
      EditText countryEt, EditText etCity, EditText etStreetAddress,
      RelativeLayout indiaUserStateContainer, EditText indianUserState,
      ToolbarDesignBinding navBarAddress, EditText stateEt,
      View streetBottomSeparator, TextView textIdStateIndia,
      View zipBottomSeparator, EditText zipCodeEt) {
    this.rootView = rootView;
    this.addressSection = addressSection;
    this.addressSectionLabel = addressSectionLabel;
    this.billingInfoSubmit = billingInfoSubmit;
    this.cardDetailsLabel = cardDetailsLabel;
    this.cardInputWidget = cardInputWidget;
    this.cardViewContainer = cardViewContainer;
    this.cityBottomSeparator = cityBottomSeparator;
    this.countryBottomSeparator = countryBottomSeparator;
    this.countryEt = countryEt;
    this.etCity = etCity;
    this.etStreetAddress = etStreetAddress;
    this.indiaUserStateContainer = indiaUserStateContainer;
    this.indianUserState = indianUserState;
    this.navBarAddress = navBarAddress;
    this.stateEt = stateEt;
    this.streetBottomSeparator = streetBottomSeparator;
    this.textIdStateIndia = textIdStateIndia;
    this.zipBottomSeparator = zipBottomSeparator;
    this.zipCodeEt = zipCodeEt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityBillingAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  public static ActivityBillingAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root the parent's layout params
    // while keeping it detached, so the returned root is the layout itself.
    View root = inflater.inflate(R.layout.activity_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBillingAddressBinding bind(View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order. If address_section is present but address_section_label is
      // absent, the block exits with id holding that id, and the error names
      // ":id/address_section_label" without checking the rest.
      id = R.id.address_section;
      RelativeLayout addressSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.address_section_label;
      TextView addressSectionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressSectionLabel == null) {
        break missingId;
      }

      id = R.id.billing_info_submit;
      Button billingInfoSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (billingInfoSubmit == null) {
        break missingId;
      }

      id = R.id.card_details_label;
      TextView cardDetailsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsLabel == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      // The cast assumes the view under this id is a CardInputWidget; a view of another type
      // throws ClassCastException instead of the missing-view error.
      CardInputWidget cardInputWidget = (CardInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.card_view_container;
      RelativeLayout cardViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.city_bottom_separator;
      // No cast is applied, so any view type with this id is accepted.
      View cityBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cityBottomSeparator == null) {
        break missingId;
      }

      id = R.id.country_bottom_separator;
      View countryBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countryBottomSeparator == null) {
        break missingId;
      }

      id = R.id.country_et;
      EditText countryEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_street_address;
      EditText etStreetAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etStreetAddress == null) {
        break missingId;
      }

      id = R.id.india_user_state_container;
      RelativeLayout indiaUserStateContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (indiaUserStateContainer == null) {
        break missingId;
      }

      id = R.id.indian_user_state;
      EditText indianUserState = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (indianUserState == null) {
        break missingId;
      }

      View navBarAddress;
      id = R.id.navBarAddress;
      // The included toolbar is found as a plain View first, so its absence is reported like any
      // other missing id before its inner binding is attempted.
      navBarAddress = ViewBindings.findChildViewById(rootView, id);
      if (navBarAddress == null) {
        break missingId;
      }
      // Binding the toolbar's own children happens here, in the middle of the sequence. If
      // ToolbarDesignBinding.bind throws for one of its inner views, the later ids such as
      // state_et are never looked up.
      ToolbarDesignBinding binding_navBarAddress = ToolbarDesignBinding.bind(navBarAddress);

      id = R.id.state_et;
      EditText stateEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stateEt == null) {
        break missingId;
      }

      id = R.id.street_bottom_separator;
      View streetBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (streetBottomSeparator == null) {
        break missingId;
      }

      id = R.id.text_id_state_india;
      TextView textIdStateIndia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textIdStateIndia == null) {
        break missingId;
      }

      id = R.id.zip_bottom_separator;
      View zipBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (zipBottomSeparator == null) {
        break missingId;
      }

      id = R.id.zip_code_et;
      EditText zipCodeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEt == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast here is why the layout's root has to be
      // a RelativeLayout.
      return new ActivityBillingAddressBinding((RelativeLayout) rootView, addressSection,
          addressSectionLabel, billingInfoSubmit, cardDetailsLabel, cardInputWidget,
          cardViewContainer, cityBottomSeparator, countryBottomSeparator, countryEt, etCity,
          etStreetAddress, indiaUserStateContainer, indianUserState, binding_navBarAddress, stateEt,
          streetBottomSeparator, textIdStateIndia, zipBottomSeparator, zipCodeEt);
    }
    // The failing id is turned into its "package:type/entry" resource name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
