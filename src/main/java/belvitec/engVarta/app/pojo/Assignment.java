/*
 * Plain holder of an assignment's date, content, preparation URL and its type, expert id, finish
 * type and two flags, filled only through setters since there is no constructor beyond the
 * default.
 */
package belvitec.engVarta.app.pojo;

public class Assignment {

    private String date, content, prepration_url, prepration_url_type, expertId, finish_type;
    /**
     * Both flags start false and every String starts null, so readers must handle null until each
     * setter has run.
     */
    private boolean status,isResultPrepared;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getFinish_type() {
        return finish_type;
    }

    public String getPrepration_url() {
        return prepration_url;
    }

    public String getPrepration_url_type() {
        return prepration_url_type;
    }

    public boolean isResultPrepared() {
        return isResultPrepared;
    }

    public boolean isStatus() {
        return status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setFinish_type(String finish_type) {
        this.finish_type = finish_type;
    }

    public void setPrepration_url(String prepration_url) {
        this.prepration_url = prepration_url;
    }

    public void setPrepration_url_type(String prepration_url_type) {
        this.prepration_url_type = prepration_url_type;
    }

    /**
     * Pairs with isResultPrepared(); under JavaBeans naming the property is resultPrepared, not
     * isResultPrepared.
     */
    public void setResultPrepared(boolean resultPrepared) {
        isResultPrepared = resultPrepared;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
