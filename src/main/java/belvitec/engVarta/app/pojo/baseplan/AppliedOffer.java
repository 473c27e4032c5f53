/*
 * Maps a JSON offer object to three string fields, the coupon code, the end date and the
 * replace-timer text, using Gson annotations for the key names, with plain getters and setters.
 */
package belvitec.engVarta.app.pojo.baseplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedOffer {
    @Expose
    @SerializedName("coupon_code")
    private String couponCode;
    /**
     * The end date stays a raw string and is never parsed or checked here.
     */
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("replace_timer_text")
    private String replaceTimerText;

    public String getCouponCode() {
        return couponCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getReplaceTimerText() {
        return replaceTimerText;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setReplaceTimerText(String replaceTimerText) {
        this.replaceTimerText = replaceTimerText;
    }
}
