/*
 * Shows a list of coupons for an order and lets the user apply or remove one, either by typing a
 * code or by tapping a row's radio button. onCreate loads the coupon list into the shared static
 * CustomPlanDetails.cupondata and the applied offers from the intent, marks the coupons that are
 * already applied, and builds a CouponsAdapter whose radio callback routes each tap to applyCupon
 * or removeCoupon. Both send a GET through AppController's Volley queue, store the parsed reply in
 * jObj and, on success, update the shared lists, refresh the adapter and keep the reply in
 * jObjResult. onBackPressed hands both JSON strings back to the caller, and a successful apply
 * calls it at once.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.CouponsAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Config;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.CuponCodeData;
import belvitec.engVarta.app.pojo.PlanForOffer;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CouponsActivity extends BaseActivity
{
    private static final String TAG = "CouponsActivity";
    String order_id;
    /**
     * jObj holds the last parsed server reply, error or not; jObjResult holds only the last reply
     * whose "error" flag was false.
     */
    JSONObject jObj,jObjResult;
    EditText etCoupon;
    /**
     * Static and replaced on every onCreate with the "appliedOffer" intent extra; the adapter also
     * receives this list.
     */
    public static ArrayList<PlanForOffer> appliedOffer = new ArrayList<>();

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (jObj != null) {
            intent.putExtra("coupuponActionData", jObj.toString());
        }
        if(jObjResult !=null)
        {
            intent.putExtra("resultData", jObjResult.toString());
        }
        // The caller receives OK even when nothing was applied or removed.
        setResult(RESULT_OK, intent);
        finish();
    }

    Button tvApply;
    RecyclerView couponsRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);

        // Replaces the shared static coupon list with the parcelled list from the caller; the
        // adapter, the apply handler and the remove handler all read and change this same list.
        CustomPlanDetails.cupondata = getIntent().getParcelableArrayListExtra("cuponlist");

     
        appliedOffer=getIntent().getParcelableArrayListExtra("appliedOffer");


        TextView textView = (TextView)findViewById(R.id.toolbar_title);
        textView.setText("Coupons");
        textView.setTextColor(Color.parseColor("#202020"));


        // order_id stays null when the extra is absent, and it is then appended to the request
        // URLs as is.
        if (getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        ImageView mCoupons = (ImageView)findViewById(R.id.toolbar_logo);
        mCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        tvApply = (Button)findViewById(R.id.tv_apply);
        etCoupon = (EditText)findViewById(R.id.et_coupon_code);
        // The button starts dimmed; the text watcher below switches it between enabled at full
        // opacity and disabled at 0.2 alpha.
        tvApply.setAlpha(0.2f);

        etCoupon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action applies the trimmed text without an empty check,
                // passing position -1 and no holder, so no row is updated by index.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applyCupon(order_id,etCoupon.getText().toString().trim(),-1,null);
                    return true;
                }
                return false;
            }
        });
        etCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the untrimmed text, so a field with only spaces still enables the
                // button, but the click handler then skips the request because it trims first.
                if (!s.toString().isEmpty())
                {
                    tvApply.setEnabled(true);
                    tvApply.setClickable(true);
                    tvApply.setAlpha(1.0f);
                }
                else
                {
                    tvApply.setEnabled(false);
                    tvApply.setClickable(false);
                    tvApply.setAlpha(0.2f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The button's label, compared case-insensitively, chooses the action: "Apply"
                // sends the typed code to applyCupon, "Remove" sends it to removeCoupon, and any
                // other label does nothing.
                if (tvApply.getText().toString().equalsIgnoreCase("Apply")) {
                    if (!TextUtils.isEmpty(etCoupon.getText().toString().trim())) {
                        applyCupon(order_id, etCoupon.getText().toString().trim(), -1, null);
                    }
                } else if(tvApply.getText().toString().equalsIgnoreCase("Remove")) {
                    removeCouponFrom(CouponsActivity.this,order_id,etCoupon.getText().toString().trim(),-1,null);
                } 
            
            }
        });
        couponsRecycler = (RecyclerView)findViewById(R.id.coupons_recycler);
        couponsRecycler.setLayoutManager(new LinearLayoutManager(this));

        //set the Check status of Radio button
        for (int j = 0; j< CustomPlanDetails.cupondata.size(); j++)
        {
            for(int k = 0; k< appliedOffer.size(); k++)
            {
                if(CustomPlanDetails.cupondata.get(j).getCode().equalsIgnoreCase(appliedOffer.get(k).getCusponcode()))
                {
                    CustomPlanDetails.cupondata.get(j).setApplied(true);
                }

            }

        }

        setAdapter();
    }

    CouponsAdapter adapter;

    public void setAdapter() {
        // The adapter shares the static coupon list and the applied offers; its callback gives the
        // tapped position, the previously selected index (-1 if none) and the row's action text.
        adapter = new CouponsAdapter(this,this, CustomPlanDetails.cupondata,appliedOffer, new CouponsAdapter.RadioButtonClickListener() {
            @Override
            public void onRadioButtonClicked(int position, int lastIndex, String currentValue, CouponsAdapter.ViewHolder holder) {
                Log.d("CouponsActivity", "onRadioButtonClicked() called with: position = [" + currentValue + "], lastIndex = [" + lastIndex + "]");


                // An action text of "apply" in any case sends an apply request, and any other text
                // sends a remove request. In both branches the request is the same whether or not
                // the tapped row is the last one selected; only the unchecking step differs.
                if (currentValue.equalsIgnoreCase("apply")) {
                    if (position != lastIndex) {
                        // Logic when the selected position is different from the last
                        if (lastIndex != -1) {
                            // findViewHolderForAdapterPosition only returns a holder for a row
                            // that is currently bound, so an off-screen previous row is not
                            // unchecked here and is only logged.
                            RecyclerView.ViewHolder lastViewHolder = couponsRecycler.findViewHolderForAdapterPosition(lastIndex);
                            if (lastViewHolder != null) {
                                // Find the RadioButton within the lastViewHolder's view
                                RadioButton oldRadioButton = lastViewHolder.itemView.findViewById(R.id.coupon_check_box);
                                // Uncheck the old RadioButton
                                oldRadioButton.setChecked(false);
                            } else {
                                Log.d("CouponsActivity", "ViewHolder for lastIndex is null, possibly recycled.");
                            }
                        }

                        applyCupon(order_id, CustomPlanDetails.cupondata.get(position).getCode(), position, holder);


                    } else {
                        // Logic when the selected position is the same as the last member
                        applyCupon(order_id, CustomPlanDetails.cupondata.get(position).getCode(), position, holder);

                        Log.d("CouponsActivity", "onRadioButtonClicked() called with: position = [" + position + "], lastIndex = [" + lastIndex + "] Else");
                    }
                } else {
                    if (position != lastIndex) {
                        // Logic when the selected position is different from the last
                        if (lastIndex != -1) {
                            RecyclerView.ViewHolder lastViewHolder = couponsRecycler.findViewHolderForAdapterPosition(lastIndex);
                            if (lastViewHolder != null) {
                                // Find the RadioButton within the lastViewHolder's view
                                RadioButton oldRadioButton = lastViewHolder.itemView.findViewById(R.id.coupon_check_box);
                                // Uncheck the old RadioButton
                                oldRadioButton.setChecked(false);
                            } else {
                                Log.d("CouponsActivity", "ViewHolder for lastIndex is null, possibly recycled.");
                            }
                        }

                        removeCouponFrom(CouponsActivity.this, order_id, CustomPlanDetails.cupondata.get(position).getCode(), position, holder);


                    } else {
                        // Logic when the selected position is the same as the last member
                        // FOR REMOVE CUPON
                        removeCouponFrom(CouponsActivity.this, order_id, CustomPlanDetails.cupondata.get(position).getCode(), position, holder);

                        Log.d("CouponsActivity", "onRadioButtonClicked() called with: position = [" + position + "], lastIndex = [" + lastIndex + "] Else");
                    }
                }
            }
        });
        couponsRecycler.setAdapter(adapter);
    }

    /**
     * Compares codes ignoring case and keeps scanning, so the last match wins. For codes [A, b, B]
     * and coupon "b" it returns 2; with no match it returns -1.
     */
    public static int getPositionFromList(ArrayList<CuponCodeData> list, String coupon) {
        int pos = -1;
        for(int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equalsIgnoreCase(coupon))
                pos = i;
        }

        return pos;
    }
    /**
     * Same search as getPositionFromList but over offers, comparing getCusponcode(); returns the
     * last case-insensitive match or -1.
     */
    public static int getPositionFromCuponList(ArrayList<PlanForOffer> list, String coupon) {
        int pos = -1;
        for(int i = 0; i < list.size(); i++) {
            if (list.get(i).getCusponcode().equalsIgnoreCase(coupon))
                pos = i;
        }

        return pos;
    }

    /**
     * Uses a case-sensitive equals, unlike the two search helpers. When it returns true,
     * getPositionFromList is sure to find a match, because an exact match also matches ignoring
     * case.
     */
    public static boolean containsKey(ArrayList<CuponCodeData> strings, String searchString) {
        return strings.stream().anyMatch(str -> str.getCode().equals(searchString));
    }

    // Encodes a value for use as a URL query parameter
    private static String encodeParam(String value) {
        try {
            // Only the coupon code goes through this encoder; the other query values are appended
            // as is. For example "SAVE 10&X" becomes "SAVE+10%26X", and a null code becomes the
            // text "null" because of String.valueOf.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


    /**
     * position and holder are not read here; after a reply, only the offer list and the adapter
     * change.
     */
    private void removeCoupon(String orderID, String cuponCode, int position, CouponsAdapter.ViewHolder holder) {

        Log.d(TAG, "removeCoupon() called with: orderID = [" + orderID + "], cuponCode = [" + cuponCode + "]");

        String url = URLs.REMOVE_CUPON_CODE_URL + "?auth_token=" + Config.DEFAULT_AUTH_TOKEN +
                "&user_id=" + Config.loggedInId +
                "&app_version=" + Config.app_version +
                "&order_id=" + orderID +
                "&coupon_code=" + encodeParam(cuponCode);


        // Cancels any queued request that has the same tag as the one added at the end of this
        // method, so starting another removal drops a removal that is still pending.
        AppController.getInstance().cancelPendingRequests("req_change_password");
        showProgressDialog("Please wait...");
        com.android.volley.toolbox.StringRequest postRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // The raw Listener hands over an Object, and this casts it to String;
                        // StringRequest always delivers a String.
                        onResponse((String) o);
                    }

                    public void onResponse(String response) {
                        hideProgressDialog();
                        try {
                            jObj = new JSONObject(response);
                            if (!jObj.getBoolean("error")) {


                                // Removes the matching offer from CustomPlanDetails.listoffer, not
                                // from appliedOffer; the size check guards remove() when no match
                                // gives -1.
                                int pos = getPositionFromCuponList(CustomPlanDetails.listoffer, cuponCode);
                                if (pos != -1 && CustomPlanDetails.listoffer.size() > pos) {
                                    CustomPlanDetails.listoffer.remove(pos);
                                }
                                Log.d(TAG, "removeCoupon onResponse::" + jObj);
                                adapter.notifyDataSetChanged();
                                jObjResult =jObj;
                            } else {
                                String title = "";
                                String message = "";
                                // A failed removal reads its text from "title" and "body". The
                                // dialog appears only if at least one of them is non-empty, so a
                                // bare error reply passes without any message.
                                if (jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty()) {
                                    title = jObj.getString("title");
                                }
                                if (jObj.has("body") && jObj.getString("body") != null && !jObj.getString("body").isEmpty()) {
                                    message = jObj.getString("body");
                                }

                                if(!title.equals("") || !message.equals("")) {
                                    Dialogs.OtherDialog(CouponsActivity.this,title,message,null);
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or has no boolean "error" field, ends up
                            // here; the progress dialog is already hidden and nothing else
                            // changes.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures only hide the progress dialog; jObj keeps its
                        // previous value.
                        hideProgressDialog();
                    }
                });

        AppController.getInstance().addToRequestQueue(postRequest, "req_change_password");
    }

    public static void removeCouponFrom(CouponsActivity activity, String order_id, String trim, int position, CouponsAdapter.ViewHolder holder) {

        activity.removeCoupon(order_id, trim, position, holder);
    }

    public void applyCupon(String orderID,String cuponCode, int position, CouponsAdapter.ViewHolder holder) {

        Log.d(TAG, "applyCupon() called with: orderID = [" + orderID + "], cuponCode = [" + cuponCode + "]");

        // Builds the same query as removeCoupon against the apply endpoint. This request has no
        // tag, so it does not cancel earlier ones and is not cancelled by a removal.
        String url = URLs.APPLY_CUPON_CODE_URL+"?auth_token="+ Config.DEFAULT_AUTH_TOKEN+
                "&user_id="+Config.loggedInId+
                "&app_version="+Config.app_version+
                "&order_id="+orderID+
                "&coupon_code="+encodeParam(cuponCode);
        Log.d(TAG, "applyCupon: \ud83d\udd25\ud83d\udd25 " + URLs.APPLY_CUPON_CODE_URL + "?order_id=" + orderID + "&coupon_code=" + cuponCode);
        showProgressDialog("Please wait...");
        Request postRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        onResponse((String) o);
                    }

                    public void onResponse(String response) {

                        Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                        hideProgressDialog();
                        try {
                            jObj = new JSONObject(response);
                            if (!jObj.getBoolean("error"))
                            {
                                String message = "";

                                if (jObj.has("order_data"))
                                {
                                    JSONObject order_data=jObj.getJSONObject("order_data");

                                    if(order_data.has("coupon_discount"))
                                    {
                                        // The currency prefix depends only on payment_currency,
                                        // compared ignoring case: "usd" with coupon_discount "5"
                                        // gives "You saved $5", and any other currency gives "You
                                        // saved Rs. 5". The message stays empty if order_data or
                                        // coupon_discount is missing.
                                        if(order_data.getString("payment_currency").equalsIgnoreCase("USD"))
                                        {
                                            message = "You saved $"+order_data.getString("coupon_discount");
                                        }else
                                        {
                                            message = "You saved Rs. "+order_data.getString("coupon_discount");
                                        }

                                    }
                                }

                                // Clears the typed code after any successful apply; the text
                                // watcher then dims and disables the button.
                                etCoupon.setText("");
                                if (jObj.has("coupon_data"))
                                {
                                    // Every coupon_data field is read with getString, so one
                                    // missing key throws, the catch below takes over, and the
                                    // list, adapter and screen stay as they were.
                                    JSONObject coupon_data=jObj.getJSONObject("coupon_data");

                                    String id=coupon_data.getString("id");
                                    String minimum_order_amount_inr=coupon_data.getString("minimum_order_amount_inr");
                                    String   minimum_order_amount_usd=   coupon_data.getString("minimum_order_amount_usd");
                                    String    discount_percent=  coupon_data.getString("discount_percent");
                                    String  code=   coupon_data.getString("code");
                                    String  title1=  coupon_data.getString("title");
                                    String description=    coupon_data.getString("description");
                                    String end_date=    coupon_data.getString("end_date");
                                    String replace_timer_text=coupon_data.getString("replace_timer_text");
                                    String  terms=coupon_data.getString("terms");


                                    Log.e(TAG, "onResponse: checkvani "+CustomPlanDetails.cupondata.size() );

                                    // Only one coupon is shown as applied: all flags and discount
                                    // texts are cleared first, then only the returned code is
                                    // marked.
                                    for (int i = 0; i < CustomPlanDetails.cupondata.size(); i++) {

                                        CustomPlanDetails.cupondata.get(i).setApplied(false);
                                        CustomPlanDetails.cupondata.get(i).setDiscount_text("");

                                    }
                                    // A code not yet in the list, such as one typed by hand, is
                                    // added at index 0 already marked applied with the savings
                                    // message; a listed code is marked in place instead.
                                    if(!containsKey(CustomPlanDetails.cupondata,code)){
                                        CustomPlanDetails.cupondata.add(0,new CuponCodeData(
                                                id
                                                ,minimum_order_amount_inr,minimum_order_amount_usd,
                                                discount_percent,code,title1,description,end_date,
                                                replace_timer_text, true,message,
                                                terms));

                                    }else{
                                        CustomPlanDetails.cupondata.get(getPositionFromList(CustomPlanDetails.cupondata,code)).setApplied(true);
                                        CustomPlanDetails.cupondata.get(getPositionFromList(CustomPlanDetails.cupondata,code)).setDiscount_text(message);
                                    }
                                }


                                if (jObj.has("title"))
                                {
                                    // When the apply came from a row tap, the reply's "title"
                                    // replaces that row's timer text and becomes its discount
                                    // text, overwriting the savings message set above. Typed codes
                                    // pass -1 and skip this step.
                                    if(position!=-1){

                                        TextView tv_timer=(TextView) (couponsRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTimer));

                                        android.util.Log.e(TAG, "onResponse: "+jObj.getString("title") );
                                        tv_timer.setText(jObj.getString("title"));

                                        CustomPlanDetails.cupondata.get(position).setApplied(true);
                                        CustomPlanDetails.cupondata.get(position).setDiscount_text(jObj.getString("title"));
                                    }
                                }

                                adapter.notifyDataSetChanged();

                                jObjResult=jObj;
                                // A successful apply closes the screen at once and sends the reply
                                // back as resultData.
                                onBackPressed();
                                Log.d(TAG, "applyCupon onResponse::" + jObj);
                            } else {
                                String title = "";
                                String message = "";
                                // A failed apply reads "title" and "message", unlike removal,
                                // which reads "body". The error dialog is shown even when both
                                // strings are empty.
                                if (jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty()) {
                                    title = jObj.getString("title");
                                }
                                if (jObj.has("message") && jObj.getString("message") != null && !jObj.getString("message").isEmpty()) {
                                    message = jObj.getString("message");
                                }
                                Dialogs.ErrorDialog(CouponsActivity.this,title,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Failures only log and hide the progress dialog; the activity stays open
                        // and jObj is unchanged.
                        Log.d(TAG, "onErrorResponse() called with: error = [" + error + "]");

                        hideProgressDialog();
                    }
                });

        AppController.getInstance().addToRequestQueue(postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0f));
    }


}
