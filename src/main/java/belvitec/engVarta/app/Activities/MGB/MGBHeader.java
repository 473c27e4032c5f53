package belvitec.engVarta.app.Activities.MGB;

/**
 * This class is used as a model class for the section header: the date the section's rows
 * belong to.
 */
public class MGBHeader {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
