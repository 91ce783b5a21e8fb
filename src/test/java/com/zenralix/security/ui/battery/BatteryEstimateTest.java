package com.zenralix.security.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.zenralix.security.ui.battery.internal.SortedEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's power profile has fractional currents (0.1 mA and 0.2 mA, capacity 1000 mAh). */
@RunWith(RobolectricTestRunner.class)
public class BatteryEstimateTest {
    // Job: the time left and the hardware consumers come from the power profile's fractional currents.
    @Test
    public void estimatesAndConsumersUseFractionalCurrents() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));

        BatteryAvailableTimeActivity times = Robolectric.buildActivity(BatteryAvailableTimeActivity.class).setup().get();
        assertEquals(13, times.timeEstimates.length);
        for (float estimate : times.timeEstimates) {
            assertFalse(Float.isInfinite(estimate));
            assertTrue(estimate > 0);
        }
        // row 11: half of 1000 mAh over idle 0.1 + standby 0.2 (the screen draws 0 here) is 1666.7 h
        assertEquals(1000f / 0.3f * 50 / 100 * 3600000f, times.timeEstimates[11], 1e6f);

        BatteryConsumerActivity consumers = Robolectric.buildActivity(BatteryConsumerActivity.class).setup().get();
        ConsumerListView usage = consumers.usagePage;
        for (int i = 0; i < 100 && usage.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, usage.items.size());
        // standby: idle 0.1 mA + radio on 0.2 mA ranks first with 300 µA
        SortedEntry first = (SortedEntry) usage.items.get(0);
        assertEquals(4, first.rank);
        assertEquals(300, first.score);
    }
}
