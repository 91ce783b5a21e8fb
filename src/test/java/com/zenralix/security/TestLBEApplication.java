package com.zenralix.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.Collections;

/**
 * The host's part: Robolectric runs the whole app in one process, which it reports under the
 * package's name. As the system would for the process of SecurityService and the settings file,
 * it is reported here as "<pkg>:service", so that the service-process start of LBEApplication
 * runs. Robolectric uses a Test-prefixed application class of the manifest's one by itself.
 * The stand-in for the app's servers (stubs/server) is started here, for the start command and the tests.
 */
public class TestLBEApplication extends LBEApplication {

    @Override
    protected void attachBaseContext(Context base) {
        ActivityManager manager = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(
                new RunningAppProcessInfo(base.getPackageName() + ":service", android.os.Process.myPid(), null)));
        server.StubServer.start();
        super.attachBaseContext(base);
    }
}
