/*
 * Checks that starting the app under Robolectric runs MyApplication, which initialises Downjoy
 * with the pay config's app id, key and extra info, and starts JPush.
 */
package com.lorvario.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.downjoy.Downjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLoadsPayConfigIntoDownjoyThenStartsPush() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Downjoy downjoy = Downjoy.getInstance();
        assertEquals("5213", downjoy.appId);
        assertEquals("9ff4b790a03852f2", downjoy.appKey);
        assertEquals("dungeon", downjoy.extraInfo);
        // Matches only the start of the line, since the log goes on with the package name.
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(log -> log.msg.startsWith("init")));
    }
}
