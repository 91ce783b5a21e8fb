package com.zenralix.security.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.PanelSlideListener;
import com.zenralix.security.ui.widgets.SlideUpPaneLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void backClosesTheOpenToolPaneThenOffersTheShortcutPromoOnce() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SlideUpPaneLayout pane = (SlideUpPaneLayout) activity.findViewById(R.id.slide_pane);
        pane.openPane();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pane.isOpen());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pane.isOpen());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(P + "desktop.DesktopShortcutPromo",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(SettingsStore.getBoolean2("home_first_back"));
    }

    @Test
    public void closingThePaneWhileItStillOpensSlidesBackWithoutFirstJumpingOpen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SlideUpPaneLayout pane = (SlideUpPaneLayout) activity.findViewById(R.id.slide_pane);
        final List<Float> offsets = new ArrayList<Float>();
        pane.setPanelSlideListener(new PanelSlideListener() {
            public void onPanelSlide(float slideOffset) {
                offsets.add(slideOffset);
            }
        });
        pane.openPane();
        while (offsets.isEmpty() || offsets.get(offsets.size() - 1) < 0.5f) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        float reached = offsets.get(offsets.size() - 1);
        assertTrue(reached < 1f);
        offsets.clear();
        pane.closePane();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (float offset : offsets) {
            assertTrue(offset <= reached);
        }
        assertEquals(0f, offsets.get(offsets.size() - 1), 0f);
    }

    private static int colorOf(android.graphics.drawable.Drawable drawable) {
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    // Job: the status balloon follows the HIPS state: yellow for a reported risk, green otherwise.
    @Test
    public void statusBalloonIsYellowForRisksAndGreenWhenClean() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int yellow = colorOf(activity.getResources().getDrawable(R.drawable.yellow_balloon));
        int green = colorOf(activity.getResources().getDrawable(R.drawable.green_balloon));
        ServiceLocator.dispatch(new SDKMessage(4, 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(yellow, colorOf(activity.findViewById(R.id.anim_centeriv).getBackground()));
        ServiceLocator.dispatch(new SDKMessage(1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(green, colorOf(activity.findViewById(R.id.anim_centeriv).getBackground()));
    }

    @Test
    public void aboutListsOpenFeedbackAndTheTools() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView menu = (ListView) about.findViewById(R.id.about_listview);
        ListView tools = (ListView) about.findViewById(R.id.about_homepage_desktop_settings);
        assertEquals(5, menu.getAdapter().getCount());
        about.onItemClick(menu, null, 1, 1);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.onItemClick(tools, null, 2, 2);
        assertEquals(P + "optimize.WhiteListActivity",
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
