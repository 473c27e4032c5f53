/*
 * Hosts a two-tab screen, available slots and transactions, over a ViewPager, and drives the
 * release of a claimed slot. A release runs in order: presentReleaseAlertWithData stores the slot
 * and claim ids and shows a list of reasons, onItemSelect records the tapped reason, and
 * proceedButtonAction shows the penalty and passes the release to the slots adapter. onNewIntent
 * is a second way in: it completes a release from extras brought back from a speed test. While
 * alive, the activity publishes itself in GlobalConstants.INSTANCE.mgbActivity so other code can
 * reach it.
 */
package belvitec.engVarta.app.Activities.MGB;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Adapters.MBGReleaseCell;
import belvitec.engVarta.app.Adapters.MGBAdapter;
import belvitec.engVarta.app.Adapters.MGBSliderPagerAdapter;
import belvitec.engVarta.app.CustomViews.MGBEarnings;
import belvitec.engVarta.app.CustomViews.MGBSlots;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class MGBActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MBGReleaseCell.ItemClickListener {

    private static final String TAG = "MGBActivity";

    private ViewPager viewPager;

    private Context context;
    private TextView title;

    public ExpandableTextView intro_text;
    /**
     * Not assigned in this class; onTabSelected refreshes earnings only when it is non-null.
     */
    public MGBEarnings mgbEarnings;
    /**
     * Not assigned in this class; both release paths read its adapter as an MGBAdapter, so it must
     * be set before a release is confirmed.
     */
    public MGBSlots mgbSlots;
    CustomProgressDialog progressDialog;
    Dialog dialog;
    MBGReleaseCell adapter;
    /**
     * Release state shared by the reason dialog, the confirmation alert and onNewIntent; filled by
     * presentReleaseAlertWithData or from intent extras.
     */
    int selectedSlotPosition;
    String selectedSlotId, selectedClaimId;
    /**
     * reasonsList holds the reason objects in the order of reasonsJson.names(), so one index
     * identifies both a reason and its key.
     */
    List<JSONObject> reasonsList;
    JSONObject reasonsJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgb);
        context = this;
        // Set here and again in onResume, cleared in onDestroy, so the global points at this
        // instance only while it exists.
        GlobalConstants.INSTANCE.mgbActivity = this;

        new GlobalsFunctions(context).storeTicketParsing(context);

        title = findViewById(R.id.toolbar_title);
        ImageView back_button = findViewById(R.id.toolbar_logo);
        NestedScrollView nest_scrollview = findViewById(R.id.nest_scrollview);

        nest_scrollview.setFillViewport(true);
        intro_text = findViewById(R.id.tv_message);
        ImageView options = findViewById(R.id.options);
        options.setVisibility(View.VISIBLE);
        options.setImageDrawable(getResources().getDrawable(R.drawable.icon_question_mark));
        options.setAlpha(0.7f);
        // Converts 10dp to pixels, rounded to nearest: at density 2.75 this gives 10*2.75+0.5 = 28
        // px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        options.setPadding(padding, padding, padding, padding);

        title.setText("MBG Slot");
        // The colour resource is fetched as a string and parsed with Color.parseColor, so it must
        // resolve to a form like #RRGGBB or #AARRGGBB.
        String callbg = context.getString(R.color.call_bg);
        int color = Color.parseColor(callbg);
        title.setTextColor(color);
        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        options.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new GlobalsFunctions(getContext(MGBActivity.this)).FaqSection("MBG FAQ", "", "mbg", "");
            }
        });

        context = this;
        // Also fills the inherited baseContext field with this activity.
        baseContext = this;

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Available Slots");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("MBG Transactions");
        tabLayout.addTab(tab2);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        final MGBSliderPagerAdapter pagerAdapter = new MGBSliderPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setOnTabSelectedListener(this);

        // The type extra picks the opening page: absent or 0 opens Available Slots, 1 opens MBG
        // Transactions.
        int type = getIntent().getIntExtra("type", 0);
        viewPager.setCurrentItem(type);
    }

    @Override
    public void onDestroy() {
        GlobalConstants.INSTANCE.mgbActivity = null;
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // When the tab position is 0 the slots title is shown. Any other value is treated as transactions.
        if (tab.getPosition() == 0) {
            title.setText("MBG Slot");
        } else {
            title.setText("MBG Transactions");
            if (mgbEarnings != null) {
                // Earnings are fetched again on every selection of a non-zero tab, not only the
                // first.
                mgbEarnings.getDataFromServer(true);
            }
        }
    }

    @Override
    public void onItemSelect(View view, int index) {
        Log.d(TAG, "onItemSelect() called with: view = [" + view + "], index = [" + index + "]");
        // Stores the tapped reason index on the adapter and redraws the list to show it;
        // proceedButtonAction reads this index later.
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects releaseReasons to map each key to a JSONObject. An empty object makes names() return
     * null, and a non-object value makes getJSONObject throw. Either way the catch only prints the
     * trace and no dialog appears.
     */
    public void presentReleaseAlertWithData(JSONObject releaseReasons, int position, String slotId, String claimId) {
        Log.d(TAG, "presentReleaseAlertWithData() called with: releaseReasons = [" + releaseReasons + "]");
        try {
            reasonsJson = releaseReasons;
            selectedSlotPosition = position;
            selectedSlotId = slotId;
            selectedClaimId = claimId;

            reasonsList = new ArrayList<>();
            JSONArray reasonsKeys = releaseReasons.names();
            for (int i=0; i<reasonsKeys.length(); i++) {
                String key = reasonsKeys.getString(i);
                JSONObject reasonObj = releaseReasons.getJSONObject(key);
                reasonsList.add(reasonObj);
            }

            // A new adapter is built on each call and becomes the one that onItemSelect and
            // proceedButtonAction use.
            adapter = new MBGReleaseCell(context, reasonsList);
            adapter.setListener(this);

            Dialogs.presentMBGCancelReasonDialogue(context, adapter);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void proceedButtonAction(Dialog dialog) {
        // -1 counts as no reason chosen; the dialog stays open until one is picked.
        if (adapter.selectedIndex == -1) {
            ToastHelper.info(context, "Please select one reason, the proceed");
            return;
        }

        // Closed before the bounds check, so an index past the end of the list closes the dialog
        // and does nothing else.
        Dialogs.dismissDialog(dialog);

        if(reasonsList.size() > adapter.selectedIndex) {
            JSONObject obj = reasonsList.get(adapter.selectedIndex);
            try {
                if(!obj.has("network_quality_test_required") || !obj.getBoolean("network_quality_test_required")) {
                    Log.d(TAG, "proceedButtonAction: network_quality_test_required key is not present");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String key = "";
            // Takes the key at the same index, relying on names() listing keys in the same order
            // as when reasonsList was built; if the lookup throws, key stays empty.
            JSONArray reasonsKeys = reasonsJson.names();
            try {
                key = (String) reasonsKeys.get(adapter.selectedIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "proceedButtonAction: Skip Network quality check");

            // Stays 0 when penalty_amount is missing or not an int. For example, penalty_amount 50
            // gives "Penalty Amount: ₹50" followed by the question line.
            int penaltyAmount = 0;
            if (obj.has("penalty_amount")) {
                try {
                    penaltyAmount = obj.getInt("penalty_amount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Present confirmation alert
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MGBActivity.this);
            builder.setTitle("Are you sure?");
            String message = "Penalty Amount: \u20b9"+penaltyAmount+"\nWant to release this MBG Slot?";
            builder.setMessage(message);
            // Copied into an effectively final local because key is reassigned above and the
            // anonymous listener can only capture a final value.
            String finalSelecteKey = key;
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "Confirmation Alert - Yes button action");
                    // After the alert closes, the release goes to the slots adapter with the
                    // stored position and ids, the constant 1 as the fourth argument, and the
                    // chosen key.
                    dialog.dismiss();
                    ((MGBAdapter)mgbSlots.adapter).setReleaseClaimAsDone(null, selectedSlotPosition, selectedSlotId, 1, selectedClaimId, finalSelecteKey);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "Confirmation Alert - No Button action");
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Static accessor for the context field, which onCreate sets to the activity itself.
     */
    public static Context getContext(MGBActivity activity) {
        return activity.context;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with back_from_speed_test is handled. Its extras overwrite the release
        // state, and accept_penalty defaults to 0 where the confirmation path passes 1.
        if (intent.hasExtra("back_from_speed_test")) {
            Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "] - We are coming back from speed test screen");
            selectedSlotPosition = intent.getIntExtra("selectedSlotPosition", 0);
            selectedSlotId = intent.getStringExtra("selectedSlotId");
            selectedClaimId = intent.getStringExtra("selectedClaimId");
            String keyString = intent.getStringExtra("key");
            int penaltyAmount = intent.getIntExtra("accept_penalty", 0);
            // A missing position extra skips the release; position 0 is a valid slot.
            if (intent.hasExtra("selectedSlotPosition") && selectedSlotId != null && selectedClaimId != null && keyString != null) {
                ((MGBAdapter)mgbSlots.adapter).setReleaseClaimAsDone(null, selectedSlotPosition, selectedSlotId, penaltyAmount, selectedClaimId, keyString);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalConstants.INSTANCE.mgbActivity = this;
    }
}
