/*
 * Shows a topic and post list managed by a DeleteTopicAdapter inside a ViewAnimator, with a
 * refresh menu item and moderation dialogs chosen by id. onCreate loads the list through
 * updateLatestTopic, which shows progress dialog 0 while the adapter is missing or empty. Callers
 * report progress through updateDialog, which rewrites that progress dialog, and through updateUI,
 * which passes messages to a main-thread Handler. Dialogs that act on one row read the adapter's
 * long-clicked position, so that position must be set before showDialog is called with those ids.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ViewAnimator;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.activity.Tapatalkpro;
import com.syledor.tapatalksevenforums.adapter.forum.DeleteTopicAdapter;
import com.syledor.tapatalksevenforums.adapter.forum.ForumAdapter;
import com.syledor.tapatalksevenforums.adapter.forum.ForumRootAdapter;
import com.syledor.tapatalksevenforums.adapter.forum.TopicInterface;
import com.syledor.tapatalksevenforums.bean.ForumStatus;
import com.syledor.tapatalksevenforums.bean.Post;
import com.syledor.tapatalksevenforums.bean.Topic;
import com.syledor.tapatalksevenforums.util.CustomTracker;
import com.syledor.tapatalksevenforums.util.DialogUtil;

public class TabDeleteActivity extends Activity implements ForumActivityStatus, TopicInterface {

	private DeleteTopicAdapter mDeleteTopicAdapter = null;

	private ViewAnimator deleteSwitcher = null;

	private TabDeleteActivity mActivity;

	private ForumStatus forumStatus;

	private ProgressDialog mProgressDlg;

	private CustomTracker tracker;

	public void onCreate(Bundle savedInstanceState) {
		if (TapPreferenceActivity.isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
		mActivity = this;
		forumStatus = ((Tapatalkpro) this.getApplication()).getForumStatus();
		tracker = CustomTracker.getInstance();
		tracker.start(getString(R.string.analytics_code), 20, this);

		if (deleteSwitcher == null) {
			deleteSwitcher = new ViewAnimator(this);
		}
		setContentView(deleteSwitcher);
		updateLatestTopic(true);
	}

	public void updateLatestTopic(boolean isFresh) {
		// The progress dialog appears only when nothing is on screen yet, meaning there is no
		// adapter or an empty one; refreshing a filled list runs without it.
		if (mDeleteTopicAdapter == null || mDeleteTopicAdapter.getCount() == 0)
			showProgress();

		if (mDeleteTopicAdapter == null) {
			// The first call builds the adapter, gives it the ViewAnimator to fill and loads it
			// whatever isFresh says; later calls reload only when isFresh is true.
			mDeleteTopicAdapter = new DeleteTopicAdapter(mActivity,
					forumStatus.getUrl());
			mDeleteTopicAdapter.setView(deleteSwitcher);
			mDeleteTopicAdapter.refresh();
		} else if (isFresh) {
			mDeleteTopicAdapter.refresh();
		}
	}

	public void showProgress() {
		try{
		// On first use, showDialog(0) makes onCreateDialog build the progress dialog and store it
		// in mProgressDlg, which updateDialog needs; any exception is only printed.
		mActivity.showDialog(0);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// Build.VERSION.SDK is the API level as a string, and level 9 and above get the "_new"
		// icon set.
		int sdk = Integer.parseInt(Build.VERSION.SDK);
		// This runs before each menu display, so group 0 is cleared to keep items from piling up.
		menu.removeGroup(0);

		// item id 6: refresh
		MenuItem refresh = menu.add(0, 6, 0,
				mActivity.getString(R.string.forumnavigateactivity_menu_refresh));
		if (sdk >= 9) {
			refresh.setIcon(R.drawable.menu_refresh_new);
		} else {
			refresh.setIcon(R.drawable.menu_refresh);
		}
		// Mark read is offered only to a logged-in user and only when the adapter's runtime class
		// name is exactly ForumAdapter's; a subclass name would not match.
		if (forumStatus.isLogin()
				&& mDeleteTopicAdapter.getClass().getName()
						.equals(ForumAdapter.class.getName())) {
			// item id 17: mark read
			MenuItem item = menu
					.add(
							0,
							17,
							0,
							mActivity
									.getString(R.string.forumnavigateactivity_menu_markread));
			if (sdk >= 9) {
				item.setIcon(R.drawable.menu_mark_read_new);
			} else {
				item.setIcon(R.drawable.menu_mark_read);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {
		case 6:
			// Refresh shows progress itself, because updateLatestTopic skips the dialog when the
			// adapter already has items.
			showProgress();
			updateLatestTopic(true);
			break;
		case 17:
			showDialog(23);
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * The Activity caches each id's dialog after its first creation, so item-based dialogs are
	 * removed before each show and read the item now long-clicked.
	 */
	protected Dialog onCreateDialog(int id) {
		final TabDeleteActivity mContext = mActivity;
		Dialog dialog = null;

		switch (id) {
		case 32:
			dialog = DialogUtil.getLoginModDialog(mContext, forumStatus, mDeleteTopicAdapter);
			break;

		case 0: {
			ProgressDialog temp = new ProgressDialog(this);
			dialog = temp;
			temp.setMessage(mContext.getString(R.string.connecting_to_server));
			temp.setIndeterminate(true);
			temp.setCancelable(true);
			// Pressing back sets the adapter's cancel flag, and returning false lets the
			// cancelable dialog still handle the key and dismiss itself.
			temp.setOnKeyListener(new DialogInterface.OnKeyListener() { 
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
							&& mDeleteTopicAdapter != null
							&& event.getAction() == KeyEvent.ACTION_DOWN)
						mDeleteTopicAdapter.setOpCancel(true);
					return false;
				}
			});
			mProgressDlg = temp;
		}

			break;

		case 36: {
			// In the row dialogs, any item that is not a Topic is cast to Post, so the adapter's
			// rows must be one of these two types.
			if (mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
					.getmLongclickItemPosition()) instanceof Topic) {
				Topic topic = (Topic) mDeleteTopicAdapter
						.getItem(mDeleteTopicAdapter.getmLongclickItemPosition());

				dialog = DialogUtil.getDeleteAllPostDialog(mContext,
						topic.getRealName());
			} else {
				Post post = (Post) mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
						.getmLongclickItemPosition());
				dialog = DialogUtil.getDeleteAllPostDialog(mContext,
						post.getRealName());
			}
		}
			break;

		// Worked case: if the long-clicked row is a Post, id 38 skips the moderate dialog and
		// falls into case 35, where the Topic test fails again and the ban dialog is built from
		// the post's real name.
		case 38:
			if (mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
					.getmLongclickItemPosition()) instanceof Topic) {
				Topic topic = (Topic) mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
						.getmLongclickItemPosition());
				dialog = DialogUtil.getModerateDialog(mContext, forumStatus,
						mDeleteTopicAdapter, topic);
				break;
			}
			// not a topic: falls through to the ban dialog

		case 35:
			if (mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
					.getmLongclickItemPosition()) instanceof Topic) {
				Topic topic = (Topic) mDeleteTopicAdapter
						.getItem(mDeleteTopicAdapter.getmLongclickItemPosition());
				dialog = DialogUtil.getBanDialog(mContext, topic
						.getRealName(), mDeleteTopicAdapter);
			} else {
				Post post = (Post) mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
						.getmLongclickItemPosition());
				dialog = DialogUtil.getBanDialog(mContext, post
						.getRealName(), mDeleteTopicAdapter);
			}
			break;
		case 5:
			if (mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
					.getmLongclickItemPosition()) instanceof Topic) {
				Topic topic = (Topic) mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
						.getmLongclickItemPosition());
				dialog = topic.getLongClickDialog(
						mDeleteTopicAdapter, mContext);
			} else {
				Post post = (Post) mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
						.getmLongclickItemPosition());
				dialog = post.getLongClickDialog(mDeleteTopicAdapter,
						mContext);
			}
		}
		return dialog;
	}

	public void closeProgress() {
		try{
			// dismissDialog throws when dialog 0 was never created, so a call made before any
			// showProgress is silently ignored.
			mActivity.dismissDialog(0);
		}catch (Exception e) {
		}
	}

	public ForumStatus getForumStatus() {
		return forumStatus;
	}

	public CustomTracker getTracker() {
		return tracker;
	}

	public void updateDialog(int message) {
		DialogUtil.updateProgressDialog(mProgressDlg, message, mActivity);
	}

	public void updateUI(int actionType, Object obj) {
		Message msg = mUIhandler.obtainMessage();
		msg.what = actionType;
		msg.obj = obj;
		mUIhandler.sendMessage(msg);
	}

	/**
	 * The Handler is created with the activity on the main thread and bound to its looper, so
	 * handleMessage runs there whichever thread calls updateUI; only message 14 is acted on, and
	 * all others are dropped.
	 */
	private Handler mUIhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// message 14: refresh the adapter's icons
			if (msg.what == 14 && mDeleteTopicAdapter != null) {
				mDeleteTopicAdapter.updateIcons();
			}
		}
	};

	/**
	 * TopicInterface requires these two methods, and this activity keeps its single adapter and
	 * ignores them.
	 */
	public void setTabAdapter(ForumRootAdapter adapter) {

	}

	public void setActiveAdapter(ForumRootAdapter adapter) {

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// notifyDataSetChanged only redraws from data the adapter already holds and does not call
		// refresh.
		if (requestCode == 8) {
			// no RESULT_OK check
			if (mDeleteTopicAdapter != null) {
				mDeleteTopicAdapter.notifyDataSetChanged();
			}
		} else {
			try {
				// Example: request 21 returning RESULT_OK with a forum_name extra sets that name
				// on the long-clicked Topic and redraws the list; if that row is not a Topic, the
				// cast throws and the catch leaves everything unchanged.
				if (requestCode == 21
						&& resultCode == Activity.RESULT_OK
						&& data != null
						&& data.hasExtra("forum_name")) {
					((Topic) mDeleteTopicAdapter.getItem(mDeleteTopicAdapter
							.getmLongclickItemPosition())).setForumName(data
							.getStringExtra("forum_name"));
					mDeleteTopicAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {

			}

		}
	}

}
