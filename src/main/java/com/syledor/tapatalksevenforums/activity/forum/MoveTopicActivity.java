package com.syledor.tapatalksevenforums.activity.forum;

import java.util.HashMap;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.*;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class MoveTopicActivity extends ListActivity {
	private String url;
	private Object[] forums;

	protected void onCreate(Bundle savedInstanceState) {
		if (TapPreferenceActivity.isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
		url = ((Tapatalkpro) getApplication()).getForumStatus().getUrl();
		new ForumCall(this, url) {
			protected void done(HashMap answer) {
				forums = (Object[]) answer.get("list");
				String[] names = new String[forums.length];
				for (int i = 0; i < forums.length; i++)
					names[i] = (String) ((HashMap) forums[i]).get("forum_name");
				setListAdapter(new ArrayAdapter<String>(MoveTopicActivity.this,
						android.R.layout.simple_list_item_1, names));
			}
		}.call("get_forum");
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		final HashMap forum = (HashMap) forums[position];
		new ForumCall(this, url) {
			protected void done(HashMap answer) {
				setResult(RESULT_OK, new Intent().putExtra("forum_name", (String) forum.get("forum_name")));
				finish();
			}
		}.call("m_move_topic", getIntent().getStringExtra("topic_id"), forum.get("forum_id"));
	}
}
