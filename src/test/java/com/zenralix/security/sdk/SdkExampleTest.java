package com.zenralix.security.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.ipc2.SystemServer;
import com.zenralix.security.service.privacy.HIPSService;
import com.zenralix.security.service.privacy.HipsPolicyTest;
import com.zenralix.security.service.privacy.PackageFilterEx;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.sdkhelper.SDKConstants;

import hips.system.HipsSystemEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowServiceManager;

/** Another app's use of the client SDK: bind, list apps, set a permission's action, unbind. */
@RunWith(RobolectricTestRunner.class)
public class SdkExampleTest {
    private static final String APP = "com.example.smsreader";

    @Test
    public void sdkListsAppsAndSetsAPermissionInTheAppsPolicy() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = new PackageInfo();
        app.packageName = APP;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = APP;
        app.applicationInfo.uid = 10050;
        app.applicationInfo.sourceDir = "/data/app/" + APP + "/base.apk";
        shadowOf(context.getPackageManager()).installPackage(app);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(0, 10050, "android.permission.READ_SMS");
        // What the app's PackageMonitor does for a newly installed package: register it with the engine.
        assertTrue(ServiceLocator.getSdkFacade().hasPolicy(APP));
        HipsSystemEngine engine = new HipsSystemEngine(context, context.getPackageName());
        ShadowServiceManager.addBinderService("secloader2", LoaderServiceEx.class, engine.loader());
        ShadowServiceManager.addBinderService("secsystemserver", SystemServer.class, engine.systemServer());
        HipsPolicyTest.startHips("root");

        // The host's part: the system hands SecurityService's binder to whoever binds it.
        Intent intent = new Intent().setClassName(context.getPackageName(), SecurityService.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), Robolectric.buildService(SecurityService.class, intent).create().get().onBind(intent));

        final SDKService[] sdk = new SDKService[1];
        SDKConnection conn = new SDKConnection(context, "com.zenralix.security") {
            @Override
            public void OnSDKConnected(SDKService service) {
                sdk[0] = service;
            }

            @Override
            public void OnSDKDisconnected() {
            }
        };
        SDKService.bindSDKService(conn);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sdk[0]);

        HIPSService hips = sdk[0].getHIPSService();
        PackageEx found = null;
        for (PackageEx pkg : hips.queryPackage(new PackageFilterEx()))
            if (APP.equals(pkg.getPackageName()))
                found = pkg;
        assertNotNull(found);
        hips.setPackagePermission(found, SDKConstants.PERM_ID_SMSDB, SDKConstants.ACTION_REJECT);
        assertEquals(1, ServiceLocator.getSdkFacade().getPolicyInfo(APP).getMode(SDKConstants.PERM_ID_SMSDB));
        assertFalse(engine.requestOperation(APP, SDKConstants.PERM_ID_SMSDB));
        assertEquals(SDKConstants.ACTION_REJECT,
                sdk[0].getSDKHelper().getAction(hips.findPackageByName(APP), SDKConstants.PERM_ID_SMSDB));
        SDKService.unbindSDKService(conn);
    }
}
