/*
 * Shows the preferences screen and provides isLightTheme, which reads the isLightTheme preference
 * and gives false when it is unset. Each screen checks it before super.onCreate to switch to
 * BlueLight.
 */
package com.syledor.tapatalksevenforums.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.preference.*;

import com.syledor.tapatalksevenforums.activity.R;

public class TapPreferenceActivity extends PreferenceActivity {
	protected void onCreate(Bundle savedInstanceState) {
		if (isLightTheme(this))
			this.setTheme(R.style.BlueLight);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	public static boolean isLightTheme(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isLightTheme", false);
	}
}
