// Stand-in for the com.jijon utility library, which no registry serves: only what the app calls.
package com.jijon.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class UPreferences {
	/** Saves value under key in the app's default shared preferences. */
	public static void setString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}
}
