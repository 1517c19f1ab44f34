package com.syledor.tapatalksevenforums.util;

import java.util.HashMap;

import android.app.*;
import android.content.*;
import android.text.InputType;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.activity.forum.*;
import com.syledor.tapatalksevenforums.adapter.forum.ForumRootAdapter;
import com.syledor.tapatalksevenforums.bean.*;

public class DialogUtil {

	public static Dialog getLoginModDialog(final Activity activity, final ForumStatus forumStatus,
			final ForumRootAdapter adapter) {
		final EditText name = new EditText(activity);
		final EditText password = new EditText(activity);
		name.setHint(R.string.name);
		password.setHint(R.string.password);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(name);
		layout.addView(password);
		return new AlertDialog.Builder(activity).setView(layout)
				.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new ForumCall(activity, forumStatus.getUrl()) {
							protected void done(HashMap answer) {
								forumStatus.setLogin(true);
								adapter.refresh();
							}
						}.call("login", text(name), text(password));
					}
				}).create();
	}

	public static Dialog getModerateDialog(final Activity activity, final ForumStatus forumStatus,
			final ForumRootAdapter adapter, final Topic topic) {
		return new AlertDialog.Builder(activity).setItems(R.array.moderate_actions,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 1) {
							activity.startActivityForResult(
									new Intent(activity, MoveTopicActivity.class).putExtra("topic_id", topic.getId()), 21);
							return;
						}
						new ForumCall(activity, forumStatus.getUrl()) {
							protected void done(HashMap answer) {
								adapter.refresh();
							}
						}.call("m_undelete_topic", topic.getId());
					}
				}).create();
	}

	public static Dialog getBanDialog(Activity activity, String name, ForumRootAdapter adapter) {
		EditText reason = new EditText(activity);
		reason.setHint(R.string.reason);
		return ban(activity, name, 1, reason).setTitle(activity.getString(R.string.ban, name)).create();
	}

	public static Dialog getDeleteAllPostDialog(Activity activity, String name) {
		return ban(activity, name, 2, null).setMessage(activity.getString(R.string.delete_all, name)).create();
	}

	public static void updateProgressDialog(ProgressDialog dialog, int message, Activity activity) {
		dialog.setMessage(activity.getString(message));
	}

	/** Mode 1 bans; mode 2 also removes all the user's topics and posts. */
	private static AlertDialog.Builder ban(final Activity activity, final String name, final int mode,
			final EditText reason) {
		return new AlertDialog.Builder(activity).setView(reason)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new ForumCall(activity, ((ForumActivityStatus) activity).getForumStatus().getUrl()) {
							protected void done(HashMap answer) {
								Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
							}
						}.call("m_ban_user", name, mode, reason == null ? "" : text(reason));
					}
				});
	}

	private static String text(EditText field) {
		return field.getText().toString();
	}
}
