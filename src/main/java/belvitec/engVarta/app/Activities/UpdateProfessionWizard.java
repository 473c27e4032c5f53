/*
 * A two-page wizard in which the user picks a profession and then a learning goal, and each choice
 * is saved to the server before the wizard moves on. onCreate restores the last saved page into
 * Constants.current_pro_goal, builds a pager that ignores swipes, and wires the next button. The
 * button validates the current page's field and calls UpdateUserInfo. A successful response either
 * advances the pager and stores the page index, or on the last page resets that index and
 * finishes. The adapter binds the EditText fields that the button reads, so each field stays null
 * until its page has been inflated.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.marcok.stepprogressbar.StepProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.CustomViews.GoalSpinner;
import belvitec.engVarta.app.CustomViews.ProfessionSpinner;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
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
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class UpdateProfessionWizard extends BaseActivity{

    private static final String TAG = "UpdateProfessionWizard";


    /**
     * Of these fields, only profession and goal_ are assigned, and both are set inside
     * MyViewPagerAdapter.instantiateItem.
     */
    private EditText profession, nick_name, goal_, hobbies, eng, lang;
    private StepProgressBar stepProgressBar;
    private WrapContentHeightViewPager viewPager;
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * The length of this array (two) sets the page count, the number of progress dots and the
     * upper bound the next button checks against.
     */
    private int layouts[];
    private GlobalsFunctions globals;
    private TextView timeLimit, startTime, endTime;
    private Context context;

    private boolean isReceiverRegistered;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_make_profile_wizard);

        context = UpdateProfessionWizard.this;

        // The shared profession list is requested only when it is missing or empty, so getGoalData
        // has entries to search later.
        if(gc.profession_goalList==null || gc.profession_goalList.isEmpty()) {
            GlobalsFunctions adminInit = new GlobalsFunctions(context);
            adminInit.GetProfessionalAndGoals();
        }

        // This holds the page the user last reached: 0 for the profession page and 1 for the goal
        // page. UpdateUserInfo persists it after each successful save.
        Constants.current_pro_goal = PreferenceManager.getProCurrentItem();


        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        globals = new GlobalsFunctions(context);


        stepProgressBar = (StepProgressBar)findViewById(R.id.stepProgressBar);
        Button button_ = (Button) findViewById(R.id.btn_next);
        stepProgressBar.setCurrentProgressDot(-1);
        timeLimit = (TextView)findViewById(R.id.tv_set_time);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.view_pager);
        LinearLayout linearLayout = findViewById(R.id.ll_container);
        ScrollView scrollView = findViewById(R.id.scroll_makeprofile);

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globals.hideKeyboard(view);
            }
        });

        // Swiping is disabled; pages change only through the next button
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the pager never receives drag events and
                // cannot be swiped.
                return true;
            }
        });


        layouts = new int[]{
                R.layout.form_slider_profession,
                R.layout.form_slider_lg};

        stepProgressBar.setNumDots(layouts.length);
        try {
            // With a restored page of 0 this asks for dot -1. Any IndexOutOfBoundsException from
            // the progress bar is swallowed so the wizard still opens.
            stepProgressBar.setCurrentProgressDot(Constants.current_pro_goal-1);
        }
        catch (IndexOutOfBoundsException e)
        {}

        final MyViewPagerAdapter adapter = new MyViewPagerAdapter();
        viewPager.setAdapter(adapter);
        // A user who saved a profession and left comes back straight to the goal page.
        viewPager.setCurrentItem(Constants.current_pro_goal);


        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globals.hideKeyboard(view);
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globals.hideKeyboard(view);
            }
        });

        button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(UpdateProfessionWizard.this);
                globalsFunctions.hideKeyboard(view);

                // This is the index of the page to move to, taken from the pager's current
                // position: page 0 gives 1 and page 1 gives 2. It is recomputed from the pager on
                // every click, so a failed validation or request does not make it drift. The
                // response handler reads it to move the pager.
                Constants.current_pro_goal = getItem(+1);

                Log.d("check_constant :", Constants.current_pro_goal+", layout_length"+layouts.length);

                // With two layouts, a value of 1 means the profession page is being saved and 2
                // means the goal page is being saved.
                if (Constants.current_pro_goal <= layouts.length && Constants.current_pro_goal == 1) {

                    if(!profession.getText().toString().equals("")) {
                        List<String> param = new ArrayList<String>();
                        // The "key!id" form is split on "!" by getParams into the field
                        // data[new_profession]. Passing false makes the response advance to the
                        // next page instead of closing the wizard.
                        param.add("new_profession!"+gc.professionId);
                        GlobalsFunctions globalsFunctions_ = new GlobalsFunctions(context);
                        globalsFunctions_.AddAnalyticesEvent(gc.professionEventName);
                        UpdateUserInfo(param, false);
                    }
                    else
                    {
                        ToastHelper.info(context,
                                "Select your profession.",
                                Toast.LENGTH_SHORT);
                    }
                } else if (Constants.current_pro_goal <= layouts.length && Constants.current_pro_goal==2) {
                    if(!goal_.getText().toString().equals("")) {
                        List<String> param = new ArrayList<String>();
                        param.add("new_learning_goal!"+gc.goalId);
                        GlobalsFunctions globalsFunctions_ = new GlobalsFunctions(context);
                        globalsFunctions_.AddAnalyticesEvent(gc.goalEventName);
                        // Passing true marks the last page, so a successful save finishes the
                        // activity.
                        UpdateUserInfo(param, true);
                    }
                    else
                    {
                        ToastHelper.info(context,
                                "Select your hobbies.",
                                Toast.LENGTH_SHORT);
                    }

                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }


    /**
     * The endpoint is chosen by login type, and the auth token, user id and app version go in the
     * query string. keyValuePairs becomes the form body, and end decides whether success advances
     * the pager or closes the wizard.
     */
    private void UpdateUserInfo(final List<String> keyValuePairs, final boolean end){

        final String tag_string_req = "req_update_profile";
        String user_id = PreferenceManager.getUserId();
        String auth_token = PreferenceManager.getAuthToken();
        String urlJsonObj;

        // Only the login type "expert" uses the expert endpoint; every other type goes to the
        // general user endpoint.
        if(PreferenceManager.getLoggedInType().equals("expert"))
        {
            urlJsonObj = URLs.URL_UPDATE_EXPERT_INFO+"?auth_token="+auth_token+"&user_id="+user_id+"&app_version="+AppController.getInstance().app_version;
        }
        else
        {
            urlJsonObj = URLs.UPDATE_USER_INFORMATION+"?auth_token="+auth_token+"&user_id="+user_id+"&app_version="+AppController.getInstance().app_version;
        }

        // The dialog is hidden again on the success path, in the JSON parse failure handler and in
        // the network error listener.
        BaseActivity.showProgressDialog("Saving...");
        // The query holds the auth token, so only the base URL is logged
        Log.d(TAG, "update profile url : " + urlJsonObj.split("\\?")[0]);

        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.POST,
                urlJsonObj, new com.android.volley.Response.Listener() {

            @Override
            public void onResponse(Object response) {
                // The listener is declared without a type argument, so this casts the body to
                // String and hands it to the typed overload below.
                onResponse((String) response);
            }

            public void onResponse(String response) {
                hideProgressDialog();
                if(response==null || response.equals(""))
                {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing or non-boolean "error" key throws JSONException, which the catch
                    // below handles by hiding the dialog without moving the pager.
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        // A success reply without "user_detail" throws here, so the page does not
                        // advance and the index is not saved.
                        JSONObject user = jObj.getJSONObject("user_detail");
                        if(!end) {
                            // The pager moves to the index the button computed, the dot is set one
                            // lower, and the index is saved so the wizard reopens on this page.
                            viewPager.setCurrentItem(Constants.current_pro_goal);
                            stepProgressBar.setCurrentProgressDot(Constants.current_pro_goal - 1);
                            PreferenceManager.setProCurrentItem(Constants.current_pro_goal);
                        }
                        else
                        {
                            // The saved index is reset so the next launch starts again at the
                            // profession page.
                            PreferenceManager.setProCurrentItem(0);
                            finish();
                            Toast.makeText(context, "Your Profile has been successfully updated.", Toast.LENGTH_SHORT).show();
                        }


                    }
                    else {
                        Dialogs.ErrorDialog(UpdateProfessionWizard.this, "", jObj.get("message")+"");

                        // The server's message dialog is shown first. When the reply also carries
                        // logout=true, a session-expired dialog follows and the wizard closes.
                        if(jObj.has("logout") && jObj.getBoolean("logout"))
                        {
                            Dialogs.ErrorDialog(UpdateProfessionWizard.this, "", "Session Expired.");
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(UpdateProfessionWizard.this, "", "Could not reach to server. Check internet connection.");
                hideProgressDialog();
            }
        }) {

            /**
             * Each "key!value" pair is sent as the form field data[key]
             * */
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                for(int i=0;i<keyValuePairs.size();i++ )
                {
                    // Each entry must contain "!" with the value after it. For example,
                    // "new_learning_goal!7" becomes data[new_learning_goal]=7, and an entry
                    // without "!" throws when index 1 is read.
                    String [] keyVal = keyValuePairs.get(i).split("!");
                    params.put("data["+keyVal[0]+"]", keyVal[1]);
                }

                Log.d(TAG, "Update info params: "+ params);
                return params;
            }

        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    // Back navigation is disabled while the wizard is shown
    @Override
    public void onBackPressed() {
    }

    /**
     * This returns the pager's current index plus the offset. The button passes +1 to get the next
     * page.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }



    public class MyViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public int getCount() {
            // Because the count follows layouts, adding a layout adds a page, though the button
            // only saves pages with index 1 and 2.
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = null;
            if (layoutInflater != null) {
                // The page is inflated without attaching it, because container.addView attaches it
                // on the next line.
                view = layoutInflater.inflate(layouts[position], container, false);
            }
            container.addView(view);

            // Page 0 binds the profession field. A tap opens ProfessionSpinner with the field and
            // its current text.
            if(position == 0)
            {
                if (view != null) {
                    profession = (EditText) view.findViewById(R.id.et_profession);

                    profession.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProfessionSpinner professionSpinner = new ProfessionSpinner(context);
                            professionSpinner.show(profession, profession.getText().toString(), null );
                        }
                    });
                }
                // The container is looked up on the activity, not on the page, and gets the same
                // keyboard-hiding listener that onCreate already set.
                LinearLayout linearLayout = findViewById(R.id.ll_container);

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        globals.hideKeyboard(view);
                    }
                });
            }
            else if(position == 1)
            {
                if (view != null) {
                    goal_ = (EditText) view.findViewById(R.id.et_goal);

                }


                goal_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A cached goal list is used directly. Otherwise the goals are looked up
                        // by the saved profession id, which must parse as an int or parseInt
                        // throws NumberFormatException.
                        ArrayList<Goal> goalList = gc.goalList;
                        if(goalList != null && goalList.size()>0) {
                            GoalSpinner goalSpinner = new GoalSpinner(context);
                            goalSpinner.showGoalList(goal_, goal_.getText().toString());
                        }
                        else
                        {
                            getGoalData(goal_, Integer.parseInt(PreferenceManager.getProfessionId()));
                        }
                    }
                });

            }


            return view;
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removing the view detaches it, but profession and goal_ still point at their old
            // views until the page is inflated again.
            container.removeView(view);
        }
    }


    /**
     * Scans the shared profession list for an entry whose id equals id, caches that entry's goals
     * in gc.goalList for later taps, and opens the goal spinner on view. An empty list or no match
     * shows nothing, and each matching entry opens its own spinner.
     */
    public void getGoalData(EditText view, final int id)
    {

        final ArrayList<ProfessionPojo> profession_goalList = gc.profession_goalList;

        if(profession_goalList != null && profession_goalList.size()>0)
        {
            for(int i=0;i<profession_goalList.size();i++)
            {
                if(profession_goalList.get(i).getId()==id)
                {
                    gc.goalList = profession_goalList.get(i).getGoals();
                    GoalSpinner goalSpinner = new GoalSpinner(context);
                    goalSpinner.showGoalList(view, view.getText().toString());
                }
            }

        }
    }

}
