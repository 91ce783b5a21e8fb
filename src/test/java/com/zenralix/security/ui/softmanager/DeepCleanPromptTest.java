package com.zenralix.security.ui.softmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.zenralix.security.R;

import com.zenralix.security.service.PackageMonitor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanPromptTest {
    // Job: removing an app that left files on the SD card opens the prompt naming the app and the size.
    @Test
    public void removedAppsLeftoversArePrompted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File left = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/save.dat");
        left.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(left)) {
            out.write(new byte[2000]);
        }
        new PackageMonitor(app).register();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        Intent prompt = null;
        for (int i = 0; i < 100 && prompt == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            prompt = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(DeepCleanPromptActivity.class.getName(), prompt.getComponent().getClassName());

        Robolectric.buildActivity(DeepCleanPromptActivity.class, prompt).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(R.id.message);
        assertEquals("com.example.game left 2.00 kB of files on the SD card. Delete them?", message.getText().toString());
    }
}
