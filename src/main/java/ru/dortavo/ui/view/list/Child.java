/*
 * Holds what one expandable-list child row needs: the layout resource to inflate, the data object
 * to show, and the IChildAdapter that writes that data into the inflated view. The list adapter
 * also groups children into view types by their resource id.
 */
package ru.dortavo.ui.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.dortavo.synnaps.ui.views.list.IChildAdapter;

public class Child
{
	private int resourceId;
	
	Object data;
	
	IChildAdapter adapter;
	
	public int getResourceId()
	{
		return resourceId;
	}
	
	public Object getChildData()
	{
		return data;
	}
	
	public IChildAdapter getAdapter()
	{
		return adapter;
	}
	
	
	public Child(int viewResource, Object d, IChildAdapter a)
	{
		resourceId = viewResource;
		data = d;
		adapter = a;
	}
	
	/**
	 * инфлейтинг view по id
	 * @param context для получении LayoutInflater
	 * @param parent parent при инфлейте
	 * @return инфлейченая view
	 */
	public View getChildInflatedView(Context context, ViewGroup parent)
	{
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot false the parent only supplies layout params; the list attaches the
		// row itself.
		return inflater.inflate(resourceId, parent, false);
	}

}
