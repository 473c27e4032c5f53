/*
 * Groups plans under a titled category: String fields for id, timestamps, availability, terms,
 * title, description and notes, plus a plans list of MainChildPlan. Instances are Serializable, so
 * a category carries its plans, and their subPlans, when serialized; PlanCategoryFilter passes
 * categories to ChangePlanPlotRunnable.isPlanAvailable to decide which are kept.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import java.io.Serializable;
import java.util.List;

public class PlanCategory implements Serializable {

    private String id;
    /**
     * created and updated are stored as text exactly as given; nothing here parses them as dates.
     */
    private String created;
    private String updated;
    /**
     * planAvailable is a String, not a boolean, so any availability check has to interpret its
     * text.
     */
    private String planAvailable,term_conditions;
    private String title;
    private String description;
    private String note;
    private String happy_hour_note;

    /**
     * Public and null until assigned; getPlans and setPlans hand over this same list reference
     * without copying it.
     */
    public List<MainChildPlan> plans;

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public String getHappy_hour_note() {
        return happy_hour_note;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getPlanAvailable() {
        return planAvailable;
    }

    public List<MainChildPlan> getPlans() {
        return plans;
    }

    public String getTerm_conditions() {
        return term_conditions;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHappy_hour_note(String happy_hour_note) {
        this.happy_hour_note = happy_hour_note;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlanAvailable(String planAvailable) {
        this.planAvailable = planAvailable;
    }

    public void setPlans(List<MainChildPlan> plans) {
        this.plans = plans;
    }

    public void setTerm_conditions(String term_conditions) {
        this.term_conditions = term_conditions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
