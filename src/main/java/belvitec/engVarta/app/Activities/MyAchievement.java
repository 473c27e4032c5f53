/*
 * Shows the user's certificate levels and lets them set the name printed on their certificates.
 * onCreate fetches the level data from the server, loads the header animations, and shows a name
 * form only if no certificate name is stored yet. getCertificatesData parses the response into
 * certificateData and hands it to plotView, which fills each level's section and makes tapping it
 * open that level's certificate or explain why the level is locked. updateCertificateName sends
 * the chosen name to the profile endpoint and, on success, stores it locally so the form stays
 * hidden on later visits.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class MyAchievement extends BaseActivity {


    /**
     * Log tag shared by every log call in this activity.
     */
    private static final String TAG = MyAchievement.class.getSimpleName();

    /**
     * Assigned only when the name form is shown, and read only from that form's submit handler.
     */
    private EditText namefield;

    /**
     * Last parsed certificate response, written by the fetch callback and read by plotView; it
     * stays null until a fetch succeeds.
     */
    private JSONObject certificateData=null;
    private LinearLayout nameView;

    /**
     * Disabled while a name update is in flight and enabled again by both of that request's
     * listeners.
     */
    private Button submitButton;

    /**
     * Order matters: plotView passes ordinal()+1 as the level number for the diamond, platinum and
     * sapphire sections, so reordering these constants changes the numbers those taps pass.
     */
    public enum CERTIFICATES{
        BRONZE, SILVER, GOLD, DIAMOND, PLATINUM, SAPPHIRE
    }

    /**
     * Fetches the per-level certificate data and draws it. Every failure path ends in a dialog,
     * including a body that is not valid JSON.
     */
    public void getCertificatesData(){
        Log.d(TAG, "getCertificatesData() called");
        // This progress dialog is hidden again on both the success and the error path.
        showProgressDialog("Fetching Certificates");
        // The user id and auth token go as plain query parameters of a GET.
        String url = URLs.URL_CERTIFICATE+"?user_id="+ PreferenceManager.getUserId()+"&auth_token="+PreferenceManager.getAuthToken();
        // The auth token stays out of the log
        Log.e(TAG, "getCertificatesData: "+URLs.URL_CERTIFICATE );

        // Unparameterized Volley listener: the Object overload casts the body to String and
        // forwards it to the String overload below.
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String response) {
                Log.d(TAG, "onResponse: "+response);
                hideProgressDialog();
                // A null or empty body counts as a failure; showAlert's Dismiss button also closes
                // this screen.
                if(response!=null && !response.equalsIgnoreCase("")){
                    try{
                        // The progress dialog is already hidden at this point. A parse failure is
                        // caught below and shows an alert.
                        certificateData = new JSONObject(response);
                        if(certificateData!=null){
                            plotView();
                        }else{
                            showAlert("Oops!", "Something went wrong! Please try after some time.");
                        }
                    }catch (Exception e){e.printStackTrace();
                        showAlert("Oops!", "Something went wrong! Please try after some time.");
                    }
                }else{
                    showAlert("Oops!", "Something went wrong! Please try after some time.");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: "+error);
                hideProgressDialog();
                // Network and HTTP errors get this Retry/Cancel dialog instead of showAlert, so
                // the screen stays open here.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyAchievement.this);
                builder.setTitle("Oops!");
                builder.setMessage("Something went wrong. Please try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retrying runs the full fetch again, including a new progress dialog, and
                        // can repeat for as long as the user keeps choosing Retry.
                        getCertificatesData();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Showing a dialog on an activity that is finishing or destroyed fails on Android,
                // so the alert is dropped in that case.
                if(!isFinishing() && !isDestroyed()){
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        // The "certificate_request" tag is the one passed to the app-wide queue for this request.
        AppController.getInstance().addToRequestQueue(request, "certificate_request");
    }

    @Override
    public void onBackPressed() {
        // The layout's back button calls this method, so both back actions behave the same.
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the ones plotView makes
        // once data arrives.
        setContentView(R.layout.activity_my_achievement);

        // Track screen view with CleverTap
        AppAnalytics.sendCleverTapEvent("Certificate Screen Viewed");

        // The fetch starts before the images and the name form are set up; its result is handled
        // in the response callbacks.
        getCertificatesData();

        // Any exception in this block is printed and skipped, so the back button and name form
        // below are still wired.
        try{
            ImageView cupView = findViewById(R.id.header_image_gif);
            Glide.with(this).load(R.raw.achievement).into(cupView);

            ImageView winnerView = findViewById(R.id.winner_image_gif);
            Glide.with(this).load(R.raw.winner).into(winnerView);

            ImageView platinumView = findViewById(R.id.platinum_cup_img);
            Glide.with(this).load(R.raw.platinum).into(platinumView);

            ImageView welldone = findViewById(R.id.welldone_image_gif);
            Glide.with(this).load(R.raw.welldone).into(welldone);


        }catch (Exception e){
            e.printStackTrace();
        }


        try{
            // Lookups in this block share one try, so an exception on an early line skips the
            // name-form setup after it.
            View backBtn = findViewById(R.id.back_btn_achievement);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            nameView = findViewById(R.id.name_input_view);

            // An empty stored certificate name means none has been saved yet, so the form is
            // shown; once a name is saved, the form is hidden on every later visit.
            if(PreferenceManager.getCertificateName().equalsIgnoreCase("")) {
                nameView.setVisibility(View.VISIBLE);
                namefield = findViewById(R.id.name_field);
                // Focus goes to the name field so the user can type at once.
                namefield.requestFocus();

                submitButton = findViewById(R.id.submit_button);
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final String name = String.valueOf(namefield.getText());
                        // A name that is only whitespace is rejected here; for example "   " trims
                        // to "" and shows this alert without any request.
                        if (name.trim().equalsIgnoreCase("")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyAchievement.this);
                            alertDialog.setTitle("Name can not be empty!")
                                    .setMessage("")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                        } else {
                            // A second dialog asks the user to confirm, because the message says
                            // the name cannot be changed later.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyAchievement.this);
                            alertDialog.setTitle("Confirmation!")
                                    .setMessage("Be sure about the name, this can not be changed in future.")
                                    .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The untrimmed name is passed on;
                                            // updateCertificateName trims it for the request but
                                            // stores it as typed.
                                            updateCertificateName(name);
                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                        }
                    }
                });
            }else{
                nameView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Handles a tap on a level section; cert is the first object of that level's array, and level
     * is not read in this method.
     */
    public void openCertificateForSection(JSONObject cert, Integer level){
        Log.d(TAG, "openCertificateForSection() called with: cert = ["+cert+"]");
        // A "url" key marks the level as earned; plotView uses the same test to choose which cup
        // image to show.
        if (cert.has("url")) {
            // A plan id of "" or "0" counts as no active plan, so an earned certificate still
            // cannot be opened in that case.
            if(PreferenceManager.getPlanId().equals("") || PreferenceManager.getPlanId().equals("0")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage("To view or download your certificate you must have an Active plan.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();

            }
            else {
                try {
                    // Opens the certificate URL in whatever app handles ACTION_VIEW; if none does,
                    // the exception is printed and the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cert.getString("url"))));
                }catch (Exception e){e.printStackTrace();
                }
            }
        }else{
            try{
                // A locked level with no message, or an empty one, shows nothing when tapped.
                if(cert.has("message") && cert.getString("message").length()>0){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Level is locked")
                            .setMessage(cert.getString("message"))
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Draws each level present in certificateData; levels absent from the response keep the look
     * the layout gives them.
     */
    public void plotView(){

        Log.d(TAG, "plotView() called");

        // One try wraps all six levels, so a malformed level (for example a value that is not an
        // array) stops the drawing of every level after it.
        try{
            if(certificateData!=null){

                // Each level below follows one pattern: read the key, parse an array, use only its
                // first object, mark it earned or locked, wire the tap, then fill in the hours
                // text.
                if(certificateData.has("bronze")){
                    LinearLayout bronzeSection = findViewById(R.id.bronze_section);
                    ImageView bronzeCup = findViewById(R.id.bronze_cup_img);
                    TextView bronzeCertificateHolder = findViewById(R.id.bronze_view_certificate);


                    // getString returns a nested array's text form, which is parsed back here, so
                    // the value works both as a JSON array and as a string holding one.
                    JSONArray bronzeArray = new JSONArray(certificateData.getString("bronze"));
                    // An empty array leaves the section untouched and without a click listener.
                    if(bronzeArray.length()>0){
                        if(bronzeArray.get(0)!=null){
                            final JSONObject bronzeData = (JSONObject) bronzeArray.getJSONObject(0);
                            if(bronzeData.has("url")){
                                //User have achieved that level if a certificate url is returned
                                bronzeCertificateHolder.setVisibility(View.VISIBLE);
                            }else{
                                // No certificate url is found hence set level achieve status to Lock.
                                bronzeCup.setImageDrawable(getResources().getDrawable(R.drawable.bronze_lock));
                            }
                            // The listener captures this level's object, so a tap uses the data
                            // from this response even after certificateData is replaced.
                            bronzeSection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openCertificateForSection(bronzeData, 1);
                                }
                            });

                            // getInt also accepts a numeric string; a value of 50 shows "50 hours
                            // of spoken english practice".
                            if(bronzeData.has("required_practice_hours")){
                                TextView hoursTextView = findViewById(R.id.bronze_hours);
                                hoursTextView.setText(bronzeData.getInt("required_practice_hours")+" hours of spoken english practice");
                            }
                        }
                    }
                }

                if(certificateData.has("silver")){
                    LinearLayout silverSection = findViewById(R.id.silver_section);
                    ImageView silverCup = findViewById(R.id.silver_cup_img);
                    TextView silverCertificateHolder = findViewById(R.id.silver_view_certificate);


                    JSONArray silverArray = new JSONArray(certificateData.getString("silver"));

                    if(silverArray.length()>0){
                        if(silverArray.get(0)!=null){
                            final JSONObject silverData = (JSONObject) silverArray.getJSONObject(0);
                            if(silverData.has("url")){
                                //User have achieved that level if a certificate url is returned
                                silverCertificateHolder.setVisibility(View.VISIBLE);
                            }else{
                                // No certificate url is found hence set level achieve status to Lock.
                                silverCup.setImageDrawable(getResources().getDrawable(R.drawable.silver_lock));
                            }

                            silverSection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openCertificateForSection(silverData, 2);
                                }
                            });

                            if(silverData.has("required_practice_hours")){
                                TextView hoursTextView = findViewById(R.id.silver_hours);
                                hoursTextView.setText(silverData.getInt("required_practice_hours")+" hours of spoken english practice");
                            }
                        }
                    }
                }

                if(certificateData.has("gold")){
                    LinearLayout _section = findViewById(R.id.gold_section);
                    ImageView _cup = findViewById(R.id.gold_cup_img);
                    TextView _certificateHolder = findViewById(R.id.gold_view_certificate);

                    JSONArray goldArray = new JSONArray(certificateData.getString("gold"));
                    if(goldArray.length()>0){
                        if(goldArray.get(0)!=null){
                            final JSONObject goldData = (JSONObject) goldArray.getJSONObject(0);
                            if(goldData.has("url")){
                                //User have achieved that level if a certificate url is returned
                                _certificateHolder.setVisibility(View.VISIBLE);
                            }else{
                                // No certificate url is found hence set level achieve status to Lock.
                                _cup.setImageDrawable(getResources().getDrawable(R.drawable.gold_lock));
                            }

                            _section.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openCertificateForSection(goldData, 3);
                                }
                            });

                            if(goldData.has("required_practice_hours")){
                                TextView hoursTextView = findViewById(R.id.gold_hours);
                                hoursTextView.setText(goldData.getInt("required_practice_hours")+" hours of spoken english practice");
                            }
                        }
                    }
                }

                if(certificateData.has("diamond")){
                    LinearLayout _section = findViewById(R.id.diamond_section);
                    ImageView _cup = findViewById(R.id.diamond_cup_img);
                    TextView _certificateHolder = findViewById(R.id.diamond_view_certificate);

                    JSONArray diamondArray = new JSONArray(certificateData.getString("diamond"));
                    if(diamondArray.length()>0){
                        if(diamondArray.get(0)!=null){
                            final JSONObject diamondData = (JSONObject) diamondArray.getJSONObject(0);
                            if(diamondData.has("url")){
                                //User have achieved that level if a certificate url is returned
                                _certificateHolder.setVisibility(View.VISIBLE);
                            }else{
                                // No certificate url is found hence set level achieve status to Lock.
                                _cup.setImageDrawable(getResources().getDrawable(R.drawable.diamond_lock));
                            }

                            _section.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // DIAMOND is ordinal 3, so this passes 4, following bronze 1,
                                    // silver 2 and gold 3.
                                    openCertificateForSection(diamondData, CERTIFICATES.DIAMOND.ordinal()+1);
                                }
                            });

                            if(diamondData.has("required_practice_hours")){
                                TextView hoursTextView = findViewById(R.id.diamond_hours);
                                hoursTextView.setText(diamondData.getInt("required_practice_hours")+" hours of spoken english practice");
                            }

                        }
                    }
                }

                // Unlike the first four levels, platinum keeps its cup image and shows being
                // earned by hiding a separate lock image.
                if(certificateData.has("platinum")){

                    ImageView platinumLockImg = findViewById(R.id.platinum_image_lock);
                    LinearLayout _section = findViewById(R.id.platinum_section);
                    ImageView _cup = findViewById(R.id.platinum_cup_img);
                    TextView _certificateHolder = findViewById(R.id.platinum_view_certificate);

                    JSONArray platinumArray = new JSONArray(certificateData.getString("platinum"));
                    if(platinumArray.length()>0){
                        if(platinumArray.get(0)!=null){
                            final JSONObject platinumData = (JSONObject) platinumArray.getJSONObject(0);
                            // There is no else branch here, so a locked platinum level keeps
                            // whatever lock visibility the layout sets.
                            if(platinumData.has("url")){
                                //User have achieved that level if a certificate url is returned
                                _certificateHolder.setVisibility(View.VISIBLE);
                                platinumLockImg.setVisibility(View.GONE);
                            }

                            _section.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // PLATINUM is ordinal 4, so this passes 5.
                                    openCertificateForSection(platinumData, CERTIFICATES.PLATINUM.ordinal()+1);
                                }
                            });

                            if(platinumData.has("required_practice_hours")){
                                TextView hoursTextView = findViewById(R.id.platinul_hours);
                                hoursTextView.setText(platinumData.getInt("required_practice_hours")+" hours of spoken english practice");
                            }


                        }
                    }
                }

                // The final level works like platinum: being earned hides the winner lock image
                // instead of swapping the cup drawable.
                if(certificateData.has("sapphire")){

                    ImageView winnerLock = findViewById(R.id.winner_image_lock);
                    LinearLayout sapphireSection = findViewById(R.id.final_milestone_section);
                    TextView sapphireCertificate = findViewById(R.id.sapphire_view_certificate);

                    JSONArray sapphierArray = new JSONArray(certificateData.getString("sapphire"));
                    if(sapphierArray.length()>0){
                        if(sapphierArray.get(0)!=null){
                            final JSONObject sapphierData = (JSONObject) sapphierArray.getJSONObject(0);
                            if(sapphierData.has("url")){
                                //User have achieved that level if a certificate url is returned
                                sapphireCertificate.setVisibility(View.VISIBLE);
                                winnerLock.setVisibility(View.GONE);
                            }

                            sapphireSection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // SAPPHIRE is ordinal 5, so this passes 6.
                                    openCertificateForSection(sapphierData, CERTIFICATES.SAPPHIRE.ordinal()+1);
                                }
                            });

                            if(sapphierData.has("required_practice_hours")){
                                TextView hoursTextView = findViewById(R.id.sapphire_hours);
                                // The embedded newline splits this label over two lines, unlike
                                // the other levels' hours text.
                                hoursTextView.setText(sapphierData.getInt("required_practice_hours")+" hours of spoken \n english practice");
                            }
                        }
                    }
                }
            }else{
                Log.d(TAG, "plotView: Certificate data is null");
            }

        }catch (Exception e){e.printStackTrace();}
    }



    /**
     * Shows a one-button alert on the UI thread; dismissing it also closes this activity, so every
     * failure that reaches here ends the screen.
     */
    public void showAlert(final String title, final String body){
        Log.d(TAG, "showAlert() called with: title = ["+title+"], body = ["+body+"]");
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted Runnable, because the activity may have started
                // finishing between the call and the Runnable running.
                if(isFinishing() || isDestroyed()){
                    return;
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyAchievement.this);
                alertDialog.setTitle(title);
                alertDialog.setMessage(body);
                alertDialog.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish() runs after dismiss, so the user returns to the previous screen.
                        finish();
                    }
                }).create().show();
            }
        });
    }


    /**
     * Sends the certificate name to the profile-update request; it is only reached from the
     * confirmation dialog, so submitButton is already set.
     */
    public void updateCertificateName(final String name){
        Log.d(TAG, "updateCertificateName() called");
        showProgressDialog("Updating...");
        // Disabling the button stops a second submission while this request is pending.
        submitButton.setEnabled(false);

        HashMap<String, String> params = new HashMap<>();
        // The name is trimmed for the server, while the value saved locally below keeps any
        // surrounding spaces.
        params.put("data[certificate_name]", name.trim());

        NetworkRequests.updateProfileNetworkRequest(params, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String response) {
                Log.d(TAG, "onResponse: "+response);
                hideProgressDialog();
                submitButton.setEnabled(true);
                try{
                    JSONObject object = new JSONObject(response);
                    // A body with no boolean "error" key throws JSONException and takes the alert
                    // path below.
                    boolean error = object.getBoolean("error");
                    if(!error){
                        nameView.setVisibility(View.GONE);
                        // Saving the name makes the check in onCreate hide the form on later
                        // visits to this screen.
                        PreferenceManager.setCertificateName(name);
                    }else{
                        showAlert("Oops!", "Something went wrong. Please try again.");
                    }
                }catch (JSONException exp){
                    exp.printStackTrace();
                    showAlert("Oops!", "Something went wrong. Please try again.");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                // The button is re-enabled after showAlert is queued, though dismissing that alert
                // closes the screen anyway.
                showAlert("Oops!", "Something went wrong. Please try again.");
                submitButton.setEnabled(true);
            }
        });
    }

}
