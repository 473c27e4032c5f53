/*
 * Loads a country list, from a cached JSON body in preferences or from the server, and shows it in
 * a searchable dialog. getCountries parses only when the list is still empty, going through
 * getData, which either calls HitApi for a network fetch or parses the cached body directly.
 * HitApi caches the body in GlobalConstants and preferences, and parses it only when isShow is
 * true. parseResponse fills countryList and countryMap, then opens showCountryList. A row click
 * writes the name, phone code and short name into fields and Constants, switches between a single
 * code field and a spinner of several codes, and tells a RegisterScreen or
 * VerificationScreenActivity host whether India was picked.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.RegisterScreen;
import belvitec.engVarta.app.Activities.VerificationScreenActivity;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class CountryDialog {

    private static final String TAG = "CountryDialog";
    private Context context;
    /**
     * Entries of the form "name_+code_sortname_multiple", used to find the row to pre-check for
     * choice.
     */
    private ArrayList<String> countryList = new ArrayList<>();
    /**
     * Maps country name to "+code_sortname_multiple"; the click handler reads this by displayed
     * name.
     */
    private Map<String, String> countryMap = new HashMap<>();

    /**
     * Replaced on each showCountryList call; the click and close handlers dismiss the current one.
     */
    private Dialog country_dialog;

    public CountryDialog(Context context) {
        this.context = context;
    }

    /**
     * With isShow false this only refreshes the cache: no progress dialog, no parsing and no error
     * toast.
     */
    public void HitApi(final EditText country_, final EditText country_code, final String choice, final boolean isShow, final Spinner spinShortCode) {
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, 0);
        customProgressDialog.setMessage("Getting country list");
        customProgressDialog.setCancelable(false);
        if (isShow) {
            customProgressDialog.show();
        }

        StringBuilder builder = new StringBuilder();
        // starts the URL with the endpoint and the "unique" parameter
        SharedHelpers.appendUniqueSeconds(builder, URLs.GET_COUNTRY, "?unique=", 1000.0);
        String url = builder.append("&app_version=").append(AppController.getInstance().app_version).toString();
        Log.d(TAG, "url country: " + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                customProgressDialog.dismiss();
                if (response != null) {
                    // The body is cached even when isShow is false, so a later getData call with
                    // an empty list can parse it without a request.
                    GlobalConstants.INSTANCE.countryResponse = response;
                    PreferenceManager.setString("country_data", response);

                    if (isShow) {
                        // Parses the copy just read back from preferences.
                        parseResponse(PreferenceManager.getString("country_data"), country_, country_code, choice, spinShortCode);
                    }

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
                if (isShow) {
                    Toast.makeText(context, "Could not get country list", Toast.LENGTH_SHORT).show();
                }

            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "req_country");
    }

    /**
     * Appends to countryList and countryMap without clearing them on success, so each call adds
     * its entries on top of any already there.
     */
    private void parseResponse(String response, EditText country_,
                               EditText country_code, String choice, Spinner spinShortCode) {

        JSONArray jObj;
        try {
            // A malformed body prints the exception, clears the cached copy and opens no dialog.
            jObj = new JSONArray(response);

            for (int i = 0; i < jObj.length(); i++) {
                JSONObject jres = jObj.getJSONObject(i);
                // Each entry packs name, "+"-prefixed phone code, short name and the
                // multiple-codes field, joined by "_". For example, "Canada", "1", "CA" and ""
                // give "Canada_+1_CA_". A JSON null in the last field becomes an empty string.
                Object multiple = jres.isNull("phonecode_multiple") ? "" : jres.get("phonecode_multiple");
                countryList.add(jres.getString("name") + "_+" + jres.getString("phonecode") + "_" + jres.getString("sortname") + "_" + (multiple));
                // A repeated name keeps only the last entry's value in the map, while countryList
                // keeps both.
                countryMap.put(jres.getString("name"), "+" + jres.getString("phonecode") + "_" + jres.getString("sortname") + "_" + (multiple));
            }

            // Runs only after every entry parses, so a bad entry anywhere prevents the dialog.
            showCountryList(country_, country_code, choice, spinShortCode);


        } catch (JSONException e) {
            e.printStackTrace();
            // The cached copy cannot be read, so the next getData call requests the server again.
            PreferenceManager.setString("country_data", "");
            // The lists are emptied too, so the next getCountries call goes back through getData.
            countryList.clear();
            countryMap.clear();
        }


    }

    /**
     * Shows the names with "India" always added at position 0, so shown positions are one higher
     * than countryList indexes.
     */
    private void showCountryList(final EditText country, final EditText country_phone_code, String choice, final Spinner spinShortCode) {


        country_dialog = new Dialog(context);
        country_dialog.setCanceledOnTouchOutside(false);
        country_dialog.setContentView(R.layout.dialog_countrty);
        WindowManager.LayoutParams wmlp;
        if (country_dialog.getWindow() != null) {
            Window window = country_dialog.getWindow();
            wmlp = window.getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // applies the changed layout params to the dialog window
            SharedHelpers.setupWindow(0, country_dialog.getWindow(), window, wmlp);
        }
        final ListView listView = (ListView) country_dialog.findViewById(R.id.lv_location);
        Button close_country = (Button) country_dialog.findViewById(R.id.close_country);
        final EditText inputSearch = (EditText) country_dialog.findViewById(R.id.inputSearch);
        TextView tvTitle = (TextView) country_dialog.findViewById(R.id.tv_title);
        tvTitle.setText("Select Country");

        ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < countryList.size(); i++) {
            String parts[] = countryList.get(i).split("_");
            nameList.add(parts[0]);
        }
        nameList.add(0, "India");

        /**
         * create the array adapter for the list view
         */
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, nameList);

        /**
         * set the array adapter to the list view
         */
        listView.setAdapter(adapter);
        // choice must not be null and must equal a whole countryList entry, e.g. "Canada_+1_CA_",
        // for a row to be checked.
        if (!choice.equals("")) {
            try {
                int index = countryList.indexOf(choice);
                if (index >= 0) {
                    // shifted by one for "India" at the top of the shown list
                    listView.setItemChecked(index + 1, true);
                }
            } catch (Exception e) {

            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (country != null) {
                    country.setText(listView.getItemAtPosition(position).toString());
                }
                try {
                    Constants.country_name = listView.getItemAtPosition(position).toString();

                } catch (IndexOutOfBoundsException e) {
                    Log.d("exception :", e.getMessage());
                }

                // The phone code and spinner are only updated when a code field was passed and the
                // position is within the list's current count.
                if (country_phone_code != null && listView.getCount() > position) {
                    try {
                        String selectedCountry = listView.getItemAtPosition(position).toString();
                        // Looked up by displayed name, so the added "India" row and search
                        // filtering do not shift the result. A name missing from the map gives
                        // null, caught below.
                        String[] parts = countryMap.get(selectedCountry).split("_");

                        Log.d(TAG, "setOnItemClickListener : element :" + position + " selectedCountry : " + selectedCountry);

                        country_phone_code.setText(parts[0]);
                        Constants.country_name = selectedCountry;
                        Constants.country_sort_name = parts[1];
                        // String.split drops trailing empty strings, so "+1_CA_" gives ["+1",
                        // "CA"] with length 2 and takes the else branch, showing the single code
                        // field.
                        if (parts.length >= 3) {
                            if (parts[2].isEmpty()) {
                                Log.d("getting_the_data :", "2");
                                country_phone_code.setVisibility(View.VISIBLE);
                                if (spinShortCode != null)
                                    spinShortCode.setVisibility(View.GONE);
                            } else {
                                Log.d("getting_the_data :", "3");
                                country_phone_code.setVisibility(View.GONE);
                                if (spinShortCode != null) {
                                    spinShortCode.setVisibility(View.VISIBLE);
                                    ArrayList<String> mobileCodes = new ArrayList<>();
                                    String phonecode_multiple = parts[2];
                                    // Splits on commas with any spaces around them, e.g. "809,
                                    // 829" gives spinner items "+809" and "+829".
                                    for (String i : Arrays.asList(phonecode_multiple.split("\\s*,\\s*"))) {
                                        mobileCodes.add("+" + i);
                                    }
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(CountryDialog.this), android.R.layout.simple_spinner_dropdown_item, mobileCodes);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinShortCode.setAdapter(adapter);
                                }
                            }
                        } else {
                            Log.d("getting_the_data :", "No third element (b[2]) available");
                            //Handle the situation where b[2] does not exist
                            country_phone_code.setVisibility(View.VISIBLE);
                            if (spinShortCode != null) {
                                spinShortCode.setVisibility(View.GONE);
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("exception", "Country map returned null for selected country");
                    } catch (IndexOutOfBoundsException e) {
                        Log.d("exception", "Array index out of bounds: " + e.getMessage());
                    }


                } else {
                    // Reached without a code field or with a position past the count; only the
                    // name and short name are stored here.
                    try {
                        String parts[] = countryMap.get(listView.getItemAtPosition(position).toString()).split("_");

                        Constants.country_name = listView.getItemAtPosition(position).toString();
                        Constants.country_sort_name = parts[1];
                        if (country_phone_code != null)
                            country_phone_code.setVisibility(View.VISIBLE);
                        if (spinShortCode != null)
                            spinShortCode.setVisibility(View.GONE);
                    } catch (IndexOutOfBoundsException e) {
                        Log.d("exception :", e.getMessage());
                    }
                }


                // Hides the soft keyboard that the search box may have opened before the host is
                // notified.
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(getContext(CountryDialog.this));
                View view1 = (View) listView;
                globalsFunctions.hideKeyboard(view1);

                // The host receives true only when the stored short name is "IN".
                if (getContext(CountryDialog.this) instanceof RegisterScreen) {
                    ((RegisterScreen) getContext(CountryDialog.this)).countryDidSelected(Constants.country_sort_name.equals("IN"));
                } else if (getContext(CountryDialog.this) instanceof VerificationScreenActivity) {
                    ((VerificationScreenActivity) getContext(CountryDialog.this)).countryDidSelected(Constants.country_sort_name.equals("IN"));
                }

                Dialogs.dismissDialog(country_dialog);
            }


        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Filters by the typed text; the click handler still resolves the country by the
                // shown name.
                adapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(country_dialog);

        close_country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(getContext(CountryDialog.this));
                View view1 = (View) close_country;
                globalsFunctions.hideKeyboard(view1);
                Dialogs.dismissDialog(country_dialog);
            }
        });
    }

    /**
     * Gives direct access to the instance's map, not a copy.
     */
    public static Map getCountryMap(CountryDialog obj) {
        return obj.countryMap;
    }

    public static Dialog getCountryDialog(CountryDialog obj) {
        return obj.country_dialog;
    }

    /**
     * Lets other code parse a body into this instance, which also appends to its lists and opens
     * the dialog.
     */
    public static void callParseResponse(CountryDialog obj, String response, EditText country_, EditText country_code, String choice, Spinner spinShortCode) {
        obj.parseResponse(response, country_, country_code, choice, spinShortCode);
    }

    public void getCountries(EditText country, EditText country_code, String choice, Spinner spinShortCode) {
        Log.d(TAG, "getCountries() called with: country = [" + country + "], country_code = [" + country_code + "], choice = [" + choice + "], spinShortCode = [" + spinShortCode + "]");
        // An empty list means nothing has been parsed yet on this instance; otherwise the parsed
        // entries are shown again without reading the cache.
        if (countryList.size() == 0) {
            getData(country, country_code, choice, true, spinShortCode);

        } else {
            showCountryList(country, country_code, choice, spinShortCode);
        }
    }

    public static Context getContext(CountryDialog countryDialog) {
        return countryDialog.context;
    }

    /**
     * An empty cached body triggers the network request. A cached body is parsed only when isShow
     * is true; otherwise only a log line is written.
     */
    public void getData(EditText country_, EditText country_code, String choice, boolean isShow, Spinner spinShortCode) {
        Log.d(TAG, "getData() called with: country_ = [" + country_ + "], country_code = [" + country_code + "], choice = [" + choice + "], isShow = [" + isShow + "], spinShortCode = [" + spinShortCode + "]");
        if (PreferenceManager.getString("country_data").isEmpty()) {
            HitApi(country_, country_code, choice, isShow, spinShortCode);
        } else if (isShow) {
            parseResponse(PreferenceManager.getString("country_data"), country_, country_code, choice, spinShortCode);
        } else {
            Log.d("url country:", "Not hit");
        }
    }

}
