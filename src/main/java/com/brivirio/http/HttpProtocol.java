/*
 * Builds request parameter maps, one method per request, next to integer request ids and two
 * result-code strings. Most maps carry the fixed app_code "bp_single_yandereinjury", often with
 * bid "7199" or market "1", plus the device UUID passed through getEncryptDeviceID. setOneCharge,
 * setOneChargeGacha and getLeave work differently: they join their fields with ":" and encrypt the
 * whole string into a single "data" entry. getMMSImage is the only method returning bytes, the raw
 * file contents under "mms".
 */
package com.brivirio.http;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.brivirio.data.GoogleProductData;
import com.brivirio.util.Util;
import com.jijon.net.http.HttpDefProtocol;
import com.jijon.util.UFile;
import com.jijon.util.UUtil;
import com.onestore.iap.api.PurchaseData;

import java.io.File;
import java.util.HashMap;

public class HttpProtocol implements HttpDefProtocol {

	/**
	 * Values run from 1 to 17 with no repeats.
	 */
	public static final int API_SECRET_MEMBER = 1;
    public static final int API_PAYMENT = 2;
    public static final int API_PAYMENT_TSTORE = 3;
    public static final int API_READ_LOG = 4;
    public static final int API_PUSH = 5;
    public static final int API_AGREEMENT_CHILD = 6;
	public static final int API_AGREEMENT = 7;
	public static final int API_MEMBER_LEAVE = 8;
	public static final int API_LIST_CID = 9;
	public static final int API_CHAPTER = 10;
	public static final int API_GACHA_LIST = 11;
	public static final int API_GACHA_PAYMENT = 12;
	public static final int API_GACHA_INFO = 13;
	public static final int API_GACHA_LOG = 14;
	public static final int API_GACHA_PAYMENT_TSTORE = 15;
	public static final int API_CS = 16;
	public static final int API_USERINFO = 17;
		

	public static final String APP_SUCCESS 					= "200";
	public static final String APP_NODATA 					= "0";

	public HashMap<String, String> getVersion() {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("app_code", "bp_single_yandereinjury");
		params.put("market", "1");
		return params;
	}
	
	/**
	 * Reads the whole file into memory before putting it in the map.
	 */
	public HashMap<String, byte[]> getMMSImage(String path){
		
		File file = new File(path);
		
		byte[] lfile_cont = UFile.readFile(file);
		HashMap<String, byte[]> params = new HashMap<String, byte[]>();
		params.put("mms", lfile_cont);

		return params;
	}

	public HashMap<String, String> getCs(Context context, String name, String phone, String email, String txt ){
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("app_code", "bp_single_yandereinjury");
		params.put("name", name);
		params.put("phone", phone);
		params.put("email", email);
		params.put("txt", txt);
		// Model and OS release are joined by an underscore: model "X1" on release "9" sends
		// "X1_9".
		params.put("model", Build.MODEL + "_" + Build.VERSION.RELEASE);

		return params;
	}
	public HashMap<String, String> setPushId(Context context, String pushId) {

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("app_ver", UUtil.getVersionName(context));
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("app_code", "bp_single_yandereinjury");
		params.put("market", "1");
		// Concatenating with "" turns a null pushId into the text "null".
		params.put("push_id", ""+pushId);
		return params;
	}
	
	/**
	 * Encrypts the bytes with Util.getByteEncrypt and then Base64-encodes them. The DEFAULT flag
	 * wraps long output and ends it with a newline. Callers also pass whole joined payloads here,
	 * not only device ids.
	 */
	public String getEncryptDeviceID(String strDevice_Id) {

		try {
			// getBytes() uses the platform default charset.
			return new String(Base64.encode(Util.getByteEncrypt(strDevice_Id.getBytes()), Base64.DEFAULT));
		} catch (Exception e) {
			// On any exception the input goes back unencrypted, so the server receives plain text.
			return strDevice_Id;
		}
	}
	
	/***
	 * 성인인증 체크　법정대리인 동의
	 ***/
	public HashMap<String, String> setAgreementChild(Context context) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_code", "bp_single_yandereinjury");
		
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		return params;
	}
	
	/***
	 * 성인인증 로그인 디바이스 정보등록
	 ***/
	public HashMap<String, String> setSecretMember(Context context) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_code", "bp_single_yandereinjury");
		
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("bid", "7199");
		return params;
	}
	
	/***
	 * 성인인증 리스트
	 ***/
	public HashMap<String, String> setListCid(Context context) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_code", "bp_single_yandereinjury");
		
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("bid", "7199");
		return params;
	}
	
	/***
	 * 한판결제 성공 및 이동결제/선물 복원 정보 전송
	 * ***/
	public HashMap<String, String> setCoinChargeGoogle(Context context, GoogleProductData googleProductData) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_code", "bp_single_yandereinjury");
		params.put("bid", "7199");
		params.put("market", "1");
		
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		// Purchase fields are copied as they are from GoogleProductData.
		params.put("pcode", googleProductData.strProductId);
		params.put("signed_data", googleProductData.strOriginalJson);
		params.put("signature", googleProductData.strSignature);
		params.put("orderid", googleProductData.strOrderId);
		// The long time is sent as its decimal text.
		params.put("reg_date", ""+googleProductData.longTime);
		return params;
	}
	
	/***
	 * 원스토어 한판 결제성공 정보 전송
	 * **/
	public HashMap<String, String> setOneCharge(Context context, PurchaseData purchaseData) {
		
		// Fields are joined in this order: device UUID, order id, app code, product id, purchase
		// time. The UUID goes in unencrypted because the whole string is encrypted once below.
		String strData = UUtil.getDevicesUUID(context) + ":" +  purchaseData.getOrderId()+ ":bp_single_yandereinjury:" + purchaseData.getProductId()+ ":" + purchaseData.getPurchaseTime();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", getEncryptDeviceID(strData));
		return params;
	}
	
	/***
	 * 원스토어 가챠결제성공 정보전송
	 * data=device_enc:pay_txid:app_code:bid:uid:pcode:tp
	 * **/
	public HashMap<String, String> setOneChargeGacha(Context context, PurchaseData purchaseData) {
		
		// Same layout as setOneCharge with "7199" and a literal 1 inserted after the app code; the
		// first field is the plain UUID and encryption covers the whole string.
		String strData = UUtil.getDevicesUUID(context) + ":" +  purchaseData.getOrderId()+ ":bp_single_yandereinjury:7199:" + 1 + ":" + purchaseData.getProductId()+ ":" + purchaseData.getPurchaseTime();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", getEncryptDeviceID(strData));
		return params;
	}
	
	/***
	 * 열람정보 등록
	 * **/
	public HashMap<String, String> setReadLog(Context context, String uid) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_code", "bp_single_yandereinjury");
		
		params.put("market", "1");
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("read_book", uid);
		
		return params;
	}
	
	/***
	 * 탈퇴
	 * **/
	public HashMap<String, String> getLeave(Context context, int gender) {
		
		// The gender int is written as decimal text between the UUID and the app code.
		String strData = UUtil.getDevicesUUID(context) + ":" +  gender + ":bp_single_yandereinjury";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", getEncryptDeviceID(strData));
		return params;
	}
	
	/***
	 * 회차 리스트
	 * **/
	public HashMap<String, String> getChapter(Context context, String uid) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("bid", "7199");
		// The uid is passed through unchanged; a null uid is stored as a null value.
		params.put("uid", uid);
		return params;
	}
	
	/***
	 * 갤러리 리스트
	 * **/
	public HashMap<String, String> getGalleryList(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("bid", "7199");
		return params;
	}
	
	/***
	 * 코인 사용내역
	 * **/
	public HashMap<String, String> setGacahLog(Context context, int page) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_code", "bp_single_yandereinjury");
		
		params.put("device_enc", getEncryptDeviceID(UUtil.getDevicesUUID(context)));
		params.put("bid", "7199");
		// The page number is sent as text; nothing here checks its range.
		params.put("page", ""+page);
		
		return params;
	}
}
