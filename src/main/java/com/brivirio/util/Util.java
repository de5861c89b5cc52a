package com.brivirio.util;

import android.content.Context;

import com.brivirio.http.HttpProtocol;
import com.jijon.util.UFile;
import com.jijon.util.UUtil;

import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Util {

	// The key and IV that the app and its server share for AES/CBC.
	private static final byte[] KEY = "brivirio_delicio".getBytes();
	private static final byte[] IV = "signle_delicious".getBytes();

	private static byte[] crypt(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher.doFinal(data);
	}

	public static byte[] getByteEncrypt(byte[] data) throws Exception {
		return crypt(Cipher.ENCRYPT_MODE, data);
	}

	/**
	 * Reads the file name in folder and decrypts it; null when the file can't be read or decrypted.
	 */
	public static byte[] getDecryptionImageData(String folder, String name) {
		byte[] data = UFile.readFile(new File(folder, name));
		try {
			return data != null ? crypt(Cipher.DECRYPT_MODE, data) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The file name under which the image named str is kept.
	 */
	public static String getHashCode(String str) {
		return String.valueOf(str.hashCode());
	}

	public static String getEncDeviceId(Context context) {
		return new HttpProtocol().getEncryptDeviceID(UUtil.getDevicesUUID(context));
	}
}
