package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.channel.ChannelEntry;
import com.belsanex.cn.ganga.offline.channel.ChannelInfo;
import com.belsanex.cn.ganga.offline.config.ByteArrayBuilder;
import com.belsanex.cn.ganga.offline.config.ByteDecoder;
import com.belsanex.cn.ganga.offline.config.ChannelConfig;
import com.belsanex.cn.ganga.offline.config.ConfigConstants;
import com.belsanex.cn.ganga.offline.config.ConfigReader;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The SDK's shared helpers for the channel adapters.
 */
public final class SFUtilsInterface {
	/** The file in the app's files dir that keeps the pay records. */
	public static final String RECORDS_FILE = "sf_records.data";

	private static final ByteArrayBuilder records = new ByteArrayBuilder();
	private static boolean paying;

	private SFUtilsInterface() {
	}

	/** The class-path folder of the data files. */
	public static String getDataFolder() {
		return "/offline/";
	}

	/** The pay config file's stem. */
	public static String getConfigName() {
		return "config";
	}

	public static IPW newWriter() {
		return new ByteArrayBuilder();
	}

	public static IPR newReader(byte[] data) {
		return new ConfigReader(data);
	}

	public static byte[] decode(byte[] data, int key) {
		return ByteDecoder.decode(data, key);
	}

	public static int getMagicNumber() {
		return ConfigConstants.MAGIC_NUMBER;
	}

	public static long parseChannelId(String id) {
		return ChannelInfo.toChannelId(id);
	}

	/** Keeps whether a payment is under way. */
	public static void setPaying(boolean flag) {
		paying = flag;
	}

	/** The channel id of the info file, 0 without one. */
	public static long getStoredChannelId() {
		ChannelConfig config = ChannelConfig.getInstance();
		return config.loadInfoFile() ? config.info.channelId : 0;
	}

	/** The type of the channel-list entry with this code, 0 without one. */
	public static int getChannelType(String code) {
		ChannelEntry entry = find(code);
		return entry == null ? 0 : entry.type;
	}

	/** The name of the channel-list entry with this code, "" without one. */
	public static String getChannelName(String code) {
		ChannelEntry entry = find(code);
		return entry == null ? "" : entry.channelName;
	}

	private static ChannelEntry find(String code) {
		ChannelConfig config = ChannelConfig.getInstance();
		if(config.loadChannels()) {
			for(Object entry : config.channels) {
				if(code.equals(((ChannelEntry)entry).channelCode)) {
					return (ChannelEntry)entry;
				}
			}
		}
		return null;
	}

	/** Queues the first length bytes of a record. */
	public static synchronized void addRecord(byte[] data, int length) {
		records.write(data, 0, length);
	}

	/** Appends the queued records to RECORDS_FILE and empties the queue. */
	public static synchronized void saveRecords(Context context) {
		try(FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), RECORDS_FILE), true)) {
			records.writeTo(out);
			records.reset();
		}
		catch(Throwable ignored) {
		}
	}
}
