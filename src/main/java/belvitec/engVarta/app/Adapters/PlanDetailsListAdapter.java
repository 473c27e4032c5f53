/*
 * Shows each subscription plan as a card in a RecyclerView and sends the plan the user picks
 * toward purchase. onBindViewHolder fills a card from a MainChildPlan and builds a list of options
 * from the plan plus its matching sub-plans. It wires buttons whose click handlers read
 * single-element arrays, which the option handlers rewrite, so the upgrade button acts on the
 * latest selection or, if there is none, on the bound plan. The upgrade goes through
 * ProcessConfirmationDialog when a longer session duration is on offer, then to
 * sendToPaymentActivity, which picks the checkout, payment, batch or billing screen. The instance
 * fields type, DialogTitle, DialogBody and planType are shared by every card and overwritten by
 * each bind and each selection. The host Context must be a PlanDetailList, because its checkout
 * flags are read by casting to it.
 */
package belvitec.engVarta.app.Adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.BatchActivity;
import belvitec.engVarta.app.Activities.BillingAddressActivity;
import belvitec.engVarta.app.Activities.CheckOutActivity;
import belvitec.engVarta.app.Activities.CouponsActivity;
import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Activities.DemoRecordings;
import belvitec.engVarta.app.Activities.PaymentActivity;
import belvitec.engVarta.app.Activities.PlanDetailList;
import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan;
import belvitec.engVarta.app.Activities.SubscriptionPlans.MainChildPlan;
import belvitec.engVarta.app.Activities.SubscriptionPlans.SubPlan;
import belvitec.engVarta.app.Activities.UploadDocuments;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CuponCodeData;

/**
 * Adapter whose rows are never recycled (see onBindViewHolder), so each card keeps the listeners
 * and closures wired at its own bind. Cross-card state lives in instance fields and in the
 * GlobalConstants singleton.
 */
public class PlanDetailsListAdapter extends RecyclerView.Adapter<PlanDetailsListAdapter.ViewHolder> {

    private static final String TAG = "PlanDetailsListAdapter";
    /**
     * Backing data. getItemCount reports its size, and onBindViewHolder reads one entry per
     * position, so the list must not change without a matching notify call.
     */
    private final ArrayList<MainChildPlan> mainChildPlanList;
    /**
     * Used to inflate, launch activities and build dialogs. It is cast to PlanDetailList in
     * onBindViewHolder and sendToPaymentActivity, so any other Context type throws
     * ClassCastException there.
     */
    private final Context context;
    private final TextView tvTitle;
    /**
     * Process-wide singleton. This adapter reads and writes planTitle, viewPlan and isActive on
     * it, so other screens can see those changes.
     */
    GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Static counter that every bind increments. Nothing in this class resets it, so it counts
     * binds across all adapter instances.
     */
    public static int selectedkeyPos;

    /**
     * Currency mode, 1 for INR and 2 for everything else. Each bind overwrites it from its plan's
     * currency, and click handlers read it when they fire, so it holds whatever the most recent
     * bind set.
     */
    private int type;
    /**
     * Title and body of the duration confirmation dialog. A bind with sub-plans sets them, and
     * selecting an option resets or clears them. The upgrade click shows the dialog only when both
     * are non-empty.
     */
    private String DialogTitle = "", DialogBody = "";
    /**
     * Plan type for analytics and checkout. Each bind overwrites it, so handlers that fire later
     * send the value from the last bound row.
     */
    private String planType = "";
    /**
     * Adapter position whose bind should start checkout automatically when the host PlanDetailList
     * has proceedToCheckout set.
     */
    private int positionToChecout = 0;

    /**
     * Keeps references to the caller's list and views. The type argument is stored but replaced by
     * a currency-based value on the first bind.
     */
    public PlanDetailsListAdapter(ArrayList<MainChildPlan> mainChildPlanList, Context _Context, int type, TextView tvTitle,
                                  int positionToChecout) {
        this.mainChildPlanList = mainChildPlanList;
        this.context = _Context;
        this.type = type;
        this.tvTitle = tvTitle;
        // Resets the shared last-position marker in GlobalsFunctions, so positions recorded by an
        // earlier adapter do not carry over into this one.
        GlobalsFunctions.lastPosition = -1;
        this.positionToChecout = positionToChecout;
    }

    @Override
    public PlanDetailsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same card layout for every view type. The content differences come from
        // visibility toggles in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one card and wires all of its handlers. The steps run in this order: read the plan,
     * set texts and visibility, build the option list and its click handlers, wire the buttons,
     * log analytics, and finally start checkout if this is the target position. Plan price,
     * original price, days and, when there are sub-plans, session durations must be integer
     * strings, because several steps call Integer.parseInt outside any try block.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Disables recycling so that a holder is never rebound to another position. The anonymous
        // handlers below capture this holder and this row's arrays, and reuse would make them
        // update the wrong card.
        holder.setIsRecyclable(false);

        // Holds the plan summary line. It is an array so that the option click handlers, which can
        // only capture effectively final locals, can replace the text.
        final String[] planDescrip = {""};
        String url = null;
        // Parallel lists: index 0 is the main plan and each later index is one matching sub-plan,
        // all in the same order. A click at position p reads index p from each list, so every list
        // must receive its entry in the same step.
        ArrayList<String> listTitles = new ArrayList<>();
        ArrayList<SubPlan> arraySubPlan = new ArrayList<>();
        ArrayList<String> arrayPlans = new ArrayList<>();
        ArrayList<String> arrayPrices = new ArrayList<>();
        ArrayList<String> ArrayPlanIds = new ArrayList<>();
        ArrayList<String> ArrayPlanDescription = new ArrayList<>();
        ArrayList<String> arrayOrgPrice = new ArrayList<>();
        ArrayList<String> arrayDiscount = new ArrayList<>();
        ArrayList<String> arrayNoOfSessions = new ArrayList<>();
        ArrayList<String> arraySessionduration = new ArrayList<>();
        ArrayList<String> arrayDays = new ArrayList<>();
        ArrayList<String> arrayNote = new ArrayList<>();
        ArrayList<String> arrayRefundStatus = new ArrayList<>();
        ArrayList<String> ArrayRefundText = new ArrayList<>();
        ArrayList<String> ArrayRefundArticle = new ArrayList<>();

        // Counts each bind. The value is not read anywhere in this method.
        selectedkeyPos = selectedkeyPos + 1;

        // Single-element holders for the currently selected option. The option click handlers
        // write into them, and the upgrade handler reads them at click time, which is how a
        // selection reaches checkout.
        final String[] title = new String[1];
        final String[] plan_id = new String[1];
        final String[] refundStatus = new String[1];
        final String[] refund = new String[1];
        final String[] note = new String[1];
        final String[] orginalPrice = new String[1];
        final String[] discount = new String[1];
        final String[] price = new String[1];
        final String[] plan_des = new String[1];
        final String[] days = new String[1];
        final String[] sessions_duration = new String[1];
        final String[] sessions = new String[1];
        MainChildPlan oList = mainChildPlanList.get(position);
        final MainChildPlan mainChildPlan = oList;
        sessions[0] = String.valueOf(oList.getSessions());
        sessions_duration[0] = String.valueOf(oList.getSession_duration());
        days[0] = String.valueOf(oList.getDays());

        plan_des[0] = oList.getPlan_description();
        price[0] = oList.getPlan_price();
        discount[0] = oList.getDiscount();
        orginalPrice[0] = oList.getOriginalPrice();
        note[0] = oList.getNote();
        refund[0] = oList.getRefundPolicyText();
        oList.getRefundPolicyArticle();
        refundStatus[0] = oList.getRefundPolicyStatus();
        plan_id[0] = oList.getPlan_id();
        title[0] = oList.getTitle();
        final String currency_value = oList.getCurrency();
        // Only the plan's currency decides the mode: "INR" in any letter case gives 1, and any
        // other value gives 2. This overwrites the shared field for every later handler.
        if (oList.getCurrency().equalsIgnoreCase("INR"))
            type = 1;
        else
            type = 2;

        boolean isDailyPractice = oList.isDailyPractice();
        oList.getMonth();
        String faq_title = oList.getFaq_title();
        String support_title = oList.getSupport_title();
        String detail_page_title = oList.getDetail_page_title();

        // Example: 12 sessions, 30 days and plan id 45 give "Plan: 12 Sessions with 30 days
        // Validity ( 45 )". This text is later captured for support tickets.
        planDescrip[0] = "Plan: " + sessions[0] + " Sessions with " + days[0] + " days Validity ( " + plan_id[0] + " )";

        SpannableString stringValue;

        // An empty title from the plan falls back to a default label. A null title would throw
        // here, because equals is called on it.
        if (faq_title.equals(""))
            stringValue = new SpannableString("Frequently Asked Questions");
        else
            stringValue = new SpannableString(faq_title);

        holder.tv_faq.setText(stringValue);

        // The "How it works" label is fixed and not taken from the plan.
        SpannableString stringValue2 = new SpannableString("How it works");
        holder.tv_how_it_works.setText(stringValue2);

        SpannableString stringValue3;
        // An empty support title falls back to a default prompt, in the same way as the FAQ label
        // above.
        if (support_title.equals(""))
            stringValue3 = new SpannableString("More Questions? Ask us");
        else
            stringValue3 = new SpannableString(support_title);

        holder.tv_help_centre.setText(stringValue3);

        holder.planDescriptionPractice.setText(plan_des[0]);
        holder.planDescription.setText(plan_des[0]);

        // Looks for a coupon the current price qualifies for. The price must parse as an int,
        // otherwise NumberFormatException ends the bind. An empty result means no coupon matched.
        String extraOfferStatus = checkForCoupons(Integer.parseInt(price[0]));

        if (!extraOfferStatus.equalsIgnoreCase("")) {
            holder.extraSavingSection.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the bold red percentage and the underlined "these offers" link
            // text. Tapping the whole section opens CouponsActivity.
            holder.extraSavingTextView.setText(Html.fromHtml("<b><span style=color:red>Save Extra " + extraOfferStatus + "%</span></b> with <u>these offers</u>"));

            holder.extraSavingSection.setOnClickListener(v -> {
                Intent openCoupons = new Intent(context, CouponsActivity.class);
                context.startActivity(openCoupons);
            });
        } else {
            holder.extraSavingSection.setVisibility(View.GONE);
        }

        String amt = "";
        String orgPrice = "";

        // Prefixes the rupee sign for mode 1 and "$" for any other currency. toUpperCase only
        // affects letters in the price strings.
        if (type == 1) {
            amt = "\u20B9" + price[0].toUpperCase();
            orgPrice = "\u20B9" + orginalPrice[0].toUpperCase();
        } else {
            amt = "$" + price[0].toUpperCase();
            orgPrice = "$" + orginalPrice[0].toUpperCase();
        }

        // Hides the savings line when the discount is empty or "0". Any other value requires both
        // prices to parse as ints for the saving amount below.
        if (discount[0].equals("") || discount[0].equals("0")) {
            holder.et_discount_regular.setVisibility(View.GONE);
        } else {

            // The saving is original minus current price. Example: 1000 and 800 in mode 1 give
            // "₹200".
            String myString = "" + ((type == 1) ? "\u20B9" : "$") + (Integer.parseInt(orginalPrice[0]) - Integer.parseInt(price[0]));
            String value = " (" + discount[0] + "%)";
            // "You Save: " is exactly 10 characters long, which is why both spans below start at
            // index 10.
            SpannableStringBuilder builder = new SpannableStringBuilder("You Save: " + myString + value);

            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Color.rgb(255, 51, 51));
            StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

            // Colours only the amount. Example: "You Save: ₹200 (20%)" gets red on characters 10
            // to 14, the four characters of "₹200".
            builder.setSpan(
                    blackForegroundColorSpan, 10, myString.length() + 10,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            // Bolds the amount together with the percentage. In the same example the span runs
            // from 10 to 20, covering "₹200 (20%)" (4 + 6 characters).
            builder.setSpan(
                    boldStyleSpan, 10, myString.length() + 10 + value.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            holder.et_discount_regular.setText(builder);
            // Shorter savings text for the practice layout. It is set only when there is a
            // discount, so a card without one keeps its layout default.
            holder.et_discount.setText("(" + discount[0] + "% Savings)");

            holder.et_discount_regular.setVisibility(View.VISIBLE);
        }

        holder.planPrice.setText(amt);
        holder.planPricePractice.setText(amt);

        holder.tv_orginal_price.setText(orgPrice);
        holder.et_original_amount_reg.setText(orgPrice);

        // The regular layout shows sessions and validity days as plain counts, for example "12
        // Sessions" and "30 Days Validity".
        holder.planSession.setText(sessions[0] + " Sessions");
        holder.planDays.setText(days[0] + " Days Validity");

        // "Note : " is 7 characters long, so the bold span from 0 to 7 covers exactly the label.
        SpannableString s = new SpannableString("Note : " + note[0]);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_note.setText(s);

        // Shown only for a non-null, non-empty policy text. "Refund Policy : " is 16 characters
        // long, which is the end of the bold span.
        if (refund[0] != null && refund[0].length() > 0) {
            holder.tv_refundPolicy.setVisibility(View.VISIBLE);
            SpannableString sb = new SpannableString("Refund Policy : " + refund[0]);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_refundPolicy.setText(sb);
        } else {
            holder.tv_refundPolicy.setVisibility(View.GONE);
        }

        // An empty original price leaves the layout's default visibility alone, and "0" hides both
        // views. Any other value shows both views with the struck-through price.
        if (!orginalPrice[0].equals("")) {
            holder.tv_orginal_price.setVisibility(View.VISIBLE);
            holder.et_original_amount_reg.setVisibility(View.VISIBLE);
        }

        if (orginalPrice[0].equals("0")) {
            holder.tv_orginal_price.setVisibility(View.GONE);
            holder.et_original_amount_reg.setVisibility(View.GONE);
        }

        // ORs in the strike-through flag and keeps the other paint flags. Setting it again on a
        // later bind changes nothing.
        holder.tv_orginal_price.setPaintFlags(holder.tv_orginal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.monthh.setText(detail_page_title);
        // Non-practice plans use the regular layout, or the second regular layout when a
        // detail-page title is present. Practice plans always use the practice layout, with no
        // note.
        if (!isDailyPractice) {
            if (detail_page_title.equals("")) {
                holder.regular_plan.setVisibility(View.VISIBLE);
                holder.practice_plan.setVisibility(View.GONE);
            } else {
                //fragmented 1 plan binding
                holder.regular_plan.setVisibility(View.GONE);
                holder.regular_plan2.setVisibility(View.VISIBLE);
                holder.planSession2.setText(detail_page_title);
                holder.planDescription2.setText(plan_des[0]);
                holder.practice_plan.setVisibility(View.GONE);
            }

            // A regular plan with zero sessions hides the note; otherwise the note is visible.
            if (mainChildPlan.getSessions() == 0) {
                holder.tv_note.setVisibility(View.GONE);
            } else {
                holder.tv_note.setVisibility(View.VISIBLE);
            }
        } else {
            holder.practice_plan.setVisibility(View.VISIBLE);
            holder.regular_plan.setVisibility(View.GONE);
            holder.tv_note.setVisibility(View.GONE);
        }

        // set top banner image to module plans
        if ( mainChildPlan.getDetail_page_image() != null && ! mainChildPlan.getDetail_page_image().equalsIgnoreCase("") && ! mainChildPlan.getDetail_page_image().equalsIgnoreCase("null") ){
            Log.d(TAG, "onBindViewHolder: We have Detail page image - " + mainChildPlan.getDetail_page_image());
            // A banner image takes precedence over all three layouts chosen above and hides them.
            // The null, empty and literal "null" checks keep server placeholders out of this path.
            holder.regular_plan.setVisibility(View.GONE);
            holder.practice_plan.setVisibility(View.GONE);
            holder.regular_plan2.setVisibility(View.GONE);
            holder.header_image_banner_section.setVisibility(View.VISIBLE);
            holder.tv_image_banner_description.setText(plan_des[0]);
            // Glide loads the banner image asynchronously into the header view and uses its
            // automatic disk caching.
            Glide.with(context)
                    .load(mainChildPlan.getDetail_page_image())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.titleImageBanner);
        } else {
            holder.header_image_banner_section.setVisibility(View.GONE);
        }

        // The pause block appears only when its flag is non-zero, and only its "Learn more" phrase
        // is clickable.
        if (mainChildPlan.getDisplay_pause_plan_block() == 0){
            holder.tv_pause_plan_text.setVisibility(View.GONE);
        } else {
            int color = ContextCompat.getColor(context, R.color.color_green2);

            String col = "Learn more";
            String pause_plan_block_text = mainChildPlan.getPause_plan_block_text();
            SpannableString ss = new SpannableString(mainChildPlan.getPause_plan_block_text());

            // Opens the FAQ article whose id the plan supplies for "Learn more".
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // call FAQ Section on Click View
                    new GlobalsFunctions(context).FaqSection("Learn more", "", "article", mainChildPlan.getLearn_more_article_id());
                }
            };

            // The block text must contain "Learn more". If it does not, indexOf returns -1 and
            // setSpan throws for the negative start. The three spans share the same range: bold,
            // green and clickable.
            ss.setSpan(new StyleSpan(Typeface.BOLD), pause_plan_block_text.indexOf(col), pause_plan_block_text.indexOf(col) + col.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(color), pause_plan_block_text.indexOf(col), pause_plan_block_text.indexOf(col) + col.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(clickableSpan, pause_plan_block_text.indexOf(col), pause_plan_block_text.indexOf(col) + col.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            holder.tv_pause_plan_text.setVisibility(View.VISIBLE);
            holder.tv_pause_plan_text.setText(ss);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps in a plain
            // TextView.
            holder.tv_pause_plan_text.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A null preference becomes "", so the switch below only runs for a real status.
        String string = PreferenceManager.getString("profile_status_practice_with_study_partner") != null
                ? PreferenceManager.getString("profile_status_practice_with_study_partner") : "";

        if (!string.equals("")) {
            // Practice plans show "Application in Progress" while the status is "applied" or
            // "verification", and "Subscribe" for any other non-empty status. Regular plans keep
            // their button text.
            switch (string) {
                case "applied":
                    if (isDailyPractice) {
                        holder.upgrade.setText("Application in Progress");
                    }

                    break;

                case "verification":
                    if (isDailyPractice) {
                        holder.upgrade.setText("Application in Progress");
                    }
                    break;

                default:
                    if (isDailyPractice) {
                        holder.upgrade.setText("Subscribe");
                    }
                    break;

            }
        }

        // The symbol comes from resources and is used in option titles and as the currency value
        // in the view analytics.
        final String symbol;
        if (type == 1) {
            symbol = context.getResources().getString(R.string.rupee_symbol);
        } else {
            symbol = context.getResources().getString(R.string.dollar_symbol);
        }


        // Overwrites the shared field, so handlers that fire later use the plan type of the most
        // recently bound card.
        planType = oList.getPlanType();
        // Fills the global plan title only when it is empty. If viewPlan is set, that flag is
        // consumed once instead and the title stays empty. Option clicks clear the title again.
        if (gc.planTitle.isEmpty()) {
            if (gc.viewPlan) {
                gc.viewPlan = false;
            } else {
                gc.planTitle = title[0];
            }
        }


        // Plans with sub-plans get an option list. The index-0 entry is the plan itself, followed
        // by every sub-plan whose key equals this plan's id.
        if (oList.getSubPlans() != null && oList.getSubPlans().size() > 0) {
            listTitles.clear();
            arraySubPlan.clear();
            ArrayPlanIds.clear();
            arrayPrices.clear();
            arrayPlans.clear();
            ArrayPlanDescription.clear();
            arrayOrgPrice.clear();
            arrayDiscount.clear();
            arrayNoOfSessions.clear();
            arraySessionduration.clear();
            arrayDays.clear();
            arrayNote.clear();
            arrayRefundStatus.clear();
            ArrayRefundText.clear();

            Log.d("====current position adapter:", position + "");
            // Single-choice mode on the list view. The list is hidden below, and the subplan
            // RecyclerView shows the options instead.
            holder.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // Title pieces for the main option. Example: 30-minute sessions at 999 with 10 percent
            // off give "30 Mins Session : " + symbol + " 999" + " ( 10" + percent symbol + "
            // off)".
            String temp = oList.getSession_duration() + " Mins Session : ";
            String temp2 = String.format("%s ", symbol) + oList.getPlan_price();
            String temp3 = " ( " + oList.getDiscount() + context.getResources().getString(R.string.percent_symbol) + " off)";

            // Copies the main plan's fields into a SubPlan so that SubplanAdapter can render the
            // main plan as option 0 alongside the real sub-plans.
            SubPlan newSubplan = new SubPlan();
            // add first item to the list
            if (oList.getDiscount().equalsIgnoreCase("0")) {
                listTitles.add(temp + temp2);
                newSubplan.setSubplanShowTitle(temp + temp2);

            } else {
                listTitles.add(temp + temp2 + temp3);
                newSubplan.setSubplanShowTitle(temp + temp2 + temp3);
            }
            newSubplan.setSubplanEmiTitle(oList.getSubplanEmiTitle());
            newSubplan.setSubplanEmiAction(oList.getSubplanEmiAction());
            newSubplan.setSubplanEmiAmount(oList.getSubplanEmiAmount());
            newSubplan.setSubplanEmiActionType(oList.getSubplanEmiActionType());

            newSubplan.setCurrency(oList.getCurrency());
            newSubplan.setPlan_id(oList.getPlan_id());
            newSubplan.setPlan_price(oList.getPlan_price());
            newSubplan.setDiscount(oList.getDiscount());
            newSubplan.setOriginal_price(oList.getOriginalPrice());
            newSubplan.setSession_duration(oList.getSession_duration());
            newSubplan.setTitle(oList.getMini_title());
            newSubplan.setDays(oList.getDays());

            arraySubPlan.add(newSubplan);


            // Index-0 entries for the parallel lists, in the same order as arraySubPlan, so a
            // click at position 0 restores the main plan's values.
            ArrayPlanIds.add(oList.getPlan_id());
            arrayPrices.add(oList.getPlan_price());
            arrayPlans.add(oList.getTitle());
            ArrayPlanDescription.add(oList.getPlan_description());
            arrayOrgPrice.add(oList.getOriginalPrice());
            arrayDiscount.add(oList.getDiscount());
            arrayNoOfSessions.add(String.valueOf(oList.getSessions()));
            arraySessionduration.add(String.valueOf(oList.getSession_duration()));
            arrayDays.add(String.valueOf(oList.getDays()));
            arrayNote.add(oList.getNote());
            arrayRefundStatus.add(oList.getRefundPolicyStatus());
            ArrayRefundText.add(oList.getRefundPolicyText());

            // The list view stays hidden while options are shown in subplanRecycler. "starting at"
            // marks the price as the lowest entry point until another option is picked.
            holder.listView.setVisibility(View.GONE);
            holder.tvKeyStart.setText("starting at");
            // Default confirmation title for the main option. Selecting a sub-plan clears it,
            // which bypasses the dialog.
            DialogTitle = "You have selected " + oList.getSession_duration() + " mins session duration";

            Log.d("check_sub_plan_data :", oList.getSession_duration());
            // Collects the session durations longer than the main plan's, joined with " & ".
            // Example: a 30-minute main plan with 45- and 60-minute sub-plans gives "45 & 60".
            String optionForPlans = "";
            DialogBody = "";
            // Walks every sub-plan, but only those whose key matches this plan's id become
            // options, and they keep their server order.
            for (int i = 0; i < oList.getSubPlans().size(); i++) {

                if (oList.getPlan_id().equalsIgnoreCase(oList.getSubPlans().get(i).getKey())) {

                    String session_duration_i = oList.getSubPlans().get(i).getSession_duration();

                    // DialogBody was reset to "" just before the loop and is only set after it, so
                    // this part of the condition is true on every pass. Durations must parse as
                    // ints.
                    if (Integer.valueOf(session_duration_i) > Integer.valueOf(oList.getSession_duration()) && DialogBody.isEmpty()) {
                        if (optionForPlans.isEmpty()) {
                            optionForPlans = session_duration_i;
                        } else {
                            optionForPlans = optionForPlans + " & " + session_duration_i;
                        }
                    }

                    // Reuses the title pieces for this sub-plan's own duration and price.
                    temp = oList.getSubPlans().get(i).getSession_duration() + " Mins Session : ";
                    temp2 = String.format("%s ", symbol) + oList.getSubPlans().get(i).getPlan_price();

                    // A sub-plan whose validity differs from the main plan's shows the extra days
                    // as bonus validity in its title.
                    if (oList.getDays() != oList.getSubPlans().get(i).getDays()) {
                        // Example: main 30 days and sub-plan 45 days give 15, so a 60-minute
                        // sub-plan at 1200 with 10 percent off is titled "60 Mins Session : " +
                        // symbol + " 1200 ( 10% off, Bonus Validity : 15 days )".
                        int bonusValidity = oList.getSubPlans().get(i).getDays() - oList.getDays();

                        SubPlan subPlanw = new SubPlan();
                        if (oList.getSubPlans().get(i).getDiscount().equalsIgnoreCase("0") || oList.getSubPlans().get(i).getDiscount() == null) {
                            temp3 = " Bonus Validity : ".concat(String.valueOf(bonusValidity)).concat(" days )");
                            listTitles.add(temp + temp2 + temp3);
                            subPlanw.setSubplanShowTitle(temp + temp2 + temp3);

                        } else {
                            temp3 = " ( " + oList.getSubPlans().get(i).getDiscount() + context.getResources().getString(R.string.percent_symbol) +
                                    " off";
                            temp3 = temp3.concat(", Bonus Validity : ").concat(String.valueOf(bonusValidity)).concat(" days )");

                            listTitles.add(temp + temp2 + "" + temp3);
                            subPlanw.setSubplanShowTitle(temp + temp2 + "" + temp3);
                        }

                        subPlanw.setSubplanEmiTitle(oList.getSubPlans().get(i).getSubplanEmiTitle());
                        subPlanw.setSubplanEmiAction(oList.getSubPlans().get(i).getSubplanEmiAction());
                        subPlanw.setSubplanEmiAmount(oList.getSubPlans().get(i).getSubplanEmiAmount());
                        subPlanw.setSubplanEmiActionType(oList.getSubPlans().get(i).getSubplanEmiActionType());

                        subPlanw.setCurrency(oList.getSubPlans().get(i).getCurrency());
                        subPlanw.setPlan_id(oList.getSubPlans().get(i).getPlan_id());
                        subPlanw.setPlan_price(oList.getSubPlans().get(i).getPlan_price());
                        subPlanw.setDiscount(oList.getSubPlans().get(i).getDiscount());
                        subPlanw.setOriginal_price(oList.getSubPlans().get(i).getOriginal_price());
                        subPlanw.setSession_duration(oList.getSubPlans().get(i).getSession_duration());
                        subPlanw.setDays(oList.getSubPlans().get(i).getDays());
                        subPlanw.setTitle(oList.getSubPlans().get(i).getTitle());

                        arraySubPlan.add(subPlanw);

                        arrayPrices.add(oList.getSubPlans().get(i).getPlan_price());
                        arrayPlans.add(oList.getSubPlans().get(i).getTitle());
                        ArrayPlanIds.add(oList.getSubPlans().get(i).getPlan_id());
                        ArrayPlanDescription.add(oList.getSubPlans().get(i).getPlan_description());
                        arrayOrgPrice.add(oList.getSubPlans().get(i).getOriginal_price());
                        arrayDiscount.add(oList.getSubPlans().get(i).getDiscount());
                        arrayNoOfSessions.add(String.valueOf(oList.getSubPlans().get(i).getSessions()));
                        arraySessionduration.add(String.valueOf(oList.getSubPlans().get(i).getSession_duration()));
                        arrayDays.add(String.valueOf(oList.getSubPlans().get(i).getDays()));
                        arrayNote.add(oList.getSubPlans().get(i).getNote());
                        ArrayRefundText.add(oList.getSubPlans().get(i).getRefundPolicyText());
                        ArrayRefundArticle.add(oList.getSubPlans().get(i).getRefundPolicyArticle());
                        arrayRefundStatus.add(oList.getSubPlans().get(i).getRefundPolicyStatus());

                    } else {

                        // Sub-plans with the same validity get only the optional "( n% off )"
                        // suffix and no bonus text.
                        SubPlan subPlanw2 = new SubPlan();
                        if (oList.getSubPlans().get(i).getDiscount().equalsIgnoreCase("0") || oList.getSubPlans().get(i).getDiscount() == null) {
                            listTitles.add(temp + temp2);
                            subPlanw2.setSubplanShowTitle(temp + temp2);

                        } else {
                            listTitles.add(temp + temp2 + " ( " + oList.getSubPlans().get(i).getDiscount() + context.getResources().getString(R.string.percent_symbol) + " off )");
                            subPlanw2.setSubplanShowTitle(temp + temp2 + " ( " + oList.getSubPlans().get(i).getDiscount() + context.getResources().getString(R.string.percent_symbol) + " off )");
                        }

                        subPlanw2.setSubplanEmiTitle(oList.getSubPlans().get(i).getSubplanEmiTitle());
                        subPlanw2.setSubplanEmiAction(oList.getSubPlans().get(i).getSubplanEmiAction());
                        subPlanw2.setSubplanEmiAmount(oList.getSubPlans().get(i).getSubplanEmiAmount());
                        subPlanw2.setSubplanEmiActionType(oList.getSubPlans().get(i).getSubplanEmiActionType());

                        subPlanw2.setCurrency(oList.getSubPlans().get(i).getCurrency());
                        subPlanw2.setPlan_id(oList.getSubPlans().get(i).getPlan_id());
                        subPlanw2.setPlan_price(oList.getSubPlans().get(i).getPlan_price());
                        subPlanw2.setDiscount(oList.getSubPlans().get(i).getDiscount());
                        subPlanw2.setOriginal_price(oList.getSubPlans().get(i).getOriginal_price());
                        subPlanw2.setSession_duration(oList.getSubPlans().get(i).getSession_duration());
                        subPlanw2.setDays(oList.getSubPlans().get(i).getDays());
                        subPlanw2.setTitle(oList.getSubPlans().get(i).getTitle());
                        arraySubPlan.add(subPlanw2);

                        arrayPrices.add(oList.getSubPlans().get(i).getPlan_price());
                        arrayPlans.add(oList.getSubPlans().get(i).getTitle());
                        ArrayPlanIds.add(oList.getSubPlans().get(i).getPlan_id());
                        ArrayPlanDescription.add(oList.getSubPlans().get(i).getPlan_description());
                        arrayOrgPrice.add(oList.getSubPlans().get(i).getOriginal_price());
                        arrayDiscount.add(oList.getSubPlans().get(i).getDiscount());
                        arrayNoOfSessions.add(String.valueOf(oList.getSubPlans().get(i).getSessions()));
                        arraySessionduration.add(String.valueOf(oList.getSubPlans().get(i).getSession_duration()));
                        arrayDays.add(String.valueOf(oList.getSubPlans().get(i).getDays()));
                        arrayNote.add(oList.getSubPlans().get(i).getNote());
                        ArrayRefundText.add(oList.getSubPlans().get(i).getRefundPolicyText());
                        ArrayRefundArticle.add(oList.getSubPlans().get(i).getRefundPolicyArticle());
                        arrayRefundStatus.add(oList.getSubPlans().get(i).getRefundPolicyStatus());
                    }
                }
            }
            // Example: "We also have 45 & 60 mins session duration available. Would you like to
            // Proceed with the 30 mins Session Duration Plan or select a bigger session duration?"
            // When no longer option exists, the list part is empty.
            DialogBody = "We also have " + optionForPlans + " mins session duration available. Would you like to Proceed " +
                    "with the " + oList.getSession_duration() + " mins Session Duration Plan or select a bigger session\u00a0duration?";

            // Final copy for the click handlers, so a re-selection of option 0 can rebuild the
            // same body.
            final String finalOptionPlan = optionForPlans;
            SubplanAdapter.ClickListener clickListener;
            // The option adapter reports taps by position. That position indexes the parallel
            // lists built above, so their order and that of arraySubPlan must match.
            SubplanAdapter subplanAdapter2 = new SubplanAdapter(context, arraySubPlan, clickListener = new SubplanAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                    try {
                        // Writes the picked option into the shared single-element holders, then
                        // repaints this card's price, savings, note, refund and coupon views from
                        // them. The upgrade button reads these holders.
                        MainChildPlan oList = mainChildPlan;
                        // set Amount  , planId,original amount and discount

                        price[0] = arrayPrices.get(position);
                        title[0] = arrayPlans.get(position);
                        plan_id[0] = ArrayPlanIds.get(position);
                        plan_des[0] = ArrayPlanDescription.get(position);
                        orginalPrice[0] = arrayOrgPrice.get(position);
                        discount[0] = arrayDiscount.get(position);
                        days[0] = arrayDays.get(position);
                        sessions[0] = arrayNoOfSessions.get(position);
                        sessions_duration[0] = arraySessionduration.get(position);

                        note[0] = arrayNote.get(position);
                        refund[0] = ArrayRefundText.get(position);
                        refundStatus[0] = arrayRefundStatus.get(position);

                        //set dialog msgs if in i == 0 position (main plan)
                        if (position == 0) {
                            // Picking the main option again restores the duration prompt. Picking
                            // any other option clears both strings, so the upgrade goes straight
                            // to sendToPaymentActivity.
                            DialogTitle = "You have selected " + oList.getSession_duration() + " mins session duration";
                            DialogBody = "We also have " + finalOptionPlan + " mins session duration available. Would you like to Proceed " +
                                    "with the " + oList.getSession_duration() + " mins Session Duration Plan or select a bigger session\u00a0duration?";
                        } else {
                            DialogTitle = "";
                            DialogBody = "";
                        }

                        // Updates the summary for the new option. The upgrade and help handlers
                        // captured the bind-time summary in separate locals, so they keep sending
                        // the original text.
                        planDescrip[0] = "Plan: " + sessions[0] + " Sessions with " + days[0] + " days Validity ( " + plan_id[0] + " )";

                        String amt1 = "";
                        String orgPrice = "";

                        if (type == 1) {
                            amt1 = "\u20B9" + price[0].toUpperCase();
                            orgPrice = "\u20B9" + orginalPrice[0].toUpperCase();
                        } else {
                            amt1 = "$" + price[0].toUpperCase();
                            orgPrice = "$" + orginalPrice[0].toUpperCase();
                        }

                        // Here both the empty and the "0" original price hide the struck-through
                        // views, and any other value shows them.
                        if (orginalPrice[0].equals("") || orginalPrice[0].equals("0")) {
                            holder.tv_orginal_price.setVisibility(View.GONE);
                            holder.et_original_amount_reg.setVisibility(View.GONE);
                        } else {
                            holder.tv_orginal_price.setVisibility(View.VISIBLE);
                            holder.et_original_amount_reg.setVisibility(View.VISIBLE);
                        }

                        if (discount[0].equals("") || discount[0].equals("0")) {
                            holder.et_discount_regular.setVisibility(View.GONE);
                        } else {

                            String myString = "" + ((type == 1) ? "\u20B9" : "$") + (Integer.parseInt(orginalPrice[0]) - Integer.parseInt(price[0]));
                            String value = " (" + discount[0] + "%)";
                            SpannableStringBuilder builder = new SpannableStringBuilder("You Save: " + myString + value);

                            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Color.rgb(255, 51, 51));
                            StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

                            builder.setSpan(
                                    blackForegroundColorSpan, 10, myString.length() + 10,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            );

                            builder.setSpan(
                                    boldStyleSpan, 10, myString.length() + 10 + value.length(),
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            );
                            holder.et_discount_regular.setText(builder);
                            holder.et_discount.setText("(" + discount[0] + "% Savings)");

                            holder.et_discount_regular.setVisibility(View.VISIBLE);
                        }

                        holder.planPrice.setText(amt1);
                        holder.planPricePractice.setText(amt1);

                        holder.tv_orginal_price.setText(orgPrice);
                        holder.et_original_amount_reg.setText(orgPrice);

                        holder.planSession.setText(sessions[0] + " Sessions");
                        holder.planDays.setText(days[0] + " Days Validity");
                        holder.planDescription.setText(plan_des[0]);
                        holder.planDescriptionPractice.setText(plan_des[0]);

                        SpannableString s = new SpannableString("Note : " + note[0]);
                        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tv_note.setText(s);

                        // Re-evaluates coupon eligibility against the option's price, because a
                        // cheaper option may fall below a coupon's minimum order.
                        String extraOfferStatus = checkForCoupons(Integer.parseInt(price[0]));
                        if (!extraOfferStatus.equalsIgnoreCase("")) {
                            holder.extraSavingSection.setVisibility(View.VISIBLE);
                            holder.extraSavingTextView.setText(Html.fromHtml("<b><span style=color:red>Save Extra " + extraOfferStatus + "%</span></b> with <u>these offers</u>"));

                            holder.extraSavingSection.setOnClickListener(view -> {
                                Intent openCoupons = new Intent(context, CouponsActivity.class);
                                context.startActivity(openCoupons);
                            });
                        } else {
                            holder.extraSavingSection.setVisibility(View.GONE);
                        }

                        if (refund[0] != null && refund[0].length() > 0) {
                            holder.tv_refundPolicy.setVisibility(View.VISIBLE);

                            SpannableString sb = new SpannableString("Refund Policy : " + refund[0]);
                            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_refundPolicy.setText(sb);

                        } else {
                            holder.tv_refundPolicy.setVisibility(View.GONE);
                        }

                        holder.tv_orginal_price.setPaintFlags(holder.tv_orginal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // Option 0 keeps "starting at", and any other option shows "in just".
                        if(position == 0)
                            holder.tvKeyStart.setText("starting at");
                        else
                            holder.tvKeyStart.setText("in just");

                        // Clears the global plan title once the user has picked an option
                        // explicitly.
                        gc.planTitle = "";
                        // Reports the viewed option to analytics with screen marker "2". A number
                        // that does not parse is caught inside setWebEngageDetail.
                        setWebEngageDetail(title[0], plan_id[0], price[0], sessions[0], discount[0], currency_value, days[0] + "", sessions_duration[0] + "", planType, "2");
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.d("exception :", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onItemLongClick(int position, View v) {

                }
            });
            // Attaches the option adapter with a vertical linear layout, rebuilt on every bind
            // because this holder is not recycled.
            holder.subplanRecycler.setAdapter(subplanAdapter2);
            holder.subplanRecycler.setLayoutManager(new LinearLayoutManager(context));

            //setting up clickListener on listview
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Repeats the recycler option handler for the hidden list view, so both selection
                // paths update the holders and the card in the same way.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        MainChildPlan oList = mainChildPlan;
                        // set Amount  , planId,original amount and discount

                        price[0] = arrayPrices.get(position);
                        title[0] = arrayPlans.get(position);
                        plan_id[0] = ArrayPlanIds.get(position);
                        plan_des[0] = ArrayPlanDescription.get(position);
                        orginalPrice[0] = arrayOrgPrice.get(position);
                        discount[0] = arrayDiscount.get(position);
                        days[0] = arrayDays.get(position);
                        sessions[0] = arrayNoOfSessions.get(position);
                        sessions_duration[0] = arraySessionduration.get(position);

                        note[0] = arrayNote.get(position);
                        refund[0] = ArrayRefundText.get(position);
                        refundStatus[0] = arrayRefundStatus.get(position);

                        //set dialog msgs if in i == 0 position (main plan)
                        if (position == 0) {
                            DialogTitle = "You have selected " + oList.getSession_duration() + " mins session duration";
                            DialogBody = "We also have " + finalOptionPlan + " mins session duration available. Would you like to Proceed " +
                                    "with the " + oList.getSession_duration() + " mins Session Duration Plan or select a bigger session\u00a0duration?";
                        } else {
                            DialogTitle = "";
                            DialogBody = "";
                        }

                        planDescrip[0] = "Plan: " + sessions[0] + " Sessions with " + days[0] + " days Validity ( " + plan_id[0] + " )";

                        String amt = "";
                        String orgPrice = "";

                        if (type == 1) {
                            amt = "\u20B9" + price[0].toUpperCase();
                            orgPrice = "\u20B9" + orginalPrice[0].toUpperCase();
                        } else {
                            amt = "$" + price[0].toUpperCase();
                            orgPrice = "$" + orginalPrice[0].toUpperCase();
                        }

                        if (orginalPrice[0].equals("") || orginalPrice[0].equals("0")) {
                            holder.tv_orginal_price.setVisibility(View.GONE);
                            holder.et_original_amount_reg.setVisibility(View.GONE);
                        } else {
                            holder.tv_orginal_price.setVisibility(View.VISIBLE);
                            holder.et_original_amount_reg.setVisibility(View.VISIBLE);
                        }

                        if (discount[0].equals("") || discount[0].equals("0")) {
                            holder.et_discount_regular.setVisibility(View.GONE);
                        } else {

                            String myString = "" + ((type == 1) ? "\u20B9" : "$") + (Integer.parseInt(orginalPrice[0]) - Integer.parseInt(price[0]));
                            String value = " (" + discount[0] + "%)";
                            SpannableStringBuilder builder = new SpannableStringBuilder("You Save: " + myString + value);

                            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Color.rgb(255, 51, 51));
                            StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

                            builder.setSpan(
                                    blackForegroundColorSpan, 10, myString.length() + 10,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            );

                            builder.setSpan(
                                    boldStyleSpan, 10, myString.length() + 10 + value.length(),
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            );
                            holder.et_discount_regular.setText(builder);
                            holder.et_discount.setText("(" + discount[0] + "% Savings)");

                            holder.et_discount_regular.setVisibility(View.VISIBLE);
                        }

                        holder.planPrice.setText(amt);
                        holder.planPricePractice.setText(amt);

                        holder.tv_orginal_price.setText(orgPrice);
                        holder.et_original_amount_reg.setText(orgPrice);

                        holder.planSession.setText(sessions[0] + " Sessions");
                        holder.planDays.setText(days[0] + " Days Validity");
                        holder.planDescription.setText(plan_des[0]);
                        holder.planDescriptionPractice.setText(plan_des[0]);

                        SpannableString s = new SpannableString("Note : " + note[0]);
                        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tv_note.setText(s);

                        if (refund[0] != null && refund[0].length() > 0) {
                            holder.tv_refundPolicy.setVisibility(View.VISIBLE);

                            SpannableString sb = new SpannableString("Refund Policy : " + refund[0]);
                            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_refundPolicy.setText(sb);
                        } else {
                            holder.tv_refundPolicy.setVisibility(View.GONE);
                        }

                        holder.tv_orginal_price.setPaintFlags(holder.tv_orginal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        if (position == 0)
                            holder.tvKeyStart.setText("starting at");
                        else
                            holder.tvKeyStart.setText("in just");

                        gc.planTitle = "";
                        setWebEngageDetail(title[0], plan_id[0], price[0], sessions[0], discount[0], currency_value, days[0] + "", sessions_duration[0] + "", planType, "2");
                    }catch (ArrayIndexOutOfBoundsException e){
                        Log.d("exception :",e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // A plan without sub-plans has no selector and shows "in just" before its price.
            Log.d("***sub_plans", "null");
            holder.listView.setVisibility(View.GONE);
            holder.tvKeyStart.setText("in just");

            // A one-day plan replaces the note with the trial note. days must parse as an int
            // here.
            if (Integer.parseInt(days[0]) == 1) {
                SpannableString s2 = new SpannableString("Note : " + oList.getTrial_note());
                s2.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_note.setText(s2);
            }
        }

        // Overrides the button text with the configured upgrade title when the user has no active
        // practice application, and only if that title is non-empty.
        String string2 = PreferenceManager.getString("profile_status_practice_with_study_partner");

        if (string2.equals("") || string2.equals("inactive") || string2.equals("not_applied")) {
            if (!PreferenceManager.getString("upgrade_button_title").equals("")) {
                holder.upgrade.setText(PreferenceManager.getString("upgrade_button_title"));
            }
        }

        // Bind-time snapshots for the handlers: the summary text, a mutable URL holder and the
        // plan.
        String finalPlanDescrip = planDescrip[0];
        String[] finalUrl = {url};
        MainChildPlan finalOList = oList;
        holder.upgrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The upgrade URL is built on each tap so that it carries the currently selected
                // plan id together with the auth token and app version.
                finalUrl[0] = URLs.UPGRADE_PLAN_URL + "?" +
                        "auth_token=" + PreferenceManager.getAuthToken() +
                        "&plan_id=" + plan_id[0] +
                        "&app_version=" + AppController.getInstance().app_version;

                // The duration prompt appears only for plans with sub-plans while both dialog
                // strings are set. Since the fields are shared, the strings can come from the last
                // bound or selected card.
                if (finalOList.getSubPlans() != null && finalOList.getSubPlans().size() > 0 && !DialogTitle.isEmpty() && !DialogBody.isEmpty()) {
                    ProcessConfirmationDialog(DialogTitle, DialogBody, type, finalUrl[0], price[0], plan_id[0], isDailyPractice,
                            holder.upgrade, title[0], finalPlanDescrip, discount[0], orginalPrice[0], sessions_duration[0], planType, days[0]);
                } else
                    sendToPaymentActivity(type, finalUrl[0], price[0], plan_id[0], isDailyPractice, holder.upgrade, title[0], finalPlanDescrip, discount[0], orginalPrice[0], sessions_duration[0], planType, days[0]);
            }
        });

        // The FAQ section depends on the plan kind: the mentorship topic for practice plans and
        // the instant topic for all others.
        holder.llFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDailyPractice) {
                    new GlobalsFunctions(context).FaqSection("Mentorship Practice Plan", "", "mentorship_plan", "");
                } else {
                    // call FAQ Section on Click View
                    new GlobalsFunctions(context).FaqSection("Instant Practice Plan", "", "instant_plan", "");
                }
            }
        });

        // Refund process CTA, shown when the plan has a refund policy article
        if ( mainChildPlan.getRefundPolicyArticle() != null && ! mainChildPlan.getRefundPolicyArticle().equalsIgnoreCase("") ){
            // The refund process row opens the plan's refund article in the FAQ viewer and is
            // hidden when there is no article id.
            holder.llRefundProcess.setVisibility(View.VISIBLE);
            holder.llRefundProcess.setOnClickListener(v -> new GlobalsFunctions(context).FaqSection("Refund Process", null, "article", mainChildPlan.getRefundPolicyArticle()));
        } else {
            holder.llRefundProcess.setVisibility(View.GONE);
        }

        String finalPlanDescrip1 = planDescrip[0];
        // Opens a support ticket that carries the bind-time plan summary as context.
        holder.llHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Subscription Plan Query", finalPlanDescrip1, "ticket_subscription_plan_problem", "");
            }
        });

        // "How it works" opens DemoRecordings for every plan.
        holder.llHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DemoRecordings.class);
                context.startActivity(i);
            }
        });

        // Fb and firebase analytics
        try {
            // Logs the details-shown event to Firebase and Facebook on every bind. Everything in
            // this try block is caught, so analytics failures never break the card.
            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_subscription_details_shown");
            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_subscription_details_shown");

            Bundle params = new Bundle();
            params.putString("quantity", "1");
            // The view value is the bound plan's price as a double. A non-numeric price makes the
            // code skip the remaining analytics steps, which the catch absorbs.
            params.putDouble("value", Double.parseDouble(price[0]));
            // The currency parameter receives the resource symbol, whereas begin_checkout in
            // sendToPaymentActivity sends an INR or USD code.
            String currencyCode = symbol;

            params.putString("currency", currencyCode);

            if (!PreferenceManager.getEmail().toLowerCase().contains("examplestudio")) {
                AppController.getInstance().getmFirebaseAnalytics().logEvent("view_item", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the host PlanDetailList asks for checkout, binding the target position goes
        // straight to sendToPaymentActivity with the bound plan and skips the duration prompt.
        if (((PlanDetailList) context).proceedToCheckout && position == positionToChecout) {
            sendToPaymentActivity(type, finalUrl[0], price[0], plan_id[0], isDailyPractice, holder.upgrade, title[0], finalPlanDescrip,
                    discount[0], orginalPrice[0], sessions_duration[0], planType, days[0]);
        }
    }


    /**
     * Chooses the next screen for a plan, fills the intent, logs begin_checkout and then starts
     * the intent. Missing billing data sends the user to the billing screen first, and practice
     * applicants may get a status dialog instead.
     */
    private void sendToPaymentActivity(int type, String url, String amount, String plan_id, boolean isDailyPractice, Button upgrade,
                                       String title, String planDescrip, String discount, String orginalPrice, String sessionDuration,
                                       String planType, String validity) {

        // Splitting on "?" keeps the query string, which carries the auth token, out of the log.
        Log.d(TAG, "sendToPaymentActivity() called with: type = [" + type + "], url = [" + String.valueOf(url).split("\\?")[0] +
                "], price = [" + amount + "], plan_id = [" + plan_id + "], isDailyPractice = [" + isDailyPractice +
                "], upgrade = [" + upgrade + "], title = [" + title + "], planDescrip = [" + planDescrip + "], discount = [" + discount +
                "], mrpPrice = [" + orginalPrice + "], sessionDuration = [" + sessionDuration + "], planType = [" + planType +
                "], validity = [" + validity + "]");

        Intent checkOutIntent;

        // With a mandatory batch, a user who already has a batch goes to CheckOutActivity.
        // Otherwise trial titles go to PaymentActivity, practice plans to CheckOutActivity, and
        // all others to BatchActivity, flagged as coming from payment and the plan detail screen.
        // Without the mandatory batch, every plan goes to CheckOutActivity.
        if (PreferenceManager.getString("isBatchMandatory").equalsIgnoreCase("1")) {
            // Check if the batch is already selected
            if (!PreferenceManager.getBatchId().isEmpty()) {
                // Batch is already selected, then route it to the CheckOutPage
                checkOutIntent = new Intent(context, CheckOutActivity.class);
            } else {
                // Trial plans go to the payment page
                if (title.contains("Trial")) {
                    checkOutIntent = new Intent(context, PaymentActivity.class);
                } else if (isDailyPractice) {
                    // practice plans go to the checkout page
                    checkOutIntent = new Intent(context, CheckOutActivity.class);
                } else {
                    // get batch id for normal plans
                    checkOutIntent = new Intent(context, BatchActivity.class);
                    checkOutIntent.putExtra("from", "payment");
                    checkOutIntent.putExtra("from_plan_detail", true);
                }
            }
        } else {
            checkOutIntent = new Intent(context, CheckOutActivity.class);
        }

        // Passes the host's proceedToPayment flag on as "1" or "0", so the next screen can
        // continue straight to payment.
        checkOutIntent.putExtra("proceed_to_payment", ((PlanDetailList) context).proceedToPayment ? "1" : "0");
        checkOutIntent.putExtra("url", url);
        checkOutIntent.putExtra("title", title);
        checkOutIntent.putExtra("amount", amount);
        checkOutIntent.putExtra("type", type);
        checkOutIntent.putExtra("plan_id", plan_id);

        checkOutIntent.putExtra("discount", discount);
        checkOutIntent.putExtra("isUsed", true);

        checkOutIntent.putExtra("orignal_price", orginalPrice);
        checkOutIntent.putExtra("plan_duration", validity);
        checkOutIntent.putExtra("session_duration", sessionDuration);
        // A plan counts as a trial when its title contains "Trial", and that check is
        // case-sensitive.
        checkOutIntent.putExtra("trial_plan", title.contains("Trial"));
        // Restricts the intent to this app's package.
        checkOutIntent.setPackage(context.getPackageName());

        // The analytics currency code is "INR" for mode 1 and "USD" otherwise.
        String currencyCode = "INR";
        if (type == 1) {
            currencyCode = "INR";
        } else {
            currencyCode = "USD";
        }

        Bundle params = new Bundle();
        params.putString("value", amount);
        params.putString("currency", currencyCode);
        params.putString("transaction_id", "");
        // Prevent event from being logged for the dev's account
        if (!PreferenceManager.getEmail().toLowerCase().contains("examplestudio")) {
            AppController.getInstance().getmFirebaseAnalytics().logEvent("begin_checkout", params);
        }

        // An empty country, an empty state or state "0" counts as missing billing data. The ||
        // short-circuit ensures parseInt runs only on a non-empty state id.
        if (PreferenceManager.getCountry().equalsIgnoreCase("") || PreferenceManager.getStateId().equalsIgnoreCase("") ||
                Integer.parseInt(PreferenceManager.getStateId()) == 0) {
            Log.d(TAG, "sendToPaymentActivity: Billing information is missing");
            Intent billingInfo = new Intent(context, BillingAddressActivity.class);
            // The prepared checkout intent travels as an extra, so the billing screen can start it
            // once the address is saved.
            billingInfo.putExtra("next_step", checkOutIntent);
            context.startActivity(billingInfo);

        } else {
            // With no practice application status the intent starts directly. Practice plans go
            // through the status check, and all other plans start directly.
            String status = PreferenceManager.getString("profile_status_practice_with_study_partner");
            if (status.equals("")) {
                context.startActivity(checkOutIntent);
            } else if (isDailyPractice) {
                showConfirmationDialog(checkOutIntent, upgrade, planDescrip);
            } else {
                context.startActivity(checkOutIntent);
            }
        }
    }

    /**
     * Maps the practice application status to an action: "active" continues to checkout,
     * "verification" asks for documents, "applied" and "rejected" offer a support ticket, and any
     * other status asks the user to apply.
     */
    private void showConfirmationDialog(Intent checkOutIntent, Button upgradeButton, String planDescrip) {
        String status = PreferenceManager.getString("profile_status_practice_with_study_partner");
        switch (status) {
            case "active":
                context.startActivity(checkOutIntent);
                break;

            case "verification":
                UploadDocumentConfirmation(3, planDescrip);
                break;

            case "applied":
                UploadDocumentConfirmation(2, planDescrip);
                break;

            case "rejected":
                UploadDocumentConfirmation(2, planDescrip);
                break;

            default:
                ConfirmSubscriptionDialog(upgradeButton, planDescrip);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One card per plan in the backing list.
        return mainChildPlanList.size();
    }

    /**
     * Inner (non-static) class so that it can reach the adapter's context for colours and for
     * launching the terms screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView planSession, planSession2, planDescription,planDescription2, planPrice, tv_orginal_price, planDays, et_discount, tvKeyStart;
        LinearLayout regular_plan, regular_plan2, practice_plan;
        TextView monthh, tv_faq, tv_how_it_works, tv_help_centre;
        LinearLayout llHowItWorks, llFaq, llRefundProcess, llHelpCenter;
        TextView tv_note, tv_refundPolicy;
        TextView tv_image_banner_description, tv_condition;
        LinearLayout header_image_banner_section;
        ImageView titleImageBanner;
        TextView et_discount_regular, tv_pause_plan_text;
        TextView planPricePractice, et_original_amount_reg, planDescriptionPractice;

        Button upgrade;

        ExpandableHeightListView listView;
        LinearLayout extraSavingSection;
        TextView extraSavingTextView;
        RecyclerView subplanRecycler;

        public ViewHolder(View v) {
            super(v);

            planSession = v.findViewById(R.id.et_sessions);
            planSession2 = v.findViewById(R.id.et_sessions2);
            planDescription = v.findViewById(R.id.et_description);
            planDescription2 = v.findViewById(R.id.et_description2);
            planPrice = v.findViewById(R.id.et_price);
            tv_orginal_price = v.findViewById(R.id.et_original_amount);
            planDays = v.findViewById(R.id.et_days);
            tvKeyStart = (TextView) v.findViewById(R.id.tv_key_start);
            regular_plan = v.findViewById(R.id.ll_regular_plans);
            regular_plan2 = v.findViewById(R.id.ll_regular_plans2);
            et_discount = v.findViewById(R.id.et_discount_practice);
            monthh = v.findViewById(R.id.tb_month);
            header_image_banner_section = v.findViewById(R.id.ll_plan_header_with_image);
            titleImageBanner = v.findViewById(R.id.title_image_banner);
            tv_image_banner_description = v.findViewById(R.id.et_description_below_image);
            et_discount_regular = v.findViewById(R.id.et_discount_regular);
            tv_how_it_works = v.findViewById(R.id.tv_how_it_works);
            tv_faq = v.findViewById(R.id.tv_faq);
            tv_help_centre = v.findViewById(R.id.tv_help_centre);
            llHowItWorks = v.findViewById(R.id.ll_how_it_works);
            llFaq = v.findViewById(R.id.ll_faq);
            llRefundProcess = v.findViewById(R.id.ll_refund_process);
            llHelpCenter = v.findViewById(R.id.ll_help_centre);
            tv_note = v.findViewById(R.id.tv_note);
            tv_refundPolicy = v.findViewById(R.id.tv_refund_policy);
            tv_condition = v.findViewById(R.id.tv_condition);
            tv_pause_plan_text = v.findViewById(R.id.tv_pause_plan_text);
            et_original_amount_reg = v.findViewById(R.id.et_original_amount_reg);

            practice_plan = v.findViewById(R.id.ll_practice_plans);
            planPricePractice = v.findViewById(R.id.et_amount);
            planDescriptionPractice = v.findViewById(R.id.et_details);
            upgrade = v.findViewById(R.id.btn_change_plan);

            listView = v.findViewById(R.id.list_view);
            extraSavingSection = v.findViewById(R.id.extra_save_section);
            extraSavingTextView = v.findViewById(R.id.extra_save_tv);
            subplanRecycler = v.findViewById(R.id.subplan_recycler);


            // Lets the list view grow to its full height inside the scrolling card rather than
            // scroll by itself.
            listView.setExpanded(true);

            // The terms phrase is appended here, so the check below always passes. indexOf finds
            // the first occurrence, so if the "condition" preference also contains the phrase, the
            // link lands on that earlier copy.
            String txt = "* " + PreferenceManager.getString("condition") + "  " + "Terms & Conditions";
            int color = ContextCompat.getColor(context, R.color.app_blue);
            if (txt.contains("Terms & Conditions")) {

                SpannableString ss1 = new SpannableString(txt);
                // Opens the terms URL in the app's web view, limited to this package.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // open the terms & conditions screen

                        Intent intent = new Intent(context, CustomWebView.class);
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("url", URLs.URL_TERMS);
                        intent.putExtra("title", "Terms & Conditions");
                        intent.putExtra("type", "make");
                        intent.putExtra("isUsed", true);
                        context.startActivity(intent);
                    }

                    // Keeps the link colour and clickability but removes the default underline.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // The bold, blue and clickable spans all cover the same character range of the
                // phrase.
                ss1.setSpan(new StyleSpan(Typeface.BOLD), txt.indexOf("Terms & Conditions"), txt.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss1.setSpan(new ForegroundColorSpan(color), txt.indexOf("Terms & Conditions"), txt.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss1.setSpan(clickableSpan, txt.indexOf("Terms & Conditions"), txt.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_condition.setText(ss1);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                tv_condition.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }
    }

    /**
     * Asks a practice applicant to send an application. Title and body come from preferences, and
     * Proceed either opens the form or calls the apply API before closing.
     */
    private void ConfirmSubscriptionDialog(Button upgrade, String planDescrip) {

        Log.d(TAG, "ConfirmSubscriptionDialog() called with: upgrade = [" + upgrade + "], planDescrip = [" + planDescrip + "]");

        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }

        // set the dialog contents
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        // Both texts come from preferences. If the preference is empty, the dialog shows no title
        // or body.
        final String daily_practice_plan_title = PreferenceManager.getString("daily_practice_plan_title");
        tvTitle.setText(daily_practice_plan_title);

        TextView tvBody = dialog.findViewById(R.id.ev_dialog_messege);
        final String daily_practice_plan_body = PreferenceManager.getString("daily_practice_plan_body");
        tvBody.setText(daily_practice_plan_body);

        Button btnProceed = dialog.findViewById(R.id.btn_positive);
        btnProceed.setText("Send Application");

        Button btnCancel = dialog.findViewById(R.id.btn_exit);
        dialog.setCanceledOnTouchOutside(false);

        // The dialog is shown only while the global isActive flag is false. The listeners are
        // attached either way but cannot be tapped on a dialog that is not shown.
        if (!gc.isActive) {
            dialog.show();
        }

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "enable_google_form" preference set to "on" routes the application through
                // the web form. Any other value sends it through applyForPracticePlan.
                if (PreferenceManager.getString("enable_google_form").equals("on")) {
                    OpenWebView();
                } else {
                    applyForPracticePlan(upgrade, planDescrip);
                }
                // Dismisses after starting either path. The API call reports back through its own
                // dialogs.
                dialog.dismiss();
            }
        });


        // Cancel is handled by DialogClickListener with code 1.
        btnCancel.setOnClickListener(new DialogClickListener(dialog, 1));
    }

    /** Cancel in the apply and the plan-query dialogs (DialogClickListener case 1): closes the dialog. */
    static void onDialogClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /** "Select Other" in the duration confirmation (DialogClickListener case 0): closes the dialog. */
    static void onDialogActionClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Opens the application form in the in-app web view.
     */
    private void OpenWebView() {
        String formLink;

        // When no form URL is configured, a built-in form link is used with the user id appended
        // as a query value.
        if (PreferenceManager.getString("google_form_url").equals("")) {
            formLink = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?entry.2044702025=" + PreferenceManager.getUserId();
        } else {
            formLink = PreferenceManager.getString("google_form_url");
        }

        Intent ObjWebview = new Intent(context, CustomWebView.class);
        ObjWebview.setPackage(context.getPackageName());
        ObjWebview.putExtra("url", formLink);
        ObjWebview.putExtra("title", "Application Form");
        context.startActivity(ObjWebview);
    }

    /**
     * Asks whether to keep the chosen duration when longer ones exist. Proceed passes the same
     * arguments to sendToPaymentActivity, and Select Other closes the dialog so the user can pick
     * another option.
     */
    private void ProcessConfirmationDialog(String title, String message, int type, String url,
                                           String price, String plan_id, boolean isDailyPractice, Button upgrade,
                                           String planTitle, String planDescrip, String discount,
                                           String orginalPrice, String session, String planType, String validity) {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }

        TextView tvMsg = myDialog.findViewById(R.id.ev_dialog_messege);
        TextView dialogTitle = myDialog.findViewById(R.id.tv_title);

        dialogTitle.setText(title);

        tvMsg.setText(message);
        Button btnProcced = myDialog.findViewById(R.id.btn_positive);
        Button btnSelectOther = myDialog.findViewById(R.id.btn_exit);

        btnProcced.setAllCaps(false);
        btnProcced.setText("Proceed");
        btnSelectOther.setAllCaps(false);
        btnSelectOther.setText("Select Other");
        myDialog.show();

        // Called after show so that the back button cannot dismiss the dialog and the user has to
        // choose one of the buttons.
        GlobalsFunctions.DialogNotHideOnBack(myDialog);

        btnProcced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dialog does not stay behind the next activity.
                myDialog.dismiss();
                sendToPaymentActivity(type, url, price, plan_id, isDailyPractice, upgrade, planTitle, planDescrip,
                        discount, orginalPrice, session, planType, validity);
            }
        });

        // Select Other is handled by DialogClickListener with code 0.
        btnSelectOther.setOnClickListener(new DialogClickListener(myDialog, 0));

    }

    /**
     * Status dialog for practice applicants. Type 1 opens the plan list filtered to practice
     * plans, type 2 opens a support ticket, and any other value opens document upload. In this
     * class the callers pass only 2 or 3.
     */
    private void UploadDocumentConfirmation(int dialogType, String planDescrip) {
        final Dialog dialogBuilder = new Dialog(context);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBuilder.setContentView(R.layout.callback_dialog_design);

        Window window = dialogBuilder.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }

        TextView mEdit = dialogBuilder.findViewById(R.id.ev_dialog_messege);
        TextView dialogTitle = dialogBuilder.findViewById(R.id.tv_title);
        Button btnProceedCallBack = dialogBuilder.findViewById(R.id.btn_positive);
        Button btnCancelCallback = dialogBuilder.findViewById(R.id.btn_exit);

        String message = "";

        // Title and body come from the stored daily-plan texts whatever the type. Only the Proceed
        // label and its action vary.
        dialogTitle.setText(PreferenceManager.getDailyPlanTitle());
        message = PreferenceManager.getDailyPlanBody();
        if (dialogType == 1) {
            btnProceedCallBack.setText("Subscription plans");

        } else if (dialogType == 2) {
            btnProceedCallBack.setText("Open Support Ticket");

        } else {
            btnProceedCallBack.setText("Upload Documents");
        }
        btnCancelCallback.setText("Cancel");

        mEdit.setText(message);
        dialogBuilder.setCanceledOnTouchOutside(false);

        // Cancel is handled by DialogClickListener with code 1.
        btnCancelCallback.setOnClickListener(new DialogClickListener(dialogBuilder, 1));

        btnProceedCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogType == 1) {
                    Intent ichangPlan = new Intent(context, ChangePlan.class);
                    ichangPlan.putExtra("show_only_practice_plans", true);
                    context.startActivity(ichangPlan);
                    dialogBuilder.dismiss();
                } else if (dialogType == 2) {
                    new GlobalsFunctions(context).createCustomTicket("Subscription Plan Query", planDescrip, "ticket_subscription_plan_problem", "");
                    dialogBuilder.dismiss();
                } else {
                    Intent iUploadBankDetails = new Intent(context, UploadDocuments.class);
                    iUploadBankDetails.putExtra("fromPlans", true);
                    context.startActivity(iUploadBankDetails);
                    dialogBuilder.dismiss();
                }
            }
        });

        // Shown through the Dialogs helper, which handles exceptions and shows the dialog without
        // back-button dismissal.
        Dialogs.showDialogWithExceptionHandlingWithoutBack(dialogBuilder);
    }

    /**
     * Applies for the practice plan with a GET request. On success it shows the server message,
     * opens a support ticket, refreshes the dashboard and relabels the upgrade button.
     */
    private void applyForPracticePlan(Button upgrade, String planDescrip) {

        // The progress dialog is shown and hidden only when the context is a BaseActivity.
        if (context instanceof BaseActivity) {
            BaseActivity.showProgressDialog("Please wait.....");
        }

        // Tag used to cancel the request
        String url = null;
        String tag_string_req = "req_callback_init";
        // The query carries the auth token, the user id, an empty "unique" value and the app
        // version.
        url = URLs.URL_APPLY_FOR_PRACTICE_PLAN + "?" +
                "auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&unique=" +
                "&app_version=" + AppController.getInstance().app_version;
        // Cancels any queued request with the same tag first, so repeated taps leave only one
        // application in flight.
        AppController.getInstance().cancelPendingRequests("req_callback_init");

        String finalUrl = url;
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (context instanceof BaseActivity) {
                    BaseActivity.hideProgressDialog();
                }
                // Logs only the part of the URL before "?", which keeps the token out of the log.
                Log.d(TAG, "url heartbeat: " + finalUrl.split("\\?")[0]);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A false "error" flag counts as success, and the response must then contain
                    // "title" and "body". A missing key throws JSONException, which is logged, and
                    // no dialog appears.
                    if (!jObj.getBoolean("error")) {
                        String title = jObj.getString("title");
                        String body = jObj.getString("body");
                        Dialogs.ErrorDialog(context, title, body);
                        GlobalsFunctions gf = new GlobalsFunctions(context);
                        // The ticket carries the plan summary followed by a fixed request line.
                        gf.createCustomTicket("Application for Daily Practice Plan", planDescrip + "\n Hi, I would like to apply for daily practice plan.",
                                "app_daily_practice", "");
                        // The dashboard refreshes only if one is registered on the global
                        // singleton.
                        if (GlobalConstants.INSTANCE.Dash != null) {
                            GlobalConstants.INSTANCE.Dash.refreshInfo("", false);
                        }
                        // Relabels the button the user tapped. Other cards keep their text until
                        // they are bound again.
                        upgrade.setText("Application in progress");
                    } else {
                        Dialogs.ErrorDialog(context, "", "Error while Applying.");
                    }
                } catch (JSONException e) {
                    Log.e("NetworkRequests", "error apply for practice plan: " + e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // A network failure only hides the progress dialog and logs the error. The user sees
            // no message.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (context instanceof BaseActivity) {
                    BaseActivity.hideProgressDialog();
                }
                Log.e("NetworkRequests", "error apply for practice plan: " + error);
            }
        });
        // The request joins the app's shared Volley queue under the tag used for cancellation.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Returns the text between the first match of strtxt and the next single quote. Example: s "a
     * id='42' b" with strtxt "id='" gives "42". strtxt is a regular expression, and if there is no
     * match, temp[1] throws ArrayIndexOutOfBoundsException.
     */
    public String data(String s, String strtxt) {
        String[] temp;
        temp = s.split(strtxt);
        return temp[1].split("'")[0];
    }

    // returns the discount percent of the first coupon whose minimum order amount is reached
    private String checkForCoupons(Integer amount) {

        // Takes the coupon list from ChangePlan's static field, so coupons must have been loaded
        // there first. Otherwise the loop fails and the exception is caught.
        Log.d(TAG, "checkForCoupons() called with: amount = [" + amount + "]");
        String discount_percent = "";

        try {
            // Returns the first coupon in list order whose minimum the amount reaches. Example:
            // minimums 500 (10 percent) and 2000 (20 percent) with amount 1500 give "10", and
            // amount 300 gives "".
            for (CuponCodeData codeData : ChangePlan.cupondata) {

                // Mode 1 compares against the INR minimum. Every other mode uses the USD minimum,
                // which is parsed first in all cases.
                Integer minimaOrderAmount = Integer.parseInt(codeData.getMinimum_order_amount_usd());
                if (type == 1) {
                    minimaOrderAmount = Integer.parseInt(codeData.getMinimum_order_amount_inr());
                }

                if (minimaOrderAmount <= amount) {
                    discount_percent = codeData.getDiscount_percent();
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null list or a minimum that is not numeric, is swallowed. The
            // result is then "" unless a match had already been stored.
            e.printStackTrace();
        }

        return discount_percent;
    }

    /**
     * Sends a "Subscription Plan Viewed" event with typed values to two analytics sinks.
     * screenType appears only in the log.
     */
    public void setWebEngageDetail(String plan_name, String plan_kwy, String amount, String session, String discount, String currency,
                                   String validity, String session_duration, String planType, String screenType) {
        Log.d(TAG, "setWebEngageDetail() called with: title = [" + plan_name + "], planId = [" + plan_kwy + "], planPrice = [" + amount +
                "], noOfSession = [" + session + "], discount = [" + discount + "], currency = [" + currency + "], days = [" + validity + "], " +
                "sessionDuration = [" + session_duration + "], planType = [" + planType + "], place = [" + screenType + "]");

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Plan Name", plan_name);
            // Plan id, amount, validity, duration and session count must parse as ints. Any
            // failure skips both events through the catch below.
            map.put("Plan ID", Integer.parseInt(plan_kwy) );
            map.put("Plan Amount", Integer.parseInt(amount));

            // A "0" discount is left out of the event. Other values are truncated to whole
            // numbers, for example "12.5" becomes 12.
            if ( ! discount.equals("0") ){
                map.put("Discount", Double.valueOf(discount).intValue());
            }

            map.put("Plan Currency", currency);
            map.put("Validity", Integer.parseInt(validity));
            map.put("Session Duration", Integer.parseInt(session_duration));
            map.put("No of Sessions", Integer.parseInt(session));
            map.put("Plan Type", planType);

            // The same map goes to both sinks, so they receive identical properties.
            AppController.getInstance().getWebEngageAnalytics().sendCleverTapEvent("Subscription Plan Viewed", map);
            AppController.getInstance().getAppFireBaseAnalytics().logCTEventsToFirebase("Subscription Plan Viewed", map);

        } catch (Exception e) {
            // Analytics failures are printed and swallowed so that plan selection never fails
            // because of them.
            e.printStackTrace();
        }
    }
}
