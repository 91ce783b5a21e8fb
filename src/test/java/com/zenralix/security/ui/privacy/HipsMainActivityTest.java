package com.zenralix.security.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenralix.security.R;
import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.privacy.HipsPolicyTest;
import com.zenralix.security.service.privacy.ServiceLocator;

import hips.system.HipsSystemEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class HipsMainActivityTest {

    /** A device whose settings provider can take the root-free patch (its APK carries classes.dex). */
    private static void installPatchableSettingsProvider(Context context) throws Exception {
        File apk = new File(context.getCacheDir(), "SettingsProvider.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[] { 'd', 'e', 'x' });
        zip.close();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.providers.settings";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheLoaderTilesAndTheSixEntriesLockedWhileHipsIsOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installPatchableSettingsProvider(context);

        HipsMainActivity activity = Robolectric.buildActivity(HipsMainActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, activity.adapter.getCount());
        assertEquals("rootfree", ((HipsItem) activity.adapter.getItem(0)).key);
        assertEquals("root", ((HipsItem) activity.adapter.getItem(1)).key);
        assertEquals(6, activity.entryScrollView.size());
        assertEquals(context.getString(R.string.label_lbesecurity_hips_device_access),
                activity.entryScrollView.getTopLineTextView(0).getText().toString());
        assertFalse(activity.hipsEnabled);
        assertFalse(activity.entryScrollView.getTopLineTextView(0).isEnabled());
    }

    /** HIPS state is kept in statics across the tests of a class: each test starts unloaded. */
    @Rule
    public final HipsPolicyTest.FreshEngine engine = new HipsPolicyTest.FreshEngine();

    /** Opens the HIPS screen, waits for its loader tiles and taps the "root" tile. */
    private static HipsMainActivity tapRootTile() throws Exception {
        HipsMainActivity activity = Robolectric.buildActivity(HipsMainActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < activity.adapter.getCount(); i++)
            if ("root".equals(((HipsItem) activity.adapter.getItem(i)).key))
                activity.gridView.performItemClick(null, i, i);
        return activity;
    }

    private static void waitForLoad() throws Exception {
        for (int i = 0; i < 500 && ServiceLocator.getStatus().type == 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRootTileLoadsHipsOnADeviceWithTheEngineAndTheEntriesOpen() throws Exception {
        HipsPolicyTest.installEngine(RuntimeEnvironment.getApplication());

        HipsMainActivity activity = tapRootTile();
        waitForLoad();

        assertEquals(2, ServiceLocator.getStatus().type);
        assertEquals("root", ServiceLocator.getServerInfo().identity);
        assertTrue(activity.hipsEnabled);
        assertTrue(activity.entryScrollView.getTopLineTextView(0).isEnabled());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The texts a screen shows. */
    public static void shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown())
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Taps the root tile, opens the guide that the failed load hands on to, and gives the texts it shows. */
    private static List<String> guideAfterAFailedLoad() throws Exception {
        HipsMainActivity activity = tapRootTile();
        waitForLoad();
        assertEquals(4, ServiceLocator.getStatus().type);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(HipsGuideActivity.class.getName(), guide.getComponent().getClassName());
        HipsGuideActivity page = Robolectric.buildActivity(HipsGuideActivity.class, guide).setup().get();
        List<String> texts = new ArrayList<>();
        shownTexts(page.getWindow().getDecorView(), texts);
        return texts;
    }

    // Job: a failed load opens the guide, whose own text shows the reason.
    @Test
    public void aFailedLoadOpensTheGuideShowingItsReason() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing registered (services registered by an earlier test of this run stay: this device has none).
        ShadowServiceManager.setServiceAvailability("secloader2", false);
        ShadowServiceManager.setServiceAvailability("secsystemserver", false);
        assertTrue(guideAfterAFailedLoad().contains(context.getString(R.string.HIPS_RootLoad_Fail_Type1_Message)));

        // The loader answers, but the engine's system_server part never registers: a load timeout.
        HipsSystemEngine engine = new HipsSystemEngine(context, context.getPackageName());
        ShadowServiceManager.addBinderService("secloader2", LoaderServiceEx.class, engine.loader());
        ShadowServiceManager.setServiceAvailability("secloader2", true);
        assertTrue(guideAfterAFailedLoad().contains(context.getString(R.string.HIPS_RootLoad_Fail_Type0_Message_lbesu)));
    }
}
