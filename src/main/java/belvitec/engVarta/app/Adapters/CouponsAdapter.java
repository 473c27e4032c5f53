/*
 * Lists coupon codes in a RecyclerView, each row showing a title, a description, an expiry
 * countdown and an Apply/Remove button. The constructor marks at most one coupon as applied: the
 * one matching the first applied offer. Binding paints each row from that applied flag. A button
 * tap flips the flag, records the tapped position in lastSelectedPosition and hands the new and
 * old positions plus the holder to the RadioButtonClickListener. The holder's onApplyCuponUIUpdate
 * and onRemoveCuponUIUpdate restyle one row in place, and the button label they and binding set is
 * what the next tap reads to choose between apply and remove.
 */
package belvitec.engVarta.app.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import belvitec.engVarta.app.Activities.CouponsActivity;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.CuponCodeData;
import belvitec.engVarta.app.pojo.PlanForOffer;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {
    private static final String TAG = "CouponsAdapter";
    /**
     * Holds the caller's list itself, not a copy, so applied flags set in the constructor and in
     * click handling also change the caller's items.
     */
    ArrayList<CuponCodeData> cupondata = new ArrayList<>();
    ArrayList<PlanForOffer> appliedOffer=new ArrayList<>();
    Context context;
    Activity activity;

    /**
     * Adapter position of the most recent Apply or Remove tap, and -1 until the first tap. Both
     * branches of the click handler overwrite it, so after a Remove it holds the removed row, not
     * an applied one.
     */
    public int lastSelectedPosition = -1; // default
    private RadioButtonClickListener clickListener;


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CuponCodeData cupon_data = cupondata.get(position);

        holder.tv_cuponCode.setText(cupon_data.getTitle());
        holder.description.setText(cupon_data.getDescription());
        // Runs before the applied branch below. For an applied coupon with non-empty discount
        // text, that branch then cancels the timer started here and replaces its text.
        plotTimerForCouponCode(holder, cupon_data);

        // Hides the divider only under the last row. The else branch is needed because a recycled
        // holder may have hidden it for an earlier last row.
        if (position== cupondata.size()-1) {
            holder.view_line.setVisibility(View.GONE);
        }
        else {
            holder.view_line.setVisibility(View.VISIBLE);
        }



        // Show the coupon either as already applied or as available to apply
        if (cupon_data.isApplied()) {
            holder.coupon_check_box.setChecked(true);
            // Discount text replaces the countdown only when it is non-empty; otherwise the timer
            // text from plotTimerForCouponCode stays.
            if(!cupon_data.getDiscount_text().isEmpty()) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                holder.tvTimer.setText(cupon_data.getDiscount_text());
            }

            // Applied rows get a black background, white text and the Remove label. The clock icon
            // is tinted white with SRC_IN, so only its shape carries the colour.
            holder.itemView.setBackgroundColor(Color.BLACK);
            holder.tv_cuponCode.setTextColor(Color.WHITE);
            holder.description.setTextColor(Color.WHITE);
            holder.tv_apply.setText("Remove");
            holder.tvTimer.setTextColor(Color.WHITE);
            holder.imgTimer.setColorFilter(ContextCompat.getColor(context, R.color.White), android.graphics.PorterDuff.Mode.SRC_IN);

        } else {
            holder.coupon_check_box.setChecked(false);

            // Resets each property the applied branch sets, so a recycled holder that showed an
            // applied coupon does not keep that look.
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.Cupon_bg_lay.setBackgroundColor(ContextCompat.getColor(context, R.color.White));
            holder.tv_apply.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tv_apply.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.star_progress)));
            holder.tv_cuponCode.setTextColor(Color.BLACK);
            holder.description.setTextColor(Color.BLACK);
            holder.tv_apply.setText("Apply");
            holder.tvTimer.setTextColor(Color.RED);
            holder.imgTimer.setColorFilter(ContextCompat.getColor(context, R.color.Red), android.graphics.PorterDuff.Mode.SRC_IN);

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupons_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears every coupon's applied flag, then sets it only on the coupon whose code matches the
     * first entry of appliedOffer, found through CouponsActivity.getPositionFromList. Any
     * exception from that lookup or from the list index is printed and leaves all coupons
     * unapplied. An empty appliedOffer marks nothing.
     */
    public CouponsAdapter(Activity activity, Context context, ArrayList<CuponCodeData> cupondata, ArrayList<PlanForOffer> appliedOffer, RadioButtonClickListener clickListener) {
        this.cupondata = cupondata;
        this.appliedOffer = appliedOffer;
        this.context = context;
        this.activity = activity;
        this.clickListener = clickListener;

        for (int i = 0; i < cupondata.size(); i++) {
            cupondata.get(i).setApplied(false);
        }
        if (appliedOffer.size() > 0) {
            try {
                int position = CouponsActivity.getPositionFromList(cupondata, appliedOffer.get(0).getCusponcode());
                cupondata.get(position).setApplied(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        return cupondata.size();
    }


    /**
     * Caches the row's views and owns the row's countdown timer, so the adapter can cancel it when
     * the row is rebound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cuponCode, description, tvTimer, tv_apply;
        LinearLayout linearLayout;
        ConstraintLayout Cupon_bg_lay;
        RadioButton coupon_check_box;
        ImageView imgTimer;
        View view_line;
        /**
         * Set by plotTimerForCouponCode and cancelled there on each rebind, so the previous
         * coupon's countdown stops writing into this row's tvTimer.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_cuponCode = itemView.findViewById(R.id.tv_cuponCode);
            this.description = itemView.findViewById(R.id.description);
            this.tvTimer = itemView.findViewById(R.id.tvTimer);
            this.imgTimer = itemView.findViewById(R.id.imgTimer);
            this.linearLayout = itemView.findViewById(R.id.linearLayout);
            this.tv_apply = itemView.findViewById(R.id.tv_apply);
            this.view_line = itemView.findViewById(R.id.view_line);

            this.Cupon_bg_lay = itemView.findViewById(R.id.Cupon_bg_lay);
            this.coupon_check_box = itemView.findViewById(R.id.coupon_check_box);
            // Inside the anonymous listener below, this would mean the listener, so the holder is
            // captured here to be passed to onRadioButtonClicked.
            final ViewHolder holder=this;

            tv_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick() called with: view = [" + view + "]");
                    // A tap can arrive after the row was removed or before layout settles.
                    // getAdapterPosition then reports NO_POSITION, and indexing cupondata with it
                    // would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The current label decides the action: "Apply" in any case applies, and any
                    // other label, such as "Remove", removes.
                    if (tv_apply.getText().toString().equalsIgnoreCase("apply")) {
                        int previousPosition = getOuter().lastSelectedPosition;
                        coupon_check_box.setChecked(true);
                        getOuter().cupondata.get(getAdapterPosition()).setApplied(true);
                        getOuter().lastSelectedPosition = getAdapterPosition();


                        // lastSelectedPosition here is the outer field just updated, so the
                        // listener gets the tapped position first and the position tapped before
                        // it second. For example, tapping row 2 after row 0 reports (2, 0,
                        // "apply").
                        clickListener.onRadioButtonClicked(lastSelectedPosition,previousPosition,"apply",holder);
                    } else {
                        int previousPosition = getOuter().lastSelectedPosition;
                        coupon_check_box.setChecked(false);
                        getOuter().cupondata.get(getAdapterPosition()).setApplied(false);
                        getOuter().lastSelectedPosition = getAdapterPosition();

                        clickListener.onRadioButtonClicked(lastSelectedPosition,previousPosition,"remove",holder);
                    }

                }
            });

        }

        /**
         * Restyles this row as applied without rebinding: coupon background colour, white text,
         * highlighted timer and a red Remove button. It changes neither the countdown nor the
         * coupon's applied flag.
         */
        public void onApplyCuponUIUpdate(CuponCodeData cupon_data) {
            this.Cupon_bg_lay.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_coupon));
            this.tv_cuponCode.setTextColor(ContextCompat.getColor(context, R.color.White));
            this.description.setTextColor(ContextCompat.getColor(context, R.color.White));

            this.tvTimer.setTextColor(ContextCompat.getColor(context, R.color.star_progress));
            this.tv_apply.setTextColor(ContextCompat.getColor(context, R.color.White));
            this.imgTimer.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.star_progress)));

            this.tv_apply.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.offer_red)));
            tv_apply.setText("Remove");
        }

        /**
         * Restyles this row as not applied and redraws its expiry display with the same rule as
         * plotTimerForCouponCode. The passed Timer is cancelled only when the coupon still has
         * time left.
         */
        public void onRemoveCuponUIUpdate(CuponCodeData cupon_data, CountDownTimer Timer) {
            this.Cupon_bg_lay.setBackgroundColor(ContextCompat.getColor(context, R.color.White));
            this.tv_cuponCode.setTextColor(ContextCompat.getColor(context, R.color.black));
            this.description.setTextColor(ContextCompat.getColor(context, R.color.black));

            this.tvTimer.setTextColor(ContextCompat.getColor(context, R.color.offer_red));
            this.tv_apply.setTextColor(ContextCompat.getColor(context, R.color.black));

            this.imgTimer.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.offer_red)));
            this.tv_apply.setText("Apply");

            this.tv_apply.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.star_progress)));

            TimeZone utc = TimeZone.getTimeZone("UTC");

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            try {
                Date date2 = inputFormat.parse(cupon_data.getEnd_date());

                Date time = new Date();
                // Same conversion as in plotTimerForCouponCode: the end date was parsed in the
                // default zone, and now is taken as Kolkata wall-clock time.
                inputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

                String formatted = inputFormat.format(time);
                Log.e("DateIST", formatted);
                Date pasDate = outputFormat.parse(formatted);


                long diff = date2.getTime() - pasDate.getTime();
                // A non-positive difference, meaning the coupon has expired, leaves tvTimer and
                // imgTimer as they were.
                if (diff > 0) {
                    if (Timer != null) {
                        Timer.cancel();
                        Timer = null;
                    }
                    long seconds = diff / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;
                    int days1 = (int) (diff / (1000 * 60 * 60 * 24));
                    int hours1 = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                    int min = (int) (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours1)) / (1000 * 60);
                    Log.e(URLs.TAG, "onSessionClik: " + days1 + "===" + min);

                    // Same branch rule as plotTimerForCouponCode: a day or more left, or zero
                    // minutes within the hour, shows the replacement text instead of a countdown.
                    if (days1 > 0 || min <= 0) {
                        if (Timer != null) {
                            Timer.cancel();
                        }

                        imgTimer.setVisibility(View.GONE);
                        tvTimer.setText(cupon_data.getReplace_timer_text());
                    } else {

                        // Ticks every second for diff milliseconds and writes hour:min:sec into
                        // this row's tvTimer.
                        new android.os.CountDownTimer(diff, 1000) {

                            public void onTick(long millisUntilFinished) {

                                int sec = (int) (millisUntilFinished / 1000) % 60;

                                int min = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                                int hour = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                                int day = (int) (millisUntilFinished / (24 * 60 * 60 * 1000));

                                if (day > 0 || hour >= 24) {
                                    imgTimer.setVisibility(View.GONE);
                                    tvTimer.setText(cupon_data.getReplace_timer_text());
                                } else {
                                    imgTimer.setVisibility(View.VISIBLE);
                                    tvTimer.setText("" + hour + ":" + min + ":" + sec);
                                }

                            }

                            public void onFinish() {
                                Log.d("FinishCouponTimer", "onFinish() called");

                            }
                        }.start();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        /**
         * Lets code nested in the holder reach the enclosing adapter's fields.
         */
        final CouponsAdapter getOuter() {
            return CouponsAdapter.this;
        }
    }

    /**
     * Shows how long the coupon has left, either as a live countdown or as its replacement text.
     * The holder's previous timer is cancelled first, so a recycled row stops showing the old
     * coupon's countdown.
     */
    private void plotTimerForCouponCode(ViewHolder holder, CuponCodeData cupon_data) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        TimeZone utc = TimeZone.getTimeZone("UTC");

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            // Parsed before the time zone is changed, so end_date is read in the device's default
            // zone. An end date not in yyyy-MM-dd HH:mm:ss form throws ParseException, which is
            // printed and leaves the timer views unchanged.
            Date date2 = inputFormat.parse(cupon_data.getEnd_date());

            Date time = new Date();
            // Formatting now in Asia/Kolkata and parsing it back in the default zone turns the
            // current Kolkata wall-clock time into a Date comparable with the end date. The
            // difference is therefore measured as if end_date were Kolkata local time, whatever
            // the device zone.
            inputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

            String formatted = inputFormat.format(time);
            Log.e("DateIST", formatted);
            Date pasDate = outputFormat.parse(formatted);


            long diff = date2.getTime() - pasDate.getTime();

            if (diff > 0) {
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                // Splits diff into whole days, hours left after those days, and minutes left after
                // those hours. For example, diff = 9,010,000 ms (2 h 30 m 10 s) gives days1 = 0,
                // hours1 = 2, min = 30.
                int days1 = (int) (diff / (1000 * 60 * 60 * 24));
                int hours1 = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                int min = (int) (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours1)) / (1000 * 60);
                Log.e(URLs.TAG, "onSessionClik: " + days1 + "===" + min);

                // A day or more left, or a minute field of 0 within the hour, shows the
                // replacement text with the clock icon hidden. Both 1 day 2 h and 3 h 0 m 20 s
                // take this branch, while 2 h 30 m starts a countdown.
                if (days1 > 0 || min <= 0) {
                    holder.imgTimer.setVisibility(View.GONE);
                    holder.tvTimer.setText(cupon_data.getReplace_timer_text());
                }
                else {
                    holder.countDownTimer = new CountDownTimer(diff, 1000) {

                        public void onTick(long millisUntilFinished) {

                            // For example, millisUntilFinished = 5,025,000 gives 5025 s, so sec =
                            // 45, min = 83 % 60 = 23 and hour = 1, shown as "1:23:45". Fields are
                            // not zero-padded, so 1 h 5 m 7 s shows as "1:5:7".
                            int sec = (int) (millisUntilFinished / 1000) % 60;

                            int min = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                            int hour = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

                            int day = (int) (millisUntilFinished / (24 * 60 * 60 * 1000));

                            if (day > 0 || hour >= 24) {
                                holder.imgTimer.setVisibility(View.GONE);
                                holder.tvTimer.setText(cupon_data.getReplace_timer_text());
                            } else {
                                holder.imgTimer.setVisibility(View.VISIBLE);
                                holder.tvTimer.setText("" + hour + ":" + min + ":" + sec);
                            }

                        }

                        // Only logs, so tvTimer keeps the last tick's text after the countdown
                        // ends.
                        public void onFinish() {
                            Log.d("FinishCouponTimer", "onFinish() called");

                        }
                    }.start();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the private listener to code that holds only the adapter.
     */
    public static RadioButtonClickListener getClickListener(CouponsAdapter couponsAdapter) {
        return couponsAdapter.clickListener;
    }

    public interface RadioButtonClickListener{
        /**
         * switchState is "apply" or "remove", as sent by the click handler. Both positions are
         * adapter positions, and previousPosition is -1 on the first tap.
         */
        void onRadioButtonClicked(int lastSelectedPosition, int previousPosition, String switchState, ViewHolder holder);
    }


}
