package com.zenralix.security;

import android.app.ApplicationPackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's part: Robolectric's package manager with the SDK sandbox's package name, which the framework asks
 * for when it starts an activity through ActivityThread (an ActivityGroup's LocalActivityManager) and which
 * Robolectric doesn't answer. Registered in src/test/resources/robolectric.properties.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowHostPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    protected String getSdkSandboxPackageName() {
        return "com.android.sdksandbox";
    }
}
