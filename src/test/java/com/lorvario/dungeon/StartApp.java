/*
 * Runs the app once under Robolectric and prints what happens instead of asserting. It buys points
 * 1, 2 and 99 through the pay adapter, printing the records file's size before each purchase and
 * after all of them, then prints the chosen channel, the channel id and the answer to an exit
 * request.
 */
package com.lorvario.dungeon;

import android.app.Activity;
import android.app.Application;

import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.config.ChannelConfig;
import com.belsanex.cn.ganga.offline.downjoy.stub.SFChannelAdapter;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app in Robolectric and plays the game's part once (not a test: see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SFChannelAdapter factory = new SFChannelAdapter();
        SFPayAdapter pay = factory.createPayAdapter(activity, null);
        File records = new File(app.getFilesDir(), SFUtilsInterface.RECORDS_FILE);
        for (String pointId : new String[] {"1", "2", "99"}) {
            // File.length gives 0 while the file does not exist, so on a fresh run the first line
            // shows 0 bytes.
            System.out.println("buy " + pointId + ", records file " + records.length() + " bytes");
            pay.pay(activity, pointId, new SFIPayResultListener() {
                public void onSuccess(String result) {
                    System.out.println("  listener onSuccess " + result);
                }

                public void onFailed(String result) {
                    System.out.println("  listener onFailed " + result);
                }
            });
        }
        System.out.println("records file " + records.length() + " bytes");
        // Uses the singleton as the app start left it, without the reset that ChannelTest does.
        ChannelConfig channels = ChannelConfig.getInstance();
        System.out.println("channel " + channels.getChannel(app));
        System.out.println("channel id " + channels.getChannelId(app));
        // Prints the value the basic adapter passes to the exit listener; ChannelTest expects
        // true.
        factory.createBasicAdapter(app, null).onExit(app, exit -> System.out.println("exit " + exit));
    }
}
