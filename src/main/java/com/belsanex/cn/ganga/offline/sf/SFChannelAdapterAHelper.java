package com.belsanex.cn.ganga.offline.sf;

/**
 * Names the channel that the info file selects with ConfigConstants.CHANNEL_CODE_KEY; only the
 * class name is used.
 */
public final class SFChannelAdapterAHelper {
}
