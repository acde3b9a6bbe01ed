/*
 * Tests channel selection against Robolectric's telephony shadows and an info file, and checks
 * that the adapter factory shares its adapters. Before each lookup, a test clears ChannelConfig's
 * static instance field by reflection and sets the entries it wants, and the @After hook clears it
 * again so that no list is left for the next test class. SIM states and operators are set per slot
 * before a lookup. The info file is written XOR-coded with key 7 under DeviceUtils.getDataDir().
 */
package com.belsanex.cn.ganga.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.channel.ChannelEntry;
import com.belsanex.cn.ganga.offline.channel.ChannelInfo;
import com.belsanex.cn.ganga.offline.config.ByteArrayBuilder;
import com.belsanex.cn.ganga.offline.config.ByteDecoder;
import com.belsanex.cn.ganga.offline.config.ChannelConfig;
import com.belsanex.cn.ganga.offline.config.ConfigConstants;
import com.belsanex.cn.ganga.offline.config.DeviceUtils;
import com.belsanex.cn.ganga.offline.downjoy.stub.SFChannelAdapter;
import com.belsanex.cn.ganga.offline.sf.SFChannelAdapterAHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * The class name that the shipped channel list is expected to select.
     */
    private static final String SHIPPED = SFChannelAdapter.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    private static ChannelEntry entry(String code, long id, int type, int networkMask) {
        ChannelEntry entry = new ChannelEntry();
        entry.channelCode = code;
        entry.channelId = id;
        entry.type = type;
        entry.networkMask = networkMask;
        return entry;
    }

    /** A new ChannelConfig with these entries, or with the shipped list when entries is null. */
    private static ChannelConfig fresh(List<ChannelEntry> entries) throws Exception {
        // Nulls the private static instance, so the next getInstance call cannot hand back a
        // config from an earlier lookup.
        Field instance = ChannelConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ChannelConfig config = ChannelConfig.getInstance();
        // Null leaves channels unset, and the tests expect the shipped list to load then; a new
        // ArrayList gives the config a mutable list of its own rather than the immutable List.of.
        config.channels = entries == null ? null : new ArrayList<>(entries);
        return config;
    }

    /** Leaves no lookup of these tests behind for the next test class. */
    @After
    public void forget() throws Exception {
        fresh(null);
    }

    /**
     * One entry per network flag, listed by descending type: telecom with type 3, cmcc with type
     * 2, and a NETWORK_NONE entry, any, with type 1 and id 1.
     */
    private static final List<ChannelEntry> THREE = List.of(entry("telecom", 3, 3, ConfigConstants.NETWORK_TELECOM),
            entry("cmcc", 2, 2, ConfigConstants.NETWORK_CMCC), entry("any", 1, 1, ConfigConstants.NETWORK_NONE));

    /**
     * Sets both slots' SIM states and active subscriptions with MCC 460, so
     * DeviceUtils.getSimOperator gives "460" followed by the given MNC.
     */
    private void sims(int state0, String operator0, int state1, String operator1) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, state0);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, state1);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setMcc("460").setMnc(operator0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setMcc("460").setMnc(operator1).buildSubscriptionInfo());
    }

    /**
     * Writes the info file as the magic number, the channel id as eight bytes and one flag byte,
     * then XOR-codes all of it with key 7 through ByteDecoder.
     */
    private void writeInfo(int magic, long channelId) throws Exception {
        ByteArrayBuilder info = new ByteArrayBuilder();
        info.writeI32(magic);
        info.writeI64(channelId);
        info.write(0);
        // Creates the external storage directory, if needed, before the file is opened.
        DeviceUtils.getDataDir().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(DeviceUtils.getDataDir(), new String(ConfigConstants.INFO_FILE_NAME)))) {
            out.write(ByteDecoder.decode(info.toByteArray(), 7));
        }
    }

    @Test
    public void channelFollowsTheReadySimCarrier() throws Exception {
        // Slot 1 stays 46003 in the ready cases, so the change from cmcc to telecom comes from
        // slot 0 alone: 46000 gives cmcc and 46001 gives telecom. With both SIMs absent, the
        // NETWORK_NONE entry any is chosen.
        sims(TelephonyManager.SIM_STATE_READY, "00", TelephonyManager.SIM_STATE_READY, "03");
        assertEquals("cmcc", fresh(THREE).getChannel(app));
        sims(TelephonyManager.SIM_STATE_READY, "01", TelephonyManager.SIM_STATE_READY, "03");
        assertEquals("telecom", fresh(THREE).getChannel(app));
        sims(TelephonyManager.SIM_STATE_ABSENT, "00", TelephonyManager.SIM_STATE_ABSENT, "03");
        assertEquals("any", fresh(THREE).getChannel(app));

        // With no entries set, the shipped list loads with one entry and names SFChannelAdapter;
        // an empty list gives that same name.
        ChannelConfig shipped = fresh(null);
        assertEquals(SHIPPED, shipped.getChannel(app));
        assertEquals(1, shipped.channels.size());
        assertEquals(SHIPPED, fresh(List.of()).getChannel(app));
    }

    @Test
    public void channelIdComesFromTheInfoFile() throws Exception {
        // Before the info file is written, getChannelId gives any.
        assertEquals("any", fresh(THREE).getChannelId(app));

        // A stored id of 2 selects cmcc, the entry whose channelId is 2, while hasChannelConfig
        // stays false and getStoredChannelId reads back 2.
        writeInfo(ConfigConstants.MAGIC_NUMBER, 2);
        assertEquals("cmcc", fresh(THREE).getChannelId(app));
        assertFalse(ChannelConfig.getInstance().hasChannelConfig(app));
        assertEquals(2, SFUtilsInterface.getStoredChannelId());

        // The key {00000000-00000001} parses to 1, the same id as the any entry, yet the lookup
        // below returns SFChannelAdapterAHelper's name, so the key takes precedence over the list;
        // the next assertion shows the high half shifted up 32 bits.
        long key = ChannelInfo.toChannelId(new String(ConfigConstants.CHANNEL_CODE_KEY));
        assertEquals(0x100000002L, ChannelInfo.toChannelId("{00000001-00000002}"));
        writeInfo(ConfigConstants.MAGIC_NUMBER, key);
        assertEquals(SFChannelAdapterAHelper.class.getName(), fresh(THREE).getChannelId(app));
        assertTrue(ChannelConfig.getInstance().hasChannelConfig(app));

        // A wrong magic number makes the file count as absent: the lookup falls back to any and
        // hasChannelConfig is false.
        writeInfo(ConfigConstants.MAGIC_NUMBER + 1, key);
        assertEquals("any", fresh(THREE).getChannelId(app));
        assertFalse(ChannelConfig.getInstance().hasChannelConfig(app));
    }

    @Test
    public void factoryMakesEachAdapterOnceAndExitIsConfirmed() throws Exception {
        SFChannelAdapter factory = new SFChannelAdapter();
        // Each create method returns the same object on every call, whatever its string argument,
        // null included.
        assertSame(factory.createPayAdapter(app, null), factory.createPayAdapter(app, "other"));
        assertSame(factory.createLogoAdapter(app, null), factory.createLogoAdapter(app, "other"));
        SFBasicAdapterBase basic = factory.createBasicAdapter(app, null);
        assertSame(basic, factory.createBasicAdapter(app, "other"));
        assertEquals(21, factory.getType());
        ChannelConfig shipped = fresh(null);
        shipped.loadChannels();
        // The factory's id must match the channelId of the shipped list's only entry.
        assertEquals(((ChannelEntry) shipped.channels.get(0)).channelId, factory.getId());

        List<Boolean> exits = new ArrayList<>();
        // With a listener, onExit reports true exactly once; with a null listener it must not
        // throw and adds nothing.
        basic.onExit(app, exits::add);
        basic.onExit(app, null);
        assertEquals(List.of(true), exits);
        assertTrue(basic.isMusicEnabled(app));
        assertNull(factory.createLogoAdapter(app, null).getAnimationView(app, true, null));
    }
}
