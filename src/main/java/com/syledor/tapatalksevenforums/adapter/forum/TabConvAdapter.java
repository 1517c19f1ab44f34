/*
 * Makes a ListView the activity's whole content, loads the conversation list with
 * get_conversations, and opens TabConvDetailActivity for a tapped row. Each reload clears the rows
 * and adds one Conversation per returned struct, shown by its subject.
 */
package com.syledor.tapatalksevenforums.adapter.forum;

import java.util.HashMap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.syledor.tapatalksevenforums.activity.forum.TabConvDetailActivity;
import com.syledor.tapatalksevenforums.bean.Conversation;
import com.syledor.tapatalksevenforums.util.ForumCall;

public class TabConvAdapter extends ForumRootAdapter {

	public TabConvAdapter(final Activity activity, String url) {
		super(activity, url);
		ListView listView = new ListView(activity);
		listView.setAdapter(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.startActivity(new Intent(activity, TabConvDetailActivity.class).putExtra("conv",
						(Conversation) getItem(position)));
			}
		});
		activity.setContentView(listView);
		// The first load starts from the constructor, after the list is attached, so the screen
		// fills without any further call.
		refresh();
	}

	public void refresh() {
		new ForumCall(activity, url) {
			protected void done(HashMap answer) {
				clear();
				for (Object conv : (Object[]) answer.get("list"))
					add(new Conversation((HashMap) conv));
			}
		}.call("get_conversations");
	}
}
