/*
 * Pairs a goal's text with an app event name and an integer id. Implementing Serializable lets
 * Java object serialization write and read it.
 */
package belvitec.engVarta.app.pojo;

import java.io.Serializable;

public class Goal implements Serializable {

    private String app_event_name;

    private String goal;

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;

    public String getApp_event_name(){
        return app_event_name;
    }

    public String getGoal(){
        return goal;
    }

    public int getId(){
        return id;
    }


    public void setApp_event_name(String value){
        app_event_name = value;
    }

    public void setGoal(String value){
        goal = value;
    }

    public void setId(int value){
        id = value;
    }
}
