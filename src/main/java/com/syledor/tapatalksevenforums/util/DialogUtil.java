/*
 * Builds the moderator dialogs: log in, moderate a topic, ban a user and delete all of a user's
 * posts, each sending one ForumCall from its button or item. A successful login or undelete
 * refreshes the given adapter. Ban and delete-all share one builder that only shows a Done toast,
 * and failures get ForumCall's toast.
 */
package com.syledor.tapatalksevenforums.util;

import java.util.HashMap;

import android.app.*;
import android.content.*;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.forum.*;
import com.syledor.tapatalksevenforums.adapter.forum.ForumRootAdapter;
import com.syledor.tapatalksevenforums.bean.*;

public class DialogUtil {

	public static Dialog getLoginModDialog(final Activity activity, final ForumStatus forumStatus,
			final ForumRootAdapter adapter) {
		final EditText name = new EditText(activity);
		final EditText password = new EditText(activity);
		name.setHint("Name");
		password.setHint("Password");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(name);
		layout.addView(password);
		return new AlertDialog.Builder(activity).setView(layout)
				.setPositiveButton("Log in", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new ForumCall(activity) {
							protected void done(HashMap answer) {
								// Marking the status as logged in before refreshing lets a later
								// refusal in DeleteTopicAdapter produce a toast instead of
								// reopening the login dialog.
								forumStatus.setLogin(true);
								adapter.refresh();
							}
						}.call("login", text(name), text(password));
					}
				}).create();
	}

	public static Dialog getModerateDialog(final Activity activity, ForumStatus forumStatus,
			final ForumRootAdapter adapter, final Topic topic) {
		return new AlertDialog.Builder(activity).setItems(new String[] { "Undelete", "Move" },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Item 1 is Move, and MoveTopicActivity reports back to the caller's
						// onActivityResult with request code 21. Item 0 undeletes the topic on the
						// server and then reloads the list.
						if (which == 1) {
							activity.startActivityForResult(
									new Intent(activity, MoveTopicActivity.class).putExtra("topic_id", topic.getId()), 21);
							return;
						}
						new ForumCall(activity) {
							protected void done(HashMap answer) {
								adapter.refresh();
							}
						}.call("m_undelete_topic", topic.getId());
					}
				}).create();
	}

	public static Dialog getBanDialog(Activity activity, String name, ForumRootAdapter adapter) {
		EditText reason = new EditText(activity);
		reason.setHint("Reason");
		return ban(activity, name, 1, reason).setTitle("Ban " + name).create();
	}

	public static Dialog getDeleteAllPostDialog(Activity activity, String name) {
		// Passes no reason field, so the dialog has no input and an empty reason is sent with mode
		// 2.
		return ban(activity, name, 2, null).setMessage("Delete all posts of " + name + "?").create();
	}

	public static void updateProgressDialog(ProgressDialog dialog, int message, Activity activity) {
		dialog.setMessage(activity.getString(message));
	}

	/**
	 * mode is sent as the second m_ban_user argument: 1 from the ban dialog and 2 from delete all
	 * posts.
	 */
	private static AlertDialog.Builder ban(final Activity activity, final String name, final int mode,
			final EditText reason) {
		return new AlertDialog.Builder(activity).setView(reason)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new ForumCall(activity) {
							protected void done(HashMap answer) {
								Toast.makeText(activity, "Done", Toast.LENGTH_SHORT).show();
							}
						}.call("m_ban_user", name, mode, reason == null ? "" : text(reason));
					}
				});
	}

	private static String text(EditText field) {
		return field.getText().toString();
	}
}
