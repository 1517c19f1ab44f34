/*
 * Pages through a conversation's messages ten at a time, appending each page and reporting the
 * page and message counts to TabConvDetailActivity. refresh restarts at page 0, and getView
 * fetches the next page when the last row is drawn.
 */
package com.syledor.tapatalksevenforums.adapter.forum;

import java.util.HashMap;

import android.app.Activity;
import android.view.*;

import com.syledor.tapatalksevenforums.activity.forum.TabConvDetailActivity;
import com.syledor.tapatalksevenforums.bean.Conversation;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class TabConvDetailAdapter extends ForumRootAdapter {
	public int currentPage, totalPage, totalCount;
	private Conversation conv;
	private boolean loading;

	public TabConvDetailAdapter(Activity activity, String url, Conversation conv) {
		super(activity, url);
		// conv must be set before refresh, because the load reads its id.
		this.conv = conv;
		refresh();
	}

	public void refresh() {
		currentPage = 0;
		load();
	}

	private void load() {
		loading = true;
		// Requests inclusive indexes: page 0 asks for 0 to 9 and page 1 for 10 to 19. currentPage
		// rises only after the answer arrives.
		new ForumCall(activity, url) {
			protected void done(HashMap answer) {
				if (currentPage == 0)
					clear();
				currentPage++;
				totalCount = (Integer) answer.get("total_message_num");
				// Rounds up: 12 messages give (12+9)/10 = 2 pages, and 10 messages give 1 page.
				totalPage = (totalCount + 9) / 10;
				for (Object message : (Object[]) answer.get("list"))
					add(((HashMap) message).get("msg_content"));
				loading = false;
				((TabConvDetailActivity) activity).updateTitle(currentPage, totalPage, totalCount);
			}
		}.call("get_conversation", conv.getId(), currentPage * 10, currentPage * 10 + 9);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The loading flag keeps repeated draws of the last row from requesting the same page
		// twice.
		if (position == getCount() - 1 && currentPage < totalPage && !loading)
			load();
		return super.getView(position, convertView, parent);
	}
}
