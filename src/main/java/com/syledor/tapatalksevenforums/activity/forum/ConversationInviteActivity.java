/*
 * Reuses the conversation form to invite people. It hides the subject and text fields after the
 * parent has built the layout, then sends invite_participant with the parsed names and the id of
 * the conversation from the conv extra.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import android.os.Bundle;
import android.view.View;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class ConversationInviteActivity extends CreateConversationActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.subject).setVisibility(View.GONE);
		findViewById(R.id.text).setVisibility(View.GONE);
	}

	protected void send(ForumCall call) {
		call.call("invite_participant", names(), conv.getId());
	}
}
