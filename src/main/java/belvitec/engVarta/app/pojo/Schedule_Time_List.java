/*
 * Slot record with pos, id, time and selected strings. id and time can be read back, but pos and
 * selected have only setters, so nothing here reads them.
 */
package belvitec.engVarta.app.pojo;

public class Schedule_Time_List {

    private String pos;
    private String id;
    private String time;
    private String selected;

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
