/*
 * Supplies the view of a channel's logo animation and is told through the callback when it ends.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.view.View;

public interface SFILogoAdapter {
	View getAnimationView(Context context, boolean flag, SFAnimationCompleteCallback callback);
}
