/*
 * Holds the fields of one entry: an id, title, message and content text, date and time strings,
 * read and date-visibility flags, fcm-prefixed strings, a type, and a map of extra key-value data.
 * Every value passes through plain getters and setters with no checks. The no-argument constructor
 * leaves every field at its Java default, null or false, until setters fill it.
 */
package belvitec.engVarta.app.pojo;

import java.util.Map;

public class NotificationCentreModal {
    private String id;
    private String title;
    private String message;
    private String content;
    private String date;

    public boolean isDate_visible() {
        return date_visible;
    }

    public void setDate_visible(boolean date_visible) {
        this.date_visible = date_visible;
    }

    private boolean date_visible;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    private String time;
    private boolean read_status;
    private String fcmResponse;
    private String fcmType;
    private String fcmClickEnable;

    /**
     * The map reference is stored and returned as is, so a caller that changes the returned map
     * also changes this object's data.
     */
    private Map<String,String> data;

    /**
     * This is the only constructor, so every instance starts empty and is filled through setters.
     */
    public NotificationCentreModal(){

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This is the only method in the class that writes title, so getTitle returns null until it is
     * called.
     */
    public void setTitleT(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    /**
     * read_status starts false and stays false until setRead_status(true) is called.
     */
    public boolean isRead_status() {
        return read_status;
    }

    public void setRead_status(boolean read_status) {
        this.read_status = read_status;
    }

    /**
     * fcmClickEnable is a String rather than a boolean, so callers compare its text instead of
     * testing a flag.
     */
    public String getFcmClickEnable() {
        return fcmClickEnable;
    }

    public void setFcmClickEnable(String fcmClickEnable) {
        this.fcmClickEnable = fcmClickEnable;
    }

    public String getFcmResponse() {
        return fcmResponse;
    }

    public void setFcmResponse(String fcmResponse) {
        this.fcmResponse = fcmResponse;
    }

    public String getFcmType() {
        return fcmType;
    }

    public void setFcmType(String fcmType) {
        this.fcmType = fcmType;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
