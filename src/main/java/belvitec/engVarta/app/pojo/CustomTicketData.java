/*
 * Carries one ticket's date, id and type as strings. The fields are public, so callers may read or
 * assign them directly as well as through the accessors.
 */
package belvitec.engVarta.app.pojo;

public class CustomTicketData {
    
    
    public String Date;
    public String TicketId;
    public String TicketType;

    public String getDate() {
        return Date;
    }

    public String getTicketId() {
        return TicketId;
    }

    public String getTicketType() {
        return TicketType;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setTicketId(String ticketId) {
        TicketId = ticketId;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }
    
}
