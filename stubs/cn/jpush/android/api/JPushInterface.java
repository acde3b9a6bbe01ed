/*
 * Stand-in for the JPush push service, which no registry serves: init only logs that the service
 * started. It connects to nothing and delivers no messages.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
        Log.i("JPush", "init: push service started for " + context.getPackageName());
    }
}
