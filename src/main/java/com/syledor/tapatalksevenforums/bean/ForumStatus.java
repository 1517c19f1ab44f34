/*
 * Holds the server URL and whether the login call has succeeded. DialogUtil sets the flag, and
 * DeleteTopicAdapter reads it after a refusal.
 */
package com.syledor.tapatalksevenforums.bean;

import java.io.Serializable;

public class ForumStatus implements Serializable {
	private String url;
	private boolean login;

	public ForumStatus(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
