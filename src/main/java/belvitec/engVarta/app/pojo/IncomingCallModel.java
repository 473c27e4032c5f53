/*
 * Describes an incoming call: the call id, two user ids, the caller's avatar and name, the call
 * mode, and whether the call arrived by push or by socket.
 */
package belvitec.engVarta.app.pojo;

public class IncomingCallModel {
    
    /**
     * Every string field starts as an empty string, so getters return an empty string rather than
     * null until a setter runs. The setters do store null if given it.
     */
    private String CallID = "";

    private String ExternalUserId = "";

    private String CallServiceUserId = "";

    private String Avatar = "";

    private String Name = "";

    private String CallMode = "";
    
    public enum Call_Received_Via {
        Push, Socket
    }
    /**
     * Defaults to Socket, so a model built without calling setReceived_via reports Socket. The
     * getter is named getCallReceivedVia, while the setter is setReceived_via.
     */
    private Call_Received_Via received_via = Call_Received_Via.Socket;

    public String getCallID() {
        return CallID;
    }

    public String getCallServiceUserId() {
        return CallServiceUserId;
    }

    public String getExternalUserId() {
        return ExternalUserId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getName() {
        return Name;
    }

    public String getCallMode() {
        return CallMode;
    }

    public Call_Received_Via getCallReceivedVia() {
        return received_via;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public void setCallServiceUserId(String callServiceUserId) {
        CallServiceUserId = callServiceUserId;
    }

    public void setExternalUserId(String externalUserId) {
        ExternalUserId = externalUserId;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setCallMode(String callMode) {
        CallMode = callMode;
    }

    public void setReceived_via(Call_Received_Via received_via) {
        this.received_via = received_via;
    }
}
