/*
 * Named group of Child rows for the expandable list, plus a flag that makes the adapter show an
 * empty view in place of this group's header.
 */
package ru.dortavo.synnaps.ui.views.list;

import java.util.ArrayList;
import java.util.List;

public class Group {
    private boolean isExpandable = true;
    private boolean isExpanded = false;
    private boolean hideGroupHeader = false;
    /**
     * getChilds hands out this list itself, so rows added through it are seen by the adapter.
     */
    private List<Child> childs = new ArrayList<Child>();
    private String title;

    public Group(String title) {
        this.title = title;
    }

    public String getGroupTitle() {
        return title;
    }


    public boolean getHideGroupHeader() {
        return hideGroupHeader;
    }

    public void setHideGroupHeader(boolean hideGroupHeader) {
        this.hideGroupHeader = hideGroupHeader;
    }

    public List<Child> getChilds() {
        return childs;
    }

    public void addChild(Child child) {
        childs.add(child);
    }
}
