/*
 * Holds a callback's id and user id, which the only constructor sets, plus a telecom text, a
 * telecom number and a JSON user-data object.
 */
package belvitec.engVarta.app.pojo;

import org.json.JSONObject;

public class CallbackModel {
    private String CallbackId, CallbackUserId;
    private String CallbackTelecomText, CallbackTelecomNumnber;
    private JSONObject CallBackUserData;

    /**
     * There is no no-argument constructor, so each instance starts with both ids given; the
     * telecom fields and the user data stay null until their setters run.
     */
    public CallbackModel(String callbackId, String callbackUserId) {
        this.CallbackId = callbackId;
        this.CallbackUserId = callbackUserId;
    }

    /**
     * Returns the stored JSONObject itself, so edits made through it change this model.
     */
    public JSONObject getCallBackUserData() {
        return CallBackUserData;
    }

    public String getCallbackId() {
        return CallbackId;
    }

    public String getCallbackTelecomNumnber() {
        return CallbackTelecomNumnber;
    }

    public String getCallbackTelecomText() {
        return CallbackTelecomText;
    }

    public void setCallBackUserData(JSONObject callBackUserData) {
        CallBackUserData = callBackUserData;
    }

    public void setCallbackId(String callbackId) {
        CallbackId = callbackId;
    }

    public void setCallbackTelecomNumnber(String callbackTelecomNumnber) {
        CallbackTelecomNumnber = callbackTelecomNumnber;
    }

    public void setCallbackTelecomText(String callbackTelecomText) {
        CallbackTelecomText = callbackTelecomText;
    }

    public String getCallbackUserId() {
        return CallbackUserId;
    }

    public void setCallbackUserId(String callbackUserId) {
        CallbackUserId = callbackUserId;
    }
}
