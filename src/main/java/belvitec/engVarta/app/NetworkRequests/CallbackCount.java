package belvitec.engVarta.app.NetworkRequests;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;

public class CallbackCount {
   private final Context context;

   public CallbackCount(Context context) {
      this.context = context;
   }

   public static Context getContext(CallbackCount callbackCount) {
      return callbackCount.context;
   }

   public void makeRequest(TextView count, boolean show) {
      StringBuilder builder = new StringBuilder();
      String url = URLs.URL_PRACTICE_CALL_LIST_COUNT;
      String authToken = PreferenceManager.getAuthToken();
      url = builder.append(url).append("?auth_token=").append(authToken).append("&user_id=").append(PreferenceManager.getUserId()).append("&unique=").append("a").append(Math.abs(Math.random() * 1000000.0D)).append("&app_version=").append(AppController.getInstance().app_version).toString();
      AppController.getInstance().cancelPendingRequests("req_call_back_list");
      final TextView countView = count;
      final boolean showCount = show;
      final Response.Listener responseListener = new Response.Listener() {
         @Override
         public void onResponse(Object response) {
            onResponse((String) response);
         }

         public void onResponse(String response) {
            try {
               JSONObject object = new JSONObject(response);
               boolean flag = object.getBoolean("error");
               if(flag) {
                  flag = object.has("logout");
                  if(flag) {
                     flag = object.getBoolean("logout");
                     if(flag) {
                        ((Activity)CallbackCount.getContext(CallbackCount.this)).finish();
                     }
                  }
               } else {
                  TextView target = countView;
                  String countText = object.getString("count");
                  target.setText(countText);
                  flag = showCount;
                  if(flag) {
                     String currentCount = object.getString("count");
                     String zero = "0";
                     flag = currentCount.equals(zero);
                     if(!flag) {
                        countView.setVisibility(View.VISIBLE);
                        return;
                     }
                  }

                  countView.setVisibility(View.GONE);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }

         }
      };
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
         }
      };
      StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, errorListener) {
      };
      AppController.getInstance().addToRequestQueue(request, "req_call_back_list");
   }
}
