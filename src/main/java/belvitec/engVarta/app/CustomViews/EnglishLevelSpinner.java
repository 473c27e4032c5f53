/*
 * Shows a full-width dialog that lists the English levels from the english_level_array resource as
 * a single-choice list. It can pre-check the current level, and when a row is tapped it writes the
 * chosen text into the given EditText and closes. Each call to showEnglishLevelList builds a new
 * dialog and stores it in englishDialog.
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

import java.util.Arrays;
import java.util.List;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.R;

public class EnglishLevelSpinner {
    private Dialog englishDialog;
    private Context context;

    public EnglishLevelSpinner(Context context) {
        this.context = context;
    }

    public void showEnglishLevel(EditText editText_lang_value, String voucher_type) {
        switch (voucher_type) {
            case "Begginer":
                break;
            case "Intermediate":
                break;
            case "Fluent":
                break;
            case "I don't know":
                break;
        }
    }

    public void showEnglishLevelList(EditText editText_lang_value, String selectedLang) {
        englishDialog = new Dialog(context);
        // Touches outside the dialog are ignored; the close icon and choosing an item both dismiss
        // it.
        englishDialog.setCanceledOnTouchOutside(false);
        englishDialog.setContentView(R.layout.dialog_profile);
        Window window = englishDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(
                    R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        englishDialog.findViewById(R.id.iv_close).setOnClickListener(view -> Dialogs.dismissDialog(englishDialog));
        ListView englishListView = englishDialog.findViewById(R.id.list_view);
        TextView tv = englishDialog.findViewById(R.id.title);
        tv.setText("Select English Level");
        // Arrays.asList keeps the resource order, so indexOf gives the same position that the
        // adapter shows.
        final List<String> languages_list_ = Arrays.asList(context.getResources().getStringArray(R.array.english_level_array));
        ArrayAdapter<String> langListAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, languages_list_);
        englishListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        englishListView.setAdapter(langListAdapter);
        // An empty selectedLang means no row is pre-checked. Otherwise the matching row is checked
        // by its index in the same list the adapter shows.
        if (!selectedLang.equals(""))
            englishListView.setItemChecked(languages_list_.indexOf(selectedLang), true);

        englishListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // getItemAtPosition returns the adapter's string, so the EditText gets exactly the
            // resource text of the tapped row.
            editText_lang_value.setText(englishListView.getItemAtPosition(i).toString());
            Dialogs.dismissDialog(englishDialog);
        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(englishDialog);
    }
}
