package com.syledor.tapatalksevenforums.util;

import android.content.Context;

/** Stand-in: analytics is not in this build; this keeps the account and period, sends nothing. */
public class CustomTracker {
	private static CustomTracker instance = new CustomTracker();
	private String account;
	private int period;

	public static CustomTracker getInstance() {
		return instance;
	}

	public void start(String account, int period, Context context) {
		this.account = account;
		this.period = period;
	}
}
