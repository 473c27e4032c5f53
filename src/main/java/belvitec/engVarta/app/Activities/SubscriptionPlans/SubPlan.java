/*
 * Describes one variant inside a MainChildPlan's subPlans list: its own id, titles, prices,
 * currency, discount, notes, refund text, EMI fields, session count, days and an integer
 * Condition. It is a Serializable bean whose setters store their arguments unchanged and whose
 * getters return them, so prices and durations stay as given Strings and nothing is validated. Its
 * fields are separate from the same-named fields of the MainChildPlan that holds it; setting one
 * never changes the other.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import java.io.Serializable;

/**
 * Without a toString override, each element printed by MainChildPlan.toString appears as Object's
 * class-name-and-hash text. No serialVersionUID is declared, so the JVM derives one from the class
 * shape and changing fields breaks reading earlier serialized bytes.
 */
public class SubPlan implements Serializable {

    private String plan_id,plan_description,title,app_mini_title,currency,discount,trialNotes;
    /**
     * original_price is this class's only original-price field, whereas MainChildPlan keeps two,
     * originalPrice and orignal_price.
     */
    private String original_price, plan_price,note,refundPolicyArticle,refundPolicyStatus,refundPolicyText;
    /**
     * Capitalized, so setSessions assigns it without this; the lowercase parameter does not shadow
     * it.
     */
    private int Sessions;
    private int days;
    /**
     * Condition, Sessions and days are ints, so they read 0 when never set and cannot be null.
     */
    private int Condition;
    private String session_duration,key;
    private String subplanEmiTitle, subplanEmiAction,subplanEmiAmount,subplanEmiActionType;
    private String subplanShowTitle;

    public String getApp_mini_title() {
        return app_mini_title;
    }

    public int getCondition() {
        return Condition;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDays() {
        return days;
    }

    public String getDiscount() {
        return discount;
    }

    public String getKey() {
        return key;
    }

    public String getNote() {
        return note;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public String getRefundPolicyArticle() {
        return refundPolicyArticle;
    }

    public String getRefundPolicyStatus() {
        return refundPolicyStatus;
    }

    public String getRefundPolicyText() {
        return refundPolicyText;
    }

    public String getSession_duration() {
        return session_duration;
    }

    public int getSessions() {
        return Sessions;
    }

    public String getSubplanEmiAction() {
        return subplanEmiAction;
    }

    public String getSubplanEmiActionType() {
        return subplanEmiActionType;
    }

    public String getSubplanEmiAmount() {
        return subplanEmiAmount;
    }

    public String getSubplanEmiTitle() {
        return subplanEmiTitle;
    }

    public String getSubplanShowTitle() {
        return subplanShowTitle;
    }


    public String getTitle() {
        return title;
    }

    public String getTrialNotes() {
        return trialNotes;
    }

    public void setApp_mini_title(String app_mini_title) {
        this.app_mini_title = app_mini_title;
    }

    /**
     * Assigns the capitalized field without this, since the parameter name differs in case.
     */
    public void setCondition(int condition) {
        Condition = condition;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    /**
     * Stores into refundPolicyStatus, the field getRefundPolicyStatus returns; this class has no
     * setter spelled setRefundPolicyStatus.
     */
    public void setRefunPolicyStatus(String refundPolicyStatus) {
        this.refundPolicyStatus = refundPolicyStatus;
    }

    public void setRefundPolicyArticle(String refundPolicyArticle) {
        this.refundPolicyArticle = refundPolicyArticle;
    }

    public void setRefundPolicyText(String refundPolicyText) {
        this.refundPolicyText = refundPolicyText;
    }

    public void setSession_duration(String session_duration) {
        this.session_duration = session_duration;
    }

    public void setSessions(int sessions) {
        Sessions = sessions;
    }

    public void setSubplanEmiAction(String subplanEmiAction) {
        this.subplanEmiAction = subplanEmiAction;
    }

    public void setSubplanEmiActionType(String subplanEmiActionType) {
        this.subplanEmiActionType = subplanEmiActionType;
    }

    public void setSubplanEmiAmount(String subplanEmiAmount) {
        this.subplanEmiAmount = subplanEmiAmount;
    }

    public void setSubplanEmiTitle(String subplanEmiTitle) {
        this.subplanEmiTitle = subplanEmiTitle;
    }

    public void setSubplanShowTitle(String subplanShowTitle) {
        this.subplanShowTitle = subplanShowTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrialNotes(String trialNotes) {
        this.trialNotes = trialNotes;
    }
}
