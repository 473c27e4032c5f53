/*
 * Describes one batch with an id, title, colour, article id, start and end times, a traffic level,
 * an int batchType and a checked flag, all stored as set and returned unchanged.
 */
package belvitec.engVarta.app.pojo;

public class Batch {

    /**
     * Times are kept as Strings, so no parsing or validation happens here and any comparison or
     * formatting is left to callers.
     */
    private String id, start_time, title, color, article_id, end_time, traffic_level;
    /**
     * Defaults to 0 until setBatchType is called.
     */
    private int batchType;
    /**
     * Starts false, and setChecked is the only way to change it.
     */
    private boolean checked;

    public String getArticle_id() {
        return article_id;
    }

    public int getBatchType() {
        return batchType;
    }

    public String getColor() {
        return color;
    }

    public String getEnd_time() {
        return end_time;
    }


    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getTraffic_level() {
        return traffic_level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setBatchType(int batchType) {
        this.batchType = batchType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraffic_level(String traffic_level) {
        this.traffic_level = traffic_level;
    }


}
