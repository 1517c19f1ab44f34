/*
 * Builds the app-wide ForumStatus on first request and then reuses it. The URL comes from the
 * forum_url preference, or from the forum_url string resource when that preference is unset, so
 * later changes to the preference are not read.
 */
package com.syledor.tapatalksevenforums.activity;

import android.app.Application;
import android.preference.PreferenceManager;

import com.syledor.tapatalksevenforums.bean.ForumStatus;

public class Tapatalkpro extends Application {
	private ForumStatus forumStatus;

	public ForumStatus getForumStatus() {
		if (forumStatus == null)
			forumStatus = new ForumStatus(PreferenceManager.getDefaultSharedPreferences(this)
					.getString("forum_url", getString(R.string.forum_url)));
		return forumStatus;
	}
}
