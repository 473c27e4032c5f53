/*
 * Saves one profile field to the user information endpoint with a POST and reflects the result in
 * optional UI. makeRequest creates a fresh progress dialog, which it shows only when show is true.
 * It then builds the session query URL and queues the request under a fixed tag. The form body
 * wraps the key as data[key] next to device details. On success the shared info is refreshed and
 * an optional toggle and text view are updated from the saved value. Server errors and logout
 * replies lead to dialogs, and logout also finishes the host activity.
 */
package belvitec.engVarta.app.NetworkRequests;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class EditProfileRequest {
   private final Context context;
   /**
    * Listeners read this field when the reply arrives, not when the request was made, so they act
    * on the dialog from the latest makeRequest call.
    */
   private CustomProgressDialog progressDialog;

   public EditProfileRequest(Context context) {
      this.context = context;
   }

   public static Context getContext(EditProfileRequest request) {
      return request.context;
   }

   public static CustomProgressDialog getProgressDialog(EditProfileRequest request) {
      return request.progressDialog;
   }

   public void makeRequest(final String key, final String value, final boolean show, final ToggleButton matchStatus, final TextView tv) {
      this.progressDialog = new CustomProgressDialog(this.context, 0);
      this.progressDialog.setMessage("Saving...");
      this.progressDialog.setCancelable(false);
      this.progressDialog.setCancelableTouchOutSide(false);
      // With show false the dialog is built but never shown. The success message, the server
      // message and all network error handling are skipped, while the view updates still run.
      if(show) {
         this.progressDialog.show();
      }

      StringBuilder builder = new StringBuilder();
      String url = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.UPDATE_USER_INFORMATION, "?auth_token=", "&user_id=", "&app_version=").app_version).toString();
      // The full URL carries the auth token, so only the endpoint is logged.
      Log.d("Edit profile params: " + URLs.UPDATE_USER_INFORMATION);
      final Response.Listener SUCCESS = new Response.Listener() {
         @Override
         public void onResponse(Object response) {
            onResponse((String) response);
         }

         public void onResponse(String response) {
            // Dismissed on every reply, whatever show was.
            EditProfileRequest.getProgressDialog(EditProfileRequest.this).dismiss();
            if(response == null || response.equals("")) {
               // This dialog appears even when show is false.
               Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), " ", EditProfileRequest.getContext(EditProfileRequest.this).getString(R.string.text_error_msg_null_response));
            }

            try {
               JSONObject object = new JSONObject(response);
               Log.d("Edit profile respnse: " + response);
               // On an error reply with logout true, a Session Expired dialog is shown when show
               // is set. The context, cast to Activity, is then finished. The server message
               // dialog still follows whenever show is true.
               if(object.getBoolean("error")) {
                  if(object.has("logout")) {
                     if(object.getBoolean("logout")) {
                        if(show) {
                           Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), "", "Session Expired.");
                        }

                        ((Activity)EditProfileRequest.getContext(EditProfileRequest.this)).finish();
                     }
                  }

                  if(show) {
                     Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), "", object.get("message").toString());
                  }
               } else {
                  if(show) {
                     Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), "", "Information saved successfully");
                  }

                  // refreshInfo runs on every successful save, even when show is false.
                  GlobalsFunctions.refreshInfo();
                  if(matchStatus != null) {
                     // getBooleanValue turns the saved string into the toggle's checked state; a
                     // null toggle is left alone.
                     matchStatus.setChecked(GlobalsFunctions.getBooleanValue(value));
                  }

                  if(tv != null) {
                     // The text view is hidden only when the saved value is exactly "1"; a value
                     // of "0" or "true" makes it visible.
                     if(value.equals("1")) {
                        tv.setVisibility(View.GONE);
                        return;
                     }

                     tv.setVisibility(View.VISIBLE);
                  }
               }

            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      };
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            // With show false a network error is ignored entirely.
            if(show) {
               EditProfileRequest.getProgressDialog(EditProfileRequest.this).dismiss();
               Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), "", "Network connection error. Please check your internet");

               // Asks the context, cast to Dashboard, to refresh its info. A context that is not a
               // Dashboard throws ClassCastException, which is caught and logged.
               try {
                  ((Dashboard)EditProfileRequest.getContext(EditProfileRequest.this)).refreshInfo("", false);
               } catch (Exception e) {
                  Log.d("exception", e.getMessage());
               }
            }

         }
      };
      StringRequest request = new StringRequest(Request.Method.POST, url, SUCCESS, errorListener) {
         @Override
         public Map<String, String> getParams() {
            HashMap params = new HashMap();
            // Example: key "city" with value v becomes the field data[city]=v. Device type, OS
            // version and phone model come from GlobalConstants.
            params.put("data[" + key + "]", value);
            params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
            params.put("data[os_version]", GlobalConstants.OS_VERSION);
            params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
            params.put("send_otp", "0");
            Log.d("Edit profile params: " + params);
            return params;
         }
      };
      AppController.getInstance().addToRequestQueue(request, "req_update_profile");
   }
}
