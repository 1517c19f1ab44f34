/*
 * Lists the forums returned by get_forum. When one is tapped, it moves the topic named by the
 * topic_id extra into that forum with m_move_topic, then finishes with RESULT_OK and the chosen
 * forum_name.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import java.util.*;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.R;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class MoveTopicActivity extends ListActivity {
	protected void onCreate(Bundle savedInstanceState) {
		if (TapPreferenceActivity.isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
		new ForumCall(this) {
			protected void done(HashMap answer) {
				// Each row is one forum struct from the server; SimpleAdapter shows its
				// forum_name, and getItem later returns the same map so its forum_id can be sent.
				setListAdapter(new SimpleAdapter(MoveTopicActivity.this, (List) Arrays.asList((Object[]) answer.get("list")),
						android.R.layout.simple_list_item_1, new String[] { "forum_name" }, new int[] { android.R.id.text1 }));
			}
		}.call("get_forum");
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		final HashMap forum = (HashMap) getListAdapter().getItem(position);
		new ForumCall(this) {
			protected void done(HashMap answer) {
				setResult(RESULT_OK, new Intent().putExtra("forum_name", (String) forum.get("forum_name")));
				finish();
			}
		}.call("m_move_topic", getIntent().getStringExtra("topic_id"), forum.get("forum_id"));
	}
}
