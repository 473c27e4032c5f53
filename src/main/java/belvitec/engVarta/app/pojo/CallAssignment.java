/*
 * Holds one assignment tied to a call: its id, customer and expert ids, name, preparation URL and
 * URL type, a finish type, a date and two flags. All Strings start null and both flags false.
 */
package belvitec.engVarta.app.pojo;

public class CallAssignment {
    private String id;
    /**
     * Accessors for this field are named getCustomerId and setCustomerId, not after the snake_case
     * field name.
     */
    private String customer_id;
    /**
     * Read through getExpertID and written through setExpertId; the two accessor names differ in
     * case.
     */
    private String expert_id;
    private String name;

    private String preprationURLString;
    private String preprationURLType;
    /**
     * Starts false, like finished, and changes only through setAssignOnRuntime.
     */
    private boolean isAssignOnRuntime;
    private boolean finished;
    private String finish_type;
    /**
     * Held as a String with no parsing, so its format is whatever the setter was given.
     */
    private String date;

    public String getCustomerId() {
        return customer_id;
    }

    public String getDate() {
        return date;
    }

    public String getExpertID() {
        return expert_id;
    }

    public String getFinish_type() {
        return finish_type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreprationURLString() {
        return preprationURLString;
    }

    public String getPreprationURLType() {
        return preprationURLType;
    }

    public boolean isAssignOnRuntime() {
        return isAssignOnRuntime;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setAssignOnRuntime(boolean assignOnRuntime) {
        isAssignOnRuntime = assignOnRuntime;
    }

    public void setCustomerId(String customerId) {
        this.customer_id = customerId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpertId(String expertId) {
        this.expert_id = expertId;
    }

    public void setFinish_type(String finish_type) {
        this.finish_type = finish_type;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreprationURLString(String preprationURLString) {
        this.preprationURLString = preprationURLString;
    }

    public void setPreprationURLType(String preprationURLType) {
        this.preprationURLType = preprationURLType;
    }

}
