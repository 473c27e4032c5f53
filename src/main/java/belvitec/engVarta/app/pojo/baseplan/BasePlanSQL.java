/*
 * Holds one base plan row as plain values: counts, prices, validity rules and timestamps are kept
 * as strings, and computed amounts such as prices after discount, with GST and per month are kept
 * as doubles. Every value comes in through the single constructor or the setters and goes out
 * unchanged through the getters. Nothing is derived, validated or kept consistent between related
 * fields. A maintainer who changes one price must set its related amounts too.
 */
package belvitec.engVarta.app.pojo.baseplan;

public class BasePlanSQL {

    /**
     * These values stay as the strings they were given, even when they hold numbers, so callers
     * must parse them and handle null or malformed text themselves.
     */
    private String sessions,sessionDuration,currency,
            originalPrice,mrpDiscount,validity,validityAllowIncrementBy
            ,validityPerIncrementPrice,maxValidity,
            allowFreeValidityIncrementCount,created,updated,active,callType;
    /**
     * Amounts that have already been computed are stored as doubles; this class does no arithmetic
     * on them.
     */
    private double priceAfterMrpDiscount,originalPriceIncludingGst;
    private double bestPrice, bestPricePerMonth,originalPricePerMonth,bestPriceIncludingGst,  bestPricePerMonthIncludingGst;
    /**
     * The apply-offer value is a string, not a boolean, so callers decide how to read it.
     */
    private String applyOffer;
    /**
     * Unlike the other fields this one is package-private, so classes in the same package can read
     * or assign it without the accessors.
     */
    String plan_id;

    /**
     * The duration in months is a double; the per-month prices are not computed from it here.
     */
    private double plan_duration_in_months;

    /**
     * The parameters do not follow the field order: after originalPriceIncludingGst come
     * bestPrice, bestPriceIncludingGst, originalPricePerMonth, bestPricePerMonthIncludingGst,
     * applyOffer, bestPricePerMonth and plan_duration_in_months. Several neighbouring parameters
     * are doubles, so two swapped arguments still compile. For example, passing the per-month best
     * price where bestPriceIncludingGst is expected silently stores it in the wrong field. Callers
     * must match this positional order exactly.
     */
    public BasePlanSQL(String plan_id,String sessions, String sessionDuration, String currency, String originalPrice, String mrpDiscount, String validity, String validityAllowIncrementBy, String validityPerIncrementPrice, String maxValidity, String allowFreeValidityIncrementCount, String created, String updated, String active, String callType, double priceAfterMrpDiscount, double originalPriceIncludingGst, double bestPrice, double bestPriceIncludingGst, double originalPricePerMonth, double bestPricePerMonthIncludingGst, String applyOffer, double bestPricePerMonth, double plan_duration_in_months) {
        // Every argument is stored as given, with no null, range or sign checks.
        this.sessions = sessions;
        this.sessionDuration = sessionDuration;
        this.currency = currency;
        this.originalPrice = originalPrice;
        this.mrpDiscount = mrpDiscount;
        this.validity = validity;
        this.validityAllowIncrementBy = validityAllowIncrementBy;
        this.validityPerIncrementPrice = validityPerIncrementPrice;
        this.maxValidity = maxValidity;
        this.allowFreeValidityIncrementCount = allowFreeValidityIncrementCount;
        this.created = created;
        this.updated = updated;
        this.active = active;
        this.callType = callType;
        this.priceAfterMrpDiscount = priceAfterMrpDiscount;
        this.originalPriceIncludingGst = originalPriceIncludingGst;
        this.bestPrice = bestPrice;
        this.applyOffer = applyOffer;
        this.bestPricePerMonth = bestPricePerMonth;
        this.originalPricePerMonth = originalPricePerMonth;
        this.bestPriceIncludingGst = bestPriceIncludingGst;
        this.bestPricePerMonthIncludingGst = bestPricePerMonthIncludingGst;
        this.plan_id=plan_id;
        this.plan_duration_in_months=plan_duration_in_months;
    }

    public String getActive() {
        return active;
    }

    public String getAllowFreeValidityIncrementCount() {
        return allowFreeValidityIncrementCount;
    }

    public String getApplyOffer() {
        return applyOffer;
    }

    public double getBestPrice() {
        return bestPrice;
    }

    public double getBestPriceIncludingGst() {
        return bestPriceIncludingGst;
    }

    public double getBestPricePerMonth() {
        return bestPricePerMonth;
    }

    public double getBestPricePerMonthIncludingGst() {
        return bestPricePerMonthIncludingGst;
    }

    public String getCallType() {
        return callType;
    }

    public String getCreated() {
        return created;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMaxValidity() {
        return maxValidity;
    }

    public String getMrpDiscount() {
        return mrpDiscount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public double getOriginalPriceIncludingGst() {
        return originalPriceIncludingGst;
    }

    public double getOriginalPricePerMonth() {
        return originalPricePerMonth;
    }

    /**
     * Returns the stored duration as it was supplied; it is not computed from validity.
     */
    public double getPlan_duration_in_months() {
        return plan_duration_in_months;
    }

    /**
     * The same value is reachable directly as the package-private field.
     */
    public String getPlan_id() {
        return plan_id;
    }

    public double getPriceAfterMrpDiscount() {
        return priceAfterMrpDiscount;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public String getSessions() {
        return sessions;
    }

    public String getUpdated() {
        return updated;
    }

    public String getValidity() {
        return validity;
    }

    public String getValidityAllowIncrementBy() {
        return validityAllowIncrementBy;
    }

    public String getValidityPerIncrementPrice() {
        return validityPerIncrementPrice;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAllowFreeValidityIncrementCount(String allowFreeValidityIncrementCount) {
        this.allowFreeValidityIncrementCount = allowFreeValidityIncrementCount;
    }

    public void setApplyOffer(String applyOffer) {
        this.applyOffer = applyOffer;
    }

    /**
     * Sets only the base best price; bestPriceIncludingGst and the per-month figures keep their
     * old values until their own setters are called.
     */
    public void setBestPrice(double bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setBestPriceIncludingGst(double bestPriceIncludingGst) {
        this.bestPriceIncludingGst = bestPriceIncludingGst;
    }

    public void setBestPricePerMonth(double bestPricePerMonth) {
        this.bestPricePerMonth = bestPricePerMonth;
    }

    public void setBestPricePerMonthIncludingGst(double bestPricePerMonthIncludingGst) {
        this.bestPricePerMonthIncludingGst = bestPricePerMonthIncludingGst;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMaxValidity(String maxValidity) {
        this.maxValidity = maxValidity;
    }

    public void setMrpDiscount(String mrpDiscount) {
        this.mrpDiscount = mrpDiscount;
    }

    /**
     * originalPrice is a string, while originalPriceIncludingGst is a separate double, so changing
     * one leaves the other as it was.
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPriceIncludingGst(double originalPriceIncludingGst) {
        this.originalPriceIncludingGst = originalPriceIncludingGst;
    }

    public void setOriginalPricePerMonth(double originalPricePerMonth) {
        this.originalPricePerMonth = originalPricePerMonth;
    }

    /**
     * Changing the duration does not recompute bestPricePerMonth, originalPricePerMonth or
     * bestPricePerMonthIncludingGst.
     */
    public void setPlan_duration_in_months(double plan_duration_in_months) {
        this.plan_duration_in_months = plan_duration_in_months;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    /**
     * This setter takes an int, which Java widens to double when it is stored; only the
     * constructor can set a fractional value.
     */
    public void setPriceAfterMrpDiscount(int priceAfterMrpDiscount) {
        this.priceAfterMrpDiscount = priceAfterMrpDiscount;
    }

    public void setSessionDuration(String sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public void setSessions(String sessions) {
        this.sessions = sessions;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Validity and its increment settings are stored as independent strings; nothing checks the
     * value against maxValidity.
     */
    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setValidityAllowIncrementBy(String validityAllowIncrementBy) {
        this.validityAllowIncrementBy = validityAllowIncrementBy;
    }

    public void setValidityPerIncrementPrice(String validityPerIncrementPrice) {
        this.validityPerIncrementPrice = validityPerIncrementPrice;
    }
}
