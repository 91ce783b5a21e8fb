package com.zenralix.security.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zenralix.security.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
