/*
 * Collects a billing address (country, state, city, street, zip) in a full-screen dialog and posts
 * it to the user-information endpoint. show() stores an optional follow-up Intent, fills the
 * country from saved preferences, and links the country, state and city fields to picker dialogs.
 * Text watchers cascade the choices: changing the country clears state and city and hides both for
 * any country other than India, and changing the state clears the city. The Done button checks the
 * fields and calls saveInfo(). saveInfo() reads the country code and state id from the shared
 * Constants fields rather than from the visible text. On success it marks billing info as
 * available, starts the stored Intent if there is one, and closes the dialog.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.EditProfile;
import belvitec.engVarta.app.CustomViews.CityDialog;
import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.CustomViews.StateDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class BillingInfoDialog {

    private Context context;
    private Dialog billingInfo;
    /**
     * Country text captured when the country picker is opened; the country watcher compares
     * against it to tell a real change from the same value being chosen again.
     */
    private String temp_country;
    /**
     * State text captured when the state picker is opened, compared the same way in the state
     * watcher.
     */
    private String temp_state;
    /**
     * Set by the country watcher; true means the state is not required when Done is pressed.
     */
    private boolean international_customer = false;
    /**
     * Activity to launch after a successful save; null means the dialog only closes.
     */
    private Intent intent_g;

    public BillingInfoDialog(Context context){
        this.context = context;
    }

    /**
     * The values travel in the POST body built by getParams(), while the token, user id and app
     * version go in the query string.
     */
    private void saveInfo(final String country, final String state, final String city, final String street_address, final String zip) {
        String update_info_url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() +
            "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d("ChangePlan","update_status url : " + URLs.UPDATE_USER_INFORMATION);
        final String request = "update_status";
        // Uses the same tag this request is queued under at the end, so an earlier save still
        // pending is cancelled before a new one is sent.
        AppController.getInstance().cancelPendingRequests(request);

        // A progress dialog appears only when the host is a BaseActivity; other contexts get no
        // progress indicator.
        if(context instanceof BaseActivity)
        ((BaseActivity)context).showProgressDialog("Saving...");

        StringRequest strReq = new StringRequest(Request.Method.POST,
            update_info_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).hideProgressDialog();
                Log.d("ChangePlan", "update_status response : " + response);
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    final boolean error = jObj.getBoolean("error");
                    // User info is refreshed after any parseable response, whether the server
                    // reports success or an error.
                    GlobalsFunctions.refreshInfo();

                    if (!error) {
                        ToastHelper.success(context,"Billing information saved!");
                        AppAnalytics analytics = AppAnalytics.getInstance();
                        Objects.requireNonNull(AppController.getInstance().getAppFireBaseAnalytics());
                        analytics.sendAppAnalytics("N_billing_info_finishied");
                        // The billing-available flag is set only when a follow-up Intent was
                        // supplied; the dialog is dismissed on every success.
                        if(intent_g != null){
                            PreferenceManager.setBillingInfoAvailable(true);
                            context.startActivity(intent_g);
                        }
                        billingInfo.dismiss();
                    } else {
                        // A true "logout" flag ends the host activity after the session-expired
                        // dialog; the server's message is then shown as well.
                        if (jObj.has("logout") && jObj.getBoolean("logout")) {
                            Dialogs.ErrorDialog(context, "", "Session Expired.");
                            ((Activity) context).finish();
                        }
                        Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).hideProgressDialog();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

            }
        }){
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // Empty city, state and zip are left out of the body, while country and street
                // address are always sent; for a non-India country state_id has been cleared, so
                // data[state] is omitted.
                if (!city.equals("")) params.put("data[city]", city);
                if (!state.equals("")) params.put("data[state]", state);
                params.put("data[country]", country);
                params.put("data[street_address]", street_address);
                if (!zip.equals("")) params.put("data[zipcode]", zip);

                params.put("send_otp", "0");
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);

                Log.d("ChangePlan","update profile params: " + params);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, request);
    }

    public void show(Intent intent){
        intent_g = intent;
        billingInfo = new Dialog(context, R.style.DialogFullScreen);
        billingInfo.setCanceledOnTouchOutside(false);
        billingInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        billingInfo.setContentView(R.layout.billing_info_dialog);

        Window window = billingInfo.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            billingInfo.getWindow().setAttributes(wlp);

        }

        TextView title = (TextView)billingInfo.findViewById(R.id.toolbar_title);
        ImageView close = (ImageView)billingInfo.findViewById(R.id.toolbar_logo);
        EditText et_country = (EditText)billingInfo.findViewById(R.id.et_country);
        EditText et_state = (EditText)billingInfo.findViewById(R.id.et_state);
        EditText et_city = (EditText)billingInfo.findViewById(R.id.et_City);
        EditText et_zip_code = (EditText)billingInfo.findViewById(R.id.et_zip_code);
        EditText et_street_address = (EditText)billingInfo.findViewById(R.id.et_street_address);

        // Constants.country_sort_name is seeded from preferences, so saving without reopening the
        // country picker sends the stored country code.
        et_country.setText(PreferenceManager.getCountryName());
        Constants.country_sort_name = PreferenceManager.getCountry();
        // The country watcher is not attached yet, so this applies its visibility rule to the
        // prefilled value by hand.
        if(!et_country.getText().toString().toLowerCase().equals("india")){
            et_state.setVisibility(View.GONE);
            et_city.setVisibility(View.GONE);
        }
        title.setText("Billing Info");
        title.setTextColor(Color.parseColor(context.getString(R.color.call_bg)));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingInfo.dismiss();
            }
        });

        Button btnBillingInfoDone = (Button)billingInfo.findViewById(R.id.btn_forget_password_done);

        et_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot taken before the picker runs, so the watcher can tell whether the
                // picked country differs.
                temp_country = et_country.getText().toString();
                new CountryDialog(context)
                        .getCountries(et_country,null,"",null);

            }
        });

        et_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no country, the state field is disabled because the state picker needs a
                // country code.
                if(s.toString().equals("")){
                    et_state.setEnabled(false);
                }
                else {
                    et_state.setEnabled(true);
                    // A different country invalidates the chosen state and city
                    if(!s.toString().equals(temp_country)){
                        et_state.setText("");
                        Constants.state_id = "";
                        Constants.city_name = "";
                        et_city.setText("");
                    }
                }

                // The comparison is case-insensitive, so "India" or "INDIA" keeps state and city
                // visible and required.
                if (!s.toString().toLowerCase().equals("india")){
                    international_customer = true;
                    et_state.setVisibility(View.GONE);
                    et_city.setVisibility(View.GONE);
                    Constants.state_id = "";
                    et_city.setText("");
                }else{
                    international_customer = false;
                    et_state.setVisibility(View.VISIBLE);
                    et_city.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty state disables the city field, because the city picker is keyed by
                // Constants.state_id.
                if(s.toString().equals("")){
                    et_city.setEnabled(false);
                }
                else {
                    et_city.setEnabled(true);
                    // A different state invalidates the chosen city
                    if(!s.toString().equals(temp_state)){
                        et_city.setText("");
                        Constants.city_name = "";
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot for the state watcher; the picker lists states of
                // Constants.country_sort_name.
                temp_state = et_state.getText().toString();
                new StateDialog(context)
                        .show(et_state,"",Constants.country_sort_name);

            }
        });

        et_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city list depends on the state id in Constants, not on the visible state
                // text.
                new CityDialog(context)
                        .getCities(et_city,null,et_state,"",Constants.state_id);

            }
        });





        Button exit = (Button)billingInfo.findViewById(R.id.btn_exit);

        billingInfo.show();

        btnBillingInfoDone.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {

                // The country is always required; the state is required only when
                // international_customer is false. City, street and zip are not checked.
                if (et_country.getText().toString().equals("")) {
                    ToastHelper.error(context, "Select Country", 0);

                } else if (et_state.getText().toString().equals("") && !international_customer) {
                    ToastHelper.error(context, "Select State", 0);

                } else {
                    // The country and state are sent as the codes held in Constants, while the
                    // city, street and zip are sent as typed text.
                    saveInfo(Constants.country_sort_name, Constants.state_id, et_city.getText().toString(), et_street_address.getText().toString(), et_zip_code.getText().toString());
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingInfo.dismiss();
            }
        });

        billingInfo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the host is EditProfile, it reloads profile data after the dialog closes,
                // whether it was saved or exited.
                if (context instanceof EditProfile) {
                    ((EditProfile) context).refreshInfo(1);
                }
            }
        });

        billingInfo.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // requireNonNull throws if the app's Firebase analytics instance is null, before
                // the shown event is sent.
                AppAnalytics analytics = AppAnalytics.getInstance();
                Objects.requireNonNull(AppController.getInstance().getAppFireBaseAnalytics());
                analytics.sendAppAnalytics("N_billing_info_shown");
            }
        });
    }
}
