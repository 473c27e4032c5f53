/*
 * Groups one practice session's recordings into a section for the sectioned recycler adapter, with
 * the date, assignment and session type shown in its header row. The adapter gets the rows through
 * getChildItems and reads the header fields directly. The index only orders sections when a list
 * of headers is sorted.
 */
package belvitec.engVarta.app.Activities.PracticeCall;

import java.util.List;

import com.intrusoft.sectionedrecyclerview.Section;

public class PracticeCallHeader implements Section<PracticeCallChild>, Comparable<PracticeCallHeader> {

    private List<PracticeCallChild> childList;
    /**
     * Package-private so PracticeCallSectionAdapter reads them directly; it expects all three to
     * be non-null, treats an assignment of "null" as none and picks the badge from type.
     */
    String date, assignment, type;
    private String sectionText;
    private int index;

    /**
     * Orders sections by index descending, so the higher index comes first. Equal indexes
     * compare as 0.
     */
    @Override
    public int compareTo(PracticeCallHeader o) {
        return Integer.compare(o.index, this.index);
    }

    public PracticeCallHeader(List<PracticeCallChild> childItemList, String date, String assignment, String type, int index) {
        this.childList = childItemList;
        this.date = date;
        this.assignment = assignment;
        this.type = type;
        this.sectionText = sectionText;
        this.index = index;
    }

    public String getAssignment() {
        return assignment;
    }

    @Override
    public List<PracticeCallChild> getChildItems() {
        return childList;
    }

    public String getDate() {
        return date;
    }

    public String getSectionText() {
        return sectionText;
    }

    public String getType() {
        return type;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public void setDate(String date) {
        this.date = date;
    }



    public void setType(String type) {
        this.type = type;
    }
}
