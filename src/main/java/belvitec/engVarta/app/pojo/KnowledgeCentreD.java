/*
 * Mutable record with access, title, type and url strings, each with a getter and a setter. Values
 * are stored as given, with no check on access or type, and unset fields return null.
 */
package belvitec.engVarta.app.pojo;

public class KnowledgeCentreD {

    private String access;
    private String title;
    private String type;
    private String url;

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
