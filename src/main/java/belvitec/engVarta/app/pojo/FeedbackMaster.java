package belvitec.engVarta.app.pojo;

public class FeedbackMaster {

    private String title;

    public String getTitle() {
        return title;
    }
}
