// Stand-in for the com.jijon utility library, which no registry serves: only what the app calls.
package com.jijon.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UFile {
	/** The file's bytes; null when it can't be read. */
	public static byte[] readFile(File file) {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			byte[] data = new byte[(int) file.length()];
			in.readFully(data);
			return data;
		} catch (IOException e) {
			return null;
		}
	}
}
