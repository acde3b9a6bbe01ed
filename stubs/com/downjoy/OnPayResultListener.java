/*
 * Stand-in for the Downjoy billing SDK's pay listener (see Downjoy).
 */
package com.downjoy;

import android.app.Activity;

import com.downjoy.data.to.PayTo;

public interface OnPayResultListener {
    void onPaySms(Activity activity, PayTo payTo, String sms, int sendStatus);

    void paySuccess(PayTo payTo);

    void payFailed(PayTo payTo, String errorMsg);
}
