/*
 * Read-only pair of an id and a title, both strings with no setters.
 */
package belvitec.engVarta.app.pojo;

public class FeedbackMaster {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
