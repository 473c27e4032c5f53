/*
 * Runs a multi-page profile setup wizard. The user picks a profession, a learning goal tied to it,
 * an English level and a first language, then enters a nickname and, when the stored partner-code
 * preference is "1", a partner code. Pages come from the layouts array through MyViewPagerAdapter,
 * whose page count is the size field, so only pages up to the reached step exist. The Next button
 * turns the current page index into a 1-based step in Constants.current, checks that step's input
 * and sends it through UpdateUserInfo as "key!value" strings in a Volley POST. A good reply
 * updates the stored user, fires per-step analytics, and either opens the next page or ends at the
 * Dashboard. Choices live partly in activity fields and partly in the shared GlobalConstants
 * singleton, and fetched profession and language lists are kept for reuse when a page is rebuilt.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.marcok.stepprogressbar.StepProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.DebugTraceLogger;

import belvitec.engVarta.app.Adapters.GoalAdapter;
import belvitec.engVarta.app.Adapters.LanguageAdapter;
import belvitec.engVarta.app.Adapters.professionAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.AppFireBaseAnalytics;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.WrapContentHeightViewPager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Goal;
import belvitec.engVarta.app.pojo.ProfessionPojo;
import belvitec.engVarta.app.pojo.professionModel;

/**
 * Also serves as the click listener handed to the profession, goal and language adapters. onClick
 * tells their rows apart by view id and reads the row position or language text from the view tag.
 */
public class MakeProfileWizard extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MakeProfileWizard";
    /**
     * Typed as plain RecyclerView.Adapter because only notifyDataSetChanged is called on them
     * after creation in setProfessionAdapter and setGoalAdapter.
     */
    private RecyclerView.Adapter professionAdapter, goalAdapter;
    private LanguageAdapter languageAdapter;
    /**
     * Full language list as fetched from the server. filter builds narrowed copies for the adapter
     * but never removes entries from this list, so clearing the search can find every language
     * again.
     */
    private final ArrayList<professionModel> languageList = new ArrayList<>();
    MyViewPagerAdapter myViewPagerAdapter;
    View.OnClickListener onClickListener;
    /**
     * Process-wide singleton shared with other screens. It holds the chosen profession and goal
     * ids, their analytics event names, and the fetched profession-to-goal tree, so a value set
     * here outlives this activity.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    private ImageView iv_bottom;
    /**
     * Titles of the tapped profession and goal. They are used only as analytics values after a
     * successful save in UpdateUserInfo.
     */
    String selectedProfession, selectedGoal;
    /**
     * Kept as a field so the Yes and No handlers built in askForReferalStep can dismiss the same
     * alert they belong to.
     */
    Dialog referralAlert;
    private Context context;
    private WrapContentHeightViewPager viewPager;
    private StepProgressBar stepProgressBar;
    private EditText profession, hobbies, nick_name, lang, referral_editText;
    /**
     * An empty string means nothing has been chosen yet. The Next handler refuses steps 3 and 4
     * while the matching field is still empty.
     */
    String selectedEnglishLevel = "", seletedFirstLanguage = "";
    private TextView timeLimit, startTime, endTime;
    RecyclerView rvProfession, rvFL, rvGoal;
    /**
     * Row models behind the profession and goal lists. Their positions match
     * gc.profession_goalList and gc.goalList, which is why onClick can use one tag position to
     * index both.
     */
    ArrayList<professionModel> professionModelArrayList = new ArrayList<>();
    ArrayList<professionModel> goalModelArrayList = new ArrayList<>();
    LinearLayout llHelpCenter;
    private ConstraintLayout partner_code_layout;
    private CardView cvBeginner, cvIntermediate, cvFluent, cvDontKnow;
    private TextView tvBegginer, tvIntermediate, tvFluent, tvDontKnow;
    private CustomProgressDialog progressDialog;
    private GlobalsFunctions globals;
    private boolean isReceiverRegistered;
    private Button skipReferralButton;

    /**
     * Number of pages the pager exposes, returned by getCount. It starts at the restored step plus
     * one, grows by one after each successful non-final save, and is reset by switchToStep.
     */
    private int size = 1;

    /**
     * Page layouts in step order, with the partner-code page only when the onboarding preference
     * is "1". Page index i is step i+1 in the Next handler.
     */
    private int[] layouts;

    /**
     * Restores the saved step, picks the page set, wires the Next, skip and help buttons, and
     * opens at the saved page or at the "step" extra if the intent carries one.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_profile_wizard);

        context = MakeProfileWizard.this;
        onClickListener = this;
        globals = new GlobalsFunctions(context);
        new GlobalsFunctions(context).storeTicketParsing(context);
        // Recorded before any page is shown, so other screens can tell that onboarding has begun
        // even if the user leaves mid-way.
        PreferenceManager.setProfileWizardStarted(true);
        // Resumes where the user left off. For example, a saved item of 2 gives size 3, so the
        // pager holds pages 0 to 2 and opens on page 2, the English level step.
        Constants.current = PreferenceManager.getCurrentItem();
        size = Constants.current + 1;
        // A saved item of 7 or more is the value the skip button and other exits store. It means
        // the wizard steps are over, so the user is sent straight to UploadImage with
        // profile_completed false.
        if (Constants.current >= 7) {
            Intent intent = new Intent(context, UploadImage.class);
            intent.putExtra("profile_completed", false);
            startActivity(intent);
            finish();
        }
        // Defaults are written only when nothing is stored, so server-provided open and close
        // times are never overwritten here.
        if (PreferenceManager.getEngvartaOpenTime().equals(""))
            PreferenceManager.setEngvartaOpenTime("9:00 am");
        if (PreferenceManager.getEngvartaCloseTime().equals(""))
            PreferenceManager.setEngvartaCloseTime("11:59 pm");
        // Lays content out behind the status and navigation bars while keeping the layout stable
        // when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(
                flags);
        // The help link starts hidden. Its click handler, set further down, opens a support ticket
        // for incomplete profiles.
        llHelpCenter = findViewById(R.id.ll_help_center_layout);
        llHelpCenter.setVisibility(View.GONE);
        stepProgressBar = findViewById(R.id.stepProgressBar);
        // Clears the highlighted dot until the real step is known a few lines below.
        stepProgressBar.setCurrentProgressDot(-1);
        timeLimit = (TextView) findViewById(R.id.tv_set_time);
        viewPager = findViewById(R.id.view_pager);
        LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_container);
        ScrollView scrollView = findViewById(R.id.scroll_makeprofile);
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globals.hideKeyboard(v);
            }
        });
        // Returning true swallows every touch on the pager itself, so swipes never turn pages.
        // Pages change only through setCurrentItem in onCreate and switchToStep.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        // With the flag at "1" there are six pages and the Next handler can reach step 6.
        // Otherwise there are five pages and the step-6 branch is never met.
        if (PreferenceManager.getString("request_partner_code_user_onbording").equalsIgnoreCase("1")) {
            layouts = new int[]{
                    R.layout.form_slider_profession,
                    R.layout.form_slider_lg,
                    R.layout.form_slider_esl,
                    R.layout.form_slider_fl,
                    R.layout.form_slider_nick_name,
                    R.layout.form_referral_code};
        } else {
            layouts = new int[]{
                    R.layout.form_slider_profession,
                    R.layout.form_slider_lg,
                    R.layout.form_slider_esl,
                    R.layout.form_slider_fl,
                    R.layout.form_slider_nick_name
            };
        }
        // One dot more than there are pages, so the bar also has a final dot after the last form.
        stepProgressBar.setNumDots(layouts.length + 1);
        // The dot index is the saved item minus one. Any IndexOutOfBoundsException from the bar is
        // only printed, so the screen still opens.
        try {
            stepProgressBar.setCurrentProgressDot(Constants.current - 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // Must follow setAdapter. The page count is size, which already includes this index, so
        // the pager can land on it directly.
        viewPager.setCurrentItem(Constants.current);
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globals.hideKeyboard(v);
            }
        });
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globals.hideKeyboard(v);
            }
        });
        // Validates and saves the current page. Each branch checks its own input, shows a short
        // toast when it is missing, and otherwise calls UpdateUserInfo. The pager only moves after
        // the server reply, never directly from here.
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(MakeProfileWizard.this).hideKeyboard(view);
                // Converts the 0-based page index into a 1-based step number. For example, page 2,
                // the English level page, becomes step 3.
                Constants.current = getItem(+1);
                if (Constants.current <= layouts.length && Constants.current == 1) {
                    // gc.professionId is filled only by tapping a profession row in onClick, so an
                    // untouched list fails this check.
                    if (!gc.professionId.isEmpty()) {
                        ArrayList<String> params = new ArrayList<>();
                        params.add("new_profession!" + gc.professionId);
                        UpdateUserInfo(params, false, Constants.current);
                    } else ToastHelper.info(context, "Select your profession.", Toast.LENGTH_SHORT);
                } else if (Constants.current <= layouts.length && Constants.current == 2) {
                    // gc.goalId is set by tapping a goal row. It lives in the shared singleton, so
                    // a value from an earlier visit to this screen also passes.
                    if (!gc.goalId.isEmpty()) {
                        ArrayList<String> params = new ArrayList<>();
                        params.add("new_learning_goal!" + gc.goalId);
                        UpdateUserInfo(params, false, Constants.current);
                    } else
                        ToastHelper.info(context, "Select Learning Goal.", Toast.LENGTH_SHORT);
                } else if (Constants.current <= layouts.length && Constants.current == 3) {
                    // The saved value is the localized string of the tapped level card, taken from
                    // resources in the position-2 page setup.
                    if (!selectedEnglishLevel.toString().equals("")) {
                        ArrayList<String> params = new ArrayList<>();
                        params.add("english_level!" + selectedEnglishLevel.toString());
                        UpdateUserInfo(params, false, Constants.current);
                    } else
                        ToastHelper.info(context, "Select your english speaking level.", Toast.LENGTH_SHORT);

                } else if (Constants.current <= layouts.length && Constants.current == 4) {
                    // The language step sends an analytics event before saving, then passes isEnd
                    // true. A successful save therefore takes the Dashboard path in UpdateUserInfo
                    // instead of opening the next page.
                    if (!seletedFirstLanguage.toString().equals("")) {
                        ArrayList<String> params = new ArrayList<>();
                        params.add("first_language!" + seletedFirstLanguage.toString());
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("First_Language", seletedFirstLanguage.toString());
                        AppAnalytics.sendCleverTapEvent("First Language Selected", hashMap);
                        UpdateUserInfo(params, true, Constants.current);
                    } else
                        ToastHelper.info(context, "Select your first language", Toast.LENGTH_SHORT);
                } else if (Constants.current <= layouts.length && Constants.current == 5) {
                    // Nickname rules: it must not be empty, and it must not contain the stored
                    // first name, ignoring case. With first name "Sam", the nickname "sam_k" is
                    // rejected.
                    if (nick_name.getText().toString().isEmpty()) {
                        ToastHelper.info(context, "Choose a User Name");
                    } else if (nick_name.getText().toString().toLowerCase().contains(PreferenceManager.getFName().toLowerCase())) {
                        ToastHelper.info(context, "Username should not contain your name", 4);
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("Nick_Name", nick_name.getText().toString());
                        AppAnalytics.sendCleverTapEvent("Nick Name Added", hashMap);
                        // The nickname is not saved here. The confirmation dialog sends it only
                        // after the user presses Ok.
                        ConfrimNickNameDialog(context, nick_name.getText().toString());
                    }
                } else if (Constants.current <= layouts.length && Constants.current == 6) {
                    // Partner code step. Any non-empty text is sent as-is. isEnd is true, so a
                    // successful save ends the wizard at the Dashboard.
                    if (referral_editText.getText().toString().isEmpty()) {
                        ToastHelper.info(context, "Please enter referral code");
                    } else {
                        ArrayList<String> params = new ArrayList<>();
                        params.add("partner_code!" + referral_editText.getText().toString());
                        UpdateUserInfo(params, true, Constants.current);
                    }
                }
            }
        });

        // Storing 7 as the current item is what makes a later onCreate skip the wizard and go
        // straight to UploadImage.
        skipReferralButton = findViewById(R.id.skip_referral_code);
        skipReferralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.setCurrentItem(7);
                PreferenceManager.setReferralStepState(true);
                Intent intent = new Intent(context, UploadImage.class);
                intent.putExtra("profile_completed", false);
                startActivity(intent);
                finish();
            }
        });

        // The help link opens a support ticket through GlobalsFunctions under a fixed
        // profile-completion subject and category.
        llHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).createCustomTicket("Profile Completion Problem", "", "ticket_incomplete_profile_customer", "");
            }
        });

        // An explicit "step" extra overrides the saved step. It defaults to 0 only when the extra
        // is missing, which the hasExtra check already rules out.
        if (getIntent() != null && getIntent().hasExtra("step")) {
            switchToStep(getIntent().getIntExtra("step", 0));
        }
    }

    /**
     * When a finger goes down outside the focused text field, the field loses focus and the
     * keyboard is hidden. The event is still passed on, so the touched view reacts as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are used because getGlobalVisibleRect gives the field's
                // rectangle in screen coordinates.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    hideKeyboardLocal(v);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Case-insensitive substring match on language titles. For example, "ind" keeps "Hindi". When
     * nothing matches, the adapter keeps its previous rows instead of showing an empty list.
     */
    private void filter(String text) {
        ArrayList<professionModel> filteredList = new ArrayList<>();
        for (professionModel item : languageList) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        if (!filteredList.isEmpty()) {
            languageAdapter.filterList(filteredList);
        }
    }

    /**
     * Current page index plus an offset. The Next handler uses +1 to get the 1-based step number.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Fetches languages only the first time. A rebuilt page-3 view reuses the cached languageList
     * and just rebinds the adapter to the new RecyclerView.
     */
    public void getLanguage(EditText ev, String type) {
        if (languageList.size() == 0) fetchLanguages(ev, type);
        else setLanguageAdapter();
    }

    /**
     * Shows a blocking progress dialog and requests the language list, expected as a JSON array of
     * plain strings. Each string becomes an unselected row.
     */
    private void fetchLanguages(EditText ev, String type) {
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting languages list");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();
        String GET_URL = URLs.URL_FIRST_LANG_LIST + "?unique=" + 1000.0 + "&app_version=" + AppController.getInstance().app_version;
        StringRequest strReq = new StringRequest(Request.Method.GET, GET_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a parse failure leaves the screen
                // usable, with the failure only logged.
                progressDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        languageList.add(new professionModel(jsonArray.getString(i), false));
                        // The adapter is bound once, after the last element is added. An empty
                        // array adds nothing and never binds an adapter.
                        if (i == jsonArray.length() - 1) {
                            setLanguageAdapter();
                        }
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "exception language: " + e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only closes the dialog. languageList stays empty, so the next
                // getLanguage call tries again.
                progressDialog.dismiss();
            }
        });
        // Queued under a tag through the app's shared Volley queue in AppController.
        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }

    /**
     * Builds a fresh adapter over the whole languageList on rvFL. It needs rvFL, which is set when
     * page 3 is inflated.
     */
    public void setLanguageAdapter() {
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvFL.setLayoutManager(layoutManager);
        languageAdapter = new LanguageAdapter(context, onClickListener, languageList);
        rvFL.setAdapter(languageAdapter);
    }

    /**
     * Hides the keyboard using the window token of the given view. If the system gives no input
     * manager, nothing happens.
     */
    public void hideKeyboardLocal(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Back presses are ignored while the wizard is on screen. Leaving happens only through the
     * wizard's own exits.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Handles taps from all three lists. Profession and goal rows carry their list position in the
     * tag. Language rows carry the language text.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cvWizardSelection) {
            int currentPosition = (int) view.getTag();
            gc.professionId = "" + gc.profession_goalList.get(currentPosition).getId();
            Log.e("test", gc.profession_goalList.get(currentPosition).getId() + " profession_goalListyyyyyy");
            Log.e("test", gc.professionId + " gc.professionId");
            selectedProfession = gc.profession_goalList.get(currentPosition).getTitle();
            gc.professionEventName = gc.profession_goalList.get(currentPosition).getApp_event_name() + "";
            // Tapping a profession also replaces gc.goalList with that profession's goals, which
            // the goal page then lists when it is built.
            gc.goalList = gc.profession_goalList.get(currentPosition).getGoals();
            Log.e("test", gc.goalList.size() + "gc.goalList size");
            // Clears every flag before setting one, so at most one profession row is marked
            // selected.
            for (int i = 0; i < professionModelArrayList.size(); i++) {
                professionModelArrayList.get(i).setSelected(false);
            }
            professionModelArrayList.get(currentPosition).setSelected(true);
            professionAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.cvGoalSelection) {
            // The tag position indexes gc.goalList, so goalModelArrayList must have been built
            // from that same list in the same order.
            int currentPosition = (int) view.getTag();
            gc.goalId = "" + gc.goalList.get(currentPosition).getId();
            selectedGoal = gc.goalList.get(currentPosition).getGoal();
            gc.goalEventName = "" + gc.goalList.get(currentPosition).getApp_event_name();
            for (int i = 0; i < goalModelArrayList.size(); i++) {
                goalModelArrayList.get(i).setSelected(false);
            }
            goalModelArrayList.get(currentPosition).setSelected(true);
            goalAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv) {
            // The language is stored as text, and that text is what step 4 sends as
            // first_language.
            seletedFirstLanguage = (String) view.getTag();
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getTitle() == seletedFirstLanguage) {
                    languageList.get(i).setSelected(true);
                } else {
                    languageList.get(i).setSelected(false);
                }
            }
            languageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the user to confirm the nickname. On Ok it saves the current nickname field. The
     * request ends the wizard unless the partner-code page still follows.
     */
    public void ConfrimNickNameDialog(Context context, String nickName) {
        Log.d(TAG, "ConfrimNickNameDialog() called with: context = [" + context + "], nickName = [" + nickName + "]");
        // The same curly quote character is placed on both sides of the name.
        String quotedName = "”" + nickName + "”";
        Dialog dialog = new Dialog(context);
        // The dialog cannot be closed by tapping outside it. The user must press Ok or Change.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog);
        Window window = dialog.getWindow();
        // Stretches the dialog to full width on a transparent background with a zoom animation.
        // All of this is skipped if the dialog has no window.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
        dialog.setTitle("Are you confirm to go with this name ?");

        TextView heading = dialog.findViewById(R.id.tv_title);
        heading.setText("Confirmation !!!");
        TextView bodyeMsg = dialog.findViewById(R.id.ev_dialog_messege);
        // The message always contains quotedName, so the bold branch below is the one normally
        // taken.
        String txt = "When you call an English expert, your name will be displayed as " + quotedName + ". Sounds good?";
        int checkColor = ContextCompat.getColor(context, R.color.pgreen);
        if (txt.contains(quotedName)) {
            try {
                DebugTraceLogger.getInstance().log("ConfrimNickNameDialog - Body - " + txt);
                SpannableString spannableString = new SpannableString(txt);
                // Bold runs from the first occurrence of the quoted name to its end. A name "Sam"
                // gives quotedName a length of 5: two quote marks plus three letters.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), txt.indexOf(quotedName), txt.indexOf(quotedName) + quotedName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                bodyeMsg.setText(spannableString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Same message without bold styling.
            bodyeMsg.setText("When you call an English expert, your name will be displayed as " + quotedName + ". Sounds good?");
        }
        Button positive = dialog.findViewById(R.id.btn_positive);
        Button exit = dialog.findViewById(R.id.btn_exit);
        positive.setText("Ok");
        exit.setText("Change");
        // A failure to show the dialog is only logged. The buttons are still wired below, but they
        // cannot be pressed.
        try {
            dialog.show();
        } catch (Exception e) {
            Log.d("exception", e.getMessage());
        }

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> params = new ArrayList<>();
                // Reads the nickname field again at tap time rather than using the nickName
                // argument.
                params.add("nic_name!" + nick_name.getText().toString());
                // With the partner-code page enabled, the nickname save is not final, so the
                // wizard can continue to step 6. Otherwise the referral step is marked done and
                // the save ends the wizard.
                if (PreferenceManager.getString("request_partner_code_user_onbording").equalsIgnoreCase("1")) {
                    UpdateUserInfo(params, false, Constants.current);
                } else {
                    PreferenceManager.setReferralStepState(true);
                    UpdateUserInfo(params, true, Constants.current);
                }
                dialog.dismiss();
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Saves profile fields to the server. Each key entry is "name!value". isEnd picks between
     * finishing at the Dashboard and continuing. isCurrent is the step number that picks the
     * follow-up work after a successful reply.
     */
    public void UpdateUserInfo(final List<String> key, final boolean isEnd, final int isCurrent) {
        Log.d(TAG, "UpdateUserInfo() called with: key = [" + key + "], end = [" + isEnd + "], atStep = [" + isCurrent + "]");
        // The progressDialog field is replaced on each call. The reply handlers dismiss whichever
        // dialog is current when they run.
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();
        // Auth token, user id and app version go in the query string. The field values go in the
        // form body built by getParams.
        String GET_URL = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "UpdateUserInfo: URL: " + URLs.UPDATE_USER_INFORMATION + " Params: " + key);
        StringRequest postRequest = new StringRequest(Request.Method.POST, GET_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closing the dialog first means every later branch, including an error
                        // dialog, runs with the screen unblocked.
                        progressDialog.dismiss();
                        JSONObject getResponse;
                        try {
                            if (response == null || response.equals("")) {
                                Dialogs.ErrorDialog(context, " ", getString(R.string.text_error_msg_null_response));
                            }
                            getResponse = new JSONObject(response);
                            // A reply with error true is reported to the user and changes nothing
                            // locally, and the wizard stays on the same page.
                            if (getResponse.getBoolean("error")) {
                                Log.d(TAG, "onResponse: Response - " + getResponse);
                                // Only an explicit logout true closes the wizard, after a
                                // session-expired dialog. A false value falls through to the
                                // message check.
                                if (getResponse.has("logout")) {
                                    boolean logout = getResponse.getBoolean("logout");
                                    if (getResponse.has("logout") && logout) {
                                        Dialogs.ErrorDialog(MakeProfileWizard.this, "", "Session Expired.");
                                        finish();
                                    }
                                }
                                // The server sends messages as an array, and only its first entry
                                // is shown.
                                if (getResponse.has("message")) {
                                    String msg = getResponse.getJSONArray("message").get(0).toString();
                                    Dialogs.ErrorDialog(MakeProfileWizard.this, "", msg);
                                }
                            } else {
                                // Local user data is refreshed from user_detail before any
                                // navigation, so the next screen sees the saved values.
                                GlobalsFunctions.updateUserData(getResponse.getJSONObject("user_detail"));
                                if (isEnd) {
                                    // Clears this task's activities before opening the Dashboard,
                                    // so Back cannot return to the wizard.
                                    finishAffinity();
                                    Intent intent = new Intent(context, Dashboard.class);
                                    // isFirstLaunch is true only when onboarding is still pending
                                    // and the profile check without redirect passes. Every other
                                    // case passes false.
                                    if (PreferenceManager.getString("onboarding_status").equalsIgnoreCase("pending")) {
                                        if (GlobalsFunctions.verifyCustomerProfile(context, false)) {
                                            intent.putExtra("isFirstLaunch", true);
                                        } else {
                                            intent.putExtra("isFirstLaunch", false);
                                        }
                                    } else {
                                        intent.putExtra("isFirstLaunch", false);
                                    }
                                    startActivity(intent);

                                } else {
                                    // Adds one page, so the next step's layout becomes part of the
                                    // pager. For example, size 3 becomes 4, and page 3 is then
                                    // created.
                                    size += 1;
                                    myViewPagerAdapter.notifyDataSetChanged();
                                    Log.e("test", "size" + size);
                                    Log.e("test", isCurrent + " atStep");
                                    // Per-step follow-up after a save. Steps 1 to 3 store choices
                                    // locally and send analytics. Step 6 may show the partner-code
                                    // question.
                                    switch (isCurrent) {
                                        // Offers the partner-code question only while the referral
                                        // step is not yet marked as passed.
                                        case 6:
                                            if (!PreferenceManager.isReferralStepPassed()) {
                                                askForReferalStep();
                                            }
                                            break;
                                        case 5:
                                            // Nothing is necessary

                                            break;
                                        // Stores the first language locally and reports it to
                                        // analytics.
                                        case 4:
                                            new GlobalsFunctions(context).AddAnalyticesEvent(seletedFirstLanguage);
                                            PreferenceManager.setFirstLang(seletedFirstLanguage);
                                            AppAnalytics.getInstance().sendAppAnalytics("First_Language_Selected");


                                            break;
                                        // Sends the chosen level under the key "Level" to the
                                        // app's analytics helpers.
                                        case 3:
                                            HashMap<String, Object> hashMaplevel = new HashMap<>();
                                            hashMaplevel.put("Level", selectedEnglishLevel);
                                            AppController.getInstance().getWebEngageAnalytics();
                                            AppAnalytics.sendCleverTapEvent("Level Selected", hashMaplevel);
                                            AppFireBaseAnalytics levelFireBaseAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
                                            AppController.getInstance().getWebEngageAnalytics();
                                            levelFireBaseAnalytics.logCTEventsToFirebase("Level Selected", hashMaplevel);

                                            break;
                                        // Logs the goal's own event name, sends the goal title,
                                        // and stores the goal id in preferences.
                                        case 2:
                                            new GlobalsFunctions(context).AddAnalyticesEvent(gc.goalEventName);
                                            HashMap<String, Object> hashMap = new HashMap<>();
                                            hashMap.put("Goal name", selectedGoal);
                                            AppController.getInstance().getWebEngageAnalytics();
                                            AppAnalytics.sendCleverTapEvent("Learning Goal Selected", hashMap);
                                            AppFireBaseAnalytics goalFireBaseAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
                                            AppController.getInstance().getWebEngageAnalytics();
                                            goalFireBaseAnalytics.logCTEventsToFirebase("Learning Goal Selected", hashMap);
                                            PreferenceManager.setLearningGoalId(gc.goalId);
                                            break;
                                        // Stores the profession id in preferences. The goal page
                                        // later parses it back with Integer.parseInt when
                                        // gc.goalList is empty.
                                        case 1:
                                            Log.e("test", gc.professionId + "ttttttttttttttttttttttt");
                                            PreferenceManager.setProfessionId(gc.professionId);
                                            Log.e("test", PreferenceManager.getProfessionId() + "PreferenceManager.getProfessionIddddddddddddddddddddddddd");
                                            new GlobalsFunctions(context).AddAnalyticesEvent(gc.professionEventName);
                                            // Any failure in the analytics calls is only printed,
                                            // so it cannot stop the profile check that follows the
                                            // switch.
                                            try {
                                                HashMap<String, Object> hashMap1 = new HashMap<>();
                                                hashMap1.put("Profession", selectedProfession);
                                                AppController.getInstance().getWebEngageAnalytics();
                                                AppAnalytics.sendCleverTapEvent("Profession Selected", hashMap1);
                                                AppFireBaseAnalytics professionFireBaseAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
                                                AppController.getInstance().getWebEngageAnalytics();
                                                professionFireBaseAnalytics.logCTEventsToFirebase("Profession Selected", hashMap1);
                                                AppAnalytics.getInstance().sendAppAnalytics(selectedProfession);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            break;
                                    }

                                    // Once the profile passes this check, the wizard ends even if
                                    // steps remain; until then the check shows the page of the
                                    // first missing step.
                                    if (GlobalsFunctions.verifyCustomerProfile(MakeProfileWizard.this, true)) {
                                        finishProfileWizard();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Covers both network failures and HTTP error replies. The user sees one
                    // generic connection message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Dialogs.ErrorDialog(MakeProfileWizard.this, "", "Network connection error. Please check your internet");
                    }
                }) {
            // Builds the form body. Each entry is split at its first '!' only, and the part before
            // it becomes the "data[...]" field name.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();


                for (int i = 0; i < key.size(); i++) {
                    String[] data = key.get(i).split("!", 2);
                    // Each entry must be "key!value". Only the first '!' separates the key, so
                    // "nic_name!a!b" sends "a!b" and "nic_name!" sends an empty value.
                    params.put("data[" + data[0] + "]", data[1]);

                }

                // Added to every request regardless of the keys sent.
                params.put("send_otp", "0");
                return params;
            }

        };
        // Queued under one tag for all profile updates through the shared Volley queue.
        AppController.getInstance().addToRequestQueue(postRequest, "req_update_profile");
    }

    /**
     * Marks both the referral step and the whole profile as complete, clears this task, and opens
     * the Dashboard.
     */
    private void finishProfileWizard() {
        Log.d(TAG, "finishProfileWizard() called");

        PreferenceManager.setReferralStepState(true);
        PreferenceManager.setProfileComplete(true);
        // Called before startActivity so the Dashboard starts as the only screen and Back cannot
        // reach the wizard.
        finishAffinity();
        startActivity(new Intent(context, Dashboard.class));
    }

    /**
     * Asks whether the user has a partner code. Yes reveals the code field on the partner-code
     * page. No marks the referral step as passed and hands over to UploadImage, closing the
     * wizard.
     */
    private void askForReferalStep() {
        Log.d(TAG, "askForReferalStep() called");
        referralAlert = Dialogs.showConfirmationAlert(gc.Push_context, "Do you have Partner Code?", "Apply partner code and avail benifits of it.", "Yes", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                referralAlert.dismiss();
                // partner_code_layout is bound only when page 5 is created, so the partner-code
                // page must already exist in the pager.
                partner_code_layout.setVisibility(View.VISIBLE);
            }
        }, "No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                referralAlert.dismiss();
                PreferenceManager.setReferralStepState(true);
                Intent intent = new Intent(context, UploadImage.class);
                intent.putExtra("profile_completed", false);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Loads professions, each with its learning goals. It fills gc.profession_goalList and
     * professionModelArrayList and then shows the profession list on the main thread.
     */
    public void GetProfessionalAndGoals() {
        Log.d(TAG, "GetProfessionalAndGoals() called");
        String REQUESTUR = URLs.URL_GETPROFESSION_MASTER + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        Log.d("GlobalsFunctions", "get_profession_goals_url: " + URLs.URL_GETPROFESSION_MASTER);

        StringRequest strReq = new StringRequest(Request.Method.GET, REQUESTUR,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is parsed on a new background thread. Only the adapter setup
                        // is posted back to the main thread, because views may be touched only
                        // there.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                Log.d(TAG, "GetProfessionalAndGoals: OnThread: " + Thread.currentThread().getName());
                                // Any parse or format problem falls into the empty catch below, so
                                // a bad reply simply leaves the profession list unpopulated.
                                if (response != null) {
                                    try {
                                        JSONObject result = new JSONObject(response);
                                        if (!result.getBoolean("error")) {
                                            if (result.has("profession")) {
                                                JSONArray arrayProfession = result.getJSONArray("profession");
                                                ArrayList<ProfessionPojo> professionList = new ArrayList<>();
                                                // An empty profession array skips everything,
                                                // including the adapter setup.
                                                if (arrayProfession.length() != 0) {
                                                    for (int i = 0; i < arrayProfession.length(); i++) {
                                                        ProfessionPojo pg = new ProfessionPojo();
                                                        JSONObject profession_index = arrayProfession.getJSONObject(i);
                                                        // Ids arrive as strings and are parsed to int. A
                                                        // non-numeric id throws and abandons the whole parse
                                                        // in the catch below.
                                                        if (profession_index.has("id")) {
                                                            pg.setId(Integer.parseInt(profession_index.getString("id")));
                                                        }
                                                        if (profession_index.has("title")) {
                                                            pg.setTitle(profession_index.getString("title"));
                                                        }
                                                        if (profession_index.has("app_event_name")) {
                                                            pg.setApp_event_name(profession_index.getString("app_event_name"));
                                                        }
                                                        // A profession without a learning_goal array, or
                                                        // with an empty one, gets no goal list set on it.
                                                        if (profession_index.has("learning_goal")) {
                                                            JSONArray jsonArrayGoal = profession_index.getJSONArray("learning_goal");
                                                            ArrayList<Goal> Goallist = new ArrayList<>();
                                                            if (jsonArrayGoal.length() != 0) {
                                                                for (int j = 0; j < jsonArrayGoal.length(); j++) {
                                                                    Goal goalPojo = new Goal();
                                                                    JSONObject goal_index = jsonArrayGoal.getJSONObject(j);
                                                                    if (goal_index.has("id")) {
                                                                        goalPojo.setId(Integer.parseInt(goal_index.getString("id")));
                                                                    }
                                                                    if (goal_index.has("goal")) {
                                                                        goalPojo.setGoal(goal_index.getString("goal"));
                                                                    }
                                                                    if (goal_index.has("app_event_name")) {
                                                                        goalPojo.setApp_event_name(goal_index.getString("app_event_name"));
                                                                    }
                                                                    // The same list object is attached to the profession
                                                                    // on each pass, so after the loop it holds all of
                                                                    // that profession's goals.
                                                                    Goallist.add(goalPojo);
                                                                    pg.setGoals(Goallist);
                                                                }
                                                            }
                                                        }
                                                        professionList.add(pg);
                                                    }
                                                    // The singleton list is replaced.
                                                    // professionModelArrayList is appended to, so row i
                                                    // keeps matching profession i only if it was empty
                                                    // beforehand.
                                                    gc.profession_goalList = professionList;
                                                    for (int i = 0; i < gc.profession_goalList.size(); i++) {
                                                        professionModelArrayList.add(new professionModel(gc.profession_goalList.get(i).getTitle(), false));
                                                        Log.w("GetProfessionalAndGoalsssssssssssssss", "" + i);
                                                    }

                                                    Log.w("GetProfessionalAndGoalppppp", "Out of for loop");
                                                    Log.w("GetProfessionalAndGoalsqqqqqqqqqqqqq", "" + professionModelArrayList.size());

                                                    // A zero-delay post to the main Looper runs
                                                    // setProfessionAdapter on the UI thread as soon as
                                                    // it is free.
                                                    Handler handler = new Handler(Looper.getMainLooper());
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            setProfessionAdapter();
                                                        }
                                                    }, 0);

                                                }

                                            }

                                        } else if (result.has("logout")) {
                                            result.getBoolean("logout");
                                        }

                                    } catch (Exception e) {

                                    }
                                }
                            }
                        };

                        // Volley runs this listener on the main thread, so starting a thread here
                        // keeps the JSON work off it.
                        thread.start();
                    }
                },
                new Response.ErrorListener() {
                    // On failure no list is shown. Reopening page 0 is what calls this method
                    // again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Dialogs.ErrorDialog(context, "", "Could not reach to server");
                    }
                });
        AppController.getInstance().addToRequestQueue(strReq, "get_profession_goals");
    }


    /**
     * Binds professionModelArrayList to rvProfession with a new adapter.
     */
    public void setProfessionAdapter() {
        Log.w("setProfessionAdapter", "setProfessionAdapter called");
        // These logs read the first row, so the method expects the list to hold at least one
        // entry.
        Log.w("GetProfessionalAndGoals", professionModelArrayList.get(0).getTitle());
        Log.w("GetProfessionalAndGoals", "" + professionModelArrayList.get(0).getSelected());
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvProfession.setLayoutManager(layoutManager);
        professionAdapter = new professionAdapter(context, onClickListener, professionModelArrayList);
        rvProfession.setAdapter(professionAdapter);
        professionAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the profession with the given id in the cached tree and shows its goals. It needs
     * gc.profession_goalList to be loaded already, otherwise nothing happens.
     */
    public void getGoalData(int prof_id) {
        Log.e("test", "pro id" + prof_id);
        if (gc.profession_goalList != null && gc.profession_goalList.size() > 0) {
            Log.e("test", gc.profession_goalList.size() + "");

            // The scan does not stop at a match, so if ids repeat the last match wins. With no
            // match, gc.goalList keeps its previous value.
            for (int i = 0; i < gc.profession_goalList.size(); i++) {
                if (gc.profession_goalList.get(i).getId() == prof_id) {
                    gc.goalList = gc.profession_goalList.get(i).getGoals();
                }
            }
            // The adapter is only built when at least one goal exists. An empty goal list leaves
            // rvGoal without an adapter.
            if (gc.goalList != null && gc.goalList.size() > 0) {
                android.util.Log.e("test", gc.goalList.size() + " size of  goal list ");
                for (int i = 0; i < gc.goalList.size(); i++) {
                    android.util.Log.e("test", i + " inside goal list");
                    // Rows are appended to goalModelArrayList, so their order follows gc.goalList.
                    // That order is what onClick relies on.
                    goalModelArrayList.add(new professionModel(gc.goalList.get(i).getGoal(), false));
                }
                setGoalAdapter();

            }
        }
    }


    /**
     * Binds the goal rows to rvGoal with an always-visible scrollbar and a scroll listener that
     * drives the iv_bottom arrow.
     */
    public void setGoalAdapter() {
        Log.e("test", "setGoalAdapter called");
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvGoal.setLayoutManager(layoutManager);
        rvGoal.setVerticalScrollBarEnabled(true);
        rvGoal.setScrollbarFadingEnabled(false);
        goalAdapter = new GoalAdapter(context, onClickListener, goalModelArrayList);
        rvGoal.setAdapter(goalAdapter);
        goalAdapter.notifyDataSetChanged();
        // Example: 8 goals with the last visible position at 5 gives 5 < 7, so the arrow shows.
        // Once position 7 is visible, it hides.
        rvGoal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads from the same layout manager that was set on rvGoal, which is why the cast
                // to LinearLayoutManager holds.
                int count = layoutManager.getItemCount();
                int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                // Hide the "more below" indicator once the last item is visible
                if (lastPos >= count - 1) {
                    iv_bottom.setVisibility(View.INVISIBLE);
                } else {
                    iv_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * Jumps the wizard to a page index. It limits the pager to that page, saves it as the resume
     * point, and moves the progress dot.
     */
    public void switchToStep(int position) {
        Log.d(TAG, "switchToStep() called with: step = [" + position + "]");
        // Example: position 3 gives size 4, so pages 0 to 3 exist and the first-language page is
        // shown, with dot 2 highlighted.
        size = position + 1;
        myViewPagerAdapter.notifyDataSetChanged();
        // Must follow notifyDataSetChanged so the pager already counts the target page.
        viewPager.setCurrentItem(position);
        PreferenceManager.setCurrentItem(position);
        stepProgressBar.setCurrentProgressDot(position - 1);
        // The skip button is shown only when partner codes are enabled and the position is exactly
        // 7.
        if (PreferenceManager.getString("request_partner_code_user_onbording").equalsIgnoreCase("1")) {
            if (position == 7) {
                skipReferralButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds the wizard pages on demand from layouts. It binds each page's views into activity
     * fields and starts the data loading that page needs.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;


        /**
         * Private, so only the enclosing activity creates it.
         */
        private MyViewPagerAdapter() {
        }

        /**
         * Inflates layouts[position] into the container and then sets up that page by index. The
         * returned view doubles as the page key for isViewFromObject.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // A page index past the last layout gets no view.
            if (position >= layouts.length)
                return null;

            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                view = layoutInflater.inflate(layouts[position], container, false);
            }
            // The page is attached before the lookups below. The activity-wide findViewById calls
            // for pages 0 and 1 can only find views that are already attached.
            container.addView(view);
            // Profession page. It uses the cached profession tree when present, otherwise it
            // fetches it from the server.
            if (position == 0) {
                if (view != null) {
                    // Looked up through the activity, so it finds the attached page's list by id.
                    rvProfession = (RecyclerView) findViewById(R.id.rvProfession);
                }
                // Rebuilding from the cache appends to professionModelArrayList, so rows match
                // gc.profession_goalList only if the list was empty beforehand.
                if (gc.profession_goalList != null && gc.profession_goalList.size() > 0) {
                    for (int i = 0; i < gc.profession_goalList.size(); i++) {
                        professionModelArrayList.add(new professionModel(gc.profession_goalList.get(i).getTitle(), false));
                    }
                    setProfessionAdapter();
                } else {
                    GetProfessionalAndGoals();
                }

                LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_container);

                llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        globals.hideKeyboard(v);
                    }
                });
            } else if (position == 1) {
                // Goal page. It needs rvGoal and the iv_bottom arrow before setGoalAdapter can
                // run.
                if (view != null) {
                    rvGoal = (RecyclerView) findViewById(R.id.rvGoal);
                    iv_bottom = findViewById(R.id.iv_bottom);
                }

                // gc.goalList is present when a profession was tapped in this session. Otherwise
                // the goals are looked up by the profession id saved in preferences.
                if (gc.goalList != null && gc.goalList.size() > 0) {
                    for (int i = 0; i < gc.goalList.size(); i++) {
                        goalModelArrayList.add(new professionModel(gc.goalList.get(i).getGoal(), false));
                    }
                    setGoalAdapter();
                } else {
                    // A stored id that is not a number makes parseInt throw, and the catch only
                    // logs it, leaving the goal list empty.
                    try {
                        Log.e("test", PreferenceManager.getProfessionId() + "in try ");
                        getGoalData(Integer.parseInt(PreferenceManager.getProfessionId()));
                    } catch (RuntimeException e) {
                        Log.d("check_exception :", e.getMessage());
                    }

                }

            } else if (position == 2) {
                LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_container);

                llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        globals.hideKeyboard(v);
                    }
                });

                // English level page. Each card click stores its localized label in
                // selectedEnglishLevel, turns that card blue with white text, and resets the other
                // three to grey with dark text.
                if (view != null) {
                    cvBeginner = view.findViewById(R.id.cvBegginer);
                    cvIntermediate = view.findViewById(R.id.cvIntermediate);
                    cvFluent = view.findViewById(R.id.cvFluent);
                    cvDontKnow = view.findViewById(R.id.cvIdontknow);

                    tvBegginer = view.findViewById(R.id.tvBegginer);
                    tvIntermediate = view.findViewById(R.id.tvIntermediate);
                    tvFluent = view.findViewById(R.id.tvFluent);
                    tvDontKnow = view.findViewById(R.id.tvIdontknow);

                }
                // The four card handlers differ only in which card they highlight and which
                // resource string they store.
                cvBeginner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedEnglishLevel = context.getString(R.string.beginner);
                        tvBegginer.setTextColor(ContextCompat.getColor(context, R.color.White));
                        tvIntermediate.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvFluent.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvDontKnow.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        cvBeginner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_blue));
                        cvIntermediate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvFluent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvDontKnow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));

                    }
                });
                cvIntermediate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedEnglishLevel = context.getString(R.string.intermediate);
                        tvIntermediate.setTextColor(ContextCompat.getColor(context, R.color.White));
                        tvBegginer.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvFluent.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvDontKnow.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        cvIntermediate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_blue));
                        cvBeginner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvFluent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvDontKnow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                    }
                });
                cvFluent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedEnglishLevel = context.getString(R.string.fluent);
                        tvFluent.setTextColor(ContextCompat.getColor(context, R.color.White));
                        tvIntermediate.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvBegginer.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvDontKnow.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        cvFluent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_blue));
                        cvIntermediate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvBeginner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvDontKnow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                    }
                });
                cvDontKnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedEnglishLevel = context.getString(R.string.i_don_t_know);
                        tvDontKnow.setTextColor(ContextCompat.getColor(context, R.color.White));
                        tvIntermediate.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvFluent.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        tvBegginer.setTextColor(ContextCompat.getColor(context, R.color.new_black));
                        cvDontKnow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_blue));
                        cvIntermediate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvFluent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
                        cvBeginner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));

                    }
                });
            } else if (position == 3) {
                LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_container);
                llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        globals.hideKeyboard(v);
                    }
                });
                // First-language page. It binds the search field and the list, then loads or
                // reuses the language list.
                if (view != null) {
                    lang = (EditText) view.findViewById(R.id.et_language);
                    rvFL = view.findViewById(R.id.rvFL);
                    rvFL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            globals.hideKeyboard(v);
                        }
                    });
                }
                // Filters the list after every edit to the search field.
                lang.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        filter(s.toString());
                    }

                });
                // The field and type arguments are passed on to fetchLanguages when no list is
                // cached yet.
                getLanguage(lang, "");
            } else if (position == 4) {

                // Nickname page. It binds the field the Next handler and the confirm dialog read,
                // and lets a tap on the helper text or the container hide the keyboard.
                if (view != null) {
                    nick_name = (EditText) view.findViewById(R.id.et_nick_name);
                    TextView extraTextView = (TextView) view.findViewById(R.id.extra_nick_name_text);
                    extraTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            globals.hideKeyboard(v);
                        }
                    });
                }

                LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_container);
                llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: hide keyboard on nick name");
                        globals.hideKeyboard(v);
                    }
                });
            } else if (position == 5) {
                // Partner-code page. It binds the code field that step 6 sends and the layout that
                // askForReferalStep shows.
                if (view != null) {
                    partner_code_layout = view.findViewById(R.id.partner_code_layout);
                    referral_editText = view.findViewById(R.id.et_referral_code);
                }
            }
            return view;

        }

        /**
         * Returns size rather than layouts.length, so pages beyond the reached step do not exist
         * yet. For example, 5 layouts with size 3 gives 3 pages.
         */
        @Override
        public int getCount() {
            return size;
        }

        /**
         * instantiateItem returns the page view itself, so identity comparison is enough here.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        /**
         * Detaches the page view. Activity fields bound to that page still point at the detached
         * views until the page is created again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);

        }

    }
}
