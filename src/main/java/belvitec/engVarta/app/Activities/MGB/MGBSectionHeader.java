package belvitec.engVarta.app.Activities.MGB;

import androidx.annotation.NonNull;

import java.util.List;

import com.intrusoft.sectionedrecyclerview.Section;

/**
 * This class is used as a model class for the section
 */
public class MGBSectionHeader implements Section<MGBChild>, Comparable<MGBSectionHeader> {

    MGBHeader section;
    List<MGBChild> childList;
    int index;

    public MGBSectionHeader(List<MGBChild> childlist, MGBHeader section, int index)
    {
        this.childList = childlist;
        this.section = section;
        this.index = index;
    }
            /**
             * Returns the header whose date the section row displays.
             */
            public MGBHeader getSectionItems() {
        return section;
    }

    //Returns the MGBChild list of this section
    @Override
    public List<MGBChild> getChildItems() {
        return childList;
    }

    /**
     * Orders by index descending, so a higher index sorts first. Equal indexes return 0 from
     * either side.
     */
    @Override
    public int compareTo(@NonNull MGBSectionHeader compareTo) {

        if (index > compareTo.index) {
            return -1;
        } else if (index < compareTo.index) {
            return 1;
        } else {
            return 0;
        }
    }
}
