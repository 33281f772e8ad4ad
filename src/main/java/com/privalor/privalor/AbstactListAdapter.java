/*
 * Base list adapter that keeps a context and a busy flag; subclasses decide how to react to
 * scroll-state changes and idle views.
 */
package com.privalor.privalor;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public abstract class AbstactListAdapter extends BaseAdapter {
	protected Context context;
	protected boolean busy;
	public AbstactListAdapter(Context context) {
		super();
		this.context = context;
	}
	abstract public void setScrollStatus(boolean busy) ;
	abstract public void scrollIdle(AbsListView view);
	
}
