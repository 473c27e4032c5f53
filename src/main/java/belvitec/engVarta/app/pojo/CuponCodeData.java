/*
 * Holds one coupon offer as text fields plus an applied flag, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move eleven strings in one
 * fixed order, and CREATOR hands that constructor to the platform when unparcelling. The isApplied
 * flag is set only by the all-fields constructor or setApplied. The parcel code neither writes nor
 * reads it, so a copy rebuilt from a Parcel starts with the flag false.
 */
package belvitec.engVarta.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CuponCodeData implements Parcelable {

    /**
     * Amounts, percentage and dates are kept as strings, so any comparison with an order total or
     * a clock needs parsing by the caller.
     */
    String id;
    String minimum_order_amount_inr;

    String minimum_order_amount_usd;
    String discount_percent;
    String code;
    String title;
    String description;
    String end_date;
    String replace_timer_text;
    /**
     * Starts false, and the Parcel constructor leaves this initial value in place because the flag
     * is not part of the parcel.
     */
    boolean isApplied = false;
    String discount_text;
    String terms;

    /**
     * Sets every field, including isApplied, directly from the arguments, and stores nulls as
     * given.
     */
    public CuponCodeData(String id, String minimum_order_amount_inr, String minimum_order_amount_usd, String discount_percent, String code, String title, String description, String end_date, String replace_timer_text, boolean isApplied, String discount_text, String terms) {
        this.id = id;
        this.minimum_order_amount_inr = minimum_order_amount_inr;
        this.minimum_order_amount_usd = minimum_order_amount_usd;
        this.discount_percent = discount_percent;
        this.code = code;
        this.title = title;
        this.description = description;
        this.end_date = end_date;
        this.replace_timer_text = replace_timer_text;
        this.isApplied = isApplied;
        this.discount_text = discount_text;
        this.terms = terms;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them: id, both minimum amounts,
     * discount_percent, code, title, description, end_date, replace_timer_text, discount_text and
     * terms. Adding, removing or reordering a field here without the same change there shifts
     * every later value into the wrong field.
     */
    public CuponCodeData(Parcel in) {
        id = in.readString();
        minimum_order_amount_inr = in.readString();
        minimum_order_amount_usd = in.readString();
        discount_percent = in.readString();
        code = in.readString();
        title = in.readString();
        description = in.readString();
        end_date = in.readString();
        replace_timer_text = in.readString();
        discount_text = in.readString();
        terms = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<CuponCodeData> CREATOR = new Creator<CuponCodeData>() {
        @Override
        public CuponCodeData createFromParcel(Parcel in) {
            return new CuponCodeData(in);
        }

        @Override
        public CuponCodeData[] newArray(int size) {
            return new CuponCodeData[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount_percent() {
        return discount_percent;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getId() {
        return id;
    }

    public String getMinimum_order_amount_inr() {
        return minimum_order_amount_inr;
    }

    public String getMinimum_order_amount_usd() {
        return minimum_order_amount_usd;
    }

    public String getReplace_timer_text() {
        return replace_timer_text;
    }

    public String getTerms() {
        return terms;
    }

    public String getTitle() {
        return title;
    }

    public boolean isApplied() {
        return isApplied;
    }

    /**
     * Apart from the full constructor, this is the only way to change the applied flag after
     * creation.
     */
    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount_percent(String discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinimum_order_amount_inr(String minimum_order_amount_inr) {
        this.minimum_order_amount_inr = minimum_order_amount_inr;
    }

    public void setMinimum_order_amount_usd(String minimum_order_amount_usd) {
        this.minimum_order_amount_usd = minimum_order_amount_usd;
    }

    public void setReplace_timer_text(String replace_timer_text) {
        this.replace_timer_text = replace_timer_text;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Zero signals that the parcel holds no file descriptors, since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(minimum_order_amount_inr);
        dest.writeString(minimum_order_amount_usd);
        dest.writeString(discount_percent);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(end_date);
        dest.writeString(replace_timer_text);
        dest.writeString(discount_text);
        dest.writeString(terms);
    }
}
