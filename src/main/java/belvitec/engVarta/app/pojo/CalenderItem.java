/*
 * Holds one calendar entry: a Calendar date plus status, session type and assignment strings.
 */
package belvitec.engVarta.app.pojo;

import java.util.Calendar;

public class CalenderItem {
    private String status, session_type, assignment;
    /**
     * Set to the current moment at construction, so it is non-null unless setDate(null) runs;
     * getDate returns this same object, so edits to it change the item.
     */
    private Calendar date = Calendar.getInstance();

    public String getAssignment() {
        return assignment;
    }

    public Calendar getDate() {
        return date;
    }

    public String getSession_type() {
        return session_type;
    }

    public String getStatus() {
        return status;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setSession_type(String session_type) {
        this.session_type = session_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
