package com.zenralix.security.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.sdk.PermissionRequestBuilder;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The runtime prompt for a permission whose stored mode is "ask". */
@RunWith(RobolectricTestRunner.class)
public class SecurityPromptHandlerTest {
    private static final String APP = "com.example.contacts";
    private static final int READ_CONTACTS = 8;

    @Test
    public void denyWithRememberAnswersTheRequestAndStoresTheChoice() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = new PackageInfo();
        app.packageName = APP;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = APP;
        app.applicationInfo.uid = 10051;
        shadowOf(context.getPackageManager()).installPackage(app);
        SdkFacade facade = ServiceLocator.getSdkFacade();
        OpModes modes = facade.getPolicyInfo(APP);
        modes.setMode(READ_CONTACTS, 2);
        facade.savePolicyInfo(APP, modes);

        PermissionRequestBuilder request = new PermissionRequestBuilder().setPackageName(APP)
                .setOperation(READ_CONTACTS).setTitle("Reads contacts").setDescription("");
        Intent intent = new Intent(context, SecurityPromptHandler.class);
        IntentUtils.putBinderExtra(intent, "extra_request", request);
        SecurityPromptHandler prompt = Robolectric.buildActivity(SecurityPromptHandler.class, intent).setup().get();

        assertEquals(0, request.getResult());
        prompt.checkBox.setChecked(true);
        new PromptConfirmClickListener(prompt).onClick(null);

        assertEquals(1, request.getResult());
        assertEquals(1, facade.getPolicyInfo(APP).getMode(READ_CONTACTS));
        assertTrue(prompt.isFinishing());
    }
}
