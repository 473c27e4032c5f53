/*
 * Record for one list entry with title, date, description, vido_id and duration strings plus the
 * neww flag. Of these, title, date, description and vido_id have setters.
 */
package belvitec.engVarta.app.pojo;

public class TutorialListModal {

    private String title;
    private String date;
    private String description;
    private String vido_id;
    private String duration;
    private boolean neww;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVido_id() {
        return vido_id;
    }

    public void setVido_id(String vido_id) {
        this.vido_id = vido_id;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * No setter or constructor assigns neww, so this returns false unless the field is filled some
     * other way; duration likewise stays null.
     */
    public boolean isNeww() {
        return neww;
    }
}
