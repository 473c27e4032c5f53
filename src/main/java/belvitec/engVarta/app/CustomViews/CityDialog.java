/*
 * Fetches the city list for one state from the server and shows it in a searchable dialog that
 * writes the chosen city into the caller's fields. The public getCities call starts getcity, which
 * queues a Volley GET request behind a progress dialog. On a non-empty JSON array the request's
 * callback fills cityList with "name_id" strings and then opens showcityList. Picking a row copies
 * the name into the city field and Constants.city_name, and copies the id into the code field. The
 * static helpers expose the list and dialog of an instance and open its list.
 */
package belvitec.engVarta.app.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONArray;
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
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class CityDialog {

    private Context context;
    private Dialog city_dialog;
    /**
     * One "name_id" string per city from the latest parsed response; showcityList splits each
     * entry on "_" for the name shown and the id written out.
     */
    private ArrayList<String> cityList = new ArrayList<>();

    public CityDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows a non-cancelable progress dialog, then builds the request URL from the stored auth
     * token, user id, the given state_id and the app version. Parsing and display happen later in
     * the response callback, so nothing is ready when this method returns.
     */
    private void getcity(final EditText city_, final EditText city_code, final EditText state, final String choice, final String state_id) {
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, 0);
        customProgressDialog.setMessage("Getting city list");
        customProgressDialog.setCancelable(false);
        customProgressDialog.setCancelableTouchOutSide(false);
        customProgressDialog.show();

        StringBuilder builder = new StringBuilder();
        // starts the URL with the endpoint and the "unique" parameter
        SharedHelpers.appendUniqueSeconds(builder, URLs.GET_CITY, "?unique=", 1000.0);
        String url = builder.append("&auth_token=").append(PreferenceManager.getAuthToken()).append("&state_id=").append(state_id).append("&user_id=").append(PreferenceManager.getUserId()).append("&app_version=").append(AppController.getInstance().app_version).toString();
        // the full URL carries the auth token, so only the endpoint is logged
        Log.d("CityDialog", "url city: " + URLs.GET_CITY);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                customProgressDialog.dismiss();
                JSONArray jObj = null;
                try {
                    jObj = new JSONArray(response);
                    // Cleared before filling so a second fetch replaces the earlier state's cities
                    // instead of adding to them.
                    cityList.clear();

                    if (jObj.length() != 0) {
                        for (int i = 0; i < jObj.length(); i++) {
                            JSONObject jres = jObj.getJSONObject(i);
                            // For example, name "Springfield" and id "7" are stored as
                            // "Springfield_7".
                            cityList.add(jres.getString("name") + "_" + jres.getString("id"));
                            // Opens the dialog once, after the last entry has been added, so it
                            // always sees the full list.
                            if (i == (jObj.length() - 1)) {
                                callShowCityList(CityDialog.this, city_, city_code, choice);
                            }
                        }
                    } else {
                        // An empty array opens no dialog; the state field's text is copied into
                        // the city field instead, when both fields are given.
                        if (state != null && city_ != null) {
                            city_.setText(state.getText().toString());
                        }

                    }
                } catch (JSONException e) {
                    // No dialog opens; any entries parsed before the bad one stay in cityList.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the progress dialog closes; the fields keep their text.
                customProgressDialog.dismiss();

            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }

    /**
     * Builds a fresh dialog each call and stores it in city_dialog so the row click and close
     * button can dismiss it.
     */
    private void showcityList(final EditText city, final EditText city_phone_code, String choice) {
        city_dialog = new Dialog(context);
        city_dialog.setCanceledOnTouchOutside(false);
        city_dialog.setContentView(R.layout.dialog_countrty);
        WindowManager.LayoutParams wmlp;
        if (city_dialog.getWindow() != null) {
            Window window = city_dialog.getWindow();
            wmlp = window.getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // applies the changed layout params to the dialog window
            SharedHelpers.setupWindow(0, city_dialog.getWindow(), window, wmlp);
        }
        final ListView listView = (ListView) city_dialog.findViewById(R.id.lv_location);
        Button close_country = (Button) city_dialog.findViewById(R.id.close_country);
        final EditText inputSearch = (EditText) city_dialog.findViewById(R.id.inputSearch);
        TextView tvTitle = (TextView) city_dialog.findViewById(R.id.tv_title);
        tvTitle.setText("Select City");

        inputSearch.setHint("Search City");

        // Built in cityList's order, so an unfiltered row position equals the entry's index in
        // cityList.
        final ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            String parts[] = cityList.get(i).split("_");
            nameList.add(parts[0]);
        }


        /**
         * create the array adapter for the list view
         */
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, nameList);

        /**
         * set the array adapter to the list view
         */
        listView.setAdapter(adapter);

        // choice must not be null and is matched against whole "name_id" entries, not bare names.
        if (!choice.equals("")) {
            listView.setItemChecked(cityList.indexOf(choice), true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (city != null) {
                    city.setText(listView.getItemAtPosition(position).toString());
                }
                // Set even when no city field was given.
                Constants.city_name = listView.getItemAtPosition(position).toString();
                // The filtered adapter holds the same String objects as nameList, so the row's
                // place in cityList is found by reference.
                Object item = listView.getItemAtPosition(position);
                int index = 0;
                while (nameList.get(index) != item) {
                    index++;
                }
                if (city_phone_code != null) {
                    String parts[] = cityList.get(index).split("_");
                    // The id part is written, e.g. "Springfield_7" gives "7".
                    city_phone_code.setText(parts[1]);
                } else {
                    String parts[] = cityList.get(index).split("_");
                }
                Dialogs.dismissDialog(city_dialog);
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Filtering changes which row sits at each position, so the click handler cannot
                // use the position as a cityList index.
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }


        });
        city_dialog.show();

        close_country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(city_dialog);
            }
        });

    }

    /**
     * Public entry point; the dialog only appears once the request completes with a non-empty
     * list.
     */
    public void getCities(EditText city, EditText city_code, EditText state, String choice, String state_id) {
        getcity(city, city_code, state, choice, state_id);
    }

    /**
     * Gives direct access to the instance's list, not a copy.
     */
    public static ArrayList getCityList(CityDialog obj) {
        return obj.cityList;
    }

    public static Dialog getCityDialog(CityDialog obj) {
        return obj.city_dialog;
    }

    /**
     * Used from the response callback to open the list on this instance.
     */
    public static void callShowCityList(CityDialog obj, EditText city, EditText city_phone_code, String choice) {
        obj.showcityList(city, city_phone_code, choice);
    }
}
