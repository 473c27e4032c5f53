/*
 * Pairs a week value with the list of VocabDayModel entries for it.
 */
package belvitec.engVarta.app.pojo;

import java.util.ArrayList;

public class VocabWeekModel {
    String week;

    ArrayList<VocabDayModel> list;

    public VocabWeekModel(String week, ArrayList<VocabDayModel> list) {
        this.week = week;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getList.
        this.list = list;
    }

    public ArrayList<VocabDayModel> getList() {
        return list;
    }

    public String getWeek() {
        return week;
    }

    public void setList(ArrayList<VocabDayModel> list) {
        this.list = list;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
