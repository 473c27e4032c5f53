/*
 * Carries one caller's profile and scheduling details, mostly as raw Strings, plus a Calendar
 * dateTime, a total call duration, a visibility flag and a partner-accept answer. Callers are
 * ordered by dateTime through compareTo, so sorting a list of them runs from the earliest to the
 * latest dateTime.
 */
package belvitec.engVarta.app.pojo;

import java.util.Calendar;

public class Caller implements Comparable<Caller> {
    private String id, daily_calling_time, mentor_session_type, customer_id,
            nick_name, english_level, duration, name, time_bot_time, last_suggested_time,
            hobbies, goal, endtime, image, daily_calling_time_max, time;
    /**
     * Null until setDateTime is called; while it is null, compareTo treats this caller as equal to
     * every other.
     */
    private Calendar dateTime;
    /**
     * Boxed Integer, so it stays null when never set, and unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer total_call_duration;
    private boolean visible;
    /**
     * Boolean wrapper with three states: true, false, or null when never set.
     */
    private Boolean PartnerAccept;

    @Override
    public int compareTo(Caller call) {
        // A null argument is not handled, because call.getDateTime() throws NullPointerException.
        if (getDateTime() == null || call.getDateTime() == null) {
            return 0;
        }
        return getDateTime().compareTo(call.getDateTime());
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDaily_calling_time() {
        return daily_calling_time;
    }

    public String getDaily_calling_time_max() {
        return daily_calling_time_max;
    }

    public Calendar getDateTime() {
        return dateTime;
    }


    public String getDuration() {
        return duration;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEnglish_level() {
        return english_level;
    }

    public String getGoal() {
        return goal;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLast_suggested_time() {
        return last_suggested_time;
    }

    public String getMentor_session_type() {
        return mentor_session_type;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public Boolean getPartnerAccept() {
        return PartnerAccept;
    }

    public String getTime() {
        return time;
    }

    public String getTime_bot_time() {
        return time_bot_time;
    }

    public Integer getTotal_call_duration() {
        return total_call_duration;
    }

    /**
     * Starts false until setVisible(true) is called.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDaily_calling_time(String daily_calling_time) {
        this.daily_calling_time = daily_calling_time;
    }

    public void setDaily_calling_time_max(String daily_calling_time_max) {
        this.daily_calling_time_max = daily_calling_time_max;
    }

    public void setDateTime(Calendar dateTime) {
        this.dateTime = dateTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setEnglish_level(String english_level) {
        this.english_level = english_level;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLast_suggested_time(String last_suggested_time) {
        this.last_suggested_time = last_suggested_time;
    }

    public void setMentor_session_type(String mentor_session_type) {
        this.mentor_session_type = mentor_session_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPartnerAccept(Boolean partnerAccept) {
        PartnerAccept = partnerAccept;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTime_bot_time(String time_bot_time) {
        this.time_bot_time = time_bot_time;
    }

    public void setTotal_call_duration(Integer total_call_duration) {
        this.total_call_duration = total_call_duration;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
