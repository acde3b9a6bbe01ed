/*
 * Passes Downjoy payment results to the owning PayAdapter. Success and failure each notify the
 * owner's listener, write a result record with code 0 or 0xffff, and clear the paying flag. SMS
 * callbacks are ignored.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import android.app.Activity;
import android.util.Log;

import com.downjoy.OnPayResultListener;
import com.downjoy.data.to.PayTo;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

final class PayResultListener implements OnPayResultListener {
	private PayAdapter owner;

	PayResultListener(PayAdapter owner) {
		this.owner = owner;
	}

	public void onPaySms(Activity activity, PayTo payTo, String sms,
			int sendStatus) {
	}

	public void paySuccess(PayTo payTo) {
		owner.listener.onSuccess("SUCCESS");
		owner.reportResult(0, "success");
		SFUtilsInterface.setPaying(false);
		Log.w("downjoy", "支付成功");
	}

	public void payFailed(PayTo payTo, String errorMsg) {
		// A null message is replaced by fixed text before the result is reported.
		if (errorMsg == null) {
			errorMsg = "购买失败";
		}
		owner.listener.onFailed("FAILED");
		owner.reportResult(0xffff, errorMsg);
		Log.e("downjoy", errorMsg);
		SFUtilsInterface.setPaying(false);
	}
}
