/*
 * Fetches a state list by GET, optionally for one country code, and caches the raw response in
 * GlobalConstants.INSTANCE.stateResponse. When asked to show, it parses the response into a
 * searchable list dialog; a pick writes the state name into an EditText and its id into
 * Constants.state_id. Calls run show, getData, HitStateApi, the response listener, parseResponse,
 * then showStateList. parseResponse keeps "name_id" strings in stateList and a name-to-id map in
 * stateMap; the dialog shows only the name part and resolves the id through the map.
 */
package belvitec.engVarta.app.CustomViews;

import belvitec.engVarta.app.Helper.StringAppendHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class StateDialog {

    private Context context;
    private Map<String, String> stateMap = new HashMap<String, String>();
    private ArrayList<String> stateList = new ArrayList<String>();
    private Dialog state_dialog;
    private Button close;

    public StateDialog(Context context) {
        this.context = context;
    }


    /**
     * Static accessors take the instance explicitly, since the anonymous listeners below call them
     * with StateDialog.this.
     */
    public static Map getStateMap(StateDialog stateDialog) {
        return stateDialog.stateMap;
    }

    public static Button getClose(StateDialog stateDialog) {
        return stateDialog.close;
    }

    public static Dialog getStateDialog(StateDialog stateDialog) {
        return stateDialog.state_dialog;
    }

    public static Context getContext(StateDialog stateDialog) {
        return stateDialog.context;
    }


    /**
     * Expects a JSON array of objects with country_code, state_name and id. A missing key or a
     * non-array body throws JSONException, which is caught and printed, so no dialog opens.
     */
    private void parseResponse(String response, EditText states_, String choice, String country_code, boolean isShowDialog) {

        try {
            JSONArray stateArray = new JSONArray(response);
            stateList.clear();
            stateMap.clear();
            for (int i = 0; i < stateArray.length(); i++) {

                JSONObject object = stateArray.getJSONObject(i);
                // The country code compare ignores case, so "in" matches "IN".
                if (country_code == null || object.getString("country_code") != null && object.getString("country_code").equalsIgnoreCase(country_code)) {
                    // For {state_name: "Goa", id: "7"} this adds "Goa_7" to stateList and Goa→7 to
                    // stateMap. A repeated state name keeps both list rows but only the last id in
                    // the map.
                    stateList.add(object.getString("state_name") + "_" + object.getString("id"));
                    stateMap.put(object.getString("state_name"), object.getString("id"));
                    // The list opens after all entries are read. Entries with another
                    // country code are skipped. A null country_code matches every
                    // entry.
                } else {
                    Log.d("Parse State Data reponse Failed - unable to show state information");
                    continue;
                }

            }
            showStateList(states_, choice);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showStateList(final EditText states_, String choice) {
        state_dialog = new Dialog(context);
        state_dialog.setCanceledOnTouchOutside(false);
        state_dialog.setContentView(R.layout.dialog_countrty);
        Window window2 = state_dialog.getWindow();

        if (window2 != null) {
            WindowManager.LayoutParams wlp = window2.getAttributes();

            // -1 is MATCH_PARENT, so the dialog spans the window width.
            wlp.width = -1;
            window2.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, state_dialog.getWindow(), window2, wlp);
        }

        final ListView listView = (ListView) state_dialog.findViewById(R.id.lv_location);
        close = (Button) state_dialog.findViewById(R.id.close_country);
        final EditText inputSearch = state_dialog.findViewById(R.id.inputSearch);
        TextView tvTitle = state_dialog.findViewById(R.id.tv_title);

        tvTitle.setText("Select State");
        inputSearch.setHint("Search State");
        ArrayList<String> myList = new ArrayList<String>();

        for (int i = 0; i < stateList.size(); i++) {

            // Only the text before the first underscore is shown, so "Goa_7" appears as "Goa";
            // myList stays index-aligned with stateList.
            myList.add(stateList.get(i).split("_")[0]);
        }

        final ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, myList);
        listView.setAdapter(adapter);
        // choice must be non-null and in "name_id" form to be found in stateList, e.g. "Goa_7". An
        // empty string skips the pre-check.
        if (!choice.equals("")) listView.setItemChecked(stateList.indexOf(choice), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (states_ != null) {
                    // The row text is looked up in stateMap rather than taken by position, so the
                    // id stays right even when the search filter has shortened the visible rows.
                    String b = (String) getStateMap(StateDialog.this).get(listView.getItemAtPosition(i).toString());
                    states_.setText(listView.getItemAtPosition(i).toString());
                    Log.d("StateDialog", "onItemClick: i = " + listView.getItemAtPosition(i).toString() + " b = " + b);
                    // Constants.state_id is set only when states_ is non-null; with a null field
                    // the pick just closes the dialog.
                    Constants.state_id = b;
                }
                // The keyboard opened for the search field is hidden before the dialog closes.
                new GlobalsFunctions(getContext(StateDialog.this)).hideKeyboard(listView);
                Dialogs.dismissDialog(getStateDialog(StateDialog.this));
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i5) {
                // ArrayAdapter's filter matches rows against the typed text and updates the
                // visible list.
                adapter.getFilter().filter(charSequence);

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i5) {
            }

            public void afterTextChanged(Editable editable) {


            }
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(state_dialog);

        state_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        state_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // The close button is wired after the dialog is shown, through the close field of this
        // instance.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new GlobalsFunctions(getContext(StateDialog.this)).hideKeyboard(close);
                Dialogs.dismissDialog(getStateDialog(StateDialog.this));
            }
        });

    }

    /**
     * isShowDialog controls both the progress dialog and whether the list dialog opens. With false
     * the request still runs and only refreshes the cached response.
     */
    public void HitStateApi(final EditText states_, String choice, String country_code, final boolean isShowDialog) {
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Getting states list");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);

        if (isShowDialog) {
            pDialog.show();
        }

        StringBuilder builder = new StringBuilder();
        SharedHelpers.appendUniqueSeconds(builder, URLs.GET_STATES, "?unique=", 1000.0);
        String url = builder.append("&app_version=").append(AppController.getInstance().app_version).toString();

        // A null country_code adds no filter to the URL, and later keeps every state when parsing.
        if (country_code != null)
            url = StringAppendHelper.concat(url, "&country_code=", country_code);

        Log.d("StateDialog", "url state: " + url);

        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SharedHelpers.logValue("url state response: ", response, "StateDialog");
                pDialog.dismiss();

                if (response != null) {
                    // Cached before the isShowDialog check, so a silent fetch still updates the
                    // shared response.
                    GlobalConstants.INSTANCE.stateResponse = response;
                    if (isShowDialog)
                        parseResponse(response, states_, choice, country_code, isShowDialog);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is only shown when isShowDialog is true, so only then is it
                // dismissed here.
                if (isShowDialog)
                    pDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "req_state");
    }

    /**
     * With update false no request is made and the country code is only logged.
     */
    public void getData(EditText states, String choice, String country_code, boolean update) {
        if (update) {
            HitStateApi(states, choice, country_code, update);
        } else {
            SharedHelpers.logValue("Not hit ,", country_code, "url state:");
        }
    }

    /**
     * Always passes true, so show both fetches and opens the list.
     */
    public void show(EditText et, String choice, String country_code) {
        getData(et, choice, country_code, true);
    }

}
