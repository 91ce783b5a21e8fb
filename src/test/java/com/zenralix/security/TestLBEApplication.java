package com.zenralix.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityThread;
import android.content.Context;

import java.util.Collections;

/**
 * The host's part: Robolectric runs the whole app in one process, which it reports under the
 * package's name. As the system would for the process of SecurityService and the settings file,
 * it is reported here as "<pkg>:service", so that the service-process start of LBEApplication
 * runs. Robolectric uses a Test-prefixed application class of the manifest's one by itself.
 * The stand-in for the app's servers (stubs/server) is started here, for the start command and the tests.
 * The framework's system context is made here, as the system has it, for the activities that ActivityThread
 * starts (an ActivityGroup's pages); ShadowHostPackageManager answers the rest of that start.
 */
public class TestLBEApplication extends LBEApplication {

    static {
        // On a device, System.exit in the app's code ends only the process that calls it (TaskService's
        // ":task", 30 s after its last task); here all processes are this one JVM, so the exit is refused
        // and the run goes on. The refusal surfaces where the looper ran the exit (see StartApp).
        if (System.getSecurityManager() == null)
            System.setSecurityManager(new ProcessExitGuard());
    }

    /** Refuses System.exit called from the app's code and allows everything else. */
    static final class ProcessExitGuard extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkPermission(java.security.Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            String caller = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                    .filter(name -> !name.startsWith("java.") && !name.equals(ProcessExitGuard.class.getName()))
                    .findFirst().orElse(""));
            if (caller.startsWith("com.zenralix.security."))
                throw new SecurityException("System.exit(" + status + ") in " + caller + " ends only the app's process");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        ActivityManager manager = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(
                new RunningAppProcessInfo(base.getPackageName() + ":service", android.os.Process.myPid(),
                        new String[] { base.getPackageName() })));
        server.StubServer.start();
        ActivityThread.currentActivityThread().getSystemContext();
        super.attachBaseContext(base);
    }
}
