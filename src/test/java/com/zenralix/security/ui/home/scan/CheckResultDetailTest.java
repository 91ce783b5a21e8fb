package com.zenralix.security.ui.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenralix.security.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CheckResultDetailTest {

    private static ScanItem item(int type, int status) {
        ScanItem item = new ScanItem(type, "item " + type);
        item.setStatus(status);
        item.setFinished(status != 0);
        return item;
    }

    @Test
    public void resultsAreGroupedAndFixingAnItemTurnsItsSettingOnAndAddsItsScore() throws Exception {
        SettingsStore.setInt("scan_record", 90);
        SettingsStore.setBoolean("enable_phone_firewall", false);
        ScanItem firewall = item(2, 1);
        ArrayList<ScanItem> items = new ArrayList<ScanItem>();
        items.add(firewall);
        items.add(item(14, 1));
        items.add(item(13, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckResultDetailActivity.class)
                .putParcelableArrayListExtra("com.zenralix.security.ui.home.scan.CheckResultDetailActivity_SCAN_LIST", items);
        CheckResultDetailActivity activity = Robolectric.buildActivity(CheckResultDetailActivity.class, intent).setup().get();
        assertEquals(3, activity.adapter.getGroupCount());
        for (int group = 0; group < 3; group++) {
            assertEquals(1, activity.adapter.getChildrenCount(group));
        }
        assertEquals(2, ((ScanItem) activity.adapter.getChild(0, 0)).getType());

        activity.runScanItem(firewall);
        for (int i = 0; i < 100 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(SettingsStore.getBoolean2("enable_phone_firewall"));
        assertEquals(90 + ScanItem.getScoreFor(2), SettingsStore.getInt2("scan_record"));
        assertFalse(activity.progressDialog.isShowing());
    }
}
