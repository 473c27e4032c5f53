/*
 * Lets the user pick a first language from a list fetched from the server, and writes the choice
 * into an EditText. getLanguage is the entry point. While languageList is empty, it requests the
 * list with Volley behind a progress dialog and opens the picker once parsing reaches the last
 * item. After that it reuses the cached list and opens the picker directly. The list lives only as
 * long as this instance, so each new instance fetches it again.
 */
package belvitec.engVarta.app.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class FirstLanguageSpinner {
    /**
     * Cache filled by loadLanguageList; while it is empty, getLanguage triggers a fetch.
     */
    private final ArrayList<String> languageList = new ArrayList<>();
    private Dialog language_dialog;
    private final Context context;

    public FirstLanguageSpinner(Context context) {
        this.context = context;
    }

    private void loadLanguageList(EditText editText_lang_value, String value) {
        CustomProgressDialog progress = new CustomProgressDialog(context,0);
        progress.setMessage("Getting languages list");
        progress.setCancelable(false);
        progress.setCancelableTouchOutSide(false);
        progress.show();
        // The random unique value makes each request URL different, and the app version from
        // AppController is sent along with it.
        String url = URLs.URL_FIRST_LANG_LIST + "?unique=" + Math.random() * 1000 + "&app_version=" + AppController.getInstance().app_version;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            // The progress dialog is dismissed before parsing, so it closes even when the JSON is
            // invalid. On a JSONException only a log entry is written and no picker opens.
            progress.dismiss();
            try {
                JSONArray jsonArray = new JSONArray(response);
                // The response must be a JSON array of strings. The picker opens inside the loop
                // when the last element is added. An empty array therefore opens nothing and
                // leaves the list empty, so the next call fetches again.
                for (int i = 0; i < jsonArray.length(); i++) {
                    languageList.add(jsonArray.getString(i));
                    if (i == jsonArray.length() - 1) {
                        showLanguageList(editText_lang_value, value);
                    }
                }
            } catch (JSONException e) {
                Log.d("FirstLanguageSpinner", "exception language: " + e);
                e.printStackTrace();
            }
        }, error -> progress.dismiss());
        AppController.getInstance().addToRequestQueue(request, "req_first_lang");
    }

    private void showLanguageList(EditText editText_lang_value, String selectedLang) {
        language_dialog = new Dialog(context);
        language_dialog.setCanceledOnTouchOutside(false);
        language_dialog.setContentView(R.layout.dialog_profile);
        Window window = language_dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(
                    R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        language_dialog.findViewById(R.id.iv_close).setOnClickListener(view -> Dialogs.dismissDialog(language_dialog));
        ListView language1ListView = language_dialog.findViewById(R.id.list_view);
        TextView tv = language_dialog.findViewById(R.id.title);
        tv.setText("Select First Language");
        ArrayAdapter<String> langListAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, languageList);
        language1ListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        language1ListView.setAdapter(langListAdapter);
        // An empty selectedLang skips pre-checking. Otherwise the row is found by its index in
        // languageList, which is the same list the adapter shows.
        if (!selectedLang.equals(""))
            language1ListView.setItemChecked(languageList.indexOf(selectedLang), true);

        language1ListView.setOnItemClickListener((adapterView, view, i, l) -> {
            editText_lang_value.setText(language1ListView.getItemAtPosition(i).toString());
            Dialogs.dismissDialog(language_dialog);
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(language_dialog);
    }

    public void getLanguage(EditText editText_lang1_value, String lang_local1) {
        if (languageList.size() == 0)
            loadLanguageList(editText_lang1_value, lang_local1);
        else showLanguageList(editText_lang1_value, lang_local1);

    }
}
