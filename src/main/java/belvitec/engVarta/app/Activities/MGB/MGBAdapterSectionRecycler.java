/*
 * Binds sectioned earnings data into a RecyclerView: each section header shows its header's date,
 * and each child row shows a time and a colour-coded rupee amount. Tapping a child row either
 * shows a wait message when the row reads "Pending", or passes the child's fields through
 * showMbgDetailDialog into mbgDetailDialog, which builds a detail dialog. That dialog is kept in
 * mgb_dialog, the state shared by the row listener, the dialog builder and the dismiss button. The
 * dialog sums penalty entries into a collapsible nested list and labels the payout as debit or
 * credit from the payout array.
 */
package belvitec.engVarta.app.Activities.MGB;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import belvitec.engVarta.app.Adapters.PanaltyListAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.PenaltyList;

/**
 * The library calls the create methods to inflate separate section and child layouts, then the
 * bind methods with each section's header model and each child model.
 */
public class MGBAdapterSectionRecycler extends SectionRecyclerViewAdapter<MGBSectionHeader, MGBChild, MGBSectionViewHolder, MGBChildViewHolder> {

    /**
     * Used for inflating rows, reading strings and colours, and as the parent of the detail
     * dialog.
     */
    private Context context;
    /**
     * Null until the first detail dialog is built; each new dialog replaces it, so only the latest
     * one is tracked for dismissal.
     */
    private Dialog mgb_dialog;


    public MGBAdapterSectionRecycler(@NonNull Context context, @NonNull List<MGBSectionHeader> itemList) {
        super(context, itemList);
        this.context = context;
    }

    @Override
    public MGBSectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mgb_earning_section, sectionViewGroup, false);
        return new MGBSectionViewHolder(view);
    }

    @Override
    public MGBChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mgb_earning_list_item, childViewGroup, false);
        return new MGBChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(MGBSectionViewHolder sectionViewHolder, int sectionPosition, MGBSectionHeader section) {
        // Only the date text is set; the header holder's slot views are left as inflated.
        sectionViewHolder.date.setText(section.getSectionItems().getDate());
    }

    @Override
    public void onBindChildViewHolder(final MGBChildViewHolder childViewHolder, int sectionPosition, int childPosition, final MGBChild child) {
        childViewHolder.time.setText(child.getDate());

        // A "-" anywhere gives red and anything else green, so "-25" shows as "₹ -25" in red; the
        // exact-match checks below run afterwards and overwrite that result.
        if (child.getAmount().contains("-")) {
            childViewHolder.amount.setText(context.getString(R.string.rupee_symbol) + " " + child.getAmount());
            // Colour resources are read as strings and parsed, so each must resolve to a hex
            // colour string that Color.parseColor accepts.
            int red = Color.parseColor(context.getString(R.color.color_dark_red));
            childViewHolder.amount.setTextColor(red);
        } else {
            childViewHolder.amount.setText(context.getString(R.string.rupee_symbol) + " " + child.getAmount());
            int green = Color.parseColor(context.getString(R.color.app_green));
            childViewHolder.amount.setTextColor(green);
        }

        // An amount of exactly "0" was first coloured green above and is replaced here by "₹ 0.0"
        // in blue.
        if (child.getAmount().equals("0")) {
            childViewHolder.amount.setText(context.getString(R.string.rupee_symbol) + " 0.0");
            int green = Color.parseColor(context.getString(R.color.app_blue));
            childViewHolder.amount.setTextColor(green);
        }

        // "Pending" also passed the green branch above; it is rewritten without the rupee symbol
        // and in black.
        if (child.getAmount().equals("Pending")) {
            childViewHolder.amount.setText("Pending");
            int green = Color.parseColor(context.getString(R.color.colorBlack));
            childViewHolder.amount.setTextColor(green);
        }

        // The listener is set again on every bind because holders are recycled, and each new one
        // captures the child now bound to this holder.
        childViewHolder.item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
               // The choice rests on the text the "Pending" branch above put into the amount view,
               // not on the model.
               if(childViewHolder.amount.getText().equals("Pending"))
               {
                   Dialogs.ErrorDialog(MGBAdapterSectionRecycler.getContext(MGBAdapterSectionRecycler.this) , "" , "Please wait for this hour to settle. It usually takes 2 to 3 hours.");
               }else {

                   // The penalty is prefixed with a minus, so "15" becomes "-15"; when the penalty
                   // string contains a '0' character anywhere, the earned amount is used instead.
                   String amount_penalty = "-" + child.getAmount_penalty();
                   if (child.getAmount_penalty().contains("0")) {
                       amount_penalty = child.getAmount_earned();
                   }
                   // getMGBAmount is passed twice, filling both the mgbAmount and the mgBAmount
                   // parameters.
                   showMbgDetailDialog(MGBAdapterSectionRecycler.this, child.getDetail_header(), child.getOnCallEarning(), child.getMGBAmount(), amount_penalty, child.getAdding(), child.getPenalty(), child.getPayout(), child.getMGBAmount(), child.getMax_penalty_amount(), child.getMax_earning_amount(), child.getCancel_note(), child.getCancel_time());
               }
            }
        });
    }

    /**
     * Static accessor the anonymous listeners use to reach the adapter's context.
     */
    public static Context getContext(MGBAdapterSectionRecycler adapterSectionRecycler) {
        return adapterSectionRecycler.context;
    }
    /**
     * Read at click time, so it returns whichever dialog the adapter holds when the dismiss button
     * is tapped.
     */
    public static Dialog getMgbDialog(MGBAdapterSectionRecycler adapterSectionRecycler) {
        return adapterSectionRecycler.mgb_dialog;
    }

    /**
     * Forwards its arguments in order, inserting an empty string for the amount_earned parameter.
     */
    public static void showMbgDetailDialog(MGBAdapterSectionRecycler adapterSectionRecycler, String detail_header, String onCallEarning, String mgbAmount, String amount_penalty, String adding, JSONArray penalty, JSONArray payout, String mgBAmount, String max_penalty_amount, String max_earning_amount, String cancel_note, String cancel_time) {
        adapterSectionRecycler.mbgDetailDialog(detail_header, onCallEarning, mgbAmount,"", amount_penalty, adding, penalty, payout, mgBAmount, max_penalty_amount, max_earning_amount, cancel_note, cancel_time );
    }

    /**
     * Builds a fresh dialog each call: it looks up its views, fills the penalty list and its
     * total, shows any cancel note, picks the payout label from the payout array, then sizes the
     * window and shows it.
     */
    private void mbgDetailDialog(String detail_header, String onCallEarning, String mgbAmount, String amount_earned, String amount_penalty, String adding, JSONArray penalty, JSONArray payout, String mgBAmount, String max_penalty_amount, String max_earning_amount, String cancel_note, String cancel_time) {

        ArrayList<PenaltyList> penaltyLists = new ArrayList<PenaltyList>();
        // Dismissing the previous dialog first keeps repeated taps from stacking dialogs.
        if (mgb_dialog != null)
            Dialogs.dismissDialog(mgb_dialog);
        mgb_dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        mgb_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mgb_dialog.setContentView(R.layout.mbg_detail_dialog);


        final TextView mgb_date = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_date);
        final TextView mgb_top_max_pen = (TextView) mgb_dialog.findViewById(R.id.mbg_max_penalty);
        final TextView mgb_top_target = (TextView) mgb_dialog.findViewById(R.id.mbg_target);
        // These raw values are overwritten further down with rupee-prefixed text, and the target
        // ends up showing mgBAmount rather than max_earning_amount.
        mgb_top_max_pen.setText(max_penalty_amount);
        mgb_top_target.setText(max_earning_amount);
        final LinearLayout penalty_l = (LinearLayout) mgb_dialog.findViewById(R.id.ll_penalty);
        final TextView mgb_adding_amount = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_adding);
        final TextView mgb_made_amount = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_made);
        final ImageView penalty_details = (ImageView) mgb_dialog.findViewById(R.id.img_penalty_detail);
        final TextView mgb_penaltyamount = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_penalty);
        final TextView mgb_total_earned = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_total_earned);
        final TextView dismiss = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_dismiss);
        final TextView cancelled = (TextView) mgb_dialog.findViewById(R.id.tv_mbg_cancelled);
        final TextView payout_type = (TextView) mgb_dialog.findViewById(R.id.tv_mgb_detail_mgb_payout_type);

        final RecyclerView recyclerView = (RecyclerView) mgb_dialog.findViewById(R.id.recyclerView);
        // The penalty list starts collapsed; tapping the penalty row toggles it and swaps the up
        // and down arrow.
        recyclerView.setVisibility(View.GONE);

        penalty_l.setOnClickListener(new View.OnClickListener() {
            // getDrawable with a Theme argument exists only from API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    penalty_details.setImageDrawable( MGBAdapterSectionRecycler.getContext(MGBAdapterSectionRecycler.this).getResources().getDrawable(R.drawable.gray_arrowup,
                            getContext(MGBAdapterSectionRecycler.this).getApplicationContext().getTheme()));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    penalty_details.setImageDrawable( MGBAdapterSectionRecycler.getContext(MGBAdapterSectionRecycler.this).getResources().getDrawable(R.drawable.gray_arrowdown ,
                            getContext(MGBAdapterSectionRecycler.this).getApplicationContext().getTheme()));
                }

            }
        });

        //penalty data set

        float totalPenalty = 0f;

        // For each entry, checking_time loses its first 11 characters before HoursToAmPm formats
        // the rest; a shorter string throws StringIndexOutOfBoundsException, which the
        // JSONException catch below does not handle.
        if (penalty.length() > 0) {
            for (int i = 0; i < penalty.length(); i++) {
                try {

                    JSONObject jo_inside = penalty.getJSONObject(i);
                    PenaltyList penaltyList = new PenaltyList();
                    penaltyList.setDate(GlobalsFunctions.HoursToAmPm(jo_inside.getString("checking_time").substring(11)));
                    penaltyList.setAmount(context.getString(R.string.rupee_symbol) + " " + jo_inside.getString("amount"));

                    // Amounts are summed as floats, so "20" and "12.5" give 32.5; a non-numeric
                    // amount throws NumberFormatException, which is not caught here.
                    totalPenalty = totalPenalty+Float.valueOf(jo_inside.getString("amount"));
                    penaltyList.setReason(jo_inside.getString("reason"));


                    penaltyLists.add(penaltyList);


                } catch (JSONException e) {
                    // A missing key drops only that entry, but if "reason" is the key that fails,
                    // its amount has already been added to the total without a row being listed.
                    e.printStackTrace();
                }
            }
        } else {
            // INVISIBLE keeps the arrow's space; the row stays clickable and toggles an empty
            // list.
            penalty_details.setVisibility(View.INVISIBLE);

        }
        // Each new dialog inflates its own RecyclerView, so the divider and layout manager are
        // attached once per dialog.
        NpaLinearLayoutManager llm = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), llm.getOrientation()));
        recyclerView.setLayoutManager(llm);

        PanaltyListAdapter adapter = new PanaltyListAdapter(context, penaltyLists);
        recyclerView.setAdapter(adapter);

        // String.valueOf(float) gives "0.0" for no penalties and "32.5" for the example sum above.
        String sumoftotalPenalty = String.valueOf(totalPenalty);

        mgb_date.setText(detail_header);
        mgb_top_target.setText(context.getString(R.string.rupee_symbol) + " " + mgBAmount);
        mgb_top_max_pen.setText(context.getString(R.string.rupee_symbol) + " " + max_penalty_amount);
        mgb_made_amount.setText(context.getString(R.string.rupee_symbol) + " " + onCallEarning);
        mgb_penaltyamount.setText(context.getString(R.string.rupee_symbol) + " " + sumoftotalPenalty);
        mgb_adding_amount.setText(context.getString(R.string.rupee_symbol) +" "+ adding);

        // The cancel note appears only when it is neither empty nor the literal "null"; a null
        // cancel_note would throw here.
        if (!cancel_note.equals("") && !cancel_note.equals("null")) {
            if (cancel_time != null) {
                // A non-null cancel time is formatted by getDateTime and appended on its own line.
                cancelled.setText(cancel_note + "\nCancel Time: " + GlobalsFunctions.getDateTime(cancel_time , "time"));

            } else {
                cancelled.setText(cancel_note);

            }
            cancelled.setVisibility(View.VISIBLE);
        }

        //payout data set
        for (int i = 0; i < payout.length(); i++) {
            try {

                // Every payout entry writes to the same two views, so the last entry in the array
                // decides what is shown.
                JSONObject jo_inside = payout.getJSONObject(i);

                // Both start at "0", so any field that is exactly "0" compares as zero.
                String debit_amount = "0";
                String credit_amount = "0";
                if (!jo_inside.getString("debit_amount").equals("0")) {
                    debit_amount = jo_inside.getString("debit_amount");
                }
                if (!jo_inside.getString("credit_amount").equals("0")) {
                    credit_amount = jo_inside.getString("credit_amount");
                }
                // Whole numbers compare as ints first; "12.50" makes parseInt throw and falls
                // through to the decimal comparison. Debit "30" against credit "0" shows "Debit"
                // with "₹ 30"; equal amounts go to Credit.
                try {
                    if (Integer.parseInt(debit_amount) > Integer.parseInt(credit_amount)){
                        payout_type.setText("MBG Hour payout (Debit)");
                        mgb_total_earned.setText(context.getString(R.string.rupee_symbol) + " " + debit_amount);
                        continue;
                    }else {
                        payout_type.setText("MBG Hour payout (Credit)");
                        mgb_total_earned.setText(context.getString(R.string.rupee_symbol) + " " + credit_amount);
                        continue;
                    }
                }catch (Exception ignored){
                    // amounts are not whole numbers, compare them as decimals below
                }
                // A value that is not numeric at all throws NumberFormatException here, which the
                // JSONException catch does not handle.
                if (Double.valueOf(debit_amount) > Double.valueOf(credit_amount)){
                    payout_type.setText("MBG Hour payout (Debit)");
                    mgb_total_earned.setText(context.getString(R.string.rupee_symbol) + " " + debit_amount);
                }else {
                    payout_type.setText("MBG Hour payout (Credit)");
                    mgb_total_earned.setText(context.getString(R.string.rupee_symbol) + " " + credit_amount);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The dialog is looked up when the button is tapped, not captured when this dialog is
        // built.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(MGBAdapterSectionRecycler.getMgbDialog(MGBAdapterSectionRecycler.this));

            }
        });

        // Full width, centred, with a transparent window background so the layout's own background
        // is what shows.
        Window window = mgb_dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }

        // Shown only after every view is filled.
        Dialogs.showDialogWithExceptionHandlingWithoutBack(mgb_dialog);
    }
}
