/*
 * Shows the referral screen, with a header image and a sharing message taken from preferences, the
 * user's referral code, and a button that shares that message as plain text. When preferences
 * already hold a code, the message is built locally. Otherwise generateReferralCode fetches a
 * code, stores it in preferences and builds the message from the response. share needs
 * referralContent to be set; while it is still null, share asks for a code again instead of
 * sharing. A long press copies the stored code to the clipboard.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

@SuppressLint("SetTextI18n")
public class AppInviteActivity extends BaseActivity {
    private static final String TAG = "AppInviteActivity";

    private TextView link;
    /**
     * Stays null until a code is known; share treats null as meaning no message is ready yet.
     */
    private String referralContent;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_invite);

        context = this;

        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        //logo click
        ImageView logo = findViewById(R.id.toolbar_logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = findViewById(R.id.toolbar_title);
        // The logged-in type "expert" gets the title "Invite Students"; any other value gets
        // "Invite Friends".
        title.setText(PreferenceManager.getLoggedInType().equals("expert") ? "Invite Students" : "Invite Friends");
        ImageView mainImage = findViewById(R.id.referral_screen_image);

        String headImage = PreferenceManager.getString("referral_program_details_image");
        Glide.with(context).load(headImage).into(mainImage);

        link = findViewById(R.id.tv_link);

        String referralCode = PreferenceManager.getString("referral_coupon_code");
        if (referralCode != null && !referralCode.isEmpty()){
            referralContent = PreferenceManager.getString("referral_program_sharing_message");
            // String.replace swaps every "{code}" in the message; for "Join with {code}" and the
            // code "AB12" the shared text becomes "Join with AB12".
            referralContent = referralContent.replace("{code}", referralCode);
            link.setText(referralCode);
        } else {
            generateReferralCode();
        }

        link.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The code is read from preferences at the time of the press, so a code fetched
                // after onCreate is also the one copied.
                String code = PreferenceManager.getString("referral_coupon_code");
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Refereal Code", code);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivityContext(AppInviteActivity.this), "Coupon code copied", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });

        TextView appInvite = findViewById(R.id.tv_app_invite);
        appInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void generateReferralCode(){
        Log.d(TAG, "generateReferralCode() called");
        // The user id and auth token go as query parameters on a GET request.
        String URL = URLs.URL_GET_REFERRAL_CODE + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken();
        Log.d(TAG, "generateReferralCode: URL - " + URLs.URL_GET_REFERRAL_CODE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "generateReferralCode onResponse(): " + response);

                        try {
                             if (response != "" && response != null){
                                 JSONObject jsonObject = new JSONObject(response);
                                 // A response without a "code" key changes nothing, so
                                 // referralContent keeps its value and share keeps requesting.
                                 if (jsonObject.has("code")) {

                                     PreferenceManager.setString("referral_coupon_code", jsonObject.getString("code"));

                                     referralContent = PreferenceManager.getString("referral_program_sharing_message");

                                     referralContent = referralContent.replace("{code}", jsonObject.getString("code"));

                                     link.setText(jsonObject.getString("code"));
                                 }
                             }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure is only logged; the user sees its effect when share
                        // finds no message and shows its toast.
                        Log.d(TAG, "generateReferralCode onErrorResponse() called with: error = [" + error + "]");
                    }
                });

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public void share() {
        Log.d(TAG, "share() called");
        // Each tap made while the message is missing starts another request, and the toast asks
        // the user to try again after it completes.
        if (referralContent == null) {
            Toast.makeText(context, "Referral code is not available yet, please try again", Toast.LENGTH_SHORT).show();
            generateReferralCode();
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, referralContent);
        try {

            AppAnalytics.getInstance().sendAppAnalytics("Referral");
            context.startActivity(sendIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Dialogs.ErrorDialog(context, "", "Whatsapp is not installed in this device");
        }
    }

    /**
     * Static accessors that expose the activity's private fields to other code. setReferralContent
     * replaces the text that share will send.
     */
    public static Context getActivityContext(AppInviteActivity appInviteActivity) {
        return appInviteActivity.context;
    }

    public static TextView getLink(AppInviteActivity appInviteActivity) {
        return appInviteActivity.link;
    }

    public static String getReferralContent(AppInviteActivity appInviteActivity) {
        return appInviteActivity.referralContent;
    }

    public static void setReferralContent(AppInviteActivity appInviteActivity, String referralContent) {
        appInviteActivity.referralContent = referralContent;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen name "Invite Friends" each time the activity resumes, whichever title
        // is shown.
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.inAppScreen("Invite Friends");

    }
}
