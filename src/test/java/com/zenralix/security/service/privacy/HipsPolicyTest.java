package com.zenralix.security.service.privacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import android.support.v4.app.ListFragment;

import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.policy.HipsController;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.ipc2.LoaderServiceExStub;
import com.zenralix.security.service.core.ipc2.SystemServer;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.SdkResultCallback;
import com.zenralix.security.service.core.sdk.model.OpModes;

import com.zenralix.security.ui.privacy.HipsEventLogActivity;
import com.zenralix.security.utility.PrefStore;

import hips.system.HipsSystemEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowServiceManager;

/** The HIPS engine's load path and the per-app policy deciding what the system side asks. */
@RunWith(RobolectricTestRunner.class)
public class HipsPolicyTest {
    private static final String APP = "com.example.smsreader";
    private static final int READ_SMS = 4;

    /** Starts HIPS as SecurityService does and waits for the engine's answer (SdkExampleTest uses it too). */
    public static SDKMessage startHips(String mode) throws InterruptedException {
        final SDKMessage[] result = new SDKMessage[1];
        ServiceLocator.startHips(mode, new SdkResultCallback() {
            @Override
            public void onResult(SDKMessage msg, boolean error) {
                result[0] = msg;
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    /**
     * ServiceLocator keeps the app's engine in statics, built over the application of the test that
     * first used it: each test that uses the engine starts it anew over its own application.
     */
    public static void newEngine() throws Exception {
        for (String name : new String[] { "engine", "eventHandler", "facade" }) {
            java.lang.reflect.Field field = ServiceLocator.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ServiceLocator.reset();
    }

    /** Each test starts with a new engine, unloaded, and leaves it unloaded. */
    public static final class FreshEngine extends org.junit.rules.ExternalResource {
        @Override
        protected void before() throws Exception {
            newEngine();
        }

        @Override
        protected void after() {
            ServiceLocator.unload(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A device with the engine installed, as StartApp registers it (the loader and its system_server part). */
    public static HipsSystemEngine installEngine(Context context) {
        HipsSystemEngine engine = new HipsSystemEngine(context, context.getPackageName());
        ShadowServiceManager.addBinderService("secloader2", LoaderServiceEx.class, engine.loader());
        ShadowServiceManager.addBinderService("secsystemserver", SystemServer.class, engine.systemServer());
        ShadowServiceManager.setServiceAvailability("secloader2", true);
        ShadowServiceManager.setServiceAvailability("secsystemserver", true);
        return engine;
    }

    /** An installed app holding READ_SMS, with its APK file in place, as the engine's package scan reads it. */
    public static void installApp(Context context, String packageName, int uid) throws Exception {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        apk.createNewFile();
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.requestedPermissions = new String[] { "android.permission.READ_SMS" };
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.uid = uid;
        app.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(context.getPackageManager()).installPackage(app);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(0, uid, "android.permission.READ_SMS");
    }

    @Test
    public void engineLoadsOnlyWithItsSystemSideThenStoredDecisionsAnswerAndAreLogged() throws Exception {
        // PermissionCache asks the pkgperm server about new packages from AsyncTasks; none may run here.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        newEngine();
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = new PackageInfo();
        app.packageName = APP;
        app.requestedPermissions = new String[] { "android.permission.READ_SMS" };
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = APP;
        app.applicationInfo.uid = 10050;
        shadowOf(context.getPackageManager()).installPackage(app);

        // No system side: the loader reports failure and no engine service is handed out.
        // (Services registered by an earlier test of this run stay registered: this device has none.)
        ShadowServiceManager.setServiceAvailability("secloader2", false);
        ShadowServiceManager.setServiceAvailability("secsystemserver", false);
        assertEquals(4, startHips("root").type);
        assertEquals(4, ServiceLocator.getStatus().type);
        assertNull(ServiceLocator.getService());

        HipsSystemEngine engine = installEngine(context);
        assertEquals(2, startHips("root").type);
        assertEquals("root", ServiceLocator.getServerInfo().identity);

        SdkFacade facade = ServiceLocator.getSdkFacade();
        OpModes modes = facade.getPolicyInfo(APP);
        modes.setMode(READ_SMS, 1);
        facade.savePolicyInfo(APP, modes);
        assertFalse(engine.requestOperation(APP, READ_SMS));
        assertEquals(1, facade.getPolicyInfo(APP).getMode(READ_SMS));

        modes = facade.getPolicyInfo(APP);
        modes.setMode(READ_SMS, 3);
        facade.savePolicyInfo(APP, modes);
        assertTrue(engine.requestOperation(APP, READ_SMS));

        EventLog[] log = facade.queryEvents(null, "_id");
        assertEquals(2, log.length);
        assertEquals(APP, log[0].getPackageName());
        assertEquals(1, log[0].getAction());
        assertEquals(3, log[1].getAction());

        HipsEventLogActivity logScreen = Robolectric.buildActivity(HipsEventLogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListFragment list = (ListFragment) logScreen.getSupportFragmentManager().findFragmentByTag("hips_log");
        assertEquals(2, list.getListAdapter().getCount());

        ServiceLocator.unload(null);
        assertEquals(0, ServiceLocator.getStatus().type);
        assertNull(ServiceLocator.getService());
    }

    @Test
    public void systemSideWhitelistsOrOverlaysAnApp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        newEngine();
        Context context = RuntimeEnvironment.getApplication();
        installApp(context, APP, 10050);
        HipsSystemEngine engine = installEngine(context);
        assertEquals(2, startHips("root").type);

        // the system side's flags: -1 whitelists the app, 0 overlays it, 1 blocks it
        engine.controller().setPolicyFlags(APP, -1);
        assertEquals(Status.WHITELISTED, ServiceLocator.getSdkFacade().getAdwareInfo(APP).getMode());
        engine.controller().setPolicyFlags(APP, 0);
        assertEquals(Status.OVERLAYED, ServiceLocator.getSdkFacade().getAdwareInfo(APP).getMode());
        engine.controller().setPolicyFlags(APP, 1);
        assertEquals(Status.BLOCKED, ServiceLocator.getSdkFacade().getAdwareInfo(APP).getMode());
        ServiceLocator.unload(null);
    }

    @Test
    public void sdkLogQuerySortsByTheNamedColumnAndByTimeForAnyOtherName() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        newEngine();
        Context context = RuntimeEnvironment.getApplication();
        installApp(context, "com.example.b", 10051);
        installApp(context, "com.example.a", 10050);
        HipsSystemEngine engine = installEngine(context);
        assertEquals(2, startHips("root").type);
        engine.requestOperation("com.example.b", READ_SMS);
        engine.requestOperation("com.example.a", READ_SMS);
        engine.requestOperation("com.example.b", READ_SMS);

        // another app's sort: by package, descending
        HIPSServiceEx hips = new HIPSServiceEx(context);
        java.util.List<EventLogEx> byPkg = hips.queryLogEx(null, "pkg", false);
        assertEquals(3, byPkg.size());
        assertEquals("com.example.a", byPkg.get(2).getPkg());
        // a name that is no column of the log: the log by time, as with no name
        java.util.List<EventLogEx> byTime = hips.queryLogEx(null, "time", true);
        assertEquals(3, byTime.size());
        assertEquals("com.example.a", byTime.get(1).getPkg());
        ServiceLocator.unload(null);
    }

    @Test
    public void sdkAppRecordQueryLeavesOutTheConditionTheCallerLeftOpen() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        newEngine();
        Context context = RuntimeEnvironment.getApplication();
        installApp(context, "com.example.a", 10050);
        installApp(context, "com.example.b", 10051);
        installEngine(context);
        assertEquals(2, startHips("root").type);
        SdkFacade facade = ServiceLocator.getSdkFacade();
        assertTrue(facade.hasPolicy("com.example.a"));
        assertTrue(facade.hasPolicy("com.example.b"));
        HIPSServiceEx hips = new HIPSServiceEx(context);
        hips.setAppPermission("com.example.b", READ_SMS, 0);

        // what HIPSService.queryAppDatabase(true, null) sends: installed packages, configured or not
        java.util.List<String> present = java.util.Arrays.asList(hips.queryAppRecord(true, false, 1));
        assertTrue(present.contains("com.example.a"));
        assertTrue(present.contains("com.example.b"));
        assertEquals(java.util.Arrays.asList("com.example.b"), java.util.Arrays.asList(hips.queryAppRecord(true, true, 3)));
        ServiceLocator.unload(null);
    }

    // Job: the stored policies stay whole when a later write of their file fails.
    @Test
    public void aFailedPolicyWriteLeavesTheStoredPoliciesWhole() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        PrefStore store = new PrefStore(dir.getPath(), "permission", false);
        store.put(APP, new byte[] {1});
        store.put("com.example.notes", new byte[] {2});
        assertTrue(store.commit());
        byte[] saved = Files.readAllBytes(new File(dir, "permission").toPath());
        // a key longer than the file format holds fails the write part way, as a full disk would
        store.put(new String(new char[70000]).replace('\0', 'a'), new byte[] {3});
        assertFalse(store.commit());
        assertArrayEquals(saved, Files.readAllBytes(new File(dir, "permission").toPath()));
        assertEquals(2, new PrefStore(dir.getPath(), "permission", true).getAll().size());
    }

    // Job: a load started while another runs (the Root tile during the start's load) is the one its
    // caller hears, even when the first, cancelled, ends before it.
    @Test
    public void aLoadStartedDuringAnotherReportsItsOwnEnd() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        newEngine();
        final LoaderServiceEx loader = installEngine(RuntimeEnvironment.getApplication()).loader();
        final Semaphore[] go = { new Semaphore(0), new Semaphore(0) };
        final AtomicInteger calls = new AtomicInteger();
        // The first two loads each wait in the engine's registration until the test lets them go on.
        ShadowServiceManager.addBinderService("secloader2", LoaderServiceEx.class, new LoaderServiceExStub() {
            public int getVersion() throws RemoteException { return loader.getVersion(); }
            public int getState() throws RemoteException { return loader.getState(); }
            public int getCount() throws RemoteException { return loader.getCount(); }
            public String getName() throws RemoteException { return loader.getName(); }
            public int registerCallback(String id, int version, HipsController c) throws RemoteException {
                int n = calls.getAndIncrement();
                if (n < 2)
                    go[n].acquireUninterruptibly();
                return loader.registerCallback(id, version, c);
            }
        });
        ServiceLocator.load("root", null);
        for (int i = 0; i < 500 && calls.get() < 1; i++)
            Thread.sleep(10);
        final List<SDKMessage> heard = new ArrayList<SDKMessage>();
        ServiceLocator.load("root", new SdkResultCallback() {
            @Override
            public void onResult(SDKMessage msg, boolean error) {
                heard.add(msg);
            }
        });
        for (int i = 0; i < 500 && calls.get() < 2; i++)
            Thread.sleep(10);
        go[0].release();
        // the first, cancelled, load ends while the second still waits
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream()
                .filter(t -> "hips-loader".equals(t.getName())).count() > 1; i++)
            Thread.sleep(10);
        go[1].release();
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).type);
        ServiceLocator.unload(null);
    }
}
