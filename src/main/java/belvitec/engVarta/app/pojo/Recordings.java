/*
 * Holds the data for one recording entry as a mutable bean: each private field has a public getter
 * and setter pair, and only the default constructor exists, so every reference starts null, each
 * int starts at 0 and each boolean starts false. Setters store whatever they receive, null
 * included, with no checks or side effects. The first four fields are camelCase and most of the
 * rest are snake_case; the accessor names follow each field's spelling, except for the cases noted
 * below.
 */
package belvitec.engVarta.app.pojo;

public class Recordings {
    /**
     * No range is enforced here, so any caller that treats this as a percentage must keep it
     * between 0 and 100 itself; it starts at 0.
     */
    private int downloadingPercent;
    /**
     * These three primitive flags are read through isX() and written through setX(), so their bean
     * property names drop the is prefix: isDownloading, for example, is exposed as the property
     * downloading.
     */
    private boolean isDownloading;
    private boolean isRefunded;
    private boolean isResultPrepared;

    /**
     * Unlike the primitive flags above, this is a boxed Boolean and can hold null; unboxing it
     * into a boolean while it is null throws a NullPointerException.
     */
    private Boolean allow_calling;
    private String assignment;
    private String assignment_id;
    private String body;
    private String call_id;
    private String call_mode;
    private String call_type;
    private String comment;
    private String comment_customer;
    private String comment_expert;
    /**
     * The field and its accessors keep the spelling conncted_with, so any lookup by property name
     * must use that exact spelling.
     */
    private String conncted_with;
    private String conversation_rating;
    private String customer_name;
    private String date_time;
    /**
     * This field is reached through getDeletedIn and setDeletedIn, so the field name deleted_in
     * and the accessor property name deletedIn differ; code that matches by field name and code
     * that matches by accessor name see different keys.
     */
    private String deleted_in;
    private String duration;
    /**
     * This is the only numeric identifier here, since rec_id, call_id and assignment_id are
     * Strings; it reads 0 until setId is called.
     */
    private int id;
    private String nextAssignment;
    /**
     * prepareUrl and prepareUrlType are independent fields; nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    private String prepareUrl;
    private String prepareUrlType;
    private String quality_rating;
    private String rating;
    private String rec_id;
    private String rec_sid;
    private String rec_url;
    private String remark;
    private String title;
    private String tutor_id;

    /**
     * Returns the boxed value, which stays null until setAllow_calling is given a non-null
     * Boolean.
     */
    public Boolean getAllow_calling() {
        return allow_calling;
    }

    public String getAssignment() {
        return assignment;
    }

    public String getAssignment_id() {
        return assignment_id;
    }

    public String getBody() {
        return body;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getCall_mode() {
        return call_mode;
    }

    public String getCall_type() {
        return call_type;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_customer() {
        return comment_customer;
    }

    public String getComment_expert() {
        return comment_expert;
    }

    public String getConncted_with() {
        return conncted_with;
    }

    public String getConversation_rating() {
        return conversation_rating;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getDeletedIn() {
        return deleted_in;
    }

    public int getDownloadingPercent() {
        return downloadingPercent;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getNextAssignment() {
        return nextAssignment;
    }

    public String getPrepareUrl() {
        return prepareUrl;
    }

    public String getPrepareUrlType() {
        return prepareUrlType;
    }

    public String getQuality_rating() {
        return quality_rating;
    }

    public String getRating() {
        return rating;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getRec_sid() {
        return rec_sid;
    }

    public String getRec_url() {
        return rec_url;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getTutor_id() {
        return tutor_id;
    }

    public boolean isDownloading() {
        return this.isDownloading;
    }

    public boolean isRefunded() {
        return this.isRefunded;
    }

    public boolean isResultPrepared() {
        return this.isResultPrepared;
    }

    public void setAllow_calling(Boolean allow_calling) {
        this.allow_calling = allow_calling;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public void setAssignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCall_mode(String call_mode) {
        this.call_mode = call_mode;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment_customer(String comment_customer) {
        this.comment_customer = comment_customer;
    }

    public void setComment_expert(String comment_expert) {
        this.comment_expert = comment_expert;
    }

    public void setConncted_with(String conncted_with) {
        this.conncted_with = conncted_with;
    }

    public void setConversation_rating(String conversation_rating) {
        this.conversation_rating = conversation_rating;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setDeletedIn(String deleted_in) {
        this.deleted_in = deleted_in;
    }

    public void setDownloading(boolean downloading) {
        this.isDownloading = downloading;
    }

    /**
     * Overwrites the stored progress as is: a caller that passes 150 or -5 gets exactly that value
     * back from getDownloadingPercent.
     */
    public void setDownloadingPercent(int downloadingPercent) {
        this.downloadingPercent = downloadingPercent;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNextAssignment(String nextAssignment) {
        this.nextAssignment = nextAssignment;
    }

    public void setPrepareUrl(String prepareUrl) {
        this.prepareUrl = prepareUrl;
    }

    public void setPrepareUrlType(String prepareUrlType) {
        this.prepareUrlType = prepareUrlType;
    }

    public void setQuality_rating(String quality_rating) {
        this.quality_rating = quality_rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setRec_sid(String rec_sid) {
        this.rec_sid = rec_sid;
    }

    public void setRec_url(String rec_url) {
        this.rec_url = rec_url;
    }

    public void setRefunded(boolean refunded) {
        this.isRefunded = refunded;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultPrepared(boolean resultPrepared) {
        this.isResultPrepared = resultPrepared;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTutor_id(String tutor_id) {
        this.tutor_id = tutor_id;
    }
}
