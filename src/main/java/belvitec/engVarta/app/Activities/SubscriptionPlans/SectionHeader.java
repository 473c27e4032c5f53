package belvitec.engVarta.app.Activities.SubscriptionPlans;

import java.util.List;

import com.intrusoft.sectionedrecyclerview.Section;

public class SectionHeader implements Section<MainChildPlan>, Comparable<SectionHeader> {
    String sectionText;
    List<MainChildPlan> mainChildPlanList;
    int index;

    @Override
    public int compareTo(SectionHeader header) {
        // A higher index sorts first. Equal indexes, or a header compared
        // with itself, give 0.
        if (this.index > header.index)
            return -1;
        else
            return this.index < header.index ? 1 : 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it change this section's
     * children.
     */
    public SectionHeader(List<MainChildPlan> mainChildPlanList, String sectionText,int index) {
        this.mainChildPlanList = mainChildPlanList;
        this.sectionText = sectionText;
        this.index = index;
    }

    @Override
    //some configuration to tell the library/package which items come under this section
    public List<MainChildPlan> getChildItems() {
        return this.mainChildPlanList;
    }

    public String getSectionText() {
        return sectionText;
    }
}
