/*
 * Basic adapter for this channel: music is reported as on, more-games does nothing, and lifecycle
 * calls pass straight to SFBasicAdapterBase.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public final class BasicAdapter extends SFBasicAdapterBase {
        public final boolean isMusicEnabled(Context context) {
                return true;
        }

        public final void viewMoreGames(Context context) {
        }

        public final void onInit(Context ctx) {
                super.onInit(ctx);
        }

        public final void onDestroy(Context ctx) {
                super.onDestroy(ctx);
        }

        public final void onPause(Context ctx) {
                super.onPause(ctx);
        }

        public final void onResume(Context ctx) {
                super.onResume(ctx);
        }

        /**
         * Tells the listener the game may exit right away, with no prompt; a null listener makes
         * this do nothing.
         */
        public final void onExit(Context context, SFGameExitListener listener) {
                if(listener != null){
                    	listener.onGameExit(true);
                    }
        }
}
