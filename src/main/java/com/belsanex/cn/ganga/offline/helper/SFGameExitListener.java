package com.belsanex.cn.ganga.offline.helper;

/**
 * The game's answer to an exit request: true when the game may exit.
 */
public interface SFGameExitListener {
	void onGameExit(boolean exit);
}
