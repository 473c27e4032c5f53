/*
 * Holds one subscription record as a mutable bean, with a getter and setter pair for each field
 * and only the default constructor. Dates and identifiers are kept as raw Strings with no parsing
 * or validation, so any format check or comparison falls to the caller.
 */
package belvitec.engVarta.app.pojo;

public class SubscriptionPojo {
    private String description;
    /**
     * endDate, startDate and subscriptionRenewDate are plain Strings, so String.compareTo orders
     * them by characters rather than by calendar time unless the text format happens to sort that
     * way.
     */
    private String endDate;
    private int id;
    private String manage_url;
    private String name;
    private String payment_history_url;
    private String plan_id;
    private String startDate;
    /**
     * status is free text and status_code is a primitive int, and the two are stored
     * independently; status_code reads 0 until setStatus_code is called, which looks the same as
     * an explicit 0.
     */
    private String status;
    private int status_code;
    private String subscriptionRenewDate;
    private String subscription_id;

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getManage_url() {
        return manage_url;
    }

    public String getName() {
        return name;
    }

    public String getPayment_history_url() {
        return payment_history_url;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getSubscriptionRenewDate() {
        return subscriptionRenewDate;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManage_url(String manage_url) {
        this.manage_url = manage_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment_history_url(String payment_history_url) {
        this.payment_history_url = payment_history_url;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setSubscriptionRenewDate(String subscriptionRenewDate) {
        this.subscriptionRenewDate = subscriptionRenewDate;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }
}
