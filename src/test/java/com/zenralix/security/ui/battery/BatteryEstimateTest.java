package com.zenralix.security.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;
import com.zenralix.security.service.battery.data.TriggerBuilder;
import com.zenralix.security.ui.battery.internal.SeekBarItem;
import com.zenralix.security.ui.battery.internal.SortedEntry;
import com.zenralix.security.ui.battery.internal.TriggerExceptionItems;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    // Job: a new battery trigger takes a time-of-day exception from "add more"; its row reads the period, then "Every day".
    @Test
    public void aTriggersExceptionTimeReadsThePeriodThenEveryDay() {
        BatteryTriggerModeEditorActivity editor = Robolectric.buildActivity(BatteryTriggerModeEditorActivity.class).setup().get();
        editor.actionView.findViewById(R.id.bm_rule_exception_edit_action_add_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseAlertDialog dialog = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> entry = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(entry, editor.getString(R.string.bm_rule_exception_timespan_title), View.FIND_VIEWS_WITH_TEXT);
        ((View) entry.get(0).getParent()).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> row = new ArrayList<>();
        editor.actionView.findViewById(R.id.bm_extra_exception_edit_detail).findViewsWithText(row, "23:00-07:00", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("23:00-07:00 Every day", ((TextView) row.get(0)).getText().toString());
    }

    // Job: a stored trigger that sets the brightness; its Auto switch reads as a brightness, not a time span.
    @Test
    public void aTriggersBrightnessAutoSwitchReadsAsABrightness() {
        BatteryRule rule = new BatteryRule("dim", 3, BatteryInfo.newBuilder().setTemperature(30).build(),
                BatteryStats.newBuilder().setStartTime(0L).setEndTime(65536L).setVoltage(128).build(), null, true, false, 0);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(BatteryTriggerContract.CONTENT_URI, rule.toContentValues());
        BatteryTriggerModeEditorActivity editor = Robolectric.buildActivity(BatteryTriggerModeEditorActivity.class,
                new Intent().putExtra("extra_id", Long.parseLong(row.getLastPathSegment()))).setup().get();
        ViewGroup detail = (ViewGroup) editor.actionView.findViewById(R.id.battery_custom_detail_0c3);
        SeekBarItem brightness = null;
        for (int i = 0; i < detail.getChildCount(); i++) {
            if (detail.getChildAt(i) instanceof SeekBarItem) brightness = (SeekBarItem) detail.getChildAt(i);
        }
        assertEquals("Brightness 50%", brightness.getDescription().getText().toString());
        brightness.getToggleButtonEx().performClick();
        assertEquals("Brightness Auto", brightness.getDescription().getText().toString());
        brightness.getToggleButtonEx().performClick();
        assertEquals("Brightness 50%", brightness.getDescription().getText().toString());
    }

    // Job: the "add more" pager of a rule whose time, charger and screen exceptions are all set is
    // filled again when the app list arrives.
    @Test
    public void aFullySetExceptionsPagerIsFilledAgainWhenTheAppsArrive() {
        TriggerBuilder exception = BatteryHistory.newBuilder().setStartTime(0L).setEndTime(3600000L).setType(1).setMode(1);
        TriggerExceptionItems items = new TriggerExceptionItems(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
        items.setData(exception, null, new ArrayList(), new HashMap());
        items.setData(exception, null, new ArrayList(), new HashMap());
        assertEquals(1, items.getAdapter().getCount());
    }
}
