package com.zenralix.security.ui.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.CheckBox;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortcutKeysTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    private final ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Home");
    private final ComponentName searcher = new ComponentName("com.example.search", "com.example.search.Voice");
    private final ComponentName homeAlias = new ComponentName(app, "com.zenralix.security.ShortcutHomeKeyEvent");
    private final ComponentName searchAlias = new ComponentName(app, "com.zenralix.security.SearchKeyLongEvent");

    private static IntentFilter home() {
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_HOME);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        return f;
    }

    private static IntentFilter search() {
        IntentFilter f = new IntentFilter(Intent.ACTION_SEARCH_LONG_PRESS);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        return f;
    }

    /** A device with another launcher and another search app, each the user's default. */
    private void installOtherKeyApps() {
        for (ComponentName c : new ComponentName[] { launcher, searcher }) {
            PackageInfo info = new PackageInfo();
            info.packageName = c.getPackageName();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = c.getPackageName();
            shadowOf(pm).installPackage(info);
            shadowOf(pm).addActivityIfNotPresent(c);
            shadowOf(pm).addIntentFilterForActivity(c, c == launcher ? home() : search());
            pm.addPreferredActivity(c == launcher ? home() : search(), IntentFilter.MATCH_CATEGORY_EMPTY, null, c);
        }
    }

    private ArrayList<ComponentName> preferredOf(String pkg) {
        ArrayList<ComponentName> out = new ArrayList<>();
        pm.getPreferredActivities(new ArrayList<IntentFilter>(), out, pkg);
        return out;
    }

    /** What the user does after the app's prompt: clears the other app's default, then picks this app's alias. */
    private void userMovesTheDefault(ComponentName other, ComponentName alias, IntentFilter filter) {
        pm.clearPackagePreferredActivities(other.getPackageName());
        pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, alias);
    }

    private <T extends android.app.Activity> void comeBack(ActivityController<T> c) {
        c.pause().stop().restart().start().resume();
    }

    // Job: the shortcut tools screen takes the home and search keys when ticked and gives them back when unticked.
    @Test
    public void settingsScreenTakesAndReleasesBothKeys() {
        installOtherKeyApps();
        ActivityController<ShortcutToolsSettingsActivity> c = Robolectric.buildActivity(ShortcutToolsSettingsActivity.class).setup();
        ShortcutToolsSettingsActivity screen = c.get();
        CheckBoxPreference homeBox = (CheckBoxPreference) ((PreferenceActivity) screen).findPreference("home_launch_task_manager");
        CheckBoxPreference searchBox = (CheckBoxPreference) ((PreferenceActivity) screen).findPreference("search_long_task_manager");
        assertTrue(homeBox.isEnabled() && searchBox.isEnabled());

        homeBox.setChecked(true);
        screen.onPreferenceClick(homeBox);
        userMovesTheDefault(launcher, homeAlias, home());
        comeBack(c);
        assertTrue(homeBox.isChecked());

        searchBox.setChecked(true);
        screen.onPreferenceClick(searchBox);
        userMovesTheDefault(searcher, searchAlias, search());
        comeBack(c);
        assertTrue(searchBox.isChecked());

        searchBox.setChecked(false);
        screen.onPreferenceClick(searchBox);
        homeBox.setChecked(false);
        screen.onPreferenceClick(homeBox);
        assertFalse(preferredOf(app.getPackageName()).contains(homeAlias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(searchAlias));
    }

    // Job: the shortcut promo's home and search rows take the keys, stay ticked once taken, and release them.
    @Test
    public void promoTakesAndReleasesBothKeys() {
        installOtherKeyApps();
        ActivityController<DesktopShortcutPromo> c = Robolectric.buildActivity(DesktopShortcutPromo.class).setup();
        BaseAlertDialog dialog = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        View homeRow = dialog.findViewById(R.id.home_key);
        View searchRow = dialog.findViewById(R.id.search_key);
        CheckBox homeBox = (CheckBox) dialog.findViewById(R.id.home_key_checkbox);
        CheckBox searchBox = (CheckBox) dialog.findViewById(R.id.search_key_checkbox);
        assertEquals(View.VISIBLE, homeRow.getVisibility());

        homeRow.performClick();
        userMovesTheDefault(launcher, homeAlias, home());
        comeBack(c);
        assertTrue(homeBox.isChecked());

        searchRow.performClick();
        userMovesTheDefault(searcher, searchAlias, search());
        comeBack(c);
        assertTrue(searchBox.isChecked());
        assertTrue(preferredOf(app.getPackageName()).contains(searchAlias));

        searchRow.performClick();
        homeRow.performClick();
        assertFalse(preferredOf(app.getPackageName()).contains(homeAlias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(searchAlias));
    }

    // Job: the home key, handed to this app, still opens the other launcher when the stored launcher can't be read.
    @Test
    public void homeKeyOpensTheOtherLauncherWhenTheStoredOneIsUnreadable() {
        installOtherKeyApps();
        SettingsStore.setString("default_home_launcher", "com.example.launcher");
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = homeAlias;
        ActivityManager.RunningTaskInfo below = new ActivityManager.RunningTaskInfo();
        below.topActivity = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Arrays.asList(top, below));
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ServiceRedirectActivity redirect = Robolectric.buildActivity(ServiceRedirectActivity.class, home).setup().get();
        assertEquals(launcher, shadowOf(redirect).getNextStartedActivity().getComponent());
    }
}
