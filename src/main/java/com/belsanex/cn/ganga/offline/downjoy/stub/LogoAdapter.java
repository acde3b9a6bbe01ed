/*
 * Provides no logo animation: getAnimationView always returns null and never uses the callback.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import android.content.Context;
import android.view.View;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;

public final class LogoAdapter implements SFILogoAdapter{
    public final View getAnimationView(Context context, boolean flag, SFAnimationCompleteCallback callback) {
            return null;
    }
}
