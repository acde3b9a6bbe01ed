/*
 * Stand-in for the Downjoy billing SDK, which no registry serves. It keeps and logs what init
 * gets, logs each payment and answers it unpaid; only a test's own call to setPaidForTest makes
 * it answer paid. It shows no pay screen and sends nothing anywhere.
 */
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.downjoy.data.to.PayTo;

public final class Downjoy {
    private static final String TAG = "Downjoy";
    private static Downjoy instance;
    private static boolean paid;

    public final String appId;
    public final String appKey;
    public final String extraInfo;

    private Downjoy(String appId, String appKey, String extraInfo) {
        this.appId = appId;
        this.appKey = appKey;
        this.extraInfo = extraInfo;
    }

    public static void init(Context context, String appId, String appKey, String extraInfo) {
        instance = new Downjoy(appId, appKey, extraInfo);
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey + " extraInfo=" + extraInfo);
    }

    public static Downjoy getInstance() {
        return instance;
    }

    /** For tests only: whether payments are answered paid. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public void pay(Activity activity, PayTo payTo, OnPayResultListener listener) {
        Log.i(TAG, "pay " + payTo + (paid ? ": paid" : ": unpaid"));
        if (paid) {
            listener.paySuccess(payTo);
        } else {
            listener.payFailed(payTo, "unpaid");
        }
    }
}
