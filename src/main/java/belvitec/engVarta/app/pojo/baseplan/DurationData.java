/*
 * Holds a time value, a call type and a plan id as strings. The constructor sets only the first
 * two, so planId is null until setPlanId is called.
 */
package belvitec.engVarta.app.pojo.baseplan;

public class DurationData {

    String time;
    String call_type;

    String planId;

    public DurationData(String time, String call_type) {
        this.time = time;
        this.call_type = call_type;
        // The right-hand planId refers to the field itself, because there is no such parameter, so
        // the field keeps its default of null.
        this.planId = planId;
    }

    public String getCall_type() {
        return call_type;
    }

    public String getPlanId() {
        return planId;
    }

    public String getTime() {
        return time;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    /**
     * Only this setter gives planId a value.
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
