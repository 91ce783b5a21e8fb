package com.zenralix.security.ui.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.nineoldandroids.animation.AnimatorSet;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.desktop.shortcut.CleanActivity;
import com.zenralix.security.ui.desktop.shortcut.CreateShortcutActivity;
import com.zenralix.security.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesktopTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Job: the first-run guide pages through its images and its start button enters the home screen.
    @Test
    public void guideStartButtonEntersHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        guide.findViewById(R.id.btnStartNew).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, SettingsStore.getInt2("guide_status_51"));
    }

    // Job: the floating ball shows when enabled; after a drag its snapped position is kept in dp.
    @Test
    public void floatBallShowsAndKeepsItsPosition() {
        SettingsStore.setBoolean("shortcut_entry_enable", true);
        SettingsStore.setBoolean("shortcut_entry_just_show_when_desktop", false);
        DesktopFloatManager.getInstance().start();
        shadowOf(Looper.getMainLooper()).idle();
        DesktopFloatLayer layer = DesktopFloatLayer.getIntance(app);
        assertTrue(layer.isShowing());
        float density = app.getResources().getDisplayMetrics().density;
        layer.updatePosition(40 * density, 200 * density);
        new FloatLayerAnimListener(layer, new AnimatorSet()).onAnimationEnd(null);
        assertEquals(40f, SettingsStore.getFloat2("shortcut_entry_position_x"), 0.5f);
        assertEquals(200f, SettingsStore.getFloat2("shortcut_entry_position_y"), 0.5f);
    }

    // Job: the quick panel fills its toggle grid from DesktopToggleStore (first run stores the defaults).
    @Test
    public void quickPanelShowsTheToggleGrid() throws Exception {
        DesktopFloatWindowActivity panel = Robolectric.buildActivity(DesktopFloatWindowActivity.class).setup().get();
        GridView grid = null;
        for (int i = 0; i < 50 && (grid == null || grid.getAdapter() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            grid = (GridView) panel.findViewById(R.id.desktop_menu_app_grid);
        }
        assertNotNull(grid.getAdapter());
        assertTrue(grid.getAdapter().getCount() >= ActionItem.listAll().size());
        assertTrue(SettingsStore.getBoolean2("toggles_inited"));
    }

    // The mobile-data toggle turns data on when it is off (it was inverted).
    @Test
    public void mobileDataToggleFlipsTheState() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        tm.setDataEnabled(false);
        ActionItem data = new ActionItem(8, 0);
        DesktopAdapter adapter = new DesktopAdapter(app, new java.util.ArrayList(java.util.Arrays.asList(data)));
        adapter.onActionClick(adapter.getView(0, null, null), data);
        assertTrue(tm.isDataEnabled());
    }

    // Job: setting up the home key enables this app's disabled home-key alias.
    @Test
    public void homeKeySetupEnablesTheDisabledAlias() {
        ComponentName alias = new ComponentName(app, "com.zenralix.security.ShortcutHomeKeyEvent");
        PackageManager pm = app.getPackageManager();
        pm.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        new HomeKeyManager(app).setupHomeKey(0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
    }

    // Job: a long press of Search, redirected here, opens the quick panel.
    @Test
    public void searchLongPressOpensTheQuickPanel() {
        Activity a = Robolectric.buildActivity(ServiceRedirectActivity.class,
                new Intent(Intent.ACTION_SEARCH_LONG_PRESS)).setup().get();
        assertEquals(DesktopFloatWindowActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Job: the launcher's shortcut picker gets the one-tap clean shortcut.
    @Test
    public void createShortcutAnswersWithTheCleanShortcut() {
        Activity a = Robolectric.buildActivity(CreateShortcutActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(app.getString(R.string.app_name_short), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(CleanActivity.class.getName(), target.getComponent().getClassName());
    }
}
