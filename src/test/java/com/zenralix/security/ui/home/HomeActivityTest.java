package com.zenralix.security.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String P = "com.zenralix.security.ui.";
    private static final String[] SCREENS = { P + "optimize.OptimizeMainActivity",
            P + "battery.BatteryMainActivity", P + "softmanager.SoftManagerMainActivity",
            P + "phone2.PhoneMainActivity", P + "network.NetworkMainActivity", P + "adblock.AdwareMainActivity",
            P + "antivirus.VirusScanActivity", P + "notificationmanager.NotificationManagerActivity",
            P + "privatephone.PrivateMainActivity", P + "plugin.AntiTheftActivity",
            P + "phone2.PhoneEnhanceActivity", P + "home.BackupActivity" };

    private static String label(ViewGroup grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.home_item_label)).getText().toString();
    }

    @Test
    public void homeShowsTwelveTilesAndEachOpensItsScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.app_layout);
        assertEquals(12, grid.getChildCount());
        assertEquals(activity.getString(R.string.home_item_optimize), label(grid, 0));
        for (int i = 0; i < 12; i++) {
            activity.onItemClick(null, grid.getChildAt(i), i, i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SCREENS[i], started.getComponent().getClassName());
        }
        activity.findViewById(R.id.btn_hips).performClick();
        assertEquals(P + "privacy.HipsMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void movedTileOrderIsStoredAndAnIncompleteStoredOrderIsIgnored() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onItemMoved(0, 11);
        assertEquals("1,2,3,4,5,6,7,8,9,10,11,0", SettingsStore.getString2("home_entries"));
        ViewGroup grid = (ViewGroup) Robolectric.buildActivity(HomeActivity.class).setup().get()
                .findViewById(R.id.app_layout);
        assertEquals(activity.getString(R.string.home_item_battery), label(grid, 0));

        SettingsStore.setString("home_entries", "6,1");
        grid = (ViewGroup) Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.app_layout);
        assertEquals(12, grid.getChildCount());
        assertEquals(activity.getString(R.string.home_item_optimize), label(grid, 0));
    }
}
