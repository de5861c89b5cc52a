package com.brivirio.data;

/** A Google Play purchase as the payment report sends it. */
public class GoogleProductData {
	public String strProductId;
	public String strOriginalJson;
	public String strSignature;
	public String strOrderId;
	public long longTime;
}
