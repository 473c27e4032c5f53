/*
 * Read-only holder of an action, lable and value string; Serializable, so instances can go through
 * Java serialization.
 */
package belvitec.engVarta.app.pojo;

import java.io.Serializable;

public class AppInvitePojo implements Serializable {

    private String action;
    private String lable;
    private String value;

    public String getAction() {
        return action;
    }

    public String getLable() {
        return lable;
    }

    public String getValue() {
        return value;
    }
}
