/*
 * Bundles a float value, a call_can_happen flag, and a title, message and show_dialog flag so they
 * travel together, storing them without computing or checking anything.
 */
package belvitec.engVarta.app.pojo;

public class MOS {

    /**
     * The primitive fields start as false or 0.0f, and the strings start as null until set.
     */
    private boolean call_can_happen;
    private float value;
    private String message;
    private String title;
    private boolean show_dialog;

    public boolean isCall_can_happen() {
        return call_can_happen;
    }

    public void setCall_can_happen(boolean call_can_happen) {
        this.call_can_happen = call_can_happen;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow_dialog() {
        return show_dialog;
    }

    public void setShow_dialog(boolean show_dialog) {
        this.show_dialog = show_dialog;
    }
}
