/*
 * Implemented by screens whose adapters cast the activity to it. DeleteTopicAdapter does this to
 * update or close its progress dialog and to read the login state.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import com.syledor.tapatalksevenforums.bean.ForumStatus;
import com.syledor.tapatalksevenforums.util.CustomTracker;

public interface ForumActivityStatus {
	void showProgress();

	void closeProgress();

	ForumStatus getForumStatus();

	CustomTracker getTracker();

	void updateDialog(int message);

	void updateUI(int actionType, Object obj);
}
