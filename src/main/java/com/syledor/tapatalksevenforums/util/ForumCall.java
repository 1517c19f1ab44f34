/*
 * Runs one XML-RPC method against the forum URL on a background thread and hands the reply struct
 * back on the UI thread. On success it calls done(); otherwise it calls refused(), whose default
 * of false makes a toast of result_text.
 */
package com.syledor.tapatalksevenforums.util;

import java.net.URL;
import java.util.HashMap;

import org.apache.xmlrpc.client.*;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.syledor.tapatalksevenforums.activity.Tapatalkpro;

public abstract class ForumCall extends AsyncTask<Object, Void, HashMap> {
	private Activity activity;
	private String url;
	private String method;

	public ForumCall(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public ForumCall(Activity activity) {
		this(activity, ((Tapatalkpro) activity.getApplication()).getForumStatus().getUrl());
	}

	protected abstract void done(HashMap answer);

	protected boolean refused(HashMap answer) {
		return false;
	}

	/**
	 * An AsyncTask runs only once, so each request needs a new ForumCall.
	 */
	public void call(String method, Object... params) {
		this.method = method;
		execute(params);
	}

	protected HashMap doInBackground(Object... params) {
		HashMap answer = new HashMap();
		try {
			XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
			config.setServerURL(new URL(url));
			XmlRpcClient client = new XmlRpcClient();
			client.setConfig(config);
			answer.putAll((HashMap) client.execute(method, params));
		} catch (Exception e) {
			answer.put("result", false);
			answer.put("result_text", e.toString());
		}
		return answer;
	}

	protected void onPostExecute(HashMap answer) {
		// Only an explicit false counts as failure; an answer without a result key goes to done().
		if (!Boolean.FALSE.equals(answer.get("result")))
			done(answer);
		else if (!refused(answer))
			Toast.makeText(activity, (String) answer.get("result_text"), Toast.LENGTH_LONG).show();
	}
}
