package com.syledor.tapatalksevenforums.util;

import android.content.Context;

/** Stand-in: analytics is not part of this build, so start() records and sends nothing. */
public class CustomTracker {
	private static CustomTracker instance = new CustomTracker();

	public static CustomTracker getInstance() {
		return instance;
	}

	public void start(String account, int period, Context context) {
	}
}
