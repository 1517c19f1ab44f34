/*
 * Shows one conversation, passed in as the serializable "conv" extra, in a list backed by
 * TabConvDetailAdapter under a custom title bar with page and message counts. The menu offers a
 * reply, which opens CreateConversationActivity for a result, and an invite, which opens
 * ConversationInviteActivity without one. A child that returns result code 27 makes the adapter
 * reload. ForumStatus comes from the application, or from the "forumStatus" extra if that lookup
 * throws.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.activity.Tapatalkpro;
import com.syledor.tapatalksevenforums.adapter.forum.TabConvDetailAdapter;
import com.syledor.tapatalksevenforums.bean.Conversation;
import com.syledor.tapatalksevenforums.bean.ForumStatus;
import com.syledor.tapatalksevenforums.util.CustomTracker;

public class TabConvDetailActivity extends Activity implements ForumActivityStatus{

	Conversation conv;
	private ForumStatus forumStatus;
	private TabConvDetailAdapter tabConvDetailAdapter = null;
    private ListView listview=null;
    private TabConvDetailActivity mContext = null;
    private boolean IS_REPLY = false;

    private static final int  REPLY_CONVERSATION = 1;
    private static final int  INVITE_PARTICIPANT = 2;
   
	protected void onCreate(Bundle savedInstanceState) {
		if(TapPreferenceActivity.isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
		mContext=this;
		// Android requires window features to be requested before setContentView, and
		// updateTitle's setFeatureInt relies on this custom-title request.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.threadview);
		conv = (Conversation) mContext.getIntent().getSerializableExtra("conv");
		listview=(ListView)findViewById(R.id.list);
		try{
			forumStatus = ((Tapatalkpro)this.getApplication()).getForumStatus();
		}catch(Exception e){
			e.printStackTrace();
			// When the application lookup throws, the status is read instead from the launching
			// intent's "forumStatus" extra.
			forumStatus = (ForumStatus) this.getIntent().getSerializableExtra("forumStatus");
}
		tabConvDetailAdapter=new TabConvDetailAdapter(mContext, forumStatus.getUrl(), conv);
		
		listview.setAdapter(tabConvDetailAdapter);
		// The title uses the page and count fields the adapter holds right after construction; for
		// example, currentPage 1, totalPage 3 and totalCount 25 give "1/3 <page label>" and "25
		// <post label>".
		updateTitle(tabConvDetailAdapter.currentPage, tabConvDetailAdapter.totalPage,tabConvDetailAdapter.totalCount);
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
	public void updateTitle(int page,int totalPage,int postCount){
		 //update thread_title
		mContext.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.thread_title);
	    TextView pageTitle=((TextView)mContext.findViewById(R.id.page_text));
	    pageTitle.setText(page+"/"+totalPage+" "+mContext.getString(R.string.ThreadActivity_currentpage_4));
	    TextView postTitle=((TextView)mContext.findViewById(R.id.post_text));
	    postTitle.setText(postCount+" "+mContext.getString(R.string.ThreadActivity_currentpage_3));
	}
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.removeGroup(0);
		MenuItem replyPost = menu.add(0, REPLY_CONVERSATION, 0, mContext.getString(R.string.reply_post));
		replyPost.setIcon(R.drawable.pm_reply);
		MenuItem inviteParticipants = menu.add(0, INVITE_PARTICIPANT, 1, mContext.getString(R.string.conversation_invite));
		inviteParticipants.setIcon(R.drawable.appicon);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		
			switch (item.getItemId()) {
			case REPLY_CONVERSATION:
			Intent intent = new Intent();
			intent.setClass(mContext, CreateConversationActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("conv", conv);
			intent.putExtras(b);
			// Once set, IS_REPLY stays true for the life of this activity, and the editor receives
			// both the conversation and the true reply flag.
			IS_REPLY = true;
			intent.putExtra("is_reply", IS_REPLY);
			startActivityForResult(intent,0);
			break;
			case INVITE_PARTICIPANT:
				// The invite screen is started with startActivity, so no result comes back here
				// and the list is not refreshed after an invite.
				intent = new Intent();
				intent.setClass(mContext, ConversationInviteActivity.class);
				b = new Bundle();
				b.putSerializable("conv", conv);
				intent.putExtras(b);
				startActivity(intent);
			}
			return super.onOptionsItemSelected(item);	
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child's result counts, since requestCode is not checked. Only 27 refreshes;
		// RESULT_OK does nothing.
		switch (resultCode) {
		case RESULT_OK:
			break;
		case 27:
			tabConvDetailAdapter.refresh();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
