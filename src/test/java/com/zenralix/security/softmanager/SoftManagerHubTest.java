package com.zenralix.security.softmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.softmanager.AppUninstallActivity;
import com.zenralix.security.ui.softmanager.SDApkHelperActivity;
import com.zenralix.security.ui.softmanager.SoftManagerMainActivity;
import com.zenralix.security.ui.widgets.EntryScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftManagerHubTest {
    /** Taps the hub's entry i and returns the screen it starts. */
    static Intent open(SoftManagerMainActivity activity, int i) {
        View row = ((EntryScrollView) activity.findViewById(R.id.softmanager_entries)).getTopLineTextView(i);
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the hub and returns its APK line once its counts have loaded. */
    static String apkLine() throws InterruptedException {
        SoftManagerMainActivity activity = Robolectric.buildActivity(SoftManagerMainActivity.class).setup().get();
        TextView line = ((EntryScrollView) activity.findViewById(R.id.softmanager_entries)).getBottomLineTextView(2);
        for (int i = 0; i < 100 && line.getText().length() == 0; i++)
            RecycleAndSdApkTest.idle();
        return line.getText().toString();
    }

    // Job: the hub lists its four entries; the first opens the uninstall screen.
    @Test
    public void hubShowsEntriesAndOpensUninstall() {
        SoftManagerMainActivity activity = Robolectric.buildActivity(SoftManagerMainActivity.class).setup().get();
        EntryScrollView entries = (EntryScrollView) activity.findViewById(R.id.softmanager_entries);
        assertEquals(4, entries.size());
        Intent next = open(activity, 0);
        assertEquals(AppUninstallActivity.class.getName(), next.getComponent().getClassName());
    }

    // Job: right after the SD package helper has checked the APK files, the hub reads that they were checked today;
    // eight days on, that they were not checked for a week.
    @Test
    public void hubTellsWhenApkFilesWereChecked() throws Exception {
        SoftManagerMainActivity hub = Robolectric.buildActivity(SoftManagerMainActivity.class).setup().get();
        SDApkHelperActivity helper = Robolectric.buildActivity(SDApkHelperActivity.class, open(hub, 2)).setup().get();
        for (int i = 0; i < 150 && helper.findViewById(R.id.sdapk_loading).getVisibility() != View.GONE; i++)
            RecycleAndSdApkTest.idle();
        assertEquals("APK files checked today", apkLine());
        SettingsStore.setLong("OptimizeSdapkTime", SettingsStore.getLong2("OptimizeSdapkTime") - 8 * 86400000L);
        assertEquals("APK files not checked for a week", apkLine());
    }
}
