package belvitec.engVarta.app.NetworkRequests;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.a_2;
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
      if(show) {
         this.progressDialog.show();
      }

      StringBuilder builder = new StringBuilder();
      String url = builder.append(a_2.k(builder, URLs.UPDATE_USER_INFORMATION, "?auth_token=", "&user_id=", "&app_version=").app_version).toString();
      // The full URL carries the auth token, so only the endpoint is logged.
      Log.d("Edit profile params: " + URLs.UPDATE_USER_INFORMATION);
      final Response.Listener SUCCESS = new Response.Listener() {
         @Override
         public void onResponse(Object response) {
            onResponse((String) response);
         }

         public void onResponse(String response) {
            EditProfileRequest.getProgressDialog(EditProfileRequest.this).dismiss();
            if(response == null || response.equals("")) {
               Context dialogContext = EditProfileRequest.getContext(EditProfileRequest.this);
               Context resourceContext = EditProfileRequest.getContext(EditProfileRequest.this);
               int messageId = R.string.text_error_msg_null_response;
               String message = resourceContext.getString(messageId);
               Dialogs.ErrorDialog(dialogContext, " ", message);
            }

            try {
               JSONObject object = new JSONObject(response);
               Log.d("Edit profile respnse: " + response);
               boolean flag = object.getBoolean("error");
               if(flag) {
                  boolean loggedOut = object.has("logout");
                  if(loggedOut) {
                     loggedOut = object.getBoolean("logout");
                     if(loggedOut) {
                        if(show) {
                           String title = "";
                           String message = "Session Expired.";
                           Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), title, message);
                        }

                        ((Activity)EditProfileRequest.getContext(EditProfileRequest.this)).finish();
                     }
                  }

                  if(show) {
                     String title = "";
                     String message = object.get("message").toString();
                     Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), title, message);
                  }
               } else {
                  if(show) {
                     String title = "";
                     String message = "Information saved successfully";
                     Dialogs.ErrorDialog(EditProfileRequest.getContext(EditProfileRequest.this), title, message);
                  }

                  GlobalsFunctions.refreshInfo();
                  if(matchStatus != null) {
                     flag = GlobalsFunctions.getBooleanValue(value);
                     matchStatus.setChecked(flag);
                  }

                  if(tv != null) {
                     String currentValue = value;
                     String enabledValue = "1";
                     flag = currentValue.equals(enabledValue);
                     if(flag) {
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
            if(show) {
               EditProfileRequest.getProgressDialog(EditProfileRequest.this).dismiss();
               Context dialogContext = EditProfileRequest.getContext(EditProfileRequest.this);
               String title = "";
               String message = "Network connection error. Please check your internet";
               Dialogs.ErrorDialog(dialogContext, title, message);

               try {
                  ((Dashboard)EditProfileRequest.getContext(EditProfileRequest.this)).refreshInfo("", false);
               } catch (Exception e) {
                  String exceptionMessage = e.getMessage();
                  Log.d("exception", exceptionMessage);
               }
            }

         }
      };
      StringRequest request = new StringRequest(Request.Method.POST, url, SUCCESS, errorListener) {
         @Override
         public Map<String, String> getParams() {
            HashMap params = new HashMap();
            String paramKey = "data[" + key + "]";
            String paramValue = value;
            params.put(paramKey, paramValue);
            paramKey = "data[device_type]";
            paramValue = GlobalConstants.DEVICE_TYPE;
            params.put(paramKey, paramValue);
            paramKey = "data[os_version]";
            paramValue = GlobalConstants.OS_VERSION;
            params.put(paramKey, paramValue);
            paramKey = "data[phone_model]";
            paramValue = GlobalConstants.PHONE_MODEL;
            params.put(paramKey, paramValue);
            paramKey = "send_otp";
            params.put(paramKey, "0");
            Log.d("Edit profile params: " + params);
            return params;
         }
      };
      AppController.getInstance().addToRequestQueue(request, "req_update_profile");
   }
}
