// Stand-in for the sectioned RecyclerView library (com.intrusoft.sectionedrecyclerview, not served
// here): a section is a header item with the child items listed under it.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
