// Stand-in for the com.jijon utility library, which no registry serves: only what the app calls.
package com.jijon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class UUtil {

	public static String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A random id made on the first call and kept in the default preferences, so it stays the same. */
	public static String getDevicesUUID(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = pref.getString("device_uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			pref.edit().putString("device_uuid", uuid).apply();
		}
		return uuid;
	}

	/** The manifest's versionName. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
