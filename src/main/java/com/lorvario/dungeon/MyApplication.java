/*
 * Application entry point: runs the parent's config load and Downjoy setup, then initialises
 * JPush.
 */
package com.lorvario.dungeon;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belsanex.cn.ganga.offline.helper.SFOfflineApplication;

public class MyApplication extends SFOfflineApplication{

	@Override
	public void onCreate() 
	{
	   Log.d("JPush", "MyApplication onCreate");
	    super.onCreate();
	    JPushInterface.init(this);
	}
}
