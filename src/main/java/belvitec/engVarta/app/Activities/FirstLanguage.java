/*
 * Shows a multi-choice list of languages fetched from the server and saves the user's picks as one
 * comma-separated first-language value. onCreate hides the list and save button and calls
 * getFirstLanguage. That GET stores the list, with a "First Language" header entry at the front,
 * in Constants.lang_list and PreferenceManager, then calls intiateView. intiateView reloads the
 * list from PreferenceManager, drops the header, sorts it, pre-checks the stored languages and
 * wires the save button. Save gathers the checked rows and hands them to UpdateFirstLanguage,
 * which on success stores the value, opens TeacherDashboard and finishes this screen.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class FirstLanguage extends BaseActivity {

    private ListView mListView;
    private ArrayAdapter<String> adapter;
    /**
     * Checked-position map read from the list on each save tap; the static getChecked/setChecked
     * helpers expose it.
     */
    private SparseBooleanArray checked;
    private Button save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_language);
        mListView = findViewById(R.id.list_view_language);

        save = findViewById(R.id.btn_save);
        // Both views stay hidden until intiateView has built the adapter, so save cannot be tapped
        // before rows exist.
        save.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        getFirstLanguage();
    }

    /**
     * Always posts to the expert-info endpoint. lan is the comma-separated string built by the
     * save handler, and the device details ride along in the same body.
     */
    private void UpdateFirstLanguage(final String lan) {
        String url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        final CustomProgressDialog pdialog = new CustomProgressDialog(this, 0);
        pdialog.setCancelable(false);
        pdialog.setCancelableTouchOutSide(false);
        pdialog.setMessage("Please wait...");
        pdialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pdialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(FirstLanguage.this, "", getString(R.string.text_error_msg_null_response));
                }
                try {

                    JSONObject obj = new JSONObject(response);

                    // On success the dashboard is opened, the new value is stored locally, and
                    // this screen is finished, in that order.
                    if (!obj.getBoolean("error")) {
                        ToastHelper.success(FirstLanguage.this, "Language updated successfully.", 0);
                        startActivity(new Intent(FirstLanguage.this, TeacherDashboard.class));
                        PreferenceManager.setFirstLang(lan);
                        finish();
                    } else {
                        if (obj.has("logout") && obj.getBoolean("logout")) {
                            finish();
                        }
                        // obj.get throws JSONException when "message" is absent, which sends
                        // control to the catch dialog.
                        Dialogs.ErrorDialog(FirstLanguage.this, "", obj.get("message").toString());
                    }
                } catch (JSONException e) {
                    Dialogs.ErrorDialog(FirstLanguage.this, "", "Something went wrong, Please try again later");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(FirstLanguage.this, "", "Could not reach to server");
                pdialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // lan looks like "English, Hindi", the same separator intiateView strips before
                // splitting the stored value.
                params.put("data[first_language]", lan);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("send_otp", "0");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }

    private void getFirstLanguage() {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this, 0);
        progressDialog.setMessage("Getting language list");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The random "unique" value gives each request a different URL, so a cached reply for an
        // earlier URL is not reused.
        String url = URLs.URL_FIRST_LANG_LIST + "?" + "auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + (Math.random() * 1000) + "&app_version=" + AppController.getInstance().app_version;
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                progressDialog.dismiss();
                // the query string carries the auth token, so only the endpoint is logged
                Log.d("FirstLanguage", "url lang: " + url.split("\\?")[0]);
                try {
                    Log.d("NetworkRequests", "language response: " + result);
                    JSONArray arr = new JSONArray(result);
                    // A fresh list is built on every fetch, with the "First Language" header at
                    // index 0 ahead of the server entries.
                    Constants.lang_list = new ArrayList<>();

                    Constants.lang_list.add("First Language");
                    for (int i = 0; i < arr.length(); i++) {
                        Constants.lang_list.add(arr.getString(i));
                        // Saved on every pass with the growing list, so the last pass stores the
                        // full list; an empty server array stores nothing here.
                        PreferenceManager.setLanguages(Constants.lang_list);
                    }
                    // intiateView reads the languages back from PreferenceManager, not from
                    // Constants.lang_list.
                    intiateView();
                } catch (JSONException e) {
                    Dialogs.ErrorDialog(FirstLanguage.this, "", "Something went wrong, Please try again later");
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Dialogs.ErrorDialog(FirstLanguage.this, "", "Something went wrong, Please try again later");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "req_first_lang");
    }

    private void intiateView() {
        // Copies the stored list, so the removal and sort below do not change what
        // PreferenceManager holds.
        ArrayList<String> lang_list = new ArrayList<>(PreferenceManager.getLanguages());
        String editLang[];
        String lang = PreferenceManager.getFirstLang();
        // Spaces are removed before splitting on commas, e.g. "English, Hindi" becomes
        // "English,Hindi" and then ["English","Hindi"]; an empty stored value yields [""], which
        // the check below skips.
        String lang1 = lang.replace(" ", "");
        editLang = lang1.split(",");

        // The header is removed before sorting so it can't land among the languages and shift row
        // positions.
        lang_list.remove(lang_list.indexOf("First Language"));
        Collections.sort(lang_list);
        // The array keeps lang_list's order, so an index in lang_list is the same as the list row
        // used for pre-checking below.
        String[] add = lang_list.toArray(new String[lang_list.size()]);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, add);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);
        save.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        if (!lang1.equals("")) {
            for (String parts : editLang) {
                // Stored names missing from the fetched list give -1 and are skipped.
                int position = lang_list.indexOf(parts);
                if (position >= 0)
                    mListView.setItemChecked(position, true);
            }
        }


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCheckedItemPositions holds every row that has been toggled, including ones
                // unchecked again with value false, so each entry's flag is checked below.
                checked = null;
                checked = mListView.getCheckedItemPositions();
                // A non-empty map only means some row was touched, not that one is still checked.
                if (checked.size() > 0) {
                    ArrayList<String> langs = new ArrayList<>();
                    for (int j = 0; j < checked.size(); j++) {
                        int key = checked.keyAt(j);
                        boolean flag = checked.valueAt(j);
                        if (flag) {
                            try{
                                // The key is the row position, and the adapter returns that row's
                                // language name.
                                langs.add(adapter.getItem(key));
                            }catch (Exception e){
                                ToastHelper.success(FirstLanguage.this,"First Language Updated");
                                finish();
                                e.printStackTrace();
                            }
                        }
                    }
                    // langs stays empty when every touched row was unchecked again.
                    if (langs.isEmpty())
                        Dialogs.ErrorDialog(FirstLanguage.this, "", "Select atleast one language");
                    else
                        callUpdateFirstLanguage(FirstLanguage.this, langs.toString().substring(1, langs.toString().length() - 1));
                } else
                    Dialogs.ErrorDialog(FirstLanguage.this, "", "Select atleast one language");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static accessors give outside code access to this instance's adapter, checked map and list
     * view.
     */
    public static ArrayAdapter getAdapter(FirstLanguage obj){
        return obj.adapter;
    }

    public static SparseBooleanArray getChecked(FirstLanguage obj){
        return obj.checked;
    }

    public static void setChecked(FirstLanguage obj,SparseBooleanArray checked){
        obj.checked = checked;
    }

    public static ListView getListView(FirstLanguage obj){
        return obj.mListView;
    }

    /**
     * Static entry points that run the private update and view-setup methods on the given
     * instance.
     */
    public static void callUpdateFirstLanguage(FirstLanguage obj,String lan){
        obj.UpdateFirstLanguage(lan);
    }

    public static void callInitiateView(FirstLanguage obj){
        obj.intiateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
