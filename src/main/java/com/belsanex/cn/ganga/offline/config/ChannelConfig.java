/*
 * Chooses the app's channel code and channel id from two encoded binary sources: a bundled
 * resource that lists channel entries, and an info file in the data directory. Both are passed
 * through ByteDecoder.decode(data, 7) and read by ConfigReader, and each is accepted only when its
 * first 32-bit value equals MAGIC_NUMBER. getChannel loads and sorts the entries and matches one
 * against the network type of a ready SIM. getChannelId calls getChannel first and then uses the
 * info file's id to pick an entry code. Results are cached in the one shared instance, so each is
 * worked out once.
 */
package com.belsanex.cn.ganga.offline.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.belsanex.cn.ganga.offline.channel.ChannelEntry;
import com.belsanex.cn.ganga.offline.channel.ChannelInfo;
import com.belsanex.cn.ganga.offline.sf.SFChannelAdapterAHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ChannelConfig {
    private static ChannelConfig instance;
    /**
     * Once parseChannels has run, this is non-null even if reading threw part-way, so later
     * loadChannels calls return true without parsing again.
     */
    public List channels;
    public ChannelInfo info;
    /**
     * Cached result of getChannel; once set it is returned unchanged.
     */
    private String channel = null;
    public String channelCode = null;
    /**
     * Cached result of getChannelId; once set it is returned unchanged.
     */
    private String channelId = null;

    private ChannelConfig() {
    }

    public static ChannelConfig getInstance() {
        if (ChannelConfig.instance == null) {
            ChannelConfig.instance = new ChannelConfig();
        }

        return ChannelConfig.instance;
    }

    /**
     * Rebuilds info, then reads a 64-bit channel id and an 8-bit flag only after the magic check
     * passes. Any exception, such as a short buffer, gives false and can leave info partly filled.
     */
    private boolean parseInfo(byte[] data) {
        boolean parsed = false;
        try {
            this.info = new ChannelInfo();
            ConfigReader reader = new ConfigReader(ByteDecoder.decode(data, 7));
            if(reader.readI32() == ConfigConstants.MAGIC_NUMBER) {
                this.info.channelId = reader.readI64();
                this.info.flag = reader.readI8();
                parsed = true;
            }
        }
        catch(Throwable ignored) {
        }

        return parsed;
    }

    /**
     * After the magic number comes a 16-bit count, then that many records: code and name as UTF-8
     * strings with 2-byte length prefixes, a 64-bit id, unsigned 16-bit type and network mask, and
     * a 32-bit extra. A count of 0 or below leaves the list empty and still returns true.
     */
    private boolean parseChannels(byte[] data) {
        boolean parsed = false;
        try {
            this.channels = new ArrayList();
            ConfigReader reader = new ConfigReader(ByteDecoder.decode(data, 7));
            if(reader.readI32() == ConfigConstants.MAGIC_NUMBER) {
                int count = reader.readI16();
                int i;
                for(i = 0; i < count; ++i) {
                    ChannelEntry entry = new ChannelEntry();
                    entry.channelCode = reader.readUTF8AsStringWithLength(2);
                    entry.channelName = reader.readUTF8AsStringWithLength(2);
                    entry.channelId = reader.readI64();
                    entry.type = reader.readU16();
                    entry.networkMask = reader.readU16();
                    entry.extra = reader.readI32();
                    this.channels.add(entry);
                }

                return true;
            }
        }
        catch(Throwable ignored) {
        }

        return parsed;
    }

    /**
     * Returns true at once if channels already exist. Otherwise it reads the resource at
     * CHANNEL_PATH plus CHANNEL_SUFFIX in 2048-byte chunks until read returns -1. A missing
     * resource gives a null stream, the read throws, and the result is false.
     */
    public boolean loadChannels() {
        boolean loaded = false;
        if(this.channels != null) {
            return true;
        }

        InputStream stream = null;
        try {
            stream = ConfigConstants.class.getResourceAsStream(new String(ConfigConstants.CHANNEL_PATH) + new String(ConfigConstants.CHANNEL_SUFFIX));
            ByteArrayBuilder out = new ByteArrayBuilder();
            byte[] buffer = new byte[2048];
            while(true) {
                int read = stream.read(buffer, 0, buffer.length);
                if(read < 0) {
                    break;
                }

                out.write(buffer, 0, read);
            }

            loaded = this.parseChannels(out.toByteArray());
        }
        catch(Throwable ignored) {
        }

        // Closed after the try, so it runs whether reading succeeded or threw.
        if(stream != null) {
            try {
                stream.close();
            }
            catch(Throwable ignored) {
            }
        }

        return loaded;
    }

    /**
     * Matches the operator string exactly against fixed code lists; null or any other code gives
     * NETWORK_NONE.
     */
    private int operatorToNetworkType(String operator) {
        if(operator != null && (operator.equals("46000") || operator.equals("46002") || operator.equals("46007"))) {
            return ConfigConstants.NETWORK_CMCC;
        }

        if(operator != null && (operator.equals("46001") || operator.equals("46006"))) {
            return ConfigConstants.NETWORK_UNICOM;
        }

        if(operator != null && (operator.equals("46003") || operator.equals("46005"))) {
            return ConfigConstants.NETWORK_TELECOM;
        }

        return ConfigConstants.NETWORK_NONE;
    }

    /**
     * Example: two entries are sorted so the first has mask NETWORK_UNICOM and the second
     * NETWORK_CMCC, and slot 0 is ready with an operator that maps to NETWORK_CMCC. The loop skips
     * the first entry and copies the second, so its channelCode is cached.
     */
    public final String getChannel(Context context) {
        if(this.channel != null) {
            return this.channel;
        }

        try {
            if(this.loadChannels()) {
                List channels = this.channels;
                ChannelEntry ce;
                if(channels != null && channels.size() != 0) {
                    if(channels.size() > 1) {
                        // Sorted in place by ChannelComparator, so this order decides both which
                        // entry matches first and which entry is the fallback at index 0.
                        Collections.sort(channels, new ChannelComparator(this));
                    }

                    if(channels.size() == 1) {
                        ce = ((ChannelEntry)channels.get(0)).copy();
                    }
                    else {
                        // Stays NETWORK_NONE when neither slot is ready. If slot 0 is ready but
                        // not NETWORK_CMCC and slot 1 is not ready, the assignment inside the
                        // condition keeps slot 0's type.
                        int networkType = ConfigConstants.NETWORK_NONE;
                        // A China Mobile card in slot 0 takes precedence over slot 1
                        if((DeviceUtils.getSimState(context, 0) != TelephonyManager.SIM_STATE_READY
                                || (networkType = this.operatorToNetworkType(DeviceUtils.getSimOperator(context, 0))) != ConfigConstants.NETWORK_CMCC)
                                && DeviceUtils.getSimState(context, 1) == TelephonyManager.SIM_STATE_READY) {
                            // Reached only when slot 1 is ready and slot 0 is either not ready or
                            // maps to something other than NETWORK_CMCC; slot 1's type then
                            // replaces slot 0's.
                            networkType = this.operatorToNetworkType(DeviceUtils.getSimOperator(context, 1));
                        }

                        Iterator ii = channels.iterator();
                        ce = null;
                        while(ii.hasNext()) {
                            ChannelEntry entry = (ChannelEntry)ii.next();
                            // An entry matches when its mask shares any bit with the network type,
                            // and the first match in sorted order wins.
                            if((entry.networkMask & networkType) != 0) {
                                ce = entry.copy();
                                break;
                            }
                        }

                        // No mask matched, so the first entry in sorted order is used.
                        if(ce == null) {
                            ce = ((ChannelEntry)channels.get(0)).copy();
                        }
                    }
                }
                else {
                    ce = null;
                }

                if(ce != null) {
                    this.channel = ce.channelCode;
                }
            }
        }
        catch(Throwable ignored) {
        }

        // Reached when loading failed, the list was empty, or an exception was swallowed;
        // ChannelInfo.getChannelCode then supplies the code.
        if(this.channel == null) {
            this.channel = ChannelInfo.getChannelCode(context);
        }

        return this.channel;
    }

    /**
     * getChannel runs first, so channels is normally loaded before the info file is checked. If
     * info.channelId equals the id derived from CHANNEL_CODE_KEY, the result is the canonical name
     * of SFChannelAdapterAHelper. Otherwise it is the code of the first entry with the same
     * channelId. When there is no info file, no match or a failed parse, the getChannel result is
     * used.
     */
    public final String getChannelId(Context context) {
        if(this.channelId != null) {
            return this.channelId;
        }

        String fallback = this.getChannel(context);
        if(this.loadInfoFile() && this.channels != null) {
            if(this.info.channelId != ChannelInfo.toChannelId(new String(ConfigConstants.CHANNEL_CODE_KEY))) {
                Iterator ii = this.channels.iterator();
                while(ii.hasNext()) {
                    ChannelEntry entry = (ChannelEntry)ii.next();
                    if(this.info.channelId != entry.channelId) {
                        continue;
                    }

                    this.channelId = entry.channelCode;
                    break;
                }
            }
            else {
                this.channelId = SFChannelAdapterAHelper.class.getCanonicalName();
            }
        }

        if(this.channelId == null) {
            this.channelId = fallback;
        }

        return this.channelId;
    }

    /**
     * Reads the file INFO_FILE_NAME under DeviceUtils.getDataDir() into a buffer sized by
     * file.length() and parses it. Returns false when the file does not exist. Unlike
     * loadChannels, it reads the file again on every call.
     */
    public final boolean loadInfoFile() {
        boolean loaded = false;
        FileInputStream stream = null;
        try {
            File file = new File(DeviceUtils.getDataDir(), new String(ConfigConstants.INFO_FILE_NAME));
            if(!file.exists()) {
                return false;
            }

            stream = new FileInputStream(file);
            byte[] data = new byte[((int)file.length())];
            stream.read(data);
            loaded = this.parseInfo(data);
        }
        catch(Throwable ignored) {
        }

        if(stream != null) {
            try {
                stream.close();
            }
            catch(Throwable ignored) {
            }
        }

        return loaded;
    }

    /**
     * True only when the info file parses, channels is already loaded and non-empty, and
     * info.channelId equals the id derived from CHANNEL_CODE_KEY. The loop looks only at info and
     * never at the entries. It does not load channels itself, so it depends on an earlier
     * loadChannels or getChannel call.
     */
    public final boolean hasChannelConfig(Context context) {
        try {
            if(this.loadInfoFile() && this.channels != null) {
                Iterator ii = this.channels.iterator();
                while(ii.hasNext()) {
                    ii.next();
                    if(this.info.channelId != ChannelInfo.toChannelId(new String(ConfigConstants.CHANNEL_CODE_KEY))) {
                        continue;
                    }

                    return true;
                }
            }
        }
        catch(Throwable ignored) {
            return false;
        }

        return false;
    }
}
