/*
 * Wraps a topic struct, shown as title, forum and author such as "Old - News - bob". Its
 * long-press menu offers Moderate (dialog 38) plus the same Ban and Delete all posts dialogs as
 * Post.
 */
package com.syledor.tapatalksevenforums.bean;

import java.util.HashMap;

import android.app.*;

import com.syledor.tapatalksevenforums.adapter.forum.ForumRootAdapter;

public class Topic {
	private HashMap map;

	public Topic(HashMap map) {
		this.map = map;
	}

	public String getId() {
		return (String) map.get("topic_id");
	}

	public String getRealName() {
		return (String) map.get("topic_author_name");
	}

	/**
	 * Writes into the wrapped map, so toString shows the new forum at once.
	 */
	public void setForumName(String forumName) {
		map.put("forum_name", forumName);
	}

	public String toString() {
		return map.get("topic_title") + " - " + map.get("forum_name") + " - " + getRealName();
	}

	public Dialog getLongClickDialog(ForumRootAdapter adapter, Activity activity) {
		return Post.getActionDialog(activity, new String[] { "Moderate", "Ban", "Delete all posts" }, new int[] { 38, 35, 36 });
	}
}
