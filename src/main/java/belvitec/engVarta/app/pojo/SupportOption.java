/*
 * Holds one support option whose nine String fields are set only by the constructor; with no
 * setters, an instance cannot be changed after it is built.
 */
package belvitec.engVarta.app.pojo;

public class SupportOption {
    private String availableFor;
    private String created;
    private String id;
    private String logo;
    /**
     * This is stored as a String, so comparing two weights with compareTo is lexical: "10" sorts
     * before "9".
     */
    private String orderWeight;
    private String sectionId;
    private String status;
    private String title;
    private String updated;

    /**
     * All nine parameters are Strings, so arguments passed in the wrong order still compile; the
     * snake_case parameters section_id and available_for are stored in sectionId and availableFor.
     */
    public SupportOption(String id, String title, String logo, String section_id, String created, String updated, String available_for, String orderWeight, String status) {
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.sectionId = section_id;
        this.created = created;
        this.updated = updated;
        this.availableFor = available_for;
        this.orderWeight = orderWeight;
        this.status = status;
    }

    public String getAvailableFor() {
        return this.availableFor;
    }

    public String getCreated() {
        return this.created;
    }

    public String getId() {
        return this.id;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getOrderWeight() {
        return this.orderWeight;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdated() {
        return this.updated;
    }
}
