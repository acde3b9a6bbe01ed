package com.belsanex.cn.ganga.offline.basic;

/**
 * Handed to a logo adapter; told when its animation has finished.
 */
public interface SFAnimationCompleteCallback {
}
