/*
 * Shows subscription plans passed in the launching intent as a horizontal pager that snaps one
 * card at a time. It opens at a requested index. Each time a card settles, it sends a
 * "Subscription Plan Viewed" event with that plan's fields to two analytics back ends on a
 * background thread. It can also show a coupon banner built from a JSON extra. Back first closes
 * the coupon panel if it is open, and destroying the screen cancels the banner timer if one is
 * set.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import belvitec.engVarta.app.Activities.SubscriptionPlans.MainChildPlan;
import belvitec.engVarta.app.Adapters.PlanDetailsListAdapter;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class PlanDetailList extends BaseActivity {

    private static final String TAG = "PlanDetailList";
    private ArrayList<MainChildPlan> mainChildPlans;
    private RecyclerView.Adapter adapter;
    private int position;
    private TextView tvTitle;
    private Context context;
    public boolean proceedToCheckout = false;
    public boolean proceedToPayment = false;
    CountDownTimer couponBannerTimer;

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        FrameLayout bg_black_layout = findViewById(R.id.bg_black_layout);
        LinearLayout coupon_details = findViewById(R.id.coupon_details);
        if (bg_black_layout.getVisibility() == View.VISIBLE) {
            Animation bottomDown = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
            coupon_details.startAnimation(bottomDown);
            coupon_details.setVisibility(View.GONE);
            bg_black_layout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail_list);
        // This global flag is set on entry and is not reset anywhere in this class.
        GlobalConstants.INSTANCE.viewPlan = true;
        context = PlanDetailList.this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        mainChildPlans = new ArrayList();
        // Without a "plansList" extra the list stays empty, so the size checks below fail and only
        // log.
        if (getIntent().getSerializableExtra("plansList") != null) {
            mainChildPlans = (ArrayList) getIntent().getSerializableExtra("plansList");
            Log.d(TAG, "onCreate: main child plan::" + mainChildPlans.toString());
        }
        // The index of the plan to open on defaults to 0. It is used for the initial scroll, for
        // the adapter, and for the first analytics event.
        position = getIntent().getIntExtra("position_to_scroll", 0);
        String deeplink_plan_id = getIntent().getStringExtra("deeplink_plan_id");
        boolean isDailyPractice = getIntent().getBooleanExtra("isDailyPractice", false);

        ImageView imgBack = findViewById(R.id.toolbar_logo);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Returning true consumes the long press, so it does nothing and does not fall through to
        // a click.
        imgBack.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        tvTitle = findViewById(R.id.toolbar_title);

        ImageView imgHelp = findViewById(R.id.toolbar_extra);
        imgHelp.setVisibility(View.VISIBLE);
        imgHelp.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_help));
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extra "isDailyPractice" picks which FAQ section the help icon opens: the
                // mentorship one when true, the instant one otherwise.
                if (isDailyPractice) {
                    new GlobalsFunctions(context).FaqSection("Mentorship Practice Plan", "", "mentorship_plan", "");
                } else {
                    new GlobalsFunctions(context).FaqSection("Instant Practice Plan", "", "instant_plan", "");
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A horizontal LinearLayoutManager combined with the PagerSnapHelper below makes the list
        // page one plan per swipe.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Scrolling before the adapter is attached still works. The layout manager keeps the
        // pending position and applies it at the first layout.
        recyclerView.getLayoutManager().scrollToPosition(position);
        proceedToCheckout = getIntent().getBooleanExtra("proceed_to_checkout", false);
        proceedToPayment = getIntent().getBooleanExtra("proceed_to_payment", false);
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        adapter = new PlanDetailsListAdapter(mainChildPlans, context, 0, tvTitle, position);
        recyclerView.setAdapter(adapter);

        try {
            // The check keeps an out-of-range index from reaching get(). For example, position 3
            // with two plans only logs.
            if (mainChildPlans.size() > position) {
                setWebEngageDetail(mainChildPlans.get(position).getTitle(), mainChildPlans.get(position).getPlan_id(),
                        mainChildPlans.get(position).getPlan_price(), String.valueOf(mainChildPlans.get(position).getSessions()),
                        mainChildPlans.get(position).getDiscount(), mainChildPlans.get(position).getCurrency(), String.valueOf(mainChildPlans.get(position).getDays()),
                        String.valueOf(mainChildPlans.get(position).getSession_duration()), mainChildPlans.get(position).getPlanType(), "1");
            } else {
                Log.d(TAG, "onCreate: mainChildPlans.size() is less than position | position = " + position + "mainChildPlans.size() = " + mainChildPlans.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Events fire only when scrolling stops, not on every frame, so one settled swipe
                // sends one event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /* reset the global plan title */
                    GlobalConstants.INSTANCE.planTitle = "";
                    Log.d("====current position :", "" + layoutManager.findFirstCompletelyVisibleItemPosition());
                    // The result is -1 (NO_POSITION) when no card is fully visible. Then size > -1
                    // passes, get(-1) throws, and the catch below swallows it, so no event is
                    // sent.
                    int currentPos = layoutManager.findFirstCompletelyVisibleItemPosition();

                    try {
                        if (mainChildPlans.size() > currentPos) {
                            Log.d(TAG, "onScrollStateChanged: current position:" + currentPos);
                            setWebEngageDetail(mainChildPlans.get(currentPos).getTitle(), mainChildPlans.get(currentPos).getPlan_id(),
                                    mainChildPlans.get(currentPos).getPlan_price(), String.valueOf(mainChildPlans.get(currentPos).getSessions()),
                                    mainChildPlans.get(currentPos).getDiscount(), mainChildPlans.get(currentPos).getCurrency(), String.valueOf(mainChildPlans.get(currentPos).getDays()),
                                    String.valueOf(mainChildPlans.get(currentPos).getSession_duration()), mainChildPlans.get(currentPos).getPlanType(), "1");
                        } else {
                            Log.d(TAG, "onCreate: mainChildPlans.size() is less than currentPos | currentPos = " + currentPos + "mainChildPlans.size() = " + mainChildPlans.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The banner is built only when a non-null "coupons" string is present. A missing
        // "coupon_article" becomes "". Text that is not a JSON array is caught, and the banner is
        // skipped.
        if (getIntent().hasExtra("coupons") && getIntent().getStringExtra("coupons") != null) {
            try {
                String coupon_article = getIntent().hasExtra("coupon_article") ? getIntent().getStringExtra("coupon_article") : "";
                plotAndShowCouponBanner(new JSONArray(getIntent().getStringExtra("coupons")), coupon_article);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops it from firing callbacks against a destroyed activity.
        // Clearing the field marks that nothing is pending.
        if (couponBannerTimer != null) {
            couponBannerTimer.cancel();
            couponBannerTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the event map and sends it off the calling thread. The place argument only appears in
     * the log line and is not sent. Any exception thrown inside the runnable happens on the new
     * thread, outside the callers' try blocks.
     */
    public void setWebEngageDetail(final String title, final String planId, final String planPrice, final String
            noOfSession, final String discount, final String currency, final String days, final String sessionDuration,
                                   final String planType, final String place) {
        Log.d(TAG, "setWebEngageDetail() called with: title = [" + title + "], planId = [" + planId + "], planPrice = [" + planPrice + "], noOfSession = [" + noOfSession + "], discount = [" + discount + "], currency = [" + currency + "], days = [" + days + "], sessionDuration = [" + sessionDuration + "], planType = [" + planType + "], place = [" + place + "]");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> plans = new HashMap<>();
                plans.put("Plan Name", title);
                // planId, planPrice, days, sessionDuration and noOfSession must be plain integer
                // text. For example, "499" parses, but "499.0" makes parseInt throw.
                plans.put("Plan ID", Integer.parseInt(planId));
                plans.put("Plan Amount", Integer.parseInt(planPrice));
                // The discount is left out only for the exact string "0". Any other value is
                // parsed as a double and truncated, so "12.75" becomes 12 and "0.0" is sent as 0.
                if (!discount.equals("0"))
                    plans.put("Discount", Double.valueOf(discount).intValue());
                plans.put("Plan Currency", currency);
                plans.put("Validity", Integer.parseInt(days));
                plans.put("Session Duration", Integer.parseInt(sessionDuration));
                plans.put("No of Sessions", Integer.parseInt(noOfSession));
                plans.put("Plan Type", planType);
                // The same map goes to CleverTap and to Firebase under one event name, so both
                // back ends record identical keys.
                AppAnalytics.sendCleverTapEvent("Subscription Plan Viewed", plans);
                AppController.getInstance().getAppFireBaseAnalytics().logCTEventsToFirebase("Subscription Plan Viewed", plans);
            }
        }).start();
    }
}
