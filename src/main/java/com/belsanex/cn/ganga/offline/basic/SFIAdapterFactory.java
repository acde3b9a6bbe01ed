package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

/**
 * A channel's adapter factory, as the game calls it.
 */
public interface SFIAdapterFactory {
	SFBasicAdapterBase createBasicAdapter(Context context, String s);

	SFILogoAdapter createLogoAdapter(Context context, String s);

	SFPayAdapter createPayAdapter(Context context, String s);

	long getId();

	int getType();
}
