package com.belsanex.cn.ganga.offline.channel;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The info file's content: the stored channel id and a flag.
 */
public final class ChannelInfo {
    /** The application meta-data entry that names the channel code. */
    public static final String CHANNEL_META_DATA = "com.belsanex.cn.ganga.offline.CHANNEL";

    public long channelId;
    public byte flag;

    /**
     * The channel code that the manifest declares, or null when it declares none.
     */
    public static String getChannelCode(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(CHANNEL_META_DATA);
        }
        catch(Throwable ignored) {
            return null;
        }
    }

    /**
     * Reads an id of the form {XXXXXXXX-XXXXXXXX}: the two hex halves, high half first, as one
     * long.
     */
    public static long toChannelId(String id) {
        String[] halves = id.substring(1, id.length() - 1).split("-");
        return Long.parseLong(halves[0], 16) << 32 | Long.parseLong(halves[1], 16);
    }
}
