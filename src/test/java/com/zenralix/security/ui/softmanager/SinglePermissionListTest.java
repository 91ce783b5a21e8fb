package com.zenralix.security.ui.softmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SinglePermissionListTest {
    // Job: the network permission's list shows the installed user apps that hold INTERNET, and no other.
    @Test
    public void listsTheAppsHoldingThePermission() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.browser", 10051, true);
        install(app, "com.example.chat", 10052, true);
        install(app, "com.example.notes", 10053, false);
        // What the app's PackageMonitor does for a newly installed package: register it with the engine.
        for (String name : new String[] { "com.example.browser", "com.example.chat", "com.example.notes" })
            ServiceLocator.getSdkFacade().hasPolicy(name);

        SinglePermissionListActivity activity = Robolectric.buildActivity(SinglePermissionListActivity.class,
                new Intent().putExtra("extra_perm_id", 128)).setup().get();
        for (int i = 0; i < 100 && activity.groups.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List names = new ArrayList();
        for (Object file : (List) ((AppGroup) activity.groups.get(0)).second)
            names.add(((SdkAppFile) file).getPackageInfo2().packageName);
        assertEquals(List.of("com.example.browser", "com.example.chat"), names);
    }

    private static void install(Application app, String name, int uid, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.requestedPermissions = internet ? new String[] { "android.permission.INTERNET" } : new String[0];
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = uid;
        info.applicationInfo.sourceDir = "/data/app/" + name + ".apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        // the host grants no permission to another uid by itself: a device grants the requested normal ones
        if (internet)
            shadowOf(app).grantPermissions(0, uid, "android.permission.INTERNET");
    }
}
