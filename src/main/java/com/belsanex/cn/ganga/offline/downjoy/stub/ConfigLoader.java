/*
 * Loads this channel's pay configuration once from a bundled resource and keeps it in a static
 * field. loadConfig builds the path from the SFUtilsInterface data folder and config name, copies
 * all bytes into an IPW writer, and passes them to parseConfig, which decodes them and fills a new
 * ConfigData.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import android.util.Log;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.io.InputStream;

public class ConfigLoader {
	private static ConfigLoader 	instance;
	private static ConfigData 	config;
	
	private ConfigLoader() {
	}

	public static ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		
		return instance;
	}

	/**
	 * Returns the cached config when it is set. A read failure returns null, and a parse failure
	 * sets config to null, so the next call tries again.
	 */
	public final ConfigData loadConfig(){
		if(config == null){
			InputStream is = null;
			try{
				String path = SFUtilsInterface.getDataFolder() + SFUtilsInterface.getConfigName() + "_downjoy"+".data";
				Log.e("ganga", path);
				is = ConfigLoader.class.getResourceAsStream(path);
				IPW bos = SFUtilsInterface.newWriter();
				byte buffer[] = new byte[4096];
				int len;
				while((len = is.read(buffer, 0, buffer.length)) >= 0){
					if(len > 0){
						bos.write(buffer, 0, len);
					}
				}

				if(!parseConfig(bos.toByteArray())) {
					config = null;
					Log.e("ganga", "AppPayinfo=null!");
				}
			}catch(Throwable e) {
				Log.e("ganga", "getZYDownJoyConfig error!");
				return null;
			}finally {
				if(is != null) {
					try { is.close(); } catch(Throwable ignored) { }
				}
			}
		}

		return config;
	}

	/**
	 * After decoding, the layout is a 32-bit magic, app id, app key, a 16-bit count of pay points,
	 * and then extra info. Each pay point holds a skipped 16-bit value, a 16-bit point id, a
	 * skipped string and a pay code. All strings have 2-byte length prefixes. The static fields
	 * are set as they are read.
	 */
	private static boolean parseConfig(byte data[]) {
		if(data == null) {
			return false;
		}
		try {
			config = new ConfigData();
			IPR dis = SFUtilsInterface.newReader(SFUtilsInterface.decode(data, 7));
			int magic = (int)dis.readU32();
			if(magic != SFUtilsInterface.getMagicNumber()) {
				return false;
			}
			ConfigData.appId = dis.readUTF8AsStringWithLength(2);
			ConfigData.appKey =dis.readUTF8AsStringWithLength(2);
			int count = dis.readU16();
			Log.e("ganga", "count="+count);
			for(int i = 0; i < count; i++){
				PayPoint payPoint = new PayPoint();
				dis.readI16();
				payPoint.pointId = dis.readI16();
				dis.readUTF8AsStringWithLength(2);
				payPoint.payCode = dis.readUTF8AsStringWithLength(2);
				config.payPoints.add(payPoint);
			}
			ConfigData.extraInfo = dis.readUTF8AsStringWithLength(2);
		} catch(Throwable e) {
			Log.e("ganga", "loadConfig error");
			return false;
		}
		return true;
	}
	

}
