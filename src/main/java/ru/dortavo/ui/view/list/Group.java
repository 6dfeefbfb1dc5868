/*
 * A titled group of child rows for the expandable list, with a flag that lets the list adapter
 * swap its header for an empty placeholder.
 */
package ru.dortavo.ui.view.list;

import java.util.ArrayList;
import java.util.List;

public class Group
{
	private String title;
	private boolean hideGroupHeader = false;
	
	public Group(String title)
	{
		this.title = title;
	}
	
	public String getGroupTitle()
	{
		return title;
	}

	public boolean getHideGroupHeader() {
		return hideGroupHeader;
	}
	
	public void setHideGroupHeader(boolean value) {
		hideGroupHeader = value;
	}
	
	/**
	 * Returns the live list, so changes made through it alter this group.
	 */
	public List<Child> getChilds()
	{
		return childs;
	}
	
	public void addChild(Child child)
	{
		childs.add(child);
	}
	
	private List<Child> childs = new ArrayList<Child>();
}
