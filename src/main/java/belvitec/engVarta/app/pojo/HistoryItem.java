/*
 * Mutable record of one history entry. created, end_date and reason are kept as plain strings, so
 * dates pass through unparsed and unset fields stay null.
 */
package belvitec.engVarta.app.pojo;

public class HistoryItem {

    private String created;
    private String end_date;
    private String reason;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
