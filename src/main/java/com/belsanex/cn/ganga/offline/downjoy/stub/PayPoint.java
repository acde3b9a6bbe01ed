/*
 * Holder for one pay point: its id, the SDK pay code and an amount.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

public final class PayPoint {
	public String payCode;
	public int pointId;
	public int amount;
	
	public PayPoint() {
	}
}
