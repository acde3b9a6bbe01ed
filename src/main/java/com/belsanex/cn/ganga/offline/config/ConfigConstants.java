package com.belsanex.cn.ganga.offline.config;

import java.nio.charset.StandardCharsets;

/**
 * Shared by the data files and the channel lookup. Text constants are bytes; callers read them
 * with new String.
 */
public final class ConfigConstants {
    /** The first value of every data file: the pay config, the channel list and the info file. */
    public static final int MAGIC_NUMBER = 0x53460001;

    /** Network flags, as bits of ChannelEntry.networkMask. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_CMCC = 1;
    public static final int NETWORK_UNICOM = 2;
    public static final int NETWORK_TELECOM = 4;

    /** The shipped channel list on the class path. */
    public static final byte[] CHANNEL_PATH = "/offline/channels".getBytes(StandardCharsets.UTF_8);
    public static final byte[] CHANNEL_SUFFIX = ".data".getBytes(StandardCharsets.UTF_8);
    /** The info file in DeviceUtils.getDataDir(). */
    public static final byte[] INFO_FILE_NAME = "channel_info.data".getBytes(StandardCharsets.UTF_8);
    /** The id that makes the info file select SFChannelAdapterAHelper. */
    public static final byte[] CHANNEL_CODE_KEY = "{00000000-00000001}".getBytes(StandardCharsets.UTF_8);

    private ConfigConstants() {
    }
}
