/*
 * Holds packet_loss, latency and jitter as strings, a float mos_value, call and show flags, and a
 * title and message. Every field starts non-null: "0%" for packet loss, "0.0" for latency and
 * jitter, 0.0f for the score, and empty strings for title and message.
 */
package belvitec.engVarta.app.pojo;

public class PingResult {

    public String getPacket_loss() {
        return packet_loss;
    }

    /**
     * Only this setter guards against null: a null argument resets packet_loss to the "0%"
     * default, so setPacket_loss(null) followed by getPacket_loss() returns "0%". The other
     * setters store null as given.
     */
    public void setPacket_loss(String packet_loss) {
        if(packet_loss == null) {
            this.packet_loss = "0%";
        }
        else {
            this.packet_loss = packet_loss;
        }
    }

    private String  packet_loss = "0%";
    private String  latency = "0.0";
    private String  jitter = "0.0";
    private float mos_value = 0.0f;
    private boolean isCall = false;

    public boolean isCall() {
        return isCall;
    }

    public void setCall(boolean call) {
        isCall = call;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private boolean isShow = false;
    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String  getMessage() {
        return message;
    }

    public void setMessage(String  message) {
        this.message = message;
    }

    private String  message = "";

    public String getJitter() {
        return jitter;
    }

    public void setJitter(String jitter) {
        this.jitter = jitter;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public float getMos_value() {
        return mos_value;
    }

    public void setMos_value(float mos_value) {
        this.mos_value = mos_value;
    }
}
