package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

/**
 * A channel's basic adapter. The lifecycle calls need no work of their own at this level; a
 * channel overrides them where its SDK does.
 */
public abstract class SFBasicAdapterBase {
	public abstract boolean isMusicEnabled(Context context);

	public abstract void viewMoreGames(Context context);

	public abstract void onExit(Context context, SFGameExitListener listener);

	public void onInit(Context ctx) {
	}

	public void onDestroy(Context ctx) {
	}

	public void onPause(Context ctx) {
	}

	public void onResume(Context ctx) {
	}
}
