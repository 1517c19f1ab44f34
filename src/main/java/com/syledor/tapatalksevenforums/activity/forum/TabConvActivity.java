/*
 * Lists the current forum's conversations through a TabConvAdapter built from the URL in the
 * application's shared ForumStatus. Its one menu action opens CreateConversationActivity to start
 * a new conversation. When that child returns result code 26, the adapter reloads. The progress,
 * dialog and UI callbacks required by ForumActivityStatus do nothing here, and getTracker returns
 * null.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.activity.TabActivityInterface;
import com.syledor.tapatalksevenforums.activity.Tapatalkpro;
import com.syledor.tapatalksevenforums.adapter.forum.TabConvAdapter;
import com.syledor.tapatalksevenforums.bean.ForumStatus;
import com.syledor.tapatalksevenforums.util.CustomTracker;

public class TabConvActivity extends Activity implements ForumActivityStatus, TabActivityInterface{
	private ForumStatus forumStatus;
	private TabConvActivity mActivity;
    TabConvAdapter tabConvAdapter = null;
	private static final int  NEW_CONVERSATION = 0;
    private static final int  REPLY_CONVERSATION = 1;
    private static final int  INVITE_PARTICIPANT = 2;
	private boolean IS_REPLY = false;
	private static final int requestCode=3;
	protected void onCreate(Bundle savedInstanceState) {
		if(TapPreferenceActivity.isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
        mActivity = this;
        // The application object holds the ForumStatus shared across activities, and the adapter
        // built on the next line needs its URL.
        forumStatus = ((Tapatalkpro)this.getApplication()).getForumStatus();
        tabConvAdapter = new TabConvAdapter(this, forumStatus.getUrl());
   }
	public void showProgress() {
		 
	}

	public void closeProgress() {
		
	}

	public ForumStatus getForumStatus() {
		return forumStatus;
	}

	public CustomTracker getTracker() {
		return null;
	}

	public void updateDialog(int message) {
		
	}

	public void updateUI(int actionType, Object obj) {
		
	}

	public void tabChangeAction() {
		
	}
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Android calls onPrepareOptionsMenu each time the menu opens, so group 0 is cleared
		// first; otherwise the new-conversation item would be added again on every opening.
		menu.removeGroup(0);
		MenuItem newConv = menu.add(0, NEW_CONVERSATION, 0, mActivity.getString(R.string.new_conversation));
		newConv.setIcon(R.drawable.menu_edit_new);
		
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case NEW_CONVERSATION:
		Intent intent = new Intent();
		intent.setClass(mActivity, CreateConversationActivity.class);
		// IS_REPLY is never changed in this class, so the editor is always told this is a new
		// conversation, not a reply.
		intent.putExtra("is_reply", IS_REPLY);
		startActivityForResult(intent,requestCode);
		break;
		}
		return super.onOptionsItemSelected(item);
		}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This switches on the result code, not the request code. RESULT_OK is ignored and
		// only 26 reloads the list.
		switch (resultCode) {
		case RESULT_OK:
			break;
		case 26:
			tabConvAdapter.refresh();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
