package com.belsanex.cn.ganga.offline.helper;

/**
 * The game's listener for the result of one payment.
 */
public interface SFIPayResultListener {
	void onSuccess(String result);

	void onFailed(String result);
}
