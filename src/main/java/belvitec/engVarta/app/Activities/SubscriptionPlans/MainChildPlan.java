/*
 * Holds one purchasable plan as a Serializable bag of mostly String fields with plain getters and
 * setters, a list of SubPlan variants, and a toString for debugging. Nothing is parsed or checked:
 * prices, durations, flags and counts that arrive as Strings stay Strings, and setters just store
 * their argument, so null and empty values pass through unchanged. PlanCategory groups these
 * objects in its plans list, and SectionHeader hands a list of them to the sectioned recycler as
 * one section's children.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it, and bytes written with the old shape then fail to deserialize
 * with InvalidClassException. Serializing a plan also serializes its subPlans list, so the list
 * implementation and every SubPlan element must be Serializable, as SubPlan is.
 */
public class MainChildPlan implements Serializable {

    /**
     * Starts as false rather than null, so getOpenPlan can be unboxed safely on a new object;
     * after setOpenPlan(null), unboxing the result throws NullPointerException.
     */
    private Boolean openPlan = false;
    /**
     * Left out of toString, so it never shows in logged plan strings.
     */
    private String openPlan_id;

    private String planType;
    private String mainKey;
    /**
     * originalPrice is a separate field from orignal_price further down; each has its own getter
     * and setter, and neither copies into the other.
     */
    private String plan_id, plan_name, originalPrice;
    /**
     * The capitalized names mean the setters assign these without this, because the lowercase
     * parameters don't shadow them; Detail_page_image is not printed by toString.
     */
    private  String Detail_page_title, Detail_page_image;

    private String name;
    /**
     * sessions and days are ints, so they read 0 when never set and can never be null, unlike the
     * String fields.
     */
    private int sessions;
    private String plan_description, plan_price;
    private int days;
    private String faq_action, faq_title, faq_link;
    private String support_title;
    private String note, trial_note;
    /**
     * Has no initializer, so it is null until set; getDailyPractice and isDailyPractice both
     * return it, and it is not linked to the String daily_practice below.
     */
    private Boolean dailyPractice;

    /**
     * Every value here is kept as raw text: validity_in_days set to "30" comes back as "30", so a
     * caller needing the number must parse it, and Integer.parseInt on a null field throws
     * NumberFormatException.
     */
    private String mini_title, day_text, order_id, title, amount, service_tax, validity_text, validity_in_days,
            follow_up_before_days_this_plan_ends, type, daily_practice, practice_session_max_duration, expert_practice_gap;

    private String expert_session, practice_session, plan_reach, discount, active, currency, month, razorpay_plan_id,
            orignal_price, max_purchase_per_user, main_plan_id, session_duration, sunday_off, plan_type_id;
    /**
     * refundPolicyStatus is written through setRefunPolicyStatus and read through
     * getRefundPolicyStatus; none of these three refund fields appears in toString.
     */
    private String refundPolicyStatus, refundPolicyText, refundPolicyArticle;

    /**
     * These EMI and show-title fields are independent of the same-named fields on each SubPlan,
     * and none of them is printed by toString.
     */
    private String subplanEmiTitle;
    private String subplanEmiAction;
    private String subplanEmiActionType;
    private String subplanEmiAmount;
    private String subplanShowTitle;

    /**
     * Public, so code can replace or read it directly without setSubPlans; it stays null until
     * assigned, so callers iterating it must handle null.
     */
    public List<SubPlan> subPlans;

    /**
     * An int that reads 0 until setDisplay_pause_plan_block is called.
     */
    private int display_pause_plan_block;
    private String pause_plan_block_text;
    private String learn_more_article_id;

    public String getActive() {
        return active;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns null when dailyPractice was never set, so code such as if (plan.getDailyPractice())
     * throws NullPointerException on unboxing.
     */
    public Boolean getDailyPractice() {
        return dailyPractice;
    }

    public String getDaily_practice() {
        return daily_practice;
    }

    public String getDay_text() {
        return day_text;
    }

    public int getDays() {
        return days;
    }

    public String getDiscount() {
        return discount;
    }


    public String getExpert_practice_gap() {
        return expert_practice_gap;
    }

    public String getExpert_session() {
        return expert_session;
    }

    public String getFaq_action() {
        return faq_action;
    }

    public String getFaq_link() {
        return faq_link;
    }

    public String getFaq_title() {
        return faq_title;
    }

    public String getFollow_up_before_days_this_plan_ends() {
        return follow_up_before_days_this_plan_ends;
    }

    public String getLearn_more_article_id() {
        return learn_more_article_id;
    }

    public String getMainKey() {
        return mainKey;
    }

    public String getMain_plan_id() {
        return main_plan_id;
    }

    public String getMax_purchase_per_user() {
        return max_purchase_per_user;
    }

    public String getMini_title() {
        return mini_title;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public Boolean getOpenPlan() {
        return openPlan;
    }

    public String getOpenPlan_id() {
        return openPlan_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Reads originalPrice only; a value stored through setOrignal_price is not seen here.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Reads orignal_price only, the counterpart of getOriginalPrice.
     */
    public String getOrignal_price() {
        return orignal_price;
    }

    public String getPause_plan_block_text() {
        return pause_plan_block_text;
    }



    public String getPlanType() {
        return planType;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public String getPlan_reach() {
        return plan_reach;
    }

    public String getPlan_type_id() {
        return plan_type_id;
    }

    public String getPractice_session() {
        return practice_session;
    }

    public String getPractice_session_max_duration() {
        return practice_session_max_duration;
    }


    public String getRazorpay_plan_id() {
        return razorpay_plan_id;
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

    public String getService_tax() {
        return service_tax;
    }

    public String getSession_duration() {
        return session_duration;
    }

    public int getSessions() {
        return sessions;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this plan.
     */
    public List<SubPlan> getSubPlans() {
        return subPlans;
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

    public String getSunday_off() {
        return sunday_off;
    }

    public String getSupport_title() {
        return support_title;
    }

    public String getTitle() {
        return title;
    }

    public String getTrial_note() {
        return trial_note;
    }

    public String getType() {
        return type;
    }

    public String getValidity_in_days() {
        return validity_in_days;
    }

    public String getValidity_text() {
        return validity_text;
    }

    /**
     * Returns the same field as getDailyPractice, with the same null case.
     */
    public Boolean isDailyPractice() {
        return dailyPractice;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDailyPractice(Boolean dailyPractice) {
        this.dailyPractice = dailyPractice;
    }

    /**
     * Changes only the String daily_practice; the Boolean dailyPractice keeps its value.
     */
    public void setDaily_practice(String daily_practice) {
        this.daily_practice = daily_practice;
    }

    public void setDay_text(String day_text) {
        this.day_text = day_text;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExpert_practice_gap(String expert_practice_gap) {
        this.expert_practice_gap = expert_practice_gap;
    }

    public void setExpert_session(String expert_session) {
        this.expert_session = expert_session;
    }

    public void setFaq_action(String faq_action) {
        this.faq_action = faq_action;
    }

    public void setFaq_link(String faq_link) {
        this.faq_link = faq_link;
    }

    public void setFaq_title(String faq_title) {
        this.faq_title = faq_title;
    }

    public void setFollow_up_before_days_this_plan_ends(String follow_up_before_days_this_plan_ends) {
        this.follow_up_before_days_this_plan_ends = follow_up_before_days_this_plan_ends;
    }

    public void setLearn_more_article_id(String learn_more_article_id) {
        this.learn_more_article_id = learn_more_article_id;
    }

    public void setMainKey(String mainKey) {
        this.mainKey = mainKey;
    }

    public void setMain_plan_id(String main_plan_id) {
        this.main_plan_id = main_plan_id;
    }

    public void setMax_purchase_per_user(String max_purchase_per_user) {
        this.max_purchase_per_user = max_purchase_per_user;
    }

    public void setMini_title(String mini_title) {
        this.mini_title = mini_title;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Accepts null, which replaces the false default and makes later unboxing of getOpenPlan
     * throw.
     */
    public void setOpenPlan(Boolean openPlan) {
        this.openPlan = openPlan;
    }

    public void setOpenPlan_id(String openPlan_id) {
        this.openPlan_id = openPlan_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOrignal_price(String orignal_price) {
        this.orignal_price = orignal_price;
    }

    public void setPause_plan_block_text(String pause_plan_block_text) {
        this.pause_plan_block_text = pause_plan_block_text;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public void setPlan_reach(String plan_reach) {
        this.plan_reach = plan_reach;
    }

    public void setPlan_type_id(String plan_type_id) {
        this.plan_type_id = plan_type_id;
    }

    public void setPractice_session(String practice_session) {
        this.practice_session = practice_session;
    }

    public void setPractice_session_max_duration(String practice_session_max_duration) {
        this.practice_session_max_duration = practice_session_max_duration;
    }


    public void setRazorpay_plan_id(String razorpay_plan_id) {
        this.razorpay_plan_id = razorpay_plan_id;
    }

    /**
     * Stores into refundPolicyStatus, the field getRefundPolicyStatus returns.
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

    public void setService_tax(String service_tax) {
        this.service_tax = service_tax;
    }

    public void setSession_duration(String session_duration) {
        this.session_duration = session_duration;
    }

    public void setSessions(int sessions) {
        this.sessions = sessions;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this plan and in
     * toString.
     */
    public void setSubPlans(List<SubPlan> subPlans) {
        this.subPlans = subPlans;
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

    public void setSunday_off(String sunday_off) {
        this.sunday_off = sunday_off;
    }

    public void setSupport_title(String support_title) {
        this.support_title = support_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrial_note(String trial_note) {
        this.trial_note = trial_note;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidity_in_days(String validity_in_days) {
        this.validity_in_days = validity_in_days;
    }

    public void setValidity_text(String validity_text) {
        this.validity_text = validity_text;
    }

    /**
     * Overwrites the int that otherwise defaults to 0.
     */
    public void setDisplay_pause_plan_block(int display_pause_plan_block) {
        this.display_pause_plan_block = display_pause_plan_block;
    }

    public int getDisplay_pause_plan_block() {
        return display_pause_plan_block;
    }

    public String getDetail_page_title() {
        return Detail_page_title;
    }

    /**
     * Assigns without this because the field name starts with a capital letter and the parameter
     * does not.
     */
    public void setDetail_page_title(String detail_page_title) {
        Detail_page_title = detail_page_title;
    }

    public String getDetail_page_image() {
        return Detail_page_image;
    }

    public void setDetail_page_image(String detail_page_image) {
        Detail_page_image = detail_page_image;
    }

    @Override
    public String toString() {
        // Builds a single-line dump by string concatenation, so unset String fields print as
        // 'null' in quotes and unset ints as 0; a plan with only plan_id "7" set shows
        // plan_id='7', name='null', sessions=0. subPlans prints through List.toString, and since
        // SubPlan has no toString each element shows Object's class-name-and-hash text. Fields
        // left out: openPlan_id, Detail_page_image, the three refund fields, the four subplanEmi
        // fields and subplanShowTitle.
        return "MainChildPlan{" +
                "openPlan=" + openPlan +
                ", planType='" + planType + '\'' +
                ", mainKey='" + mainKey + '\'' +
                ", plan_id='" + plan_id + '\'' +
                ", plan_name='" + plan_name + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", Detail_page_title='" + Detail_page_title + '\'' +
                ", name='" + name + '\'' +
                ", sessions=" + sessions +
                ", plan_description='" + plan_description + '\'' +
                ", plan_price='" + plan_price + '\'' +
                ", days=" + days +
                ", faq_action='" + faq_action + '\'' +
                ", faq_title='" + faq_title + '\'' +
                ", support_title='" + support_title + '\'' +
                ", note='" + note + '\'' +
                ", trial_note='" + trial_note + '\'' +
                ", dailyPractice=" + dailyPractice +
                ", mini_title='" + mini_title + '\'' +
                ", day_text='" + day_text + '\'' +
                ", order_id='" + order_id + '\'' +
                ", title='" + title + '\'' +
                ", amount='" + amount + '\'' +
                ", service_tax='" + service_tax + '\'' +
                ", validity_text='" + validity_text + '\'' +
                ", validity_in_days='" + validity_in_days + '\'' +
                ", follow_up_before_days_this_plan_ends='" + follow_up_before_days_this_plan_ends + '\'' +
                ", type='" + type + '\'' +
                ", daily_practice='" + daily_practice + '\'' +
                ", practice_session_max_duration='" + practice_session_max_duration + '\'' +
                ", expert_practice_gap='" + expert_practice_gap + '\'' +
                ", expert_session='" + expert_session + '\'' +
                ", practice_session='" + practice_session + '\'' +
                ", plan_reach='" + plan_reach + '\'' +
                ", discount='" + discount + '\'' +
                ", active='" + active + '\'' +
                ", currency='" + currency + '\'' +
                ", month='" + month + '\'' +
                ", razorpay_plan_id='" + razorpay_plan_id + '\'' +
                ", orignal_price='" + orignal_price + '\'' +
                ", max_purchase_per_user='" + max_purchase_per_user + '\'' +
                ", main_plan_id='" + main_plan_id + '\'' +
                ", session_duration='" + session_duration + '\'' +
                ", sunday_off='" + sunday_off + '\'' +
                ", plan_type_id='" + plan_type_id + '\'' +
                ", faq_link='" + faq_link + '\'' +
                ", subPlans=" + subPlans +
                ", display_pause_plan_block=" + display_pause_plan_block +
                ", pause_plan_block_text='" + pause_plan_block_text + '\'' +
                ", learn_more_article_id='" + learn_more_article_id + '\'' +
                '}';
    }
}
