package com.belsanex.cn.ganga.offline.channel;

/**
 * One entry of the shipped channel list.
 */
public final class ChannelEntry {
    public String channelCode;
    public String channelName;
    public long channelId;
    public int type;
    /** Bits of ConfigConstants' network flags that this channel serves. */
    public int networkMask;
    public int extra;

    public ChannelEntry copy() {
        ChannelEntry entry = new ChannelEntry();
        entry.channelCode = this.channelCode;
        entry.channelName = this.channelName;
        entry.channelId = this.channelId;
        entry.type = this.type;
        entry.networkMask = this.networkMask;
        entry.extra = this.extra;
        return entry;
    }
}
