/*
 * Holds a key and a value plus a list of CheckOutInnerData pairs beneath them.
 */
package belvitec.engVarta.app.pojo;

import java.util.ArrayList;

public class CheckOutModel {
    String key,value;
    ArrayList<CheckOutInnerData> innerdata;

    /**
     * Keeps the list passed in rather than a copy, so later changes to that list show through
     * getInnerdata, and a null list is stored as null.
     */
    public CheckOutModel(String key, String value, ArrayList<CheckOutInnerData> innerdata) {
        this.key = key;
        this.value = value;
        this.innerdata = innerdata;
    }

    public ArrayList<CheckOutInnerData> getInnerdata() {

        return innerdata;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setInnerdata(ArrayList<CheckOutInnerData> innerdata) {
        this.innerdata = innerdata;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
