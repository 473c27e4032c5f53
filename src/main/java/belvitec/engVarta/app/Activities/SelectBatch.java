/*
 * Fetches a list of time slots, traffic levels and FAQs from the server and shows them so the user
 * can pick a study batch, with slots grouped under morning, afternoon, evening and night headers
 * by end time. Each load goes through HitBatchListApi, then parseResponse, which parses JSON on a
 * worker thread and fills the three lists and adapters on the UI thread. The chosen id lives in
 * the shared GlobalConstants singleton as batchId and is read by both buttons. In payment mode it
 * is forwarded to CheckOutActivity; otherwise saveBatch stores it on the server as the primary or
 * secondary batch. batchId is cleared on destroy, after the success dialog and after a rejected
 * save.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Adapters.BatchListAdapter;
import belvitec.engVarta.app.Adapters.FaqListAdapter;
import belvitec.engVarta.app.Adapters.RecyclerSectionItemDecoration;
import belvitec.engVarta.app.Adapters.SlotListAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Batch;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SelectBatch extends BaseActivity {
    private static final String TAG = "SelectBatch";
    /**
     * Filled only by the parse methods on the UI thread and handed to the adapters by reference;
     * each is cleared before being refilled, so repeated loads replace rather than append.
     */
    private final List<Batch> slotList = new ArrayList<>();
    private final List<Batch> batchList = new ArrayList<>();
    private final List<Batch> faqList = new ArrayList<>();
    View WebViewToolbar;
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    String from = "";
    int type = 1;
    private Button btnSave;
    private RecyclerView recyclerViewSlot, recyclerViewBatch, recyclerViewFaq;
    private LinearLayout llMain, llWriteTicket, llSelectPaymentMode;
    private TextView tvTitle;
    private ImageView ivTop, ivBottom;
    private BatchListAdapter batchAdapter;
    private FaqListAdapter faqAdapter;
    private SlotListAdapter slotListAdapter;
    /**
     * Snapshots of the three list sizes taken when a load starts, before the lists are cleared;
     * the adapter setters pass them as the count of removed items.
     */
    private Integer slotListSize, batchListSize, faqListSize;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from the moment a network load is queued until its response or error arrives; onResume
     * reads it to avoid a second concurrent fetch.
     */
    private boolean isRequesting = false;

    /**
     * Set in parseResponse: false only when the screen was opened with from_plan_detail and the
     * server sends hide_colors_on_checkout other than 0.
     */
    public boolean showTrafficServerKey;
    private CustomProgressDialog progressDialog;
    private Context context;
    /**
     * url, title, amount, plan_id and order_id stay at these defaults unless getIntentData copies
     * them from the launching intent in payment mode; they are then forwarded to checkout.
     */
    private String url = "", order_id = "", razorpay_order_id = "", title = "", plan_id = "",
            checksum = "", payment_id = "", amount = "0", transactionResp = "",
            urlll = URLs.BaseURL + URLs.MEDURL + "process_rechrage/";
    /**
     * Picks which stored id marks a slot as checked and which batch_type value saveBatch sends.
     */
    private Boolean isSecondaryBatch = false;

    /**
     * Loads the batch list, reusing the cached response when refreshing and one is available.
     */
    private void HitBatchListApi(boolean refresh) {
        SharedHelpers.logWithValue("HitBatchListApi() called with: refresh = [", "]", TAG, refresh);

        // Taken before any early return so that the cached path also records the old sizes the
        // adapter setters will need.
        slotListSize = slotList.size();
        batchListSize = batchList.size();
        faqListSize = faqList.size();

        // Cached path: parses the stored response with no dialog and no network call, and leaves
        // isRequesting false. Swipe and onResume calls pass refresh false, so they always go to
        // the network.
        if (!globalConstants.batchResponse.isEmpty() && refresh) {
            parseResponse(globalConstants.batchResponse);
            return;
        }

        isRequesting = true;
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Data ...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        // Only the initial call from onCreate passes refresh true, so only it shows the blocking
        // dialog; swipe and resume reloads rely on the swipe spinner.
        if (refresh)
            progressDialog.show();
        // The current-time unique parameter makes every request URL distinct.
        String url = URLs.URL_GET_BATCH + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis()
                + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;

        Log.d(TAG, "get_batch:: " + URLs.URL_GET_BATCH);

        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        SharedHelpers.logValue("get_batch_response:: ", response, TAG);
                        // Cleared before parsing, so a failed parse does not block the next
                        // onResume fetch.
                        isRequesting = false;
                        if (refresh)
                            progressDialog.dismiss();
                        parseResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                isRequesting = false;
                // parseResponse is never reached on error, so the spinner has to be stopped here.
                swipeRefreshLayout.setRefreshing(false);
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                if (refresh)
                    progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "batch_req");
    }

    /**
     * Both keys are required; a missing one throws JSONException, which aborts the whole UI update
     * in parseResponse and hides the main layout.
     */
    private void parseFaqData(JSONObject object) throws JSONException {
        Batch faq = new Batch();
        faq.setTitle(object.getString("title"));
        faq.setArticle_id(object.getString("article_id"));
        faqList.add(faq);
    }

    /**
     * parse the server response
     *
     * @param response string
     */
    private void parseResponse(String response) {
        // Runs on the calling thread before the worker starts, so the spinner stops even if
        // parsing fails.
        swipeRefreshLayout.setRefreshing(false);
        if (response == null || response.equals("")) {
            Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));

        }

        // The response is parsed off the main thread. The lists and every view change are updated
        // through runOnUiThread.
        new Thread(new Runnable() {

            public void run() {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // error and text are read before anything else; if either key is missing, the
                    // outer catch hides the main layout and nothing else changes.
                    boolean error = jObj.getBoolean("error");
                    final String text = jObj.getString("text");
                    boolean isFromPlanDetail = getIntent().getBooleanExtra("from_plan_detail", false);
                    // Example: from_plan_detail true and hide_colors_on_checkout 1 gives false;
                    // from_plan_detail absent gives true whatever the server sends.
                    showTrafficServerKey = jObj.getInt("hide_colors_on_checkout") == 0;

                    if (!isFromPlanDetail) {
                        showTrafficServerKey = true;
                    }

                    if (!error) {
                        // All three arrays must be present; one missing sends control to the outer
                        // catch before any list is touched.
                        JSONArray trafficDataArray = jObj.getJSONArray("traffic_level");
                        JSONArray faqArray = jObj.getJSONArray("faqs");
                        JSONArray bookingArray = jObj.getJSONArray("data");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The clear and refill happen on the UI thread, the same
                                    // thread the RecyclerViews read the lists on, so a list is
                                    // never observed half-filled mid-layout.
                                    slotList.clear();
                                    for (int i = 0; i < bookingArray.length(); i++) {

                                        JSONObject obj = (JSONObject) bookingArray.get(i);

                                        parseTimeSlotData(obj);
                                    }

                                    batchList.clear();
                                    for (int i = 0; i < trafficDataArray.length(); i++) {
                                        JSONObject obj = (JSONObject) trafficDataArray.get(i);
                                        parseTrafficData(obj);
                                    }

                                    faqList.clear();
                                    for (int i = 0; i < faqArray.length(); i++) {
                                        JSONObject obj = (JSONObject) faqArray.get(i);
                                        parseFaqData(obj);
                                    }
                                } catch (JSONException e) {
                                    llMain.setVisibility(View.GONE);
                                    e.printStackTrace();
                                    return;
                                }

                                // The main layout becomes visible only after all three arrays
                                // parsed without error.
                                tvTitle.setText(text);
                                llMain.setVisibility(View.VISIBLE);
                                setValueInTimeSlotAdapter();
                                setValueInBatchAdapter();
                                setValueInFaqAdapter();

                            }
                        });


                    } else {
                        // Server-reported error: hides the content and shows the server's message;
                        // if message is missing, the exception is only logged and no dialog
                        // appears.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llMain.setVisibility(View.GONE);
                                try {
                                    Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }


                } catch (JSONException e) {
                    // Any JSON failure outside the UI runnable hides the content with no dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llMain.setVisibility(View.GONE);
                        }
                    });
                    e.printStackTrace();

                }
            }
        }).start();

    }

    /**
     * Parses a time slot entry into a batch and adds it to the slot list.
     *
     * @param obj jsonobject
     * @throws JSONException exception
     */
    private void parseTimeSlotData(JSONObject obj) throws JSONException {
        // The slot's batchType comes from its end_time: up to and including 12:00:00 is 0, up to
        // 16:00:00 is 1, up to 20:00:00 is 2, anything later is 3. Example: "12:00:00" gives 0,
        // "15:30:00" gives 1, "22:00:00" gives 3. A value that does not parse as HH:mm:ss leaves
        // batchType at the Batch default and the slot is still added.
        Batch slot = new Batch();
        slot.setId(obj.getString("id"));
        slot.setStart_time(obj.getString("start_time"));
        slot.setEnd_time(obj.getString("end_time"));
        slot.setTraffic_level(obj.getString("traffic_level"));
        slot.setColor(obj.getString("color"));

        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        try {
            // The time and the three thresholds are parsed with the same pattern, so all land on
            // the same reference day and compareTo orders them by time of day only.
            Date date2 = formatter.parse(obj.getString("end_time"));
            Date batch_4AM = formatter.parse("12:00:00");
            Date batch_8AM = formatter.parse("16:00:00");
            Date batch_12AM = formatter.parse("20:00:00");

            if (date2.compareTo(batch_4AM) <= 0) {
                slot.setBatchType(0);
            } else if (date2.compareTo(batch_8AM) <= 0) {
                slot.setBatchType(1);
            } else if (date2.compareTo(batch_12AM) <= 0) {
                slot.setBatchType(2);
            } else
                slot.setBatchType(3);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A slot is checked when its id equals the stored secondary or primary batch id, compared
        // case-insensitively; at most the matching ids are checked, and none when nothing is
        // stored that matches.
        if (isSecondaryBatch) {
            if (PreferenceManager.getSecondaryBatchId().equalsIgnoreCase(obj.getString("id"))) {
                slot.setChecked(true);
            } else {
                slot.setChecked(false);
            }
        } else {
            if (PreferenceManager.getBatchId().equalsIgnoreCase(obj.getString("id"))) {
                slot.setChecked(true);
            } else {
                slot.setChecked(false);
            }
        }
        slotList.add(slot);
    }

    /**
     * Parses a traffic level entry into a batch and adds it to the batch list.
     *
     * @param obj jsonobject
     * @throws JSONException exception
     */
    private void parseTrafficData(JSONObject obj) throws JSONException {
        // Traffic entries keep only title and color; they fill the horizontal list shown by
        // setValueInBatchAdapter.
        Batch slot = new Batch();
        slot.setTitle(obj.getString("title"));
        slot.setColor(obj.getString("color"));
        batchList.add(slot);
    }

    /**
     * Saves the selected batch on the server.
     */
    private void saveBatch() {
        // Non-cancelable, so the user cannot act again until the save response or error dismisses
        // it.
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, 0);
        customProgressDialog.setCancelable(false);
        customProgressDialog.setMessage("Saving Data...");
        customProgressDialog.show();
        // The selection is sent as my_batch from the shared batchId; the button handler has
        // already rejected an empty id.
        String url_save_batch = URLs.URL_APPLY_BATCH_SETTING +
                "?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&my_batch=" + globalConstants.batchId +
                "&unique=" + System.currentTimeMillis() +
                "&app_version=" + AppController.getInstance().app_version;
        // The same endpoint serves both kinds of batch; only this parameter tells them apart.
        if (isSecondaryBatch) {
            url_save_batch = url_save_batch + "&batch_type=" + "secondary";
        } else {
            url_save_batch = url_save_batch + "&batch_type=" + "primary";
        }
        Log.d("NetworkRequests", "url_save_batch: " + URLs.URL_APPLY_BATCH_SETTING);
        com.android.volley.toolbox.StringRequest stringRequest_save_batch = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url_save_batch,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        customProgressDialog.dismiss();
                        Log.d("NetworkRequests", "response_save_batch: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the stored id is updated and the finishing dialog is
                            // shown; on a server error the shared batchId is cleared, so Save
                            // reports no selection until the user picks a slot again.
                            if (!jsonObject.getBoolean("error")) {
                                // The saved batch is kept, so My batch opened again shows it checked.
                                if (isSecondaryBatch) PreferenceManager.setSecondaryBatchId(globalConstants.batchId);
                                else PreferenceManager.setBatchId(globalConstants.batchId);
                                AlertWithFinishDialog(context, jsonObject.getString("message"));
                            } else {
                                Dialogs.ErrorDialog(context, "", jsonObject.getString("message"));
                                globalConstants.batchId = "";
                            }
                        } catch (JSONException e) {
                            Log.e("NetworkRequests", "exception message on save_batch : "+e.getMessage());
                            Dialogs.ErrorDialog(context, "", "Something went wrong");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                customProgressDialog.dismiss();
                Log.e("NetworkRequests", "error save_batch: " + error);
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
        // With Volley's DefaultRetryPolicy this means a first attempt of 20 seconds and one retry;
        // the backoff multiplier of 1.0 doubles the timeout to 40 seconds for that retry.
        int socketTimeout = 20000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        stringRequest_save_batch.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest_save_batch, "save_batch");
    }

    /**
     * Shows a message dialog that finishes this activity when confirmed.
     *
     * @param mActivity context the dialog is shown in
     * @param msg       msg
     */
    public void AlertWithFinishDialog(Context mActivity, String msg) {
        // Reuses the error dialog layout with its title changed to "Thanks!"; confirming it clears
        // the shared selection and closes the activity.
        final Dialog dialog1 = new Dialog(mActivity);
        dialog1.setContentView(R.layout.error_dialog);

        Window window = dialog1.getWindow();
        // getWindow can return null, in which case the dialog shows with default sizing and
        // animation.
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, dialog1.getWindow(), window, wlp);
        }

        TextView tv_messege = (TextView) dialog1.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = (TextView) dialog1.findViewById(R.id.tv_title);
        tv_title.setText("Thanks!");
        tv_messege.setText(msg);
        Button btn_away = (Button) dialog1.findViewById(R.id.btn_positive);
        btn_away.setText("Ok");

        // Outside touches cannot dismiss it, but the dialog stays cancelable, so the back key
        // closes it without finishing the activity or clearing batchId.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
        btn_away.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before finish so that no later screen sees this selection in the shared
                // singleton; onDestroy clears it as well.
                globalConstants.batchId = "";
                finish();
                dialog1.dismiss();
            }
        });
    }

    /**
     * Changes only the backgrounds of both buttons; they stay clickable, and their handlers do
     * their own empty-batch check.
     */
    public void disableButtonLayout() {
        btnSave.setBackgroundResource(R.drawable.grey_corner_rec);
        llSelectPaymentMode.setBackgroundResource(R.drawable.grey_corner_rec);

    }

    public void enableButtonLayout() {
        btnSave.setBackgroundResource(R.drawable.chat_sent_design);
        llSelectPaymentMode.setBackgroundResource(R.drawable.chat_sent_design);

    }

    /**
     * Called only in payment mode. Each extra overrides its default only when present; type falls
     * back to 1 when absent.
     */
    public void getIntentData() {
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("amount") != null) {
            amount = getIntent().getStringExtra("amount");
        }
        if (getIntent().getStringExtra("plan_id") != null) {
            plan_id = getIntent().getStringExtra("plan_id");
        }
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
        }
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_batch);

        // from selects the mode below: "payment", "dashboard" or anything else, compared
        // case-insensitively.
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        isSecondaryBatch = getIntent().getBooleanExtra("isSecondaryBatch", false);
        context = SelectBatch.this;

        TextView tv_free_support_time = findViewById(R.id.tv_support_time);
        // Each end falls back to a fixed default when its preference is null.
        tv_free_support_time.setText("Batch start from: "
                + ((PreferenceManager.getString("engvarta_service_start_time") != null) ? PreferenceManager.getString("engvarta_service_start_time") : "08:00 am")
                + " to "
                + ((PreferenceManager.getString("engvarta_service_end_time") != null) ? PreferenceManager.getString("engvarta_service_end_time") : "11:45 pm")
                + " IST"
        );


        new GlobalsFunctions(context).storeTicketParsing(context);

        WebViewToolbar = findViewById(R.id.webview_toolbar);
        ImageView back = (ImageView) WebViewToolbar.findViewById(R.id.toolbar_logo);
        TextView titleTv = (TextView) WebViewToolbar.findViewById(R.id.toolbar_title);
        titleTv.setText("Select Batch");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView titleHeader = (TextView) findViewById(R.id.toolbar_title);
        titleHeader.setText("Select Batch");

        if (isSecondaryBatch) {
            titleHeader.setText("Select Secondary Batch");
        }
        ImageView backImg = (ImageView) findViewById(R.id.toolbar_logo);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        SharedHelpers.setTextColorRes(context, R.color.black, titleHeader);
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        llWriteTicket = findViewById(R.id.ll_write_ticket);
        btnSave = findViewById(R.id.btn_save);
        llSelectPaymentMode = findViewById(R.id.ll_select_payment_mode);
        tvTitle = findViewById(R.id.tvTitle);
        ivTop = findViewById(R.id.iv_top);
        ivBottom = findViewById(R.id.iv_bottom);
        // Both buttons start with the grey background until something enables them.
        disableButtonLayout();
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows scroll the slot list 400 pixels up or down per tap.
                recyclerViewSlot.smoothScrollBy(0, -400);
            }
        });
        ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewSlot.smoothScrollBy(0, 400);
            }
        });

        // Payment mode shows the checkout button and hides Save and the toolbar; in other modes
        // Save is shown and the toolbar only when opened from the dashboard.
        if (from.equalsIgnoreCase("payment")) {
                getIntentData();
                llSelectPaymentMode.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                WebViewToolbar.setVisibility(View.GONE);
        } else {
            llSelectPaymentMode.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            if (from.equalsIgnoreCase("dashboard")) {
                WebViewToolbar.setVisibility(View.VISIBLE);
            } else {
                WebViewToolbar.setVisibility(View.GONE);
            }
        }
        // Kept hidden until parseResponse has filled all three lists.
        llMain.setVisibility(View.GONE);

        recyclerViewSlot = (RecyclerView) findViewById(R.id.recyclerView_timeslot);
        recyclerViewBatch = (RecyclerView) findViewById(R.id.recyclerView_batch);
        recyclerViewFaq = (RecyclerView) findViewById(R.id.recyclerView_faq);
        recyclerViewSlot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                try {
                    // canScrollVertically(1) false means the list is at the bottom, so only the up
                    // arrow is shown; at the top only the down arrow; in between, or while still
                    // moving, both are shown.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("===========reaches :", "end");
                        ivTop.setVisibility(View.VISIBLE);
                        ivBottom.setVisibility(View.GONE);
                    } else if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("===========reaches :", "top");
                        ivTop.setVisibility(View.GONE);
                        ivBottom.setVisibility(View.VISIBLE);
                    } else {
                        ivTop.setVisibility(View.VISIBLE);
                        ivBottom.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.d("=====exception on scroll :", e.getMessage());
                }
            }
        });

        // A header is drawn at position 0 and wherever batchType differs from the previous slot.
        // Example: types [0, 0, 1, 3] give headers at positions 0, 2 and 3. If the server order
        // interleaves types, the same header appears more than once.
        RecyclerSectionItemDecoration sectionItemDecoration = new RecyclerSectionItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.section_header_height),
                true,
                new RecyclerSectionItemDecoration.SectionCallback() {
                    @Override
                    public boolean isSection(int position) {
                        // Guards positions that still exist in the view while the list has just
                        // been cleared or shortened.
                        if (position >= slotList.size()) {
                            return false;
                        }

                        return position == 0
                                || (slotList.get(position).getBatchType() != slotList.get(position - 1).getBatchType());
                    }

                    @Override
                    public CharSequence getSectionHeader(int position) {

                        if (slotList.size() > position) {
                            Batch batch = slotList.get(position);

                            if (batch.getBatchType() == 0) {
                                return "Morning Batch";
                            } else if (batch.getBatchType() == 1) {
                                return "Afternoon Batch";
                            } else if (batch.getBatchType() == 2) {
                                return "Evening Batch";
                            } else if (batch.getBatchType() == 3) {
                                return "Night Batch";
                            }
                        }
                        // Positions past the end, or a batchType outside 0 to 3, get an empty
                        // header.
                        return "";
                    }
                });

        recyclerViewSlot.addItemDecoration(sectionItemDecoration);
        // SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fetching data from server
                HitBatchListApi(false);
            }
        });

        llWriteTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a slot is selected, its id is added to the ticket text.
                if (!globalConstants.batchId.isEmpty()) {
                    new GlobalsFunctions(context).createCustomTicket("Preferred batch is not available", "Batch Id -" + globalConstants.batchId, "select_batch", "");
                } else {
                    new GlobalsFunctions(context).createCustomTicket("Preferred batch is not available", "", "select_batch", "");
                }
            }
        });

        llSelectPaymentMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checkout needs a selected batch; without one a toast is shown and nothing
                // starts.
                if (globalConstants.batchId.isEmpty()) {
                    new GlobalsFunctions(context);
                    GlobalsFunctions.CustomToast("Please select a batch first.");
                    return;
                }
                Intent intent = new Intent(context, CheckOutActivity.class);
                // Restricting the intent to this app's package keeps the checkout screen from
                // resolving to another app.
                intent.setPackage(getPackageName());
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("amount", amount);
                intent.putExtra("type", type);
                intent.putExtra("plan_id", plan_id);
                intent.putExtra("isUsed", true);
                intent.putExtra("order_id", order_id);
                intent.putExtra("batch_id", globalConstants.batchId);
                // These four extras are copied only when the launching intent had them; trial_plan
                // is always sent, defaulting to false.
                if (getIntent().getStringExtra("discount") != null) {
                    intent.putExtra("discount", getIntent().getStringExtra("discount"));
                }
                if (getIntent().getStringExtra("orignal_price") != null) {
                    intent.putExtra("orignal_price", getIntent().getStringExtra("orignal_price"));
                }
                if (getIntent().getStringExtra("plan_duration") != null) {
                    intent.putExtra("plan_duration", getIntent().getStringExtra("plan_duration"));
                }
                if (getIntent().getStringExtra("session_duration") != null) {
                    intent.putExtra("session_duration", getIntent().getStringExtra("session_duration"));
                }
                intent.putExtra("trial_plan", getIntent().getBooleanExtra("trial_plan", false));
                startActivity(intent);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (globalConstants.batchId.isEmpty()) {
                    new GlobalsFunctions(context);
                    GlobalsFunctions.CustomToast("Please select a batch first.");
                    return;
                }

                saveBatch();
            }
        });

        // Initial load: parses the cached response if one exists, otherwise fetches with the
        // blocking dialog.
        HitBatchListApi(true);
    }

    @Override
    public void onDestroy() {
        Log.d("select batch", "on destroy");
        // Clears the shared selection so a new instance of this screen starts with nothing
        // selected.
        globalConstants.batchId = "";
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("My batch");
        // HitBatchListApi sets isRequesting until its response or error arrives. While a load is
        // still in flight, this fetch does not run.
        if (!isRequesting) {
            Log.d("====hit api", "1");
            // On first launch onResume runs right after onCreate; if onCreate queued a network
            // request it is skipped here, but if onCreate used the cached response isRequesting is
            // false and a fresh network fetch follows.
            HitBatchListApi(false);
        }

    }

    /**
     * Builds a new layout manager and adapter on each load; with an empty list it returns early
     * and the previous adapter, if any, stays in place.
     */
    public void setValueInBatchAdapter() {
        try {
            if (batchList.size() > 0) {
                NpaLinearLayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewBatch.setLayoutManager(mLayoutManager);
                batchAdapter = new BatchListAdapter(batchList, context);
                recyclerViewBatch.setAdapter(batchAdapter);
                // Removal uses the size saved at the start of the load, then insertion uses the
                // new size, since the list itself was already replaced.
                batchAdapter.notifyItemRangeRemoved(0, batchListSize);
                batchAdapter.notifyItemRangeInserted(0, batchList.size());
            }
        } catch (Exception e) {
            Log.d("Select Batch Exception in setValueInBatchAdapter:", e.getMessage());
        }
    }

    /**
     * Same pattern as the batch adapter, with a vertical layout for the FAQ entries.
     */
    public void setValueInFaqAdapter() {
        try {
            if (faqList.size() > 0) {
                NpaLinearLayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewFaq.setLayoutManager(mLayoutManager);
                faqAdapter = new FaqListAdapter(faqList, context);
                recyclerViewFaq.setAdapter(faqAdapter);
                faqAdapter.notifyItemRangeRemoved(0, faqListSize);
                faqAdapter.notifyItemRangeInserted(0, faqList.size());
            }
        } catch (Exception e) {
            Log.d("Select Batch Exception in setValueInFaqAdapter:", e.getMessage());
        }

    }

    /**
     * An empty slot list keeps whatever adapter is already attached.
     */
    public void setValueInTimeSlotAdapter() {
        try {
            if (slotList.size() <= 0) {
                return;
            }
        } catch (Exception e) {
            Log.d("Select Batch Exception in setValueInTimeSlotAdapter:", e.getMessage());
            return;
        }
        try {
            NpaLinearLayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerViewSlot.setLayoutManager(mLayoutManager);
            // The slot adapter also gets the RecyclerView itself, unlike the other two adapters.
            slotListAdapter = new SlotListAdapter(slotList, context, recyclerViewSlot);
            recyclerViewSlot.setAdapter(slotListAdapter);
            // As with the other setters, the old size from the load start is reported removed
            // before the new items are reported inserted; any exception here is swallowed
            // silently.
            slotListAdapter.notifyItemRangeRemoved(0, slotListSize);
            slotListAdapter.notifyItemRangeInserted(0, slotList.size());
        } catch (Exception ignored) {
        }

    }
}
