/*
 * Shows a form that either starts a conversation or replies to one, chosen by the is_reply extra.
 * The send button hands a ForumCall to send(), which subclasses override. Only when the server
 * accepts does the screen set result 27 for a reply or 26 otherwise and finish; a refusal leaves
 * the form open and shows ForumCall's toast.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import java.util.HashMap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.bean.Conversation;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class CreateConversationActivity extends Activity {
	protected Conversation conv;
	private boolean isReply;

	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or the inflated views
		// keep the default theme.
		if (TapPreferenceActivity.isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_conversation);
		conv = (Conversation) getIntent().getSerializableExtra("conv");
		isReply = getIntent().getBooleanExtra("is_reply", false);
		if (isReply) {
			findViewById(R.id.names).setVisibility(View.GONE);
			findViewById(R.id.subject).setVisibility(View.GONE);
		}
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send(new ForumCall(CreateConversationActivity.this) {
					protected void done(HashMap answer) {
						setResult(isReply ? 27 : 26);
						finish();
					}
				});
			}
		});
	}

	protected void send(ForumCall call) {
		if (isReply)
			call.call("reply_conversation", conv.getId(), text(R.id.text));
		else
			call.call("new_conversation", names(), text(R.id.subject), text(R.id.text));
	}

	protected String[] names() {
		// Splits on commas with any surrounding spaces, so "ann, bob" gives [ann, bob], while an
		// empty field gives a single empty name.
		return text(R.id.names).split("\\s*,\\s*");
	}

	protected String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}
}
