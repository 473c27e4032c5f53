/*
 * Fetches a count from the call list count endpoint with a GET and shows it in a TextView the
 * caller supplies. makeRequest builds the query from stored session values, calls
 * cancelPendingRequests with the tag that the new request is then queued under, and adds the
 * request. The response listener updates the view on success and finishes the host activity when
 * the reply carries error and logout both true.
 */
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

   /**
    * Static accessor that the anonymous listener uses to reach the context.
    */
   public static Context getContext(CallbackCount callbackCount) {
      return callbackCount.context;
   }

   public void makeRequest(TextView count, boolean show) {
      StringBuilder builder = new StringBuilder();
      String url = URLs.URL_PRACTICE_CALL_LIST_COUNT;
      String authToken = PreferenceManager.getAuthToken();
      // Example: a random draw of 0.1234567 appends unique=a123456.7, so the URL differs on each
      // call.
      url = builder.append(url).append("?auth_token=").append(authToken).append("&user_id=").append(PreferenceManager.getUserId()).append("&unique=").append("a").append(Math.abs(Math.random() * 1000000.0D)).append("&app_version=").append(AppController.getInstance().app_version).toString();
      AppController.getInstance().cancelPendingRequests("req_call_back_list");
      final Response.Listener responseListener = new Response.Listener() {
         @Override
         public void onResponse(Object response) {
            onResponse((String) response);
         }

         public void onResponse(String response) {
            try {
               JSONObject object = new JSONObject(response);
               // An error reply leaves the view unchanged; with logout true the context is cast to
               // Activity and finished.
               if(object.getBoolean("error")) {
                  if(object.has("logout")) {
                     if(object.getBoolean("logout")) {
                        ((Activity)CallbackCount.getContext(CallbackCount.this)).finish();
                     }
                  }
               } else {
                  count.setText(object.getString("count"));
                  // The view stays visible only when show is true and the count text is not "0".
                  // For example, "3" with show true returns early, while "0" or show false falls
                  // through to GONE.
                  if(show) {
                     if(!object.getString("count").equals("0")) {
                        count.setVisibility(View.VISIBLE);
                        return;
                     }
                  }

                  count.setVisibility(View.GONE);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }

         }
      };
      // Network errors are ignored, so the view keeps its previous text and visibility.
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
