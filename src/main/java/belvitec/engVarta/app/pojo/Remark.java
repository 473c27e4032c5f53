/*
 * Mutable record of one remark: an action, its at_time and a type, all strings with getters and
 * setters. at_time is stored as text, not parsed.
 */
package belvitec.engVarta.app.pojo;

public class Remark {

    private String action;
    private String at_time;
    private String type;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAt_time() {
        return at_time;
    }

    public void setAt_time(String at_time) {
        this.at_time = at_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
