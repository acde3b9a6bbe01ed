/*
 * Factory for this channel's adapters. Each create method builds its adapter on the first call and
 * returns the same instance afterwards, and returns null only if construction throws. getId and
 * getType identify the channel.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

public class SFChannelAdapter implements SFIAdapterFactory {
    /**
     * Fixed bytes that getId turns into a String with the platform default charset on each call.
     */
    private static final byte[] id = new byte[] { 123, 54, 57, 66, 52, 53, 54, 48, 49, 45, 54, 54, 50, 67, 50, 66, 49, 49, 125 };
    private BasicAdapter basicAdapterDJ;
    private LogoAdapter logoAdapterDJ;
    private PayAdapter payAdapterDJ;


    public SFChannelAdapter() {
        super();
    }


    /**
     * The context and string arguments are ignored, and the adapter is cached in this factory
     * instance.
     */
    public SFBasicAdapterBase createBasicAdapter(Context context, String s) {
        try {

            if (this.basicAdapterDJ == null) {
                this.basicAdapterDJ = new BasicAdapter();
            }
            return this.basicAdapterDJ;
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return null;
    }


    public SFILogoAdapter createLogoAdapter(Context context, String s) {
        try {
            if (this.logoAdapterDJ == null) {
                this.logoAdapterDJ = new LogoAdapter();
            }
            return this.logoAdapterDJ;
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return null;
    }


    /**
     * One PayAdapter per factory, so its stored payPoint, context and listener are shared by every
     * pay call made through it.
     */
    public SFPayAdapter createPayAdapter(Context context, String s) {
        try {

            if (this.payAdapterDJ == null) {
                this.payAdapterDJ = new PayAdapter();
            }
            return this.payAdapterDJ;
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return null;
    }


    /**
     * The id bytes become a string passed to SFUtilsInterface.parseChannelId. getType always returns
     * the fixed code 21.
     */
    public long getId() {
        return SFUtilsInterface.parseChannelId(new String(id));
    }


    public int getType() {
        return 21;
    }

}
