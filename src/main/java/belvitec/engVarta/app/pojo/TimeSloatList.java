/*
 * Immutable pair of a slot and its type, both strings, set once by the constructor.
 */
package belvitec.engVarta.app.pojo;

public class TimeSloatList {

    private String slot;
    private String type;

    public TimeSloatList(String slot, String type) {
        this.slot = slot;
        this.type = type;
    }

    public String getSlot() {
        return slot;
    }

    public String getType() {
        return type;
    }
}
