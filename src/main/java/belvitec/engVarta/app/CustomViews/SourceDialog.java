/*
 * Opens a full-screen list dialog and fills it from a GET request, so the user can pick a source
 * name or a YouTube channel and have it written into an EditText. The type given at construction
 * (0 for sources, 1 for channels) picks the title text and which JSON array of the response is
 * read. showcityList shows the dialog first with whatever sourcesList holds, then getSource loads
 * data. The response clears and refills that same list, which the adapter is bound to. The static
 * getters expose the private fields of a given instance.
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
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class SourceDialog {

    private Context context;
    private int type;
    private ArrayList<String> sourcesList = new ArrayList<>();
    private ArrayAdapter adapter;
    private ListView listView;
    private Dialog sourceDialog;

    public SourceDialog(Context context, int type) {
        this.context = context;
        this.type = type; //0- sources 1- Youtube channels
    }

    public void showcityList(final EditText mEtCountry) {
        sourceDialog = new Dialog(context);
        sourceDialog.setCanceledOnTouchOutside(false);
        sourceDialog.setContentView(R.layout.dialog_countrty);

        Window window = sourceDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Both dimensions are -1 (MATCH_PARENT), so the dialog fills the window.
            wlp.height = -1;
            wlp.width = -1;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, sourceDialog.getWindow(), window, wlp);
        }

        listView = (ListView) sourceDialog.findViewById(R.id.lv_location);
        final Button close = sourceDialog.findViewById(R.id.close_country);
        final EditText inputSearch = sourceDialog.findViewById(R.id.inputSearch);
        // The search field is hidden, so the list is shown unfiltered.
        inputSearch.setVisibility(View.GONE);
        TextView title = sourceDialog.findViewById(R.id.tv_title);

        title.setText("Select Source");
        inputSearch.setHint("Select Source");
        // Any type other than 1 keeps the source wording.
        if (type == 1) {
            title.setText("Select Channel");
            inputSearch.setHint("Select Channel");
        }

        // The adapter wraps sourcesList itself, so the clear and add calls in getSource change
        // what it shows.
        adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, sourcesList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition reads through the adapter, so the text written is the full
                // row, including the "Youtube - " prefix for channels.
                mEtCountry.setText(listView.getItemAtPosition(i).toString());
                Dialogs.dismissDialog(sourceDialog);
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        sourceDialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(sourceDialog);
            }
        });
        // Called after show, so the dialog is visible before the list is fetched. On first use it
        // is empty; on a reused instance it shows the previous result until the response arrives.
        getSource();
    }

    /* Item values on list*/
    private void getSource() {
        // The progress dialog can't be cancelled by back or outside touches, so it stays until the
        // response or error listener dismisses it.
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        StringBuilder builder = new StringBuilder();
        SharedHelpers.appendUniqueSeconds(builder, URLs.GET_SOURCE, "?unique=", 1000.0);
        // The "&app_version=" separator relies on the builder already holding a query started with
        // "?unique=".
        String url = builder.append("&app_version=").append(AppController.getInstance().app_version).toString();

        Log.d("CityDialog", "url source: " + url);

        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SharedHelpers.logValue("response source: ", response, "CityDialog");
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list is cleared before either branch. A response without the expected
                    // key, or a type other than 0 or 1, therefore leaves an empty list.
                    sourcesList.clear();

                    if (getType(SourceDialog.this) == 0 && jsonObject.has("source")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("source");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            sourcesList.add(jsonArray.getString(i));
                        }

                    }

                    if (getType(SourceDialog.this) == 1 && jsonObject.has("Youtube")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Youtube");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each channel gets a prefix: the array ["News"] becomes the row
                            // "Youtube - News".
                            sourcesList.add("Youtube - " + jsonArray.getString(i));
                        }

                    }

                    // Setting the same adapter again makes the ListView reload from the refilled
                    // list.
                    listView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the progress dialog closes, and the list keeps its
                // current contents.
                pDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "req_first_lang");
    }

    /**
     * Static accessors take the instance explicitly; the response listener calls
     * getType(SourceDialog.this) this way.
     */
    public static ArrayAdapter getAdapter(SourceDialog sourceDialog) {
        return sourceDialog.adapter;
    }

    public static ListView getListView(SourceDialog sourceDialog) {
        return sourceDialog.listView;
    }

    public static java.util.ArrayList getSourcesList(SourceDialog sourceDialog) {
        return sourceDialog.sourcesList;
    }

    public static int getType(SourceDialog sourceDialog) {
        return sourceDialog.type;
    }

    public static Dialog getSourceDialog(SourceDialog sourceDialog) {
        return sourceDialog.sourceDialog;
    }
}
