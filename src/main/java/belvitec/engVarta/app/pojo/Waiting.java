/*
 * Holds one waiting entry as a mutable bean of ten fields, nine Strings plus a boxed favorite
 * flag, each exposed by a getter and setter pair, with only the default constructor. Times and
 * durations are kept as raw Strings, so any arithmetic on them needs parsing by the caller.
 */
package belvitec.engVarta.app.pojo;

public class Waiting {
    private String callVia;
    private String call_id;
    private String call_mode;
    private String customerId;
    /**
     * This boxed Boolean stays null until setFavorite is called; assigning getFavorite() to a
     * primitive boolean while it is null throws a NullPointerException.
     */
    private Boolean isFavorite;
    private String name;
    private String priority;
    private String remaining_time;
    private String session_duration;
    private String time;

    public String getCallVia() {
        return callVia;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getCall_mode() {
        return call_mode;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * The getter uses the getX form because java.beans accepts the is prefix only for a primitive
     * boolean; with a Boolean return type, the property seen here is favorite.
     */
    public Boolean getFavorite() {
        return isFavorite;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        return priority;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public String getSession_duration() {
        return session_duration;
    }

    public String getTime() {
        return time;
    }

    public void setCallVia(String callVia) {
        this.callVia = callVia;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCall_mode(String call_mode) {
        this.call_mode = call_mode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFavorite(Boolean favorite) {
        this.isFavorite = favorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setSession_duration(String session_duration) {
        this.session_duration = session_duration;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
