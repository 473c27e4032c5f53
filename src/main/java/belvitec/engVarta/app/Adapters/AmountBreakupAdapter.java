/*
 * Renders a checkout amount breakdown as a RecyclerView list. Each CheckOutModel row becomes
 * either a divider or a left label and right amount, with optional sub texts under each. Per-row
 * styling comes from the row's inner key/value list: onBindViewHolder asks containsKey whether a
 * key is present and getValueFromList for its value, then maps words such as "bold" or "large" to
 * fonts and sizes. A row whose "text_left_text_type" is "timestamp" treats its key as an expiry
 * time and hands it to showCuponText, which may start a per-second CountDownTimer. Those timers
 * live in the timers map keyed by label view, so they are cancelled when a view is rebound or the
 * adapter is detached.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.CheckOutInnerData;
import belvitec.engVarta.app.pojo.CheckOutModel;

public class AmountBreakupAdapter extends RecyclerView.Adapter<AmountBreakupAdapter.ViewHolder> {

    /**
     * The caller's list object itself is stored, not a copy, so rows always reflect its current
     * contents and getItemCount follows its size.
     */
    ArrayList<CheckOutModel> checkoutdata;
    Context context;
    /**
     * Running countdowns, at most one per label view, because both onBindViewHolder and
     * showCuponText cancel and remove a view's old timer before a new one can be stored.
     */
    private final HashMap<TextView, CountDownTimer> timers = new HashMap<>();


    public AmountBreakupAdapter(Context context,ArrayList<CheckOutModel> checkoutdata) {
        this.checkoutdata = checkoutdata;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.amount_breakup_adapter, parent, false);
        return new AmountBreakupAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Holders are recycled, so a countdown started for an earlier row would keep rewriting
        // this label every second; it must be stopped before this row's text is set.
        cancelTimer(viewHolder.amountFor);

        // A key of "linebreak", in any letter case, marks a divider row: only the separator shows
        // and the row's value and inner data are ignored.
        if (checkoutdata.get(position).getKey().equalsIgnoreCase("linebreak")){
            viewHolder.lay_data.setVisibility(View.GONE);
            viewHolder.lineBreakView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.lay_data.setVisibility(View.VISIBLE);
            viewHolder.lineBreakView.setVisibility(View.GONE);
            // The raw key is the label text; for a timestamp row it stays as shown if
            // showCuponText finds the time already passed or cannot parse it.
            viewHolder.amountFor.setText(checkoutdata.get(position).getKey());

            viewHolder.amount.setText(checkoutdata.get(position).getValue());

            // Every styling key is optional and applied on its own; a row with an empty inner list
            // only hides both sub texts.
            if (checkoutdata.get(position).getInnerdata().size() > 0){
                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_left_text_type")){
                    String text_left_text_type = "";
                    // getValueFromList returns "" both for an empty value and for a missing key,
                    // so the presence check above is what tells the two apart; an empty value
                    // leaves the default "", which starts no countdown.
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_text_type").isEmpty()){
                        text_left_text_type = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_text_type");
                    }

                    Log.e("checkkkkk", "onBindViewHolder: "+checkoutdata.get(position).getKey()+"===="+text_left_text_type );
                    if (text_left_text_type.equalsIgnoreCase("timestamp")){
                        // The key is passed as both the expiry time and the fallback text, so it
                        // must be in "yyyy-MM-dd HH:mm:ss" form to be parsed.
                        showCuponText(checkoutdata.get(position).getKey(), checkoutdata.get(position).getKey(), viewHolder.amountFor);
                    }
                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_left_font_weight")){
                    String text_left_font_weight = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_font_weight").isEmpty()){
                        text_left_font_weight = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_font_weight");

                    }
                    // "thin", "normal", "bold" and "extrabold" map to light, regular, bold and
                    // heavy Aileron; any other word leaves the typeface the view already has.
                    if (text_left_font_weight.equalsIgnoreCase("thin")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_light);

                        viewHolder.amountFor.setTypeface(typeface);

                    }else if (text_left_font_weight.equalsIgnoreCase("normal")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_regular);

                        viewHolder.amountFor.setTypeface(typeface);

                    }
                    else if (text_left_font_weight.equalsIgnoreCase("bold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_bold);

                        viewHolder.amountFor.setTypeface(typeface);

                    }
                    else if (text_left_font_weight.equalsIgnoreCase("extrabold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_heavy);

                        viewHolder.amountFor.setTypeface(typeface);

                    }

                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_right_font_weight")){
                    String text_right_font_weight = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_right_font_weight").isEmpty()){
                        text_right_font_weight = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_right_font_weight");

                    }
                    // Same four-word mapping as the left label, applied to the right-hand amount.
                    if (text_right_font_weight.equalsIgnoreCase("thin")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_light);

                        viewHolder.amount.setTypeface(typeface);

                    }else if (text_right_font_weight.equalsIgnoreCase("normal")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_regular);

                        viewHolder.amount.setTypeface(typeface);

                    }
                    else if (text_right_font_weight.equalsIgnoreCase("bold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_bold);

                        viewHolder.amount.setTypeface(typeface);

                    }
                    else if (text_right_font_weight.equalsIgnoreCase("extrabold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_heavy);

                        viewHolder.amount.setTypeface(typeface);

                    }

                }


                // An empty value falls back to black; any other value goes to Color.parseColor,
                // which accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on text it cannot read.
                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_left_color")){
                    String text_left_color = "#000000";

                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_color").isEmpty()){
                        text_left_color = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_color");
                    }
                    viewHolder.amountFor.setTextColor(Color.parseColor(text_left_color));

                   // Any icons set around the label get the same color; SRC_IN keeps each icon's
                   // shape but fills it with the color, so icon and text match.
                   Drawable[] drawables = viewHolder.amountFor.getCompoundDrawables();

                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            // Apply the color filter
                            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(text_left_color),PorterDuff.Mode.SRC_IN));
                        }
                    }

                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_right_color")){
                    String text_right_color = "#000000";

                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_right_color").isEmpty()){
                        text_right_color = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_right_color");
                    }
                    viewHolder.amount.setTextColor(Color.parseColor(text_right_color));

                }


                // The sub text shows whenever the key exists, even with an empty value; the else
                // branch hides it so a recycled holder does not keep a previous row's sub text.
                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_left")){


                    String subtextleft = "";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left").isEmpty()){
                        subtextleft = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left");
                    }
                    viewHolder.amount_for_sub_text.setText(subtextleft);
                    viewHolder.amount_for_sub_text.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.amount_for_sub_text.setVisibility(View.GONE);
                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_right")){

                    String subTextRight = "";

                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right").isEmpty()){
                        subTextRight = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right");
                    }
                    viewHolder.amount_for_sub_text_2.setText(subTextRight);
                    viewHolder.amount_for_sub_text_2.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.amount_for_sub_text_2.setVisibility(View.GONE);
                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_left_font_weight")){
                    String sub_text_left_font_weight = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left_font_weight").isEmpty()){
                        sub_text_left_font_weight = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left_font_weight");

                    }
                    // Sub texts use a scale one step lighter than the main labels: "bold" maps to
                    // semibold and "extrabold" to bold.
                    if (sub_text_left_font_weight.equalsIgnoreCase("thin")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_light);

                        viewHolder.amount_for_sub_text.setTypeface(typeface);

                    }else if (sub_text_left_font_weight.equalsIgnoreCase("normal")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_regular);

                        viewHolder.amount_for_sub_text.setTypeface(typeface);

                    }
                    else if (sub_text_left_font_weight.equalsIgnoreCase("bold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_semibold);

                        viewHolder.amount_for_sub_text.setTypeface(typeface);

                    }
                    else if (sub_text_left_font_weight.equalsIgnoreCase("extrabold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_bold);

                        viewHolder.amount_for_sub_text.setTypeface(typeface);

                    }

                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_right_font_weight")){
                    String sub_text_right_font_weight = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right_font_weight").isEmpty()){
                        sub_text_right_font_weight = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right_font_weight");

                    }
                    // Same lighter mapping as the left sub text, applied to the right sub text.
                    if (sub_text_right_font_weight.equalsIgnoreCase("thin")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_light);

                        viewHolder.amount_for_sub_text_2.setTypeface(typeface);

                    }else if (sub_text_right_font_weight.equalsIgnoreCase("normal")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_regular);

                        viewHolder.amount_for_sub_text_2.setTypeface(typeface);

                    }
                    else if (sub_text_right_font_weight.equalsIgnoreCase("bold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_semibold);

                        viewHolder.amount_for_sub_text_2.setTypeface(typeface);

                    }
                    else if (sub_text_right_font_weight.equalsIgnoreCase("extrabold")){
                        Typeface typeface = ResourcesCompat.getFont(context,R.font.aileron_bold);

                        viewHolder.amount_for_sub_text_2.setTypeface(typeface);

                    }

                }
                // Sub text colors follow the same rule as the main labels: black when empty,
                // otherwise parsed by Color.parseColor.
                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_left_color")){
                    String sub_text_left_color = "#000000";

                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left_color").isEmpty()){
                        sub_text_left_color = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left_color");
                    }
                    viewHolder.amount_for_sub_text.setTextColor(Color.parseColor(sub_text_left_color));

                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_right_color")){
                    String sub_text_right_color = "#000000";

                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right_color").isEmpty()){
                        sub_text_right_color = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right_color");
                    }
                    viewHolder.amount_for_sub_text_2.setTextColor(Color.parseColor(sub_text_right_color));

                }
                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_left_font_size")){
                    String text_left_font_size = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_font_size").isEmpty()){
                        text_left_font_size = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_left_font_size");

                    }
                    // Sizes go to setTextSize(int), which reads them as sp. Left label: small 12,
                    // normal 18, large 20, extra_large 24; an unknown word such as "medium" keeps
                    // 18.
                    int fontSize = 18;
                    if (text_left_font_size.equalsIgnoreCase("small")){
                        fontSize = 12;
                    } else if (text_left_font_size.equalsIgnoreCase("normal")) {
                        fontSize = 18;
                    }
                    else if (text_left_font_size.equalsIgnoreCase("large")) {
                        fontSize = 20;
                    }
                    else if (text_left_font_size.equalsIgnoreCase("extra_large")) {
                        fontSize = 24;
                    }
                    viewHolder.amountFor.setTextSize(fontSize);
                }
                if (containsKey( checkoutdata.get(position).getInnerdata(),"text_right_font_size")){
                    String text_right_font_size = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"text_right_font_size").isEmpty()){
                        text_right_font_size = getValueFromList(checkoutdata.get(position).getInnerdata(),"text_right_font_size");

                    }
                    // Right amount uses small 14, normal 16, large 18, extra_large 22, with 16 for
                    // empty or unknown words.
                    int fontSize = 16;
                    if (text_right_font_size.equalsIgnoreCase("small")){
                        fontSize = 14;
                    } else if (text_right_font_size.equalsIgnoreCase("normal")) {
                        fontSize = 16;
                    }
                    else if (text_right_font_size.equalsIgnoreCase("large")) {
                        fontSize = 18;
                    }
                    else if (text_right_font_size.equalsIgnoreCase("extra_large")) {
                        fontSize = 22;
                    }
                    viewHolder.amount.setTextSize(fontSize);
                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_left_font_size")){
                    String text_left_font_size = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left_font_size").isEmpty()){
                        text_left_font_size = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_left_font_size");

                    }
                    // The left sub text uses the same scale as the right amount: 14, 16, 18, 22,
                    // defaulting to 16.
                    int fontSize = 16;


                    if (text_left_font_size.equalsIgnoreCase("small")){
                        fontSize = 14;
                    } else if (text_left_font_size.equalsIgnoreCase("normal")) {
                        fontSize = 16;
                    }
                    else if (text_left_font_size.equalsIgnoreCase("large")) {
                        fontSize = 18;
                    }
                    else if (text_left_font_size.equalsIgnoreCase("extra_large")) {
                        fontSize = 22;
                    }
                    viewHolder.amount_for_sub_text.setTextSize(fontSize);
                }

                if (containsKey( checkoutdata.get(position).getInnerdata(),"sub_text_right_font_size")){
                    String sub_text_right_font_size = "normal";
                    if (!getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right_font_size").isEmpty()){
                        sub_text_right_font_size = getValueFromList(checkoutdata.get(position).getInnerdata(),"sub_text_right_font_size");

                    }
                    // Only three words are mapped here: "extra_large" or any other unknown word
                    // falls back to 18, the same as "normal".
                    int fontSize = 18;
                    if (sub_text_right_font_size.equalsIgnoreCase("small")){
                        fontSize = 12;
                    } else if (sub_text_right_font_size.equalsIgnoreCase("normal")) {
                        fontSize = 18;
                    }
                    else if (sub_text_right_font_size.equalsIgnoreCase("large")) {
                        fontSize = 22;
                    }
                    viewHolder.amount_for_sub_text_2.setTextSize(fontSize);
                }

            }else {
                viewHolder.amount_for_sub_text.setVisibility(View.GONE);
                viewHolder.amount_for_sub_text_2.setVisibility(View.GONE);
            }
        }
    }

    private void cancelTimer(TextView tv) {
        // Removing first drops the map's hold on the view's timer before it is cancelled; a view
        // with no timer gives null and nothing happens.
        CountDownTimer timer = timers.remove(tv);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Scans the whole list with an exact, case-sensitive key match, so if a key appears twice the
     * later entry's value wins; returns "" when no entry matches. Being static, it can be used
     * without an adapter instance.
     */
    public static String getValueFromList(ArrayList<CheckOutInnerData> data,String Keytofind){
        String returnVal = "";

        for (int i=0;i<data.size();i++){
            if (data.get(i).getKey_inner().equals(Keytofind)){
                Log.e("checkkkk", "getValueFromList: "+Keytofind+"====="+data.get(i).getKey_inner() );
                returnVal = data.get(i).getValue_inner();
            }
        }

        return returnVal;
    }
    /**
     * Uses the same case-sensitive equality as getValueFromList and stops at the first match; an
     * empty list gives false.
     */
    public boolean containsKey(ArrayList<CheckOutInnerData> campaigns, String targetKey) {
        return campaigns.stream().anyMatch(campaign -> campaign.getKey_inner().equals(targetKey));
    }
    @Override
    public int getItemCount() {
        return checkoutdata.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops every countdown still running once the adapter leaves its RecyclerView, so none
        // keep writing to views that are no longer shown; clearing the map then drops its
        // references to those views.
        for (CountDownTimer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }

    /**
     * Looks up each row view once when the holder is created; lay_data is the container hidden on
     * divider rows, and lineBreakView is shown in its place.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView amountFor, amount, amount_for_sub_text, amount_for_sub_text_2;
        View lineBreakView;
        RelativeLayout lay_data;

        public ViewHolder(View itemView) {
            super(itemView);
            amountFor = itemView.findViewById(R.id.amount_for);
            amount = itemView.findViewById(R.id.breakup_amount);
            amount_for_sub_text = itemView.findViewById(R.id.amount_for_sub_text);
            amount_for_sub_text_2 = itemView.findViewById(R.id.amount_for_sub_text_2);
            lineBreakView = itemView.findViewById(R.id.viewLineBreak);
            lay_data = itemView.findViewById(R.id.lay_data);
        }
    }



    // Shows a countdown on the text view while the given expiry time is less than a day away.
    public void showCuponText(String DateIST, String ReplaceText, TextView tv) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            // The expiry text is parsed in the device's default time zone, because the Kolkata
            // zone is set on sourceFormat only after this parse.
            Date date = sourceFormat.parse(DateIST);
            Date currentDate = new Date();
            // "Now" is formatted as Asia/Kolkata wall-clock text and then reparsed by sdf in the
            // default zone, so both times are read the same way and the difference treats the
            // expiry as Kolkata time whatever zone the device uses.
            sourceFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            DateIST = sourceFormat.format(currentDate);
            belvitec.engVarta.app.Helper.Log.e("DateIST", DateIST);
            currentDate = sdf.parse(DateIST);

            // Example: an expiry 1 h 30 min after the current Kolkata time gives 5,400,000 ms, so
            // days is 0 and a countdown starts at "Expires in 01:30:00". An expiry 25 h away gives
            // 90,000,000 ms, so days is 1 and the raw text is kept.
            long difference = date.getTime() - currentDate.getTime();

            // An expiry at or before now changes nothing: the label keeps the text
            // onBindViewHolder gave it and no timer starts.
            if (difference > 0) {
                // Integer division truncates, so any difference under 86,400,000 ms counts as day
                // 0; mins is used only in the log line.
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                int mins = (int) (difference / (1000 * 60) % 60);

                Log.e(URLs.TAG, "onSessionClik: " + days + "===" + mins);
                if (days > 0) {
                    tv.setText(ReplaceText);
                    // Removes any icons around the label when no countdown is shown.
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if (days == 0) {
                    // The view's previous timer is cancelled before the new one is stored, so two
                    // timers never write to the same view.
                    cancelTimer(tv);
                    // The timer runs for exactly the remaining difference and ticks every 1000 ms;
                    // it is started at once and stored so that onBindViewHolder and
                    // onDetachedFromRecyclerView can stop it.
                    timers.put(tv, new CountDownTimer(difference, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // The remaining milliseconds are split into hours, minutes and
                            // seconds, each padded to two digits; for example 3,725,000 ms is 3725
                            // s, which shows as 01:02:05.
                            int seconds = (int) ((millisUntilFinished / 1000) % 60);
                            int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                            int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                            int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                            if (days > 0 || hours >= 24) {
                                tv.setText(ReplaceText);
                            } else {

                                String text = "\u23f0 Expires in " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                                tv.setText(text);
                            }
                        }

                        // Nothing is reset when the timer ends, so the last tick's text stays on
                        // the label.
                        public void onFinish() {
                            belvitec.engVarta.app.Helper.Log.d("FinishCouponTimer", "onFinish() called");
                        }
                    }.start());
                } else {
                    tv.setText(ReplaceText);
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } catch (ParseException e) {
            // If the key cannot be parsed, the stack trace is printed, the label keeps the raw
            // key, and no timer starts.
            e.printStackTrace();
        }
    }
}
