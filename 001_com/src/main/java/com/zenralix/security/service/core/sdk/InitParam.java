/*
 * Holds everything SdkEngine needs to start: context, name, key, a Report config, message handler
 * and three hips helpers; SdkEngine rejects it if any field is null.
 */
package com.zenralix.security.service.core.sdk;

import android.content.Context;

import com.zenralix.security.service.core.policy.Report;
import com.zenralix.security.service.core.sdk.hips.HipsTransform;
import com.zenralix.security.service.core.sdk.hips.HipsConfig;

public class InitParam
{
    public Context context;
    public String name;
    public String key;
    public Report config;
    public SdkService messageHandler;
    public HipsConfig packageSelector;
    public HipsConfig permissionStore;
    public HipsTransform settingsStore;

    public InitParam()
    {
        super();
    }
}
