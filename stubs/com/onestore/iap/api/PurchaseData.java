// Billing stand-in for the ONE store IAP SDK's purchase record, which no registry serves: a plain
// data holder with the getters that the app calls. No purchase is made here; only a caller builds one.
package com.onestore.iap.api;

public class PurchaseData {
	private final String orderId;
	private final String productId;
	private final long purchaseTime;

	public PurchaseData(String orderId, String productId, long purchaseTime) {
		this.orderId = orderId;
		this.productId = productId;
		this.purchaseTime = purchaseTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductId() {
		return productId;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}
}
