/*
 * One entry with an amount, date and reason, each a string with a getter and a setter. The amount
 * is kept as text, so any arithmetic needs parsing first.
 */
package belvitec.engVarta.app.pojo;

public class PenaltyList {

    private String amount;
    private String date;
    private String reason;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
