/*
 * Describes one bookable time slot: an id, a time string, a selection marker and a position, all
 * kept as strings, plus a hiring flag.
 */
package belvitec.engVarta.app.pojo;

public class ExpertAvailabilitySlot {

    private String id;

    /**
     * Held as a string rather than a boolean, and this class does not fix its accepted values.
     */
    private String selected;

    private String time;

    private String pos;

    /**
     * Stays false until setOpen_for_hiring is called.
     */
    private boolean open_for_hiring;

    public String getId(){
        return id;
    }

    public String getPos(){
        return pos;
    }

    public String getSelected(){
        return selected;
    }

    public String getTime(){
        return time;
    }

    public boolean isOpen_for_hiring() {
        return open_for_hiring;
    }


    public void setId(String value){
        id = value;
    }

    public void setOpen_for_hiring(boolean open_for_hiring) {
        this.open_for_hiring = open_for_hiring;
    }

    public void setPos(String value){
        pos = value;
    }

    public void setSelected(String value){
        selected = value;
    }

    public void setTime(String value){
        time = value;
    }
}
