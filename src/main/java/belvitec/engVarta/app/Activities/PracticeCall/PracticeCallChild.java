/*
 * Holds one practice-call recording: an id and a recording link, or the text "No Calls", which the
 * adapter shows as a placeholder row.
 */
package belvitec.engVarta.app.Activities.PracticeCall;

public class PracticeCallChild{

    private String id;
    private String recording;


    public String getId() {
        return id;
    }
    public String getRecording() {
        return recording;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

}
