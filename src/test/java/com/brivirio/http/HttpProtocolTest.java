/*
 * Robolectric tests of HttpProtocol's request builders, each of which returns a HashMap of
 * parameters. Encrypted values arrive as Base64 text; decrypt checks them by running the app's own
 * file-based decryption. The device request and payment reports are checked field by field, with
 * each purchase report joined by colons, and the picture upload must carry the file's raw bytes.
 */
package com.brivirio.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Base64;

import com.brivirio.data.GoogleProductData;
import com.brivirio.util.Util;
import com.jijon.util.UUtil;
import com.onestore.iap.api.PurchaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpProtocolTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final HttpProtocol protocol = new HttpProtocol();

	/** Decrypts a sent value as the server does, with the app's key (through the app's own decryption). */
	private String decrypt(String value) throws Exception {
		// getDecryptionImageData reads only from a folder and file name, so the Base64-decoded
		// value is written to the cache directory first.
		File file = new File(context.getCacheDir(), "sent");
		Files.write(file.toPath(), Base64.decode(value, Base64.DEFAULT));
		// A failed decryption returns null here, and the String constructor then throws, which
		// fails the test.
		return new String(Util.getDecryptionImageData(file.getParent(), file.getName()));
	}

	@Test
	public void deviceRequestSendsTheEncryptedDeviceId() throws Exception {
		// "42" is passed as the read_book value.
		HashMap<String, String> params = protocol.setReadLog(context, "42");

		// device_enc must decrypt back to the stored device id.
		assertEquals(UUtil.getDevicesUUID(context), decrypt(params.get("device_enc")));
		assertEquals("42", params.get("read_book"));
		assertEquals("bp_single_yandereinjury", params.get("app_code"));
	}

	@Test
	public void paymentReportsSendThePurchase() throws Exception {
		String uuid = UUtil.getDevicesUUID(context);
		// Order id, product id and purchase time, which the reports below must carry in that
		// order.
		PurchaseData purchase = new PurchaseData("ORDER-1", "gacha_10", 1700000000000L);

		// The gacha report has two more fields than the plain one, placed between the app code and
		// the product id.
		assertEquals(uuid + ":ORDER-1:bp_single_yandereinjury:7199:1:gacha_10:1700000000000",
				decrypt(protocol.setOneChargeGacha(context, purchase).get("data")));
		assertEquals(uuid + ":ORDER-1:bp_single_yandereinjury:gacha_10:1700000000000",
				decrypt(protocol.setOneCharge(context, purchase).get("data")));

		GoogleProductData google = new GoogleProductData();
		google.strProductId = "coin_100";
		google.strOriginalJson = "{\"orderId\":\"GPA.1\"}";
		google.strSignature = "c2lnbmF0dXJl";
		google.strOrderId = "GPA.1";
		google.longTime = 1700000000001L;
		// The Google report sends the purchase fields as plain text and encrypts only the device
		// id; reg_date is longTime written as decimal text.
		HashMap<String, String> params = protocol.setCoinChargeGoogle(context, google);
		assertEquals("coin_100", params.get("pcode"));
		assertEquals("{\"orderId\":\"GPA.1\"}", params.get("signed_data"));
		assertEquals("c2lnbmF0dXJl", params.get("signature"));
		assertEquals("GPA.1", params.get("orderid"));
		assertEquals("1700000000001", params.get("reg_date"));
		assertEquals(uuid, decrypt(params.get("device_enc")));
	}

	@Test
	public void pictureUploadSendsTheFileBytes() throws Exception {
		// Bytes that include a zero and a high byte show whether the upload keeps the bytes
		// exactly rather than treating them as text.
		byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
		File file = new File(context.getCacheDir(), "picture.png");
		Files.write(file.toPath(), picture);

		// The "mms" value must equal the file's bytes one for one.
		assertArrayEquals(picture, protocol.getMMSImage(file.getPath()).get("mms"));
	}
}
