/*
 * Mutable record of an item with title, type, url and article_id, all strings with a getter and a
 * setter each. Nothing checks or converts the values, and unset fields read as null.
 */
package belvitec.engVarta.app.pojo;

public class DemoRec {

    private String title;
    private String type;
    private String url;
    private String article_id;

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

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
