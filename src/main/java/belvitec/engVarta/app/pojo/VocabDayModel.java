/*
 * Holds one day's vocabulary entry: its identifiers, type, status and video links, all as Strings.
 * The constructor sets all eight fields at once, and each can later be changed through its setter;
 * VocabWeekModel groups these entries into a list under a week value.
 */
package belvitec.engVarta.app.pojo;

public class VocabDayModel {

    /**
     * These fields have package-private access, so other classes in this package can read or write
     * them directly without going through the accessors.
     */
    String id;
    String week;
    String day;
    String type;
    String video_url;
    /**
     * video_url and video_url_hindi are separate fields; nothing here chooses between them or
     * falls back from one to the other.
     */
    String video_url_hindi;
    String video_preview_image;
    String status;

    public VocabDayModel(String id, String week, String day, String type, String video_url, String video_url_hindi, String video_preview_image, String status) {
        this.id = id;
        this.week = week;
        this.day = day;
        this.type = type;
        this.video_url = video_url;
        this.video_url_hindi = video_url_hindi;
        this.video_preview_image = video_preview_image;
        this.status = status;
    }

    public String getDay() {
        return day;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVideo_preview_image() {
        return video_preview_image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_url_hindi() {
        return video_url_hindi;
    }

    public String getWeek() {
        return week;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_preview_image(String video_preview_image) {
        this.video_preview_image = video_preview_image;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_url_hindi(String video_url_hindi) {
        this.video_url_hindi = video_url_hindi;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
