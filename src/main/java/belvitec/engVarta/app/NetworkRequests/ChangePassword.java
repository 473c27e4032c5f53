/*
 * Posts a new password to the change password endpoint and reports the outcome through a progress
 * dialog, toasts and dialogs. changePassword builds the session query URL, calls
 * cancelPendingRequests with its tag, shows the dialog and queues the request under that same tag.
 * Both listeners dismiss the dialog first. On success the new password is stored and the
 * change-password flag is cleared. The type then decides which confirmation appears and whether
 * the user is marked as a logged-in customer.
 */
package belvitec.engVarta.app.NetworkRequests;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;

public class ChangePassword {
   private Context context;
   /**
    * Created once in the constructor and reused by every changePassword call on this instance.
    */
   CustomProgressDialog pDialog;

   public ChangePassword(Context context) {
      this.context = context;
      this.pDialog = new CustomProgressDialog(context, 0);
   }

   public static Context getContext(ChangePassword changePassword) {
      return changePassword.context;
   }

   public void changePassword(final String newPassword, final int type) {
      StringBuilder builder = new StringBuilder();
      // appendSessionQuery gets the builder and the query key fragments, and its result's
      // app_version is appended last to form the URL string.
      String url = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.CHANGE_PASSWORD_URL, "?auth_token=", "&&user_id=", "&app_version=").app_version).toString();
      AppController.getInstance().cancelPendingRequests("req_change_password");
      this.pDialog.setMessage("Please wait...");
      this.pDialog.show();
      final Response.Listener CHANGE_PASSWORD_SUCCESS = new Response.Listener() {
         @Override
         public void onResponse(Object response) {
            onResponse((String) response);
         }

         public void onResponse(String response) {
            ChangePassword.this.pDialog.dismiss();

            try {
               JSONObject object = new JSONObject(response);
               boolean hasError = object.getBoolean("error");
               // An error reply shows the server's message field as a short toast.
               if(hasError) {
                  hasError = object.has("logout");
                  if(hasError) {
                     object.getBoolean("logout");
                  }

                  ToastHelper.error(ChangePassword.getContext(ChangePassword.this), object.get("message").toString(), Toast.LENGTH_SHORT);
               } else {
                  // The stored password and flag are updated before any dialog, whatever the type.
                  PreferenceManager.setPassword(newPassword);
                  PreferenceManager.setChangePasswordFired(false);
                  // A type that matches none of the three constants still saves the password but
                  // shows no dialog.
                  if(type == Constants.CP_TYPE_CUS || type == Constants.CP_TYPE_EXP) {
                     Dialogs.ErrorDialog(ChangePassword.getContext(ChangePassword.this), "", "Password Changed Successfully.");
                  }

                  // For CP_TYPE_CUS_FGT the success also records a logged-in state with login type
                  // customer.
                  if(type == Constants.CP_TYPE_CUS_FGT) {
                     Dialogs.ErrorDialog(ChangePassword.getContext(ChangePassword.this), "", "Password Changed Successfully.");
                     PreferenceManager.setLoggedIn(true);
                     PreferenceManager.setLoggedInType("customer");
                  }
               }
            } catch (JSONException e) {
               // Reached when the reply is not valid JSON, lacks the error field, or, on error
               // replies, lacks a message field; each of these gets the generic failure toast.
               e.printStackTrace();
               ToastHelper.error(ChangePassword.getContext(ChangePassword.this), "Password could not be changed. Please try again.", Toast.LENGTH_SHORT);
            }

         }
      };
      // Volley routes timeouts and non-success HTTP statuses here; the dialog is dismissed and the
      // same generic toast is shown.
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            ChangePassword.this.pDialog.dismiss();
            ToastHelper.error(ChangePassword.getContext(ChangePassword.this), "Password could not be changed. Please try again.", Toast.LENGTH_SHORT);
         }
      };
      StringRequest request = new StringRequest(Request.Method.POST, url, CHANGE_PASSWORD_SUCCESS, errorListener) {
         @Override
         public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("password", newPassword);
            return params;
         }
      };
      AppController.getInstance().addToRequestQueue(request, "req_change_password");
   }
}
