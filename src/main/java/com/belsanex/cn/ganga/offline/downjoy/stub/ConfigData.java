/*
 * Holds parsed pay config: app id, key and extra info are static and shared by all instances,
 * while payPoints belongs to each instance.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import java.util.ArrayList;
import java.util.List;

public final class ConfigData {
	public static String appId  = "";
	public static String appKey = "";
	public static String extraInfo = "";
	public List payPoints = new ArrayList();
	
	public ConfigData() {
	}
}
