package com.belsanex.cn.ganga.offline.config;

import android.content.Context;
import android.os.Environment;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * The device facts that the channel lookup needs.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * TelephonyManager's SIM state of the slot.
     */
    public static int getSimState(Context context, int slot) {
        return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState(slot);
    }

    /**
     * MCC and MNC of the active subscription in the slot, or null when there is none.
     */
    public static String getSimOperator(Context context, int slot) {
        try {
            SubscriptionInfo info = ((SubscriptionManager)context.getSystemService(
                    Context.TELEPHONY_SUBSCRIPTION_SERVICE)).getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info == null ? null : info.getMccString() + info.getMncString();
        }
        catch(Throwable ignored) {
            return null;
        }
    }

    public static File getDataDir() {
        return Environment.getExternalStorageDirectory();
    }
}
