/*
 * Base for the list adapters. Rows use simple_list_item_1, so each item appears as its toString(),
 * and subclasses keep the activity and server URL for their ForumCalls.
 */
package com.syledor.tapatalksevenforums.adapter.forum;

import android.app.Activity;
import android.widget.ArrayAdapter;

public abstract class ForumRootAdapter extends ArrayAdapter<Object> {
	protected Activity activity;
	protected String url;

	public ForumRootAdapter(Activity activity, String url) {
		super(activity, android.R.layout.simple_list_item_1);
		this.activity = activity;
		this.url = url;
	}

	public abstract void refresh();
}
