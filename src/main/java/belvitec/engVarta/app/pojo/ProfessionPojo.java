/*
 * Holds an id, a title, an app_event_name string and a list of Goal objects, and is Serializable
 * so the whole object can be written out at once.
 */
package belvitec.engVarta.app.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfessionPojo implements Serializable{
    private String title,app_event_name;
    private int id;
    /**
     * Java serialization writes this list along with the object, so it fails with
     * NotSerializableException unless each Goal is Serializable.
     */
    private ArrayList<Goal> goals;

    public String getApp_event_name() {
        return app_event_name;
    }

    public void setApp_event_name(String app_event_name) {
        this.app_event_name = app_event_name;
    }

    public ArrayList<Goal> getGoals() {
        return goals;
    }

    public void setGoals(ArrayList<Goal> goals) {
        this.goals = goals;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
