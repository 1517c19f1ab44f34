/*
 * Fills a moderator list with deleted topics and then deleted posts through two chained
 * ForumCalls, reporting progress through the activity, which must implement ForumActivityStatus. A
 * long press records the row and shows dialog 5. Setting opCancel makes late answers be dropped
 * until the next refresh.
 */
package com.syledor.tapatalksevenforums.adapter.forum;

import java.util.HashMap;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.activity.forum.ForumActivityStatus;
import com.syledor.tapatalksevenforums.bean.*;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class DeleteTopicAdapter extends ForumRootAdapter {
	private int mLongclickItemPosition;
	private boolean opCancel;

	public DeleteTopicAdapter(Activity activity, String url) {
		super(activity, url);
	}

	public void setView(ViewAnimator animator) {
		ListView listView = new ListView(activity);
		listView.setAdapter(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				mLongclickItemPosition = position;
				// Removing the dialog first makes the activity rebuild dialog 5 for the newly
				// pressed row instead of reusing the cached one.
				activity.removeDialog(5);
				activity.showDialog(5);
				return true;
			}
		});
		animator.addView(listView);
	}

	public void setOpCancel(boolean opCancel) {
		this.opCancel = opCancel;
	}

	public int getmLongclickItemPosition() {
		return mLongclickItemPosition;
	}

	public void updateIcons() {
		notifyDataSetChanged();
	}

	public void refresh() {
		opCancel = false;
		load("m_get_delete_topic");
	}

	private void load(final String method) {
		final ForumActivityStatus status = (ForumActivityStatus) activity;
		new ForumCall(activity, url) {
			protected void done(HashMap answer) {
				if (opCancel)
					return;
				// Posts are fetched only after topics succeed, and they are appended without
				// clearing, so the rows list topics first, then posts.
				if (method.equals("m_get_delete_topic")) {
					clear();
					for (Object topic : (Object[]) answer.get("topics"))
						add(new Topic((HashMap) topic));
					status.updateDialog(R.string.loading_posts);
					load("m_get_delete_post");
					return;
				}
				for (Object post : (Object[]) answer.get("posts"))
					add(new Post((HashMap) post));
				status.closeProgress();
			}

			protected boolean refused(HashMap answer) {
				if (opCancel)
					return true;
				// When logged in, returning false lets ForumCall toast the refusal; otherwise
				// dialog 32 is shown and the toast is suppressed.
				status.closeProgress();
				if (status.getForumStatus().isLogin())
					return false;
				activity.showDialog(32);
				return true;
			}
		}.call(method);
	}
}
