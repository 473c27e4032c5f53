/*
 * Lets the user choose one or more known languages from a list fetched from the server and writes
 * them, comma separated, into an EditText. getLanguageList is the entry point. When the cached
 * languageList is empty it sends a Volley GET behind a progress dialog, and a successful JSON
 * array response fills the cache and opens the dialog; later calls reuse the cache. The dialog is
 * a multiple-choice list whose Save button collects the checked names. The static accessors give
 * the anonymous listeners access to the instance's fields.
 */
package belvitec.engVarta.app.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DialogBackground;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class KnownLanguageSpinner  {
    private final Context context;
    /**
     * Filled only by the network response and shared with the adapter, so its order defines the
     * list positions.
     */
    private final ArrayList<String> languageList = new ArrayList<>();
    private ListView LanguageListView;
    private TextView title;
    private Dialog language_dialog;
    private ArrayAdapter<String> adapter;
    RelativeLayout rlClose;
    /**
     * Checked positions read from the list when Save is pressed.
     */
    private SparseBooleanArray checked;

    public KnownLanguageSpinner(Context context) {
        this.context = context;
    }

    public static void setChecked(KnownLanguageSpinner knownLanguageSpinner, SparseBooleanArray sparseBooleanArray) {
        knownLanguageSpinner.checked = sparseBooleanArray;
    }

    public static Context getContext(KnownLanguageSpinner knownLanguageSpinner) {
        return knownLanguageSpinner.context;
    }

    public static SparseBooleanArray getChecked(KnownLanguageSpinner knownLanguageSpinner) {
        return knownLanguageSpinner.checked;
    }

    public static void showLanguageListFor(KnownLanguageSpinner knownLanguageSpinner, EditText editText, String str) {
        knownLanguageSpinner.showLanguageList(editText, str);
    }

    public static ArrayAdapter getAdapter(KnownLanguageSpinner knownLanguageSpinner) {
        return knownLanguageSpinner.adapter;
    }

    public static Dialog getLanguageDialog(KnownLanguageSpinner knownLanguageSpinner) {
        return knownLanguageSpinner.language_dialog;
    }

    public static ArrayList getLanguages(KnownLanguageSpinner knownLanguageSpinner) {
        return knownLanguageSpinner.languageList;
    }

    /**
     * The progress dialog cannot be cancelled and is dismissed on both success and error.
     */
    private void getLanguage(final EditText ssFirstLanguage, final String choice) {
        // Initialize the progress dialog
        final CustomProgressDialog dialog = new CustomProgressDialog(context, 0);
        dialog.setMessage("Getting languages list");
        dialog.setCancelable(false);
        dialog.setCancelableTouchOutSide(false);
        dialog.show();

        StringBuilder uri = new StringBuilder();
        SharedHelpers.appendUniqueSeconds(uri, URLs.URL_FIRST_LANG_LIST, "?unique=", 1000.0);
        // Adds app_version as an extra query parameter after the base URL built above.
        uri.append("&app_version=").append(AppController.getInstance().app_version);

        // The raw Listener type delivers an Object, which is cast and passed to the String
        // overload below.
        StringRequest strReq = new StringRequest(Request.Method.GET, uri.toString(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Each entry is read as a string, and the dialog opens only after the last one
                    // is added. An empty array adds nothing and shows nothing. If parsing fails
                    // part way, the entries already added stay in the cache and the dialog does
                    // not open.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        languageList.add(jsonArray.getString(i));

                        if (i == jsonArray.length() - 1) {
                            showLanguageListFor(KnownLanguageSpinner.this,ssFirstLanguage, choice);
                        }
                    }
                } catch (JSONException e) {
                    Log.d("KnownLanguageSpinner","exception language: "+e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the progress dialog closes; the cache stays empty, so
                // the next getLanguageList call fetches again.
                dialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }


    private void showLanguageList(final EditText ssLanguage, final String lang){

        language_dialog = new Dialog(context);
        language_dialog.setCanceledOnTouchOutside(false);
        // Touching outside the dialog does not close it.
        language_dialog.setContentView(R.layout.activity_first_language);

        Window window = language_dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            DialogBackground.setColor(0, language_dialog.getWindow());
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowLayoutParams);
        }

        View rl_close = language_dialog.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(getLanguageDialog(KnownLanguageSpinner.this));
            }
        });

        ListView LanguageListView = (ListView) language_dialog.findViewById(R.id.list_view);
        // Defined Array values to show in ListView
        adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_multiple_choice, languageList);
        LanguageListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


        LanguageListView.setAdapter(adapter);
        // Preselects lang only when it equals one list entry exactly; a joined value such as
        // 'Hindi, Tamil' matches none, so nothing is checked.
        if(!lang.equals("")){
            int position = languageList.indexOf(lang);
            if (position != -1) {
                LanguageListView.setItemChecked(position,true);
            }
        }

            LanguageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    if (LanguageListView.getChoiceMode() != ListView.CHOICE_MODE_MULTIPLE) {
                        ssLanguage.setText(LanguageListView.getItemAtPosition(position).toString());
                        Dialogs.dismissDialog(getLanguageDialog(KnownLanguageSpinner.this));
                    }
                }
            });

        language_dialog.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(KnownLanguageSpinner.this, null);
                // getCheckedItemPositions can hold false entries for items that were checked and
                // then unchecked, hence the valueAt test below; size() counts those entries too.
                setChecked(KnownLanguageSpinner.this, LanguageListView.getCheckedItemPositions());
                if (getChecked(KnownLanguageSpinner.this).size() > 0) {
                    List<String> items = new ArrayList<String>();
                    for (int i = 0; i < getChecked(KnownLanguageSpinner.this).size(); i++) {
                        int position = getChecked(KnownLanguageSpinner.this).keyAt(i);
                        if (getChecked(KnownLanguageSpinner.this).valueAt(i)){
                            try {
                                items.add((String) getAdapter(KnownLanguageSpinner.this).getItem(position));
                            }catch (Exception e){
                                ToastHelper.success(getContext(KnownLanguageSpinner.this),"Known Language Updated");
                                getLanguageDialog(KnownLanguageSpinner.this).dismiss();
                                e.printStackTrace();
                            }
                        }
                    }
                    // Strips the brackets from List.toString: [Hindi, Tamil] becomes 'Hindi,
                    // Tamil', and an empty list gives an empty string.
                    ssLanguage.setText(items.toString().substring(1, items.toString().length() - 1));
                    Dialogs.dismissDialog(getLanguageDialog(KnownLanguageSpinner.this));
                } else {
                    // Reached when no item in the list has been toggled.
                    Dialogs.ErrorDialog(getContext(KnownLanguageSpinner.this),"", "Select atleast one language");
                }
            }
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(language_dialog);
    }

    /**
     * Fetches on first use while the cache is empty, otherwise opens the dialog straight from the
     * cache.
     */
    public void getLanguageList(EditText ssLanguage, String language){
        if (languageList.size() == 0) {
            getLanguage(ssLanguage, language);
        }else showLanguageList(ssLanguage,language);
    }
}
