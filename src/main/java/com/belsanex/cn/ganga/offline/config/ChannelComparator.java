/*
 * Compares channel entries by type alone with Integer.compare, which cannot overflow the way
 * subtracting two ints could.
 */
package com.belsanex.cn.ganga.offline.config;

import com.belsanex.cn.ganga.offline.channel.ChannelEntry;

import java.util.Comparator;

/**
 * Orders channel entries by type, ascending.
 */
final class ChannelComparator implements Comparator<ChannelEntry> {
    ChannelComparator(ChannelConfig config) {
    }

    public int compare(ChannelEntry a, ChannelEntry b) {
        return Integer.compare(a.type, b.type);
    }
}
