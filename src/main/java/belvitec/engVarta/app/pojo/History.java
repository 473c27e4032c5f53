/*
 * Holds the details of one past call or session record: participants, dates, durations, rating
 * state, call identifiers, recording, order, refund and finish information, plus a nested list of
 * items. Every field is private and reached only through its paired get, set or is method, and
 * nothing is computed, checked or converted. Field declarations are interleaved with accessors, so
 * a field may be declared after the methods that use it. Strings start null and booleans false
 * until a setter runs.
 */
package belvitec.engVarta.app.pojo;

import java.util.ArrayList;

public class History {

    /**
     * Null until setData is called. getData returns this same list, so edits made through it
     * change this record.
     */
    private ArrayList<HistoryItem> data;

    private String Assign_name;

    /**
     * Kept separately from duration further down, so setting one never updates the other.
     */
    private String durationSec;

    private String Assign_date;

    /**
     * Read through isIs_rating and written through setIs_rating, and false by default.
     */
    private boolean is_rating;

    private String name;

    private String rating;

    private String end_date;

    private String call_sid;


    private String call_recieve;

    private String image;

    private String created;

    /**
     * The remaining feedback time is a string, so any countdown must parse it first.
     */
    private String leftTimeToFeedback;

    private String call_type;

    private String call_id;

    private String date;

    private String call_mode;

    private String id;

    private String order_id;

    private String finish_type;
    private String customer_id;


    /**
     * Accessor names differ from field names: isrefunded is reached through isIsrefunded and
     * setIsrefunded, and isAssignOnRuntime through isAssignOnRuntime and setAssignOnRuntime.
     */
    private boolean isrefunded;
    private boolean isAssignOnRuntime;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Declared after its accessors isFinished and setFinished, and false until set.
     */
    private boolean finished;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Price is kept as text, so callers parse it before any arithmetic.
     */
    private String price;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    private String demo;


    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    private String assignment;



    /**
     * Declared here but accessed by getType and setType above.
     */
    private String type;


    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }




    /**
     * recording and recording_id are separate fields with their own accessors, so setting one
     * leaves the other untouched.
     */
    private String recording;

    public String getRecording() {
        return recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public String getFinish_type() {
        return finish_type;
    }

    public void setFinish_type(String finish_type) {
        this.finish_type = finish_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }





    public boolean isAssignOnRuntime() {
        return isAssignOnRuntime;
    }

    public void setAssignOnRuntime(boolean assignOnRuntime) {
        isAssignOnRuntime = assignOnRuntime;
    }


    public boolean isIsrefunded() {
        return isrefunded;
    }

    public void setIsrefunded(boolean isrefunded) {
        this.isrefunded = isrefunded;
    }




    private String recording_id;

    public String getRecording_id() {
        return recording_id;
    }

    public void setRecording_id(String recording_id) {
        this.recording_id = recording_id;
    }


    public ArrayList<HistoryItem> getData(){
        return data;
    }

    public String getAssign_name(){
        return Assign_name;
    }

    public String getDurationSec() {
        return durationSec;
    }

    public String getAssign_date(){
        return Assign_date;
    }

    public boolean isIs_rating(){
        return is_rating;
    }

    public String getName(){
        return name;
    }

    public String getRating(){
        return rating;
    }

    public String getEnd_date(){
        return end_date;
    }

    public String getCall_sid(){
        return call_sid;
    }


    public String getCall_recieve(){
        return call_recieve;
    }

    public String getImage(){
        return image;
    }

    public String getCreated(){
        return created;
    }

    public String getCall_type(){
        return call_type;
    }

    public String getCall_id(){
        return call_id;
    }

    public String getDate(){
        return date;
    }

    public String getCall_mode(){
        return call_mode;
    }

    public String getId(){
        return id;
    }


    public void setData(ArrayList<HistoryItem> value){
        data = value;
    }

    public void setAssign_name(String value){
        Assign_name = value;
    }

    public void setDurationSec(String value){
        durationSec = value;
    }

    public void setAssign_date(String value){
        Assign_date = value;
    }

    public void setIs_rating(boolean value){
        is_rating = value;
    }

    public void setName(String value){
        name = value;
    }

    public void setRating(String value){
        rating = value;
    }

    public void setEnd_date(String value){
        end_date = value;
    }

    public void setCall_sid(String value){
        call_sid = value;
    }


    public void setCall_recieve(String value){
        call_recieve = value;
    }

    public void setImage(String value){
        image = value;
    }

    public void setCreated(String value){
        created = value;
    }

    public void setCall_type(String value){
        call_type = value;
    }

    public void setCall_id(String value){
        call_id = value;
    }

    public void setDate(String value){
        date = value;
    }

    public void setCall_mode(String value){
        call_mode = value;
    }

    public void setId(String value){
        id = value;
    }

    public String getLeftTimeToFeedback() {
        return leftTimeToFeedback;
    }

    public void setLeftTimeToFeedback(String leftTimeToFeedback) {
        this.leftTimeToFeedback = leftTimeToFeedback;
    }

    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    
    /**
     * Independent of durationSec: both may be set, and neither is derived from the other.
     */
    private String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
