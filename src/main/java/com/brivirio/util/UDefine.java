package com.brivirio.util;

import android.content.Context;

import java.io.File;

public class UDefine {

	/** The folder of the app's own storage where the encrypted card images are kept. */
	public static String GACHA_PATH(Context context) {
		return new File(context.getFilesDir(), "gacha").getPath();
	}
}
