/*
 * A channel's payment adapter: it tells whether a point is paid, starts payments and recharges
 * whose results reach an SFIPayResultListener, and marks points paid.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
	boolean isPaid(Context context, String pointId);

	void pay(Context context, String pointId, SFIPayResultListener listener);

	boolean recharge(Context context, String item, int value, String text, String extra,
			SFIPayResultListener listener);

	void setPaid(Context context, String pointId);

	void showUI(Context context);

	byte[] call(Context context, byte[] data);
}
