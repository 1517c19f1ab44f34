/*
 * Wraps a post struct, shown as content and author such as "Spam - bob", and builds its long-press
 * menu, where Ban opens dialog 35 and Delete all posts opens dialog 36.
 */
package com.syledor.tapatalksevenforums.bean;

import java.util.HashMap;

import android.app.*;
import android.content.DialogInterface;

import com.syledor.tapatalksevenforums.adapter.forum.ForumRootAdapter;

public class Post {
	private HashMap map;

	public Post(HashMap map) {
		this.map = map;
	}

	public String getRealName() {
		return (String) map.get("post_author_name");
	}

	public String toString() {
		return map.get("post_content") + " - " + getRealName();
	}

	public Dialog getLongClickDialog(ForumRootAdapter adapter, Activity activity) {
		return getActionDialog(activity, new String[] { "Ban", "Delete all posts" }, new int[] { 35, 36 });
	}

	/**
	 * actions and dialogIds are matched by index, so tapping item which shows dialogIds[which].
	 * Topic shares this helper.
	 */
	static Dialog getActionDialog(final Activity activity, String[] actions, final int[] dialogIds) {
		return new AlertDialog.Builder(activity).setItems(actions, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.removeDialog(dialogIds[which]);
				activity.showDialog(dialogIds[which]);
			}
		}).create();
	}
}
