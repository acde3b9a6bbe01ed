/*
 * Drives the channel's pay adapter against Downjoy, whose answer each test sets through
 * setPaidForTest and the @After hook resets to unpaid. Both kinds of result land in one shared
 * list, and each payment appends a record to the records file in the app's files dir.
 */
package com.belsanex.cn.ganga.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.config.ConfigReader;
import com.belsanex.cn.ganga.offline.downjoy.stub.SFChannelAdapter;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.downjoy.Downjoy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SFPayAdapter pay = new SFChannelAdapter().createPayAdapter(activity, null);
    private final List<String> results = new ArrayList<>();
    private final SFIPayResultListener listener = new SFIPayResultListener() {
        public void onSuccess(String result) {
            results.add(result);
        }

        public void onFailed(String result) {
            results.add(result);
        }
    };

    @After
    public void unpaid() {
        Downjoy.setPaidForTest(false);
    }

    @Test
    public void payReachesListenerOnlyForShippedPoints() {
        // Point 1 goes out as pay code DJ0001 and fails while unpaid, and point 2 succeeds once
        // paid; 99 and the non-numeric "two" never reach the listener, so exactly two results
        // arrive.
        pay.pay(activity, "1", listener);
        assertTrue(ShadowLog.getLogsForTag("Downjoy").stream().anyMatch(log -> log.msg.contains("payCode=DJ0001")));
        Downjoy.setPaidForTest(true);
        pay.pay(activity, "2", listener);
        pay.pay(activity, "99", listener);
        pay.pay(activity, "two", listener);
        assertEquals(List.of("FAILED", "SUCCESS"), results);
    }

    @Test
    public void eachResultIsKeptAsARecord() throws Exception {
        File file = new File(activity.getFilesDir(), SFUtilsInterface.RECORDS_FILE);
        // saveRecords appends, so the old file is deleted first; two payments then leave exactly
        // two records.
        file.delete();
        pay.pay(activity, "3", listener);
        pay.pay(activity, "3", listener);
        byte[] data = Files.readAllBytes(file.toPath());
        ConfigReader record = new ConfigReader(data);
        // Each record starts with 101 and its length, which leaves out these first eight bytes, so
        // two equal records make the file 2 × (length + 8) bytes long.
        assertEquals(101, record.readI32());
        assertEquals(data.length / 2 - 8, record.readI32()); // two records, each with its length
        assertEquals(0, record.readI64());
        // Next come the point id 3, the factory type 21, and the channel name with a two-byte
        // length.
        assertEquals(3, record.readI32());
        assertEquals(21, record.readI32());
        assertEquals("downjoy", record.readUTF8AsStringWithLength(2));
        assertEquals(0, record.readI32());
        assertEquals(0xffff, record.readU16());
        // An eight-byte field the test does not check, then Downjoy's failure message.
        record.readI64();
        assertEquals("unpaid", record.readUTF8AsStringWithLength(2));
    }
}
