// Stand-in for the com.jijon utility library, which no registry serves: only what the app calls.
package com.jijon.util;

import android.util.Log;

public class UDebug {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
