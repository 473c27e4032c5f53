/*
 * A pass-through activity that turns an incoming link or intent extras into a call to
 * GlobalsFunctions.FaqSection, then finishes at once. A deep link needs both an action and a data
 * URI; its article, section and category query parameters are tried in that order. An intent
 * without them is checked for extras with the same three keys in the same order, and only the
 * first match is opened.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class HelpCenter extends BaseActivity {

    private Context context;
    private static final String TAG = "HelpCenter";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // Set before handleDeepLink runs, since every branch builds GlobalsFunctions from it.
        context = this;

        handleDeepLink(getIntent());
        // Called right after dispatch, so the layout is not meant to stay on screen; intents
        // delivered to a live instance go through onNewIntent instead.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    public void handleDeepLink(Intent extras) {
        Log.d(TAG, "handleDeepLink() called with: extras = [" + extras + "]");
        Uri data = extras.getData();
        // help center action
        if (extras.getAction() != null && data!= null) {
            String articleId = data.getQueryParameter("article");
            String categoryId = data.getQueryParameter("category");
            String sectionId = "kyc".equals(data.getHost()) ? null : data.getQueryParameter("section"); // a KYC link's section is its KYC page's (BaseActivity)
            // Example: a link with ?section=5&category=2 opens section "5"; on host "kyc" the
            // section is ignored and category "2" opens. A URI with none of the three only logs.
            if (articleId != null) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                globalsFunctions.FaqSection("LinguaApp","","article",articleId);
            } else if (sectionId != null) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                globalsFunctions.FaqSection("LinguaApp","","section",sectionId);
            } else if (categoryId != null) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                globalsFunctions.FaqSection("LinguaApp","","category",categoryId);
            } else {
                Log.d(TAG, "handleDeepLink() called with: extras = [" + extras + "]");
            }
        }
        else if(extras.hasExtra("article")) {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            globalsFunctions.FaqSection("LinguaApp","","article",extras.getStringExtra("article"));
        }
        else if(extras.hasExtra("section")) {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            globalsFunctions.FaqSection("LinguaApp","","section",extras.getStringExtra("section"));
        }
        else if(extras.hasExtra("category")) {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            globalsFunctions.FaqSection("LinguaApp","","category",extras.getStringExtra("category"));
        }
        else {
            Log.d(TAG, "onCreate: no article and section here");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
