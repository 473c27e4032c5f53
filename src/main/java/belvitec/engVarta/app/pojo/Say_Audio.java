/*
 * Holds one audio entry as a mutable bean of seven String fields, each read and written through a
 * plain getter and setter pair with no checks.
 */
package belvitec.engVarta.app.pojo;

public class Say_Audio {
    private String audio;
    /**
     * audio and audio_new are separate fields; setting one never changes the other.
     */
    private String audio_new;
    private String created;
    /**
     * Unlike the int id in Recordings, this id is a String, and like every other field here it
     * stays null until its setter is called.
     */
    private String id;
    private String last_updated;
    private String polly_text;
    private String say;

    public String getAudio() {
        return audio;
    }

    public String getAudio_new() {
        return audio_new;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public String getPolly_text() {
        return polly_text;
    }

    public String getSay() {
        return say;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudio_new(String audio_new) {
        this.audio_new = audio_new;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setPolly_text(String polly_text) {
        this.polly_text = polly_text;
    }

    public void setSay(String say) {
        this.say = say;
    }
}
