/*
 * Reads an encoded config resource at application start, parses the app id, key, pay points and
 * extra info, then passes those values to Downjoy.init. getconfig copies the resource into a
 * writer buffer and hands the bytes to loadConfig. loadConfig fills the static djAppPayInfo and
 * ConfigData's static fields.
 */
package com.belsanex.cn.ganga.offline.helper;

import android.app.Application;
import android.util.Log;

import com.downjoy.Downjoy;
import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.downjoy.stub.ConfigData;
import com.belsanex.cn.ganga.offline.downjoy.stub.ConfigLoader;
import com.belsanex.cn.ganga.offline.downjoy.stub.PayPoint;

import java.io.InputStream;

public class SFOfflineApplication extends Application{

	/**
	 * Shared cache across instances; null means not yet loaded or the last load failed, so
	 * getconfig tries again.
	 */
	private static ConfigData djAppPayInfo = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before Downjoy.init, which reads the static ConfigData fields set during
		// loading; the return value is ignored.
		getconfig();
		Downjoy.init(this, ConfigData.appId, ConfigData.appKey, ConfigData.extraInfo);
	}
	
	private ConfigData getconfig(){
		if(djAppPayInfo == null){
			InputStream is = null;
			try{
				String rootPath = SFUtilsInterface.getDataFolder();
				String fileName = SFUtilsInterface.getConfigName();
				String paths = rootPath+fileName+ "_downjoy"+".data";
				Log.e("ganga",paths);
				is = ConfigLoader.class.getResourceAsStream(paths);
				IPW stream = SFUtilsInterface.newWriter();
				byte[] buffer = new byte[4096];
				int readLength = 0;
				// Copies until read returns -1. If the resource is absent, is stays null, read
				// throws, and the catch returns null.
				while((readLength = is.read(buffer, 0, buffer.length)) >= 0){
					if(readLength > 0){
						stream.write(buffer, 0, readLength);
					}
				}
				boolean isLoad = loadConfig(stream.toByteArray());
				if(!isLoad){
					// loadConfig assigns djAppPayInfo before checking the header, so a rejected
					// buffer must be cleared here.
					djAppPayInfo = null;
				}
			} 
			catch(Throwable e){
				Log.e("ganga", "getZYDownJoyConfig error!");
				return null;
			}
			finally{
				if(is != null){
					try{ is.close(); } catch(Throwable ignored){ }
				}
			}
		}
		return djAppPayInfo;
	}
	
	
	private boolean loadConfig(byte[] buff){
		if(buff != null){
			try{
				djAppPayInfo = new ConfigData();
				// Every read below comes from the decoded bytes, not the raw buffer.
				IPR stream = SFUtilsInterface.newReader(SFUtilsInterface.decode(buff, 7));
				int magicNumber = (int)stream.readU32();
				// Parsing happens only when the first unsigned 32-bit value equals
				// SFUtilsInterface.getMagicNumber(); otherwise false is returned.
				if(magicNumber == SFUtilsInterface.getMagicNumber()){
					// Layout in order: appId, appKey, a U16 count, count records of four fields,
					// then extraInfo; each string has a 2-byte length prefix.
					ConfigData.appId = stream.readUTF8AsStringWithLength(2);
					ConfigData.appKey = stream.readUTF8AsStringWithLength(2);
					int pointCount = stream.readU16();
					for(int i=0; i<pointCount; i++){
						PayPoint pointInfo = new PayPoint();
						// skipped field
						stream.readI16();
						pointInfo.pointId = stream.readI16();
						// skipped field
						stream.readUTF8AsStringWithLength(2);
						pointInfo.payCode = stream.readUTF8AsStringWithLength(2);
						djAppPayInfo.payPoints.add(pointInfo);
					}
					ConfigData.extraInfo = stream.readUTF8AsStringWithLength(2);
					return true;
				}
			} 
			catch(Throwable e){
				Log.e("ganga", "loadConfig error");
			}
		}
		return false;
	}
	
}
