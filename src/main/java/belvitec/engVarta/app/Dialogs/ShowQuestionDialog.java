/*
 * Fetches the questions for the current call, lets the user tick any of them in a multi-choice
 * list, and records the chosen ids in the shared Constants.selected_question. getQuestion sends
 * the request and passes any reply longer than six characters to parseQuestionData. That method
 * builds "id_question" strings and opens showQuestionList once the list is complete. Cancelling,
 * or saving with no ticks, opens QuestionNotAnsweredDialog so that a reason is written into the
 * reason field instead. Constants.example_ques_selected carries the saved texts as a ", "-joined
 * string from one save to the next open, where they are ticked again.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class
ShowQuestionDialog {

    private Context context;
    private Dialog questionDialog;
    /**
     * Reassigned from the list view on each save and read only inside that save handler.
     */
    SparseBooleanArray checked;
    public ShowQuestionDialog(Context context) {
        this.context = context;
    }

    /**
     * Each questionlist entry has the form "id_question". Constants.selected_question is cleared
     * on every open, and the field's count with it, so both only ever show the latest save.
     */
    private void showQuestionList(final EditText et_question, final EditText et_reason, final ArrayList<String> questionlist, final LinearLayout llQuestion) {
        Constants.selected_question.clear();
        et_question.setText("");
        questionDialog = new Dialog(context);
        questionDialog.setCanceledOnTouchOutside(false);
        questionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        questionDialog.setContentView(R.layout.question_dialog);
        final Window window = questionDialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }

        List<String> list = new ArrayList<>();

        if (questionlist != null && !questionlist.isEmpty()) {
            for (int i = 0; i < questionlist.size(); i++) {
                // Every entry must contain "_". Everything after the first underscore is shown
                // as the question text.
                String[] arr = questionlist.get(i).split("_", 2);
                list.add(arr[1]);
            }
        }

        ListView questionListView = questionDialog.findViewById(R.id.lv_location);
        Button btnSave = questionDialog.findViewById(R.id.btn_save);
        Button btnCancel = questionDialog.findViewById(R.id.btn_cancel);
        // Cancel treats the list as unanswered: it asks for a reason, written into the reason
        // field, then closes the list.
        btnCancel.setOnClickListener(view -> {
            QuestionNotAnsweredDialog(et_reason);
            Dialogs.dismissDialog(questionDialog);
        });

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_checked_textview, list);
        questionListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        questionListView.setAdapter(adapter);

        btnSave.setVisibility(View.VISIBLE);
        // Pre-ticks the texts from the last save. The stored form is "A, B"; turning ", " into ","
        // and splitting gives ["A","B"], and each is looked up by exact text in the displayed
        // list.
        if (Constants.example_ques_selected != null && !Constants.example_ques_selected.equals("")) {
            String s = Constants.example_ques_selected;
            String replacedString = s.replace(", ", ",");
            String[] separated = replacedString.split(",");
            if (!replacedString.equals("")) {
                for (String value : separated) {
                    questionListView.setItemChecked(list.indexOf(value), true);
                }
            }
        }

        btnSave.setOnClickListener(v -> {
            checked = (null);
            ArrayList<String> newList = new ArrayList<>();

            // getCheckedItemPositions can keep entries whose value is false for rows that were
            // ticked and then unticked, so ticks are counted by value rather than by the array's
            // size.
            checked = questionListView.getCheckedItemPositions();
            int cnt_choice = 0;
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    cnt_choice++;
                }
            }
            // Only ticked rows reach newList, in ascending position order, because
            // SparseBooleanArray keeps its keys sorted.
            if (cnt_choice > 0) {
                for (int i = 0; i < checked.size(); i++) {
                    int position = checked.keyAt(i);
                    if (checked.valueAt(i)) {
                        try {
                            newList.add(adapter.getItem(position).toString());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // ArrayList.toString gives "[A, B]". Dropping the first and last characters stores
                // "A, B", the form that the pre-tick step splits again on the next open.
                Constants.example_ques_selected = newList.toString().substring(1, newList.toString().length() - 1);
                // Texts are mapped back to ids by exact match on the text part of each "id_text"
                // entry. An id is added once for each selected text equal to it, and the field
                // shows the running count.
                for (int j = 0; j < questionlist.size(); j++) {
                    for (int i = 0; i < newList.size(); i++) {
                        String[] arr = questionlist.get(j).split("_", 2);
                        if (arr[1].equals(newList.get(i))) {
                            Constants.selected_question.add(arr[0]);
                            et_question.setText(Constants.selected_question.size() + " Question Selected");
                        }
                    }
                }
                Dialogs.dismissDialog(questionDialog);
            } else {
                et_question.setText("");
                QuestionNotAnsweredDialog(et_reason);
                Dialogs.dismissDialog(questionDialog);
            }

        });
        // This runs while the list is still open, after the pre-tick step has already read the old
        // value. It only holds texts again if this open ends in a save with ticks, so a cancel or
        // an empty save leaves nothing to pre-tick next time.
        Constants.example_ques_selected = "";
        Dialogs.showDialogWithExceptionHandlingWithoutBack(questionDialog);
    }

    /**
     * Opens a single-choice list of reasons from the no_question_reason_array resource. Tapping a
     * row copies its text into this dialog's field. Submit copies that text into the EditText
     * passed in, which callers here give as the reason field, and closes the dialog. If no reason
     * was picked, Submit only shows a toast.
     */
    public void QuestionNotAnsweredDialog(EditText et_question) {
        Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_n_dialog);
        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(lp);
        }

        EditText et_no_response = dialog.findViewById(R.id.et_otp);
        // Because the field is not focusable, the keyboard cannot edit it; its text comes only
        // from tapping a row.
        et_no_response.setFocusable(false);
        et_no_response.setClickable(true);
        et_no_response.setHint("Select Reason");

        Button btnSubmit = dialog.findViewById(R.id.btn_done);
        Button btnCancel = dialog.findViewById(R.id.btn_exit);
        ListView listView = dialog.findViewById(R.id.list_view);

        TextView title = dialog.findViewById(R.id.tv_title);
        title.setVisibility(View.GONE);
        TextView tv_msg = dialog.findViewById(R.id.ev_dialog_messege);
        tv_msg.setText("No question selected, please specify the reason why you have not selected any of question");
        dialog.setCanceledOnTouchOutside(false);
        final List<String> reason_list = Arrays.asList(context.getResources().getStringArray(R.array.no_question_reason_array));
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.custom_checked_textview, reason_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setItemChecked(reason_list.indexOf(et_no_response.getText().toString()), true);
        listView.setOnItemClickListener((parent, view, position, id) -> et_no_response.setText(listView.getItemAtPosition(position).toString()));
        // The dialog is shown before its buttons get listeners. Both steps run in the same call on
        // the UI thread, so the listeners are in place before any tap is handled.
        Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
        btnSubmit.setOnClickListener(view -> {
            if (!et_no_response.getText().toString().equals("")) {
                et_question.setText(et_no_response.getText().toString());
                Dialogs.dismissDialog(dialog);
            } else {
                ToastHelper.info(context, "Please select atleast one option", Toast.LENGTH_SHORT);
            }
        });

        btnCancel.setOnClickListener(view -> Dialogs.dismissDialog(dialog));
    }

    /**
     * Shows a non-cancelable progress dialog and requests this call's questions by GET, using the
     * stored auth token, call id and user id. A reply of six characters or fewer hides both the
     * question field and its container. A network error only closes the progress dialog and leaves
     * both views as they were.
     */
    public void getQuestion(final EditText et_question, final EditText et_reason, final boolean isTest, LinearLayout llQuestion, final boolean isRecall) {

        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();

        // The current time in milliseconds makes every request URL different.
        final String url = URLs.URL_GET_QUESTION +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&call_sid=" + PreferenceManager.getCall_id() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&unique=" + System.currentTimeMillis() +
                "&app_version=" + AppController.getInstance().app_version;

        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    progressDialog.dismiss();
                    Log.d("ShowQuestionDialog", "url get question by sid: " + URLs.URL_GET_QUESTION);

                    Log.d("ShowQuestionDialog", "get question by sid response: " + response);
                    if (response.length() > 6) {
                        parseQuestionData(et_question,et_reason,isTest,llQuestion,isRecall, response);
                    } else {
                        et_question.setVisibility(View.GONE);
                        llQuestion.setVisibility(View.GONE);
                    }

                }, volleyError -> {
            //On Error Response
            progressDialog.dismiss();
        });
        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }

    /**
     * Expects a JSON array of objects with "id" and "question" strings, and an empty array hides
     * both views. For a non-empty array, the question field is shown unless the login type is
     * "customer". The container is shown unless isRecall is set, but it is hidden again for
     * customers, so for them it always ends hidden. The list opens only when isTest is false. A
     * parse error is logged, and any view changes made before it stay in place.
     */
    public void parseQuestionData(final EditText et_question, EditText et_reason, boolean isTest,LinearLayout llQuestion,final boolean isRecall, String response){
        List<String> list = new ArrayList<String>();
        try {
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() != 0) {
                if (!PreferenceManager.getLoggedInType().equals("customer")) {
                    et_question.setVisibility(View.VISIBLE);
                }
                if (!isRecall) {
                    llQuestion.setVisibility(View.VISIBLE);
                }
                if (!isTest) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        list.add(jsonarray.getJSONObject(i).getString("id") + "_" + jsonarray.getJSONObject(i).getString("question"));
                        // The list opens once, on the last index, after every entry has been
                        // added.
                        if (i == jsonarray.length() - 1) {
                            // The cast holds because list was created as an ArrayList at the top
                            // of this method.
                            showQuestionList(et_question, et_reason, (ArrayList<String>) list, llQuestion);
                        }
                    }
                }
                if (PreferenceManager.getLoggedInType().equals("customer")) {
                    llQuestion.setVisibility(View.GONE);
                }
            } else {
                et_question.setVisibility(View.GONE);
                llQuestion.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            Log.e("ShowQuestionDialog", "exception location: "+e);
            e.printStackTrace();
        }
    }
}
