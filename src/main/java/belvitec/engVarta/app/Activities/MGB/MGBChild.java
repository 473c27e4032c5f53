/*
 * Holds one child row's values for the sectioned earnings list as strings and JSON arrays, filled
 * through setters and read by the adapter when binding rows and building the detail dialog; it
 * does no parsing or checking of its own.
 */
package belvitec.engVarta.app.Activities.MGB;

import org.json.JSONArray;

/**
 * This class is used as a model class for the child
 */
public class MGBChild {

    /**
     * Shown as the date line at the top of the detail dialog.
     */
    private String detail_header;
    private String id;
    private String amount_earned;
    /**
     * The adapter prefixes it with a minus, or uses amount_earned instead when it contains a '0'.
     */
    private String amount_penalty;
    private String max_penalty_amount;
    private String max_earning_amount;
    private String Type;
    private String status;
    /**
     * Shown as the row's time text.
     */
    private String Date;
    /**
     * Shown as the adding amount in the detail dialog.
     */
    private String Adding;
    /**
     * Shown as the target in the detail dialog.
     */
    private String MGBAmount;
    /**
     * Shown as the amount made in the detail dialog.
     */
    private String onCallEarning;
    private boolean payout_pending;
    /**
     * Must be non-null when the detail dialog opens; "" or "null" hides the cancel text.
     */
    private String cancel_note;
    /**
     * When null, the cancel note is shown without a time.
     */
    private String cancel_time;
    /**
     * Must be non-null; its objects need checking_time, amount and reason keys.
     */
    private JSONArray penalty;
    /**
     * Objects with debit_amount and credit_amount; the last one sets the payout label and total.
     */
    private JSONArray payout;
    /**
     * Must be non-null; "Pending", "0", a value containing "-", or anything else picks the row's
     * text and colour.
     */
    private String amount;

    public String getDetail_header() {
        return detail_header;
    }

    public void setDetail_header(String detail_header) {
        this.detail_header = detail_header;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount_earned() {
        return amount_earned;
    }

    public void setAmount_earned(String amount_earned) {
        this.amount_earned = amount_earned;
    }

    public String getAmount_penalty() {
        return amount_penalty;
    }

    public void setAmount_penalty(String amount_penalty) {
        this.amount_penalty = amount_penalty;
    }

    public String getMax_penalty_amount() {
        return max_penalty_amount;
    }

    public void setMax_penalty_amount(String max_penalty_amount) {
        this.max_penalty_amount = max_penalty_amount;
    }

    public String getMax_earning_amount() {
        return max_earning_amount;
    }

    public void setMax_earning_amount(String max_earning_amount) {
        this.max_earning_amount = max_earning_amount;
    }

    public JSONArray getPenalty() {
        return penalty;
    }

    public void setPenalty(JSONArray penalty) {
        this.penalty = penalty;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public JSONArray getPayout() {
        return payout;
    }

    public void setPayout(JSONArray payout) {
        this.payout = payout;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAdding() {
        return Adding;
    }

    public void setAdding(String adding) {
        Adding = adding;
    }

    public String getMGBAmount() {
        return MGBAmount;
    }

    public void setMGBAmount(String MGBAmount) {
        this.MGBAmount = MGBAmount;
    }

    public String getOnCallEarning() {
        return onCallEarning;
    }

    public void setOnCallEarning(String onCallEarning) {
        this.onCallEarning = onCallEarning;
    }

    public boolean isPayout_pending() {
        return payout_pending;
    }

    public void setPayout_pending(boolean payout_pending) {
        this.payout_pending = payout_pending;
    }

    public String getCancel_note() {
        return cancel_note;
    }

    public void setCancel_note(String cancel_note) {
        this.cancel_note = cancel_note;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }
}
